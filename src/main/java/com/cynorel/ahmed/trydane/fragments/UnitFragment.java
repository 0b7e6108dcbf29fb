/*
 * Shows one bill's monthly unit usage, taken from the activity's shared view model. onCreateView
 * inflates the layout and observes the shared LiveData tuple. Each emission stores the bill and
 * its monthly detail, and when the detail is non-null it looks up the views and fills them. Bill
 * types 2 and 5 split off-peak against peak units across the progress bar and two labels. Every
 * other type shows a full bar with the combined total.
 */
package com.cynorel.ahmed.trydane.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class UnitFragment extends Fragment {

    private View view;

    private Bill bill;
    private BillMonthlyDetail billMonthlyDetail;

    private DashboardActivity.SharedViewModel sharedViewModel;
    private RoundCornerProgressBar progressBar;

    private TextView textViewLeft;
    private TextView textViewRight;
    private TextView textViewPeakLabel;
    private TextView textViewOffPeakLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_rupee_unit_peak_offpeak, container, false);
        // Scoping the provider to the activity gives this fragment the same SharedViewModel
        // instance the activity and its other fragments use, so it sees whatever tuple they post.
        sharedViewModel = ViewModelProviders.of(getActivity()).get(DashboardActivity.SharedViewModel.class);
        // Observing with the view lifecycle owner detaches the observer when this view is
        // destroyed, so a recreated view never gets updates meant for the old one.
        sharedViewModel.get().observe(getViewLifecycleOwner(), new Observer<Tuple<Bill, BillMonthlyDetail, Integer>>() {
            @Override
            public void onChanged(Tuple<Bill, BillMonthlyDetail, Integer> tuple) {
                bill = tuple.x;
                billMonthlyDetail = tuple.y;
                // A tuple without monthly detail is stored but draws nothing, so the views keep
                // their previous content.
                if (billMonthlyDetail != null)
                    getSetViews();
            }
        });

        return view;
    }

    /**
     * The views are looked up on every emission; this only runs after onCreateView has set the
     * view field.
     */
    private void getSetViews() {
        progressBar = view.findViewById(R.id.progress_bar);
        textViewLeft = view.findViewById(R.id.text_view_left);
        textViewRight = view.findViewById(R.id.text_view_right);
        textViewPeakLabel = view.findViewById(R.id.text_view_peak_label);
        textViewOffPeakLabel = view.findViewById(R.id.text_view_off_peak_label);

        setViewValues();
    }

    private void setViewValues() {
        if (billMonthlyDetail != null) {
            float peakUnits = billMonthlyDetail.peakUnits;
            float offPeakUnits = billMonthlyDetail.offPeakUnits;

            // Bill types 2 and 5 are the ones getBillTypeName calls "3 Phase", and only they get
            // the peak/off-peak split.
            if (bill.billType == 2 || bill.billType == 5) { // if it's three phase
                textViewPeakLabel.setVisibility(View.VISIBLE);
                textViewOffPeakLabel.setVisibility(View.VISIBLE);
                // off peak / (off peak + peak) * 100
                progressBar.setProgress(offPeakUnits + peakUnits == 0 ? 0 : offPeakUnits / (offPeakUnits + peakUnits) * 100f);
                textViewLeft.setText(offPeakUnits + " Units");
                textViewRight.setText(peakUnits + " Units");
                // The left text is shown again here because the other branch hides it, and a later
                // emission may carry a different bill type.
                textViewLeft.setVisibility(View.VISIBLE);

            } else {
                // Float concatenation puts a decimal in the label, so 40 + 60 units displays as
                // "100.0 Units".
                progressBar.setProgress(100f);
                textViewRight.setText((peakUnits + offPeakUnits) + " Units");
                textViewPeakLabel.setVisibility(View.GONE);
                textViewOffPeakLabel.setVisibility(View.GONE);
                textViewLeft.setVisibility(View.GONE);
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
