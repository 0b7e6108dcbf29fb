/*
 * Checks DashboardActivity's bill picker and the tuples it shares through SharedViewModel, plus a
 * standalone ViewPagerAdapter. The first test observes the shared LiveData before the activity
 * starts, keeps every tuple, and compares the first bill with the later tuple that carries its
 * month; it then picks the second bill and waits for the bill tab to show it.
 */
package com.cynorel.ahmed.trydane;

import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.cynorel.ahmed.trydane.adapters.ViewPagerAdapter;
import com.cynorel.ahmed.trydane.database.entities.Bill;
import com.cynorel.ahmed.trydane.database.entities.BillMonthlyDetail;
import com.cynorel.ahmed.trydane.database.entities.Tuple;
import com.cynorel.ahmed.trydane.fragments.BillFragment;
import com.cynorel.ahmed.trydane.fragments.UnitFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class DashboardTest extends AppTestBase {

    /** The bills in the picker, the first shared, another picked, settings opened. */
    @Test
    public void listsBillsSharesFirstThenThePickedOne() {
        registerWithBills("12345678901234U", "98765432109876R");
        // Only create() runs here, so the observer is attached before the rest of the lifecycle
        // runs.
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).create();
        DashboardActivity dashboard = controller.get();
        // Every tuple shared from here on (a late observer still gets the current one first).
        List<Tuple<Bill, BillMonthlyDetail, Integer>> shared = new ArrayList<>();
        ViewModelProviders.of(dashboard).get(DashboardActivity.SharedViewModel.class).get().observeForever(shared::add);
        controller.start().postCreate(null).resume().visible();
        // Tuples without a month come first; one whose y is set means the first bill's month has
        // arrived.
        waitFor(() -> shared.stream().anyMatch(t -> t.y != null));

        AutoCompleteTextView picker = dashboard.findViewById(R.id.auto_complete_text_view_bills);
        ListAdapter nickNames = picker.getAdapter();
        assertEquals(2, nickNames.getCount());
        assertEquals("bill 1", nickNames.getItem(0));
        assertEquals("bill 2", nickNames.getItem(1));
        assertEquals("bill 1", picker.getText().toString());

        Tuple<Bill, BillMonthlyDetail, Integer> first = shared.get(0);
        assertEquals("bill 1", first.x.nickName);
        // The first tuple carries the bill alone, its month still null, with the dashboard's id in
        // z.
        assertNull(first.y);
        assertEquals(DashboardActivity.DASHBOARD_ID, first.z);
        Tuple<Bill, BillMonthlyDetail, Integer> withMonth = shared.get(shared.size() - 1);
        assertEquals(first.x.id, withMonth.x.id);
        // y.billId is an Integer, unboxed here to compare with the bill's id.
        assertEquals(first.x.id, withMonth.y.billId.intValue());

        // Picking the second bill as the picker's dropdown does.
        shared.clear();
        picker.getOnItemClickListener().onItemClick(null, null, 1, 1);
        // Read without waiting, so the picked bill must be shared during the click itself.
        assertEquals("bill 2", shared.get(0).x.nickName);
        assertEquals(DashboardActivity.DASHBOARD_ID, shared.get(0).z);
        TextView billTabNickName = billFragment(dashboard).getView().findViewById(R.id.text_view_nick_name);
        TextView billTabUnits = billFragment(dashboard).getView().findViewById(R.id.text_view_units_value);
        // The units change only once the second bill's month is fetched, so the nick-name is
        // checked after that.
        waitFor(() -> billTabUnits.getText().toString().equals("905.0"));
        assertEquals("bill 2", billTabNickName.getText().toString());

        dashboard.findViewById(R.id.settings_btn).performClick();
        Intent settings = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
    }

    /** The pager adapter made with only a fragment manager takes its pages one by one. */
    @Test
    public void pagerAdapterTakesAddedPages() {
        // SettingsActivity only supplies a fragment manager; the adapter is never attached to a
        // pager.
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ViewPagerAdapter adapter = new ViewPagerAdapter(settings.getSupportFragmentManager());
        adapter.addFragment(new UnitFragment(), "Units");
        assertEquals(1, adapter.getCount());
        assertEquals("Units", adapter.getPageTitle(0));
    }

    /**
     * The same lookup as find in the other tests but fixed to BillFragment; it fails the test when
     * the dashboard holds none.
     */
    private static BillFragment billFragment(DashboardActivity dashboard) {
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BillFragment) {
                return (BillFragment) fragment;
            }
        }
        throw new AssertionError("no BillFragment");
    }
}
