/*
 * Adapter that shows each BillMonthlyDetail as its toString() text, in the text_view of the given
 * layout. It does this both for the closed view and for the drop-down list. Both methods reuse
 * convertView when the list supplies one and inflate the layout otherwise, so the layout must
 * contain a TextView with id text_view.
 */
package com.cynorel.ahmed.trydane.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorel.ahmed.trydane.R;
import com.cynorel.ahmed.trydane.database.entities.BillMonthlyDetail;

import java.util.List;

public class BillMonthlyDetailAdapter extends ArrayAdapter<BillMonthlyDetail> {
    private Context context;
    private List<BillMonthlyDetail> billMonthlyDetails;
    /**
     * The layout resource from the constructor, inflated for both the selected item and the
     * drop-down rows.
     */
    private int layoutId;

    public BillMonthlyDetailAdapter(@NonNull Context context, int resource, @NonNull List<BillMonthlyDetail> objects) {
        super(context, resource, objects);
        this.context = context;
        this.layoutId = resource;
        this.billMonthlyDetails = objects;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    this.layoutId, parent, false
            );
        }
        TextView textView = convertView.findViewById(R.id.text_view);
        textView.setText(billMonthlyDetails.get(position).toString());
        return convertView;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    this.layoutId, parent, false
            );
        }
        TextView textView = convertView.findViewById(R.id.text_view);
        textView.setText(billMonthlyDetails.get(position).toString());
        return convertView;
    }
}
