/*
 * Shows a month-by-month history as a single block of text, reading the list from a ViewModel
 * scoped to the activity and rebuilding the text on every change. Each line is the entry's
 * toString, a colon, and the value from getValue, which here gives units and which
 * RupeeHistoryFragment overrides to show amounts.
 */
package com.cynorel.ahmed.trydane.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.cynorel.ahmed.trydane.R;
import com.cynorel.ahmed.trydane.database.entities.BillMonthlyDetail;

import java.util.List;

/**
 * The Units page of HistoryFragment: one line a month of the history HistoryFragment shares.
 */
public class UnitHistoryFragment extends Fragment {

    private View view;
    private TextView textViewHistory;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.history_page, container, false);
        textViewHistory = view.findViewById(R.id.text_view_history);

        // Activity-scoped, as HistoryFragment gets it, so this page sees the list it publishes.
        HistoryFragment.SharedHistoryFragmentViewModel sharedHistoryFragmentViewModel = ViewModelProviders.of(getActivity()).get(HistoryFragment.SharedHistoryFragmentViewModel.class);
        // Observing with the view's lifecycle owner stops updates once this view is destroyed, so
        // a recreated view does not leave an old observer writing into a dead TextView.
        sharedHistoryFragmentViewModel.get().observe(getViewLifecycleOwner(), new Observer<List<BillMonthlyDetail>>() {
            @Override
            public void onChanged(List<BillMonthlyDetail> billMonthlyDetails) {
                StringBuilder history = new StringBuilder();
                // A null list leaves the builder empty, which clears the text.
                if (billMonthlyDetails != null) {
                    for (BillMonthlyDetail billMonthlyDetail : billMonthlyDetails) {
                        history.append(billMonthlyDetail.toString()).append(": ").append(getValue(billMonthlyDetail)).append("\n");
                    }
                }
                // trim drops the newline after the last entry, so a list of two entries gives
                // exactly two lines.
                textViewHistory.setText(history.toString().trim());
            }
        });
        return view;
    }

    /**
     * Hook for subclasses to override; a detail with totalUnits 150 yields "150 Units".
     */
    protected String getValue(BillMonthlyDetail billMonthlyDetail) {
        return billMonthlyDetail.totalUnits + " Units";
    }
}
