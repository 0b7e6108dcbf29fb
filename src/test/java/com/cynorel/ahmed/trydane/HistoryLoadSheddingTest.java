/*
 * Checks the dashboard's History and Load Shedding tabs after AppTestBase registers bills against
 * the local API. The history test waits for the RecyclerView to fill from the months BillFragment
 * fetched, then reads rows and the two nested history pages; the load shedding test pages over to
 * that tab and compares a bill with intervals against one without. Rows are read through row,
 * which lays the list out first.
 */
package com.cynorel.ahmed.trydane;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynorel.ahmed.trydane.fragments.BillFragment;
import com.cynorel.ahmed.trydane.fragments.HistoryFragment;
import com.cynorel.ahmed.trydane.fragments.LoadSheddingFragment;
import com.cynorel.ahmed.trydane.fragments.RupeeHistoryFragment;
import com.cynorel.ahmed.trydane.fragments.UnitHistoryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HistoryLoadSheddingTest extends AppTestBase {

    /** The months before the selected one, from the local copy BillFragment's fetch saved. */
    @Test
    public void historyListsEarlierMonthsOfTheSelectedOne() {
        registerWithBills("12345678901234U");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        HistoryFragment history = find(dashboard.getSupportFragmentManager(), HistoryFragment.class);
        RecyclerView list = history.getView().findViewById(R.id.list_res);
        // Four months are fetched and the selected newest one is left out, so three rows are
        // expected.
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // Newest (Apr 24, selected) left out; earlier months newest first.
        assertEquals("Mar, 24", row(list, 0, R.id.text_view_month_year));
        assertEquals("Units: 230.0", row(list, 0, R.id.text_view_units));
        assertEquals("5390.0", row(list, 0, R.id.text_view_bill_amount));
        assertEquals("5390.0", row(list, 0, R.id.text_view_payment_amount));
        assertEquals("Jan, 24", row(list, 2, R.id.text_view_month_year));
        assertEquals("3462.0", row(list, 2, R.id.text_view_bill_amount));
        FragmentManager pages = history.getChildFragmentManager();
        // The Units and Rupees pages list the same three months, newest first, joined by newlines.
        assertEquals("Mar, 24: 230.0 Units\nFeb, 24: 150.0 Units\nJan, 24: 180.0 Units",
                text(find(pages, UnitHistoryFragment.class).getView(), R.id.text_view_history));
        assertEquals("Mar, 24: Rs. 5390.0\nFeb, 24: Rs. 2820.0\nJan, 24: Rs. 3462.0",
                text(find(pages, RupeeHistoryFragment.class).getView(), R.id.text_view_history));

        // Selecting Feb on the bill tab leaves only Jan before it.
        BillFragment bill = find(dashboard.getSupportFragmentManager(), BillFragment.class);
        AutoCompleteTextView months = bill.getView().findViewById(R.id.auto_complete_text_view_months);
        // Positions count from 0 at the newest month, Apr, so 2 is Feb.
        months.getOnItemClickListener().onItemClick(null, null, 2, 2);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Jan, 24", row(list, 0, R.id.text_view_month_year));
    }

    /** Intervals and total for a bill with load shedding; the empty message for one without. */
    @Test
    public void loadSheddingRowsTotalAndEmptyMessage() {
        registerWithBills("12345678901234U", "11122233344455U");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        AutoCompleteTextView picker = dashboard.findViewById(R.id.auto_complete_text_view_bills);
        // Waits for the picker's adapter, which is set only once the bills are listed.
        waitFor(() -> picker.getAdapter() != null);
        ((ViewPager) dashboard.findViewById(R.id.view_pager)).setCurrentItem(2);
        shadowOf(dashboard.getMainLooper()).idle();
        View tab = find(dashboard.getSupportFragmentManager(), LoadSheddingFragment.class).getView();
        RecyclerView rows = tab.findViewById(R.id.time_rv);
        // The total appears only after the fetch for the first bill, and once it reads 3.5 Hours
        // the rows are in place too.
        waitFor(() -> text(tab, R.id.text_view_total_time).equals("3.5 Hours"));

        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("08:00 - 09:30", row(rows, 0, R.id.text_view_time));
        assertEquals("20:00 - 21:00", row(rows, 2, R.id.text_view_time));
        assertEquals(View.GONE, tab.findViewById(R.id.text_view_no_load_shedding).getVisibility());

        // Picking the second bill, which has no load shedding, hides the list and shows the empty
        // message with a zero total.
        picker.getOnItemClickListener().onItemClick(null, null, 1, 1);
        waitFor(() -> tab.findViewById(R.id.text_view_no_load_shedding).getVisibility() == View.VISIBLE);
        assertEquals("0.0 Hours", text(tab, R.id.text_view_total_time));
        assertEquals(View.GONE, rows.getVisibility());
    }

    /**
     * The same first-match lookup as in BillTabTest; only the manager's own fragments are
     * searched.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String row(RecyclerView list, int position, int id) {
        // findViewHolderForAdapterPosition returns null until the list has been laid out, so it is
        // measured and laid out at a fixed 1080 by 1920 first; a row outside that area would still
        // give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return text(list.findViewHolderForAdapterPosition(position).itemView, id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
