/*
 * Shows LoadShedding records in a RecyclerView, one row per record, built from the
 * loadshedding_row layout with the start and end time in a single text view. The adapter keeps a
 * reference to the caller's list rather than a copy, and setLoadSheddings only swaps that
 * reference, so rows change only after the caller fires a notify method.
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
import com.cynorel.ahmed.trydane.database.entities.LoadShedding;

import java.util.List;

public class LoadSheddingRecyclerViewAdapter extends RecyclerView.Adapter<LoadSheddingRecyclerViewAdapter.ViewHolder> {

    private Context context;
    private List<LoadShedding> loadSheddings;

    public LoadSheddingRecyclerViewAdapter(Context context, List<LoadShedding> loadSheddings) {

        this.context = context;
        this.loadSheddings = loadSheddings;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches each row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loadshedding_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        LoadShedding loadShedding = loadSheddings.get(position);
        // A startTime of 10:00 and endTime of 12:00 show as "10:00 - 12:00".
        holder. textViewTime.setText(loadShedding.startTime + " - " + loadShedding.endTime);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        if (loadSheddings != null)
        {
            return (loadSheddings.size());
        }

        return 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewTime;

        public ViewHolder(View itemView) {

            super(itemView);

            // The lookup runs once per holder, so binding never repeats findViewById.
            textViewTime = itemView.findViewById(R.id.text_view_time);
        }
    }

    public void setLoadSheddings(List<LoadShedding> loadSheddings) {
        this.loadSheddings = loadSheddings;
    }

}
