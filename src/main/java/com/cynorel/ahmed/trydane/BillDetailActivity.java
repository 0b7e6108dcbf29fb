/*
 * Shows the off-peak units, rate and their product for a BillMonthlyDetail passed in the launching
 * intent under Consts.KEY_INTENT_BILL_MONTHLY_DETAIL; tapping the back area finishes the screen.
 */
package com.cynorel.ahmed.trydane;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.ahmed.trydane.database.entities.BillMonthlyDetail;
import com.cynorel.ahmed.trydane.utils.Consts;

public class BillDetailActivity extends BaseActivity {
    private TextView textViewOffPeakUnits;
    private TextView textViewOffPeakRate;
    private TextView textViewOffPeakTotal;
    private View layoutBack;
    private RecyclerView.LayoutManager layoutManager;
    private BillMonthlyDetail billMonthlyDetail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        Intent intent = getIntent();
        // Read before getSetViews because that method fills the views from this field.
        billMonthlyDetail = intent.getParcelableExtra(Consts.KEY_INTENT_BILL_MONTHLY_DETAIL);
        getSetViews();
        setOnClicks();
    }

    private void setOnClicks() {
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getSetViews() {
        layoutBack = findViewById(R.id.layout_back);
        textViewOffPeakUnits = findViewById(R.id.text_view_off_peak_units);
        textViewOffPeakRate = findViewById(R.id.text_view_off_peak_rate);
        textViewOffPeakTotal = findViewById(R.id.text_view_off_peak_total);
        // Null when started without the extra; the views then keep their layout text.
        if(billMonthlyDetail != null){
            textViewOffPeakUnits.setText(String.valueOf(billMonthlyDetail.offPeakUnits));
            textViewOffPeakRate.setText(String.valueOf(billMonthlyDetail.offPeakRate));
            // The total is worked out here rather than read: a rate of 15 and 120 units shows
            // 1800, in the number format of the fields' types.
            textViewOffPeakTotal.setText(String.valueOf(billMonthlyDetail.offPeakRate * billMonthlyDetail.offPeakUnits));
        }
    }
}
