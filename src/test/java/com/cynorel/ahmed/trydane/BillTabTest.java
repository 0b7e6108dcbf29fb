/*
 * Checks what DashboardActivity's bill tab shows once AppTestBase has registered a user with one
 * bill and the local API has answered. Each test first waits for the units field to hold the
 * expected value, because that text arrives only after an asynchronous fetch, then reads text,
 * visibility and background colour through the small helpers at the end. Nested pages such as
 * Rupees and Units live in BillFragment's child fragment manager, not the activity's. The last
 * test counts LiveData observers by reflection to show that rebuilding the tab's view adds none.
 */
package com.cynorel.ahmed.trydane;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.arch.core.internal.SafeIterableMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.cynorel.ahmed.trydane.database.entities.BillMonthlyDetail;
import com.cynorel.ahmed.trydane.fragments.BillFragment;
import com.cynorel.ahmed.trydane.fragments.RupeeFragment;
import com.cynorel.ahmed.trydane.fragments.UnitFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BillTabTest extends AppTestBase {

    /** Bill type 1: the newest month's slab rows, totals and labels; another month redraws them. */
    @Test
    public void slabBillShowsNewestMonthAndSwitchesMonths() {
        registerWithBills("12345678901234U");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        BillFragment bill = find(dashboard.getSupportFragmentManager(), BillFragment.class);
        View tab = bill.getView();
        // Reading the fields any earlier would see the layout's initial text rather than the
        // fetched month.
        waitFor(() -> text(tab, R.id.text_view_units_value).equals("310.0"));

        assertEquals("8310.0", text(tab, R.id.text_view_bill_value));
        // The expected text is formatted here with the JVM's default locale and time zone instead
        // of being written out, so the check does not depend on where the test runs.
        assertEquals(new SimpleDateFormat("dd MMMM yyyy").format(new Date(1713898800000L)), text(tab, R.id.text_view_due_date));
        assertEquals("bill 1", text(tab, R.id.text_view_nick_name));
        assertEquals("Single Phase Residential", text(tab, R.id.text_view_bill_type));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.card_view_slabs).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.card_view_peak_offpeak).getVisibility());
        // With 310 units the two slabs the bill reaches, 3 and 4, take their active colours, while
        // slab 2 keeps the plain field background.
        assertEquals(color(R.color.slab_3_active), background(tab, R.id.slab3));
        assertEquals(color(R.color.slab_4_active), background(tab, R.id.slab4));
        assertEquals(color(R.color.edit_text_background_color), background(tab, R.id.slab2));
        // The 310 units show as 300.0 in slab 3 and 10.0 in slab 4 (300 + 10 = 310), and slab 1's
        // units view is gone.
        assertEquals("300.0", text(tab, R.id.text_view_units_3));
        assertEquals("Rs.22.14", text(tab, R.id.text_view_rate_3));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.text_view_units_3).getVisibility());
        assertEquals("10.0", text(tab, R.id.text_view_units_4));
        assertEquals(View.GONE, tab.findViewById(R.id.text_view_units_1).getVisibility());
        // Type 1 is not split: the Rupees page has no off-peak side.
        View rupees = find(bill.getChildFragmentManager(), RupeeFragment.class).getView();
        assertEquals(View.GONE, rupees.findViewById(R.id.text_view_left).getVisibility());
        assertEquals(View.GONE, rupees.findViewById(R.id.text_view_peak_label).getVisibility());

        // The dropdown lists the four months, newest first; picking the second (slabs 2 and 3).
        AutoCompleteTextView months = tab.findViewById(R.id.auto_complete_text_view_months);
        assertEquals(4, months.getAdapter().getCount());
        // Calling the listener directly with position and id 1 does what tapping the second
        // dropdown row does; the null parent and view mean the listener works from the position
        // alone.
        months.getOnItemClickListener().onItemClick(null, null, 1, 1);
        // Idling the main looper lets any work the pick queued on it finish before the fields are
        // read.
        shadowOf(dashboard.getMainLooper()).idle();
        assertEquals("5390.0", text(tab, R.id.text_view_bill_value));
        assertEquals(color(R.color.slab_2_active), background(tab, R.id.slab2));
        // In this month only 30.0 units fall in slab 3 and slab 4 is inactive, so its units view
        // is gone and its background is back to the plain colour.
        assertEquals("30.0", text(tab, R.id.text_view_units_3));
        assertEquals(color(R.color.edit_text_background_color), background(tab, R.id.slab4));
        assertEquals(View.GONE, tab.findViewById(R.id.text_view_units_4).getVisibility());
    }

    /** Bill type 2: the peak/off-peak card and split pages; "details" and BillDetailActivity. */
    @Test
    public void peakOffPeakBillSplitsPagesAndOpensDetail() {
        registerWithBills("98765432109876R");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        BillFragment bill = find(dashboard.getSupportFragmentManager(), BillFragment.class);
        View tab = bill.getView();
        // 905.0 is the sum of the 740 off-peak and 165 peak units checked below.
        waitFor(() -> text(tab, R.id.text_view_units_value).equals("905.0"));

        assertEquals("3 Phase Residential", text(tab, R.id.text_view_bill_type));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.card_view_peak_offpeak).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.card_view_slabs).getVisibility());
        View rupees = find(bill.getChildFragmentManager(), RupeeFragment.class).getView();
        // The expected text joins "Rs." with the float product 740f * 35.35f, so it matches Java's
        // float-to-string output, rounding digits included, instead of a hand-written amount; the
        // right side does the same with 165 units at 41.68.
        assertEquals("Rs." + 740f * 35.35f, text(rupees, R.id.text_view_left));
        assertEquals("Rs." + 165f * 41.68f, text(rupees, R.id.text_view_right));
        View units = find(bill.getChildFragmentManager(), UnitFragment.class).getView();
        assertEquals("740.0 Units", text(units, R.id.text_view_left));
        assertEquals("165.0 Units", text(units, R.id.text_view_right));
        for (View page : new View[]{rupees, units}) {
            assertEquals(View.VISIBLE, page.findViewById(R.id.text_view_left).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.text_view_off_peak_label).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.text_view_peak_label).getVisibility());
        }

        // Clicking details puts the selected month in the intent under intent_bill_monthly_detail;
        // that same intent then starts BillDetailActivity.
        tab.findViewById(R.id.text_view_details).performClick();
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), intent.getComponent().getClassName());
        BillMonthlyDetail month = intent.getParcelableExtra("intent_bill_monthly_detail");
        assertEquals(905f, month.totalUnits, 0f);

        BillDetailActivity detail = Robolectric.buildActivity(BillDetailActivity.class, intent).setup().get();
        assertEquals("740.0", ((TextView) detail.findViewById(R.id.text_view_off_peak_units)).getText().toString());
        assertEquals("35.35", ((TextView) detail.findViewById(R.id.text_view_off_peak_rate)).getText().toString());
        // 35.35f * 740f is the same float product the Rupees page shows, since float
        // multiplication gives the same result in either order.
        assertEquals(String.valueOf(35.35f * 740f), ((TextView) detail.findViewById(R.id.text_view_off_peak_total)).getText().toString());
        detail.findViewById(R.id.layout_back).performClick();
        assertTrue(detail.isFinishing());
    }

    /** A tab whose view goes with its page, and comes back, leaves no second observer behind. */
    @Test
    public void recreatedTabViewsKeepOneObserverEach() throws Exception {
        registerWithBills("12345678901234U");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        BillFragment bill = find(dashboard.getSupportFragmentManager(), BillFragment.class);
        waitFor(() -> text(bill.getView(), R.id.text_view_units_value).equals("310.0"));
        // The count is taken after the first fetch has filled the tab, so it already includes the
        // observers attached for the first view.
        LiveData<?> shared = ViewModelProviders.of(dashboard).get(DashboardActivity.SharedViewModel.class).get();
        int observers = observerCount(shared);

        ViewPager pager = dashboard.findViewById(R.id.view_pager);
        // Jumping two pages away without animation puts page 0 beyond ViewPager's default one-page
        // offscreen limit, so BillFragment's view is destroyed while the same fragment instance
        // stays; going back rebuilds the view.
        pager.setCurrentItem(2, false);
        waitFor(() -> bill.getView() == null);
        pager.setCurrentItem(0, false);
        waitFor(() -> bill.getView() != null);
        // Had the new view added an observer while the old one stayed, the count would be one
        // higher here.
        assertEquals(observers, observerCount(shared));
    }

    /**
     * Reads LiveData's private observer map by reflection; its size counts every registered
     * observer, active or not.
     */
    private static int observerCount(LiveData<?> liveData) throws Exception {
        Field observers = LiveData.class.getDeclaredField("mObservers");
        observers.setAccessible(true);
        return ((SafeIterableMap<?, ?>) observers.get(liveData)).size();
    }

    /**
     * Returns the first fragment of the type among those held directly by the manager; nested
     * fragments are not searched, and finding none fails the test.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The view's background must be a ColorDrawable or the cast throws; the ARGB int it gives
     * compares directly with color's result.
     */
    private static int background(View root, int id) {
        return ((ColorDrawable) root.findViewById(id).getBackground()).getColor();
    }

    private static int color(int id) {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), id);
    }
}
