/*
 * Draws one bill month's cost split, where each cost is units times rate for the peak and off-peak
 * parts. The fragment observes the activity-scoped DashboardActivity.SharedViewModel, and on each
 * tuple with a monthly detail it looks up its views and fills them. Bill types 2 and 5 show both
 * amounts with the bar set to the off-peak share. Every other type fills the bar to 100 and shows
 * only the summed cost on the right.
 */
package com.cynorel.ahmed.trydane.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.cynorel.ahmed.trydane.DashboardActivity;
import com.cynorel.ahmed.trydane.R;
import com.cynorel.ahmed.trydane.database.entities.Bill;
import com.cynorel.ahmed.trydane.database.entities.BillMonthlyDetail;
import com.cynorel.ahmed.trydane.database.entities.Tuple;

public class RupeeFragment extends Fragment {

    private View view;
    private RoundCornerProgressBar progressBar;
    private TextView textViewLeft,textViewRight,textViewPeakLabel,textViewOffPeakLabel;
    private DashboardActivity.SharedViewModel sharedViewModel;
    private BillMonthlyDetail billMonthlyDetail;
    private Bill bill;

    public RupeeFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_rupee_unit_peak_offpeak, container, false);

        sharedViewModel = ViewModelProviders.of(getActivity()).get(DashboardActivity.SharedViewModel.class);

        // Views are looked up inside the callback, so nothing is bound until a monthly detail
        // arrives. Each later emission looks them up again and redraws.
        sharedViewModel.get().observe(getViewLifecycleOwner(), new Observer<Tuple<Bill, BillMonthlyDetail, Integer>>() {
            @Override
            public void onChanged(@Nullable Tuple<Bill, BillMonthlyDetail, Integer> billMonthlyDetailTuple) {
                bill =  billMonthlyDetailTuple.x;
                billMonthlyDetail = billMonthlyDetailTuple.y;

                if(billMonthlyDetail != null)
                    getSetViews();
            }
        });
        return view;
    }

    private void getSetViews() {
        progressBar = view.findViewById(R.id.progress_bar);
        textViewLeft = view.findViewById(R.id.text_view_left);
        textViewRight = view.findViewById(R.id.text_view_right);
        textViewPeakLabel = view.findViewById(R.id.text_view_peak_label);
        textViewOffPeakLabel = view.findViewById(R.id.text_view_off_peak_label);

        setViewValues();
    }

    /**
     * Reads bill.billType, so the bill in the same tuple must be non-null whenever the monthly
     * detail is.
     */
    private void setViewValues() {
        if(billMonthlyDetail!=null)
        {
            // For example, 120 peak units at a rate of 20 cost 2400.0. The costs are floats
            // concatenated into the text, so the labels read like "Rs. 2400.0".
            float peakCost = billMonthlyDetail.peakUnits * billMonthlyDetail.peakRate;
            float offPeakCost = billMonthlyDetail.offPeakUnits * billMonthlyDetail.offPeakRate;

            if(bill.billType !=  2 && bill.billType != 5) {
                // For other types the bar is full, the labels and left amount are hidden, and the
                // right side shows the sum; for example, 2400 + 900 shows "Rs. 3300.0".
                progressBar.setProgress(100.0F);
                textViewRight.setText("Rs. " + (peakCost + offPeakCost));
                textViewPeakLabel.setVisibility(View.GONE);
                textViewOffPeakLabel.setVisibility(View.GONE);
                textViewLeft.setVisibility(View.GONE);
            }
            else {
                // Labels and the left amount are shown again here because an earlier bill of
                // another type may have hidden them on this same view.
                textViewPeakLabel.setVisibility(View.VISIBLE);
                textViewOffPeakLabel.setVisibility(View.VISIBLE);

                // Off-peak share as a percent, e.g. 300 off-peak and 100 peak gives 75; 0 when both
                // costs are 0.
                progressBar.setProgress(offPeakCost + peakCost == 0 ? 0 : (offPeakCost/(offPeakCost + peakCost))*100);
                textViewLeft.setText("Rs." + offPeakCost);
                textViewRight.setText("Rs." + peakCost);
                textViewLeft.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }
}
