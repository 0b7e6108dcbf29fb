/*
 * Lists monthly bill history, one history_row per BillMonthlyDetail. Each row shows the month
 * label from toString(), the unit count, the bill amount and the payment. The list can be swapped
 * with setBillMonthlyDetails and may be null, in which case no rows are shown.
 */
package com.cynorel.ahmed.trydane.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.ahmed.trydane.R;
import com.cynorel.ahmed.trydane.database.entities.BillMonthlyDetail;

import java.util.List;

public class HistoryRecyclerViewAdapter extends RecyclerView.Adapter<HistoryRecyclerViewAdapter.ViewHolder> {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewMonthYear;
        public TextView textViewUnits;
        public TextView textViewBillAmount;
        public TextView textViewBillPaymentAmount;

        public ViewHolder(View view) {
            super(view);
            textViewMonthYear = view.findViewById(R.id.text_view_month_year);
            textViewUnits = view.findViewById(R.id.text_view_units);
            textViewBillAmount = view.findViewById(R.id.text_view_bill_amount);
            textViewBillPaymentAmount = view.findViewById(R.id.text_view_payment_amount);
        }
    }


    private Context context;
    private List<BillMonthlyDetail> billMonthlyDetails;


    public HistoryRecyclerViewAdapter(Context context, List<BillMonthlyDetail> billMonthlyDetails) {
        this.context = context;
        this.billMonthlyDetails = billMonthlyDetails;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.history_row, parent, false
        );
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // totalAmount and payment must be non-null here, since toString() is called on them;
        // totalUnits is concatenated instead, so 120 shows as "Units: 120".
        BillMonthlyDetail billMonthlyDetail = billMonthlyDetails.get(position);

        holder.textViewMonthYear.setText(billMonthlyDetail.toString());
        holder.textViewUnits.setText("Units: " + billMonthlyDetail.totalUnits);
        holder.textViewBillAmount.setText(billMonthlyDetail.totalAmount.toString());
        holder.textViewBillPaymentAmount.setText(billMonthlyDetail.payment.toString());
    }

    /**
     * Only replaces the reference; the caller must notify the adapter for the rows to redraw, and
     * passing null makes getItemCount report 0.
     */
    public void setBillMonthlyDetails(List<BillMonthlyDetail> billMonthlyDetails) {
        this.billMonthlyDetails = billMonthlyDetails;
    }

    @Override
    public int getItemCount() {
        // A null list, whether from the constructor or the setter, counts as empty, so the
        // RecyclerView shows no rows.
        if (billMonthlyDetails != null) {
            return billMonthlyDetails.size();
        }
        return 0;
    }
}
