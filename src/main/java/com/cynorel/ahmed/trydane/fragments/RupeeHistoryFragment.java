package com.cynorel.ahmed.trydane.fragments;

import com.cynorel.ahmed.trydane.database.entities.BillMonthlyDetail;

/**
 * The Rupees page of HistoryFragment: each month's amount in place of its units.
 */
public class RupeeHistoryFragment extends UnitHistoryFragment {

    @Override
    protected String getValue(BillMonthlyDetail billMonthlyDetail) {
        // Only the label changes. The list, the order and the line format come from
        // UnitHistoryFragment.
        return "Rs. " + billMonthlyDetail.totalAmount;
    }
}
