/*
 * ArrayAdapter for the disco drop-down in BillInfoRowAdapter rows: each Disco appears as its
 * abbreviation in the text_view of the layout passed in. Recycled views are reused, and new ones
 * are inflated from layoutId without being attached to parent.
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
import com.cynorel.ahmed.trydane.database.entities.Disco;

import java.util.List;

public class DiscoRecyclerViewAdapter extends ArrayAdapter<Disco> {
    private Context context;
    private List<Disco> discos;

    private int layoutId;

    public DiscoRecyclerViewAdapter(@NonNull Context context, int resource, @NonNull List<Disco> objects) {
        super(context, resource, objects);
        this.context = context;
        this.layoutId = resource;
        this.discos = objects;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    this.layoutId, parent, false
            );
        }

        TextView textView = convertView
                .findViewById(R.id.text_view);
        // Binds exactly as getView does, so the open list and the closed field show the same
        // abbreviation text.
        textView.setText(discos.get(position).abbreviation);
        return convertView;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    this.layoutId, parent, false
            );
        }
        TextView textView = convertView
                .findViewById(R.id.text_view);
        textView.setText(discos.get(position).abbreviation);
        return convertView;
    }
}
