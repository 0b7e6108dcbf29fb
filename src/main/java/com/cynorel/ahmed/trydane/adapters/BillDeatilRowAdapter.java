/*
 * Adapter that inflates bill_detail_row for a fixed count of rows. Binding leaves each row exactly
 * as inflated, and each holder keeps its item view's context and its parentlayout child.
 */
package com.cynorel.ahmed.trydane.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.ahmed.trydane.R;

public class BillDeatilRowAdapter extends RecyclerView.Adapter<BillDeatilRowAdapter.BillViewHolder> {

    public Context mycontext;

    public BillDeatilRowAdapter(Context context) {
        mycontext = context;
    }


    public static class BillViewHolder extends RecyclerView.ViewHolder {
        private Context mcontext;
        RelativeLayout parentlayout;

        public BillViewHolder(@NonNull View itemView) {
            super(itemView);

            mcontext = itemView.getContext();

            parentlayout = itemView.findViewById(R.id.parentlayout);

        }
    }

    @NonNull
    @Override
    public BillViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bill_detail_row, parent, false);
        return new BillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BillViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count ignores the context and any data, so the list always shows two rows.
        return 2;
    }
}
