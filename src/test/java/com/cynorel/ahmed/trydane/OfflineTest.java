/*
 * Runs one Robolectric test in two phases for the same registered user. First the dashboard, its
 * load-shedding tab and the add-bill screen are opened with the network up, and the test waits
 * until each shows the expected values. Then the active network is removed through the shadow
 * ConnectivityManager, and new copies of the same screens must show the same values. discoDropdown
 * returns null until the view it needs exists, and showLoadShedding waits on loadSheddingOf, which
 * returns null until then; this lets the lookups sit inside waitFor conditions.
 */
package com.cynorel.ahmed.trydane;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cynorel.ahmed.trydane.app.App;
import com.cynorel.ahmed.trydane.database.entities.Disco;
import com.cynorel.ahmed.trydane.fragments.LoadSheddingFragment;
import com.cynorel.ahmed.trydane.utils.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** What online replies put in the Room cache is what the screens show with no network. */
public class OfflineTest extends AppTestBase {

    /** Selects the dashboard's load-shedding tab and returns its fragment. */
    private static LoadSheddingFragment showLoadShedding(DashboardActivity dashboard) {
        ((ViewPager) dashboard.findViewById(R.id.view_pager)).setCurrentItem(2);
        // The condition can only report whether the fragment is there, so the fragment is looked
        // up again once the wait ends.
        waitFor(() -> loadSheddingOf(dashboard) != null);
        return loadSheddingOf(dashboard);
    }

    /**
     * Scans the dashboard's attached fragments and returns the first LoadSheddingFragment, or null
     * if none is found yet.
     */
    private static LoadSheddingFragment loadSheddingOf(DashboardActivity dashboard) {
        for (Fragment fragment : dashboard.getSupportFragmentManager().getFragments()) {
            // A fragment without a created view is skipped, so any fragment returned can be passed
            // to text() and findViewById without a null view.
            if (fragment instanceof LoadSheddingFragment && fragment.getView() != null) {
                return (LoadSheddingFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Needs a fragment whose view already exists; fragments from showLoadShedding meet this.
     */
    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** The disco dropdown of AddBillInformationActivity's first row, once the row is laid out. */
    private static ListAdapter discoDropdown(AddBillInformationActivity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        // While no row is laid out there is no child 0 to read, so null is returned and a polling
        // condition can simply try again.
        if (list.getChildCount() == 0) {
            return null;
        }
        // Only the first row's dropdown is checked, through the adapter attached to its
        // AutoCompleteTextView.
        return ((AutoCompleteTextView) list.getChildAt(0).findViewById(R.id.auto_complete_text_view_discos)).getAdapter();
    }

    @Test
    public void cachedBillsMonthsLoadSheddingAndDiscosShowOffline() throws Exception {
        registerWithBills("12345678901234U");

        // Online: the dashboard, its load-shedding tab and the add-bill screen fetch and cache.
        ActivityController<DashboardActivity> online = Robolectric.buildActivity(DashboardActivity.class).setup();
        TextView onlineUnits = online.get().findViewById(R.id.text_view_units_value);
        // getText gives a CharSequence, so contentEquals compares it to the expected string
        // without converting first.
        waitFor(() -> "310.0".contentEquals(onlineUnits.getText()));
        LoadSheddingFragment onlineLoadShedding = showLoadShedding(online.get());
        waitFor(() -> "3.5 Hours".equals(text(onlineLoadShedding, R.id.text_view_total_time)));
        ActivityController<AddBillInformationActivity> onlineAdd = Robolectric.buildActivity(AddBillInformationActivity.class).setup();
        // Both null checks are needed because the row may not exist yet; three is the disco count
        // the offline part later expects from the cache.
        waitFor(() -> discoDropdown(onlineAdd.get()) != null && discoDropdown(onlineAdd.get()).getCount() == 3);
        // Called before the screens close and the network is cut, so background work the online
        // screens started can finish first.
        waitForAsyncTasks();
        // Destroying both online controllers makes the offline checks run on new activities
        // instead of views that already hold the fetched values.
        online.pause().stop().destroy();
        onlineAdd.pause().stop().destroy();

        ConnectivityManager connectivity = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the shadowed connectivity service reports no connection;
        // the next line checks that the app's own test agrees.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(Utility.isNetworkAvailable());

        // Offline: bill and newest month from the cache.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        TextView units = dashboard.findViewById(R.id.text_view_units_value);
        // Same units value as online, though no request can succeed now.
        waitFor(() -> "310.0".contentEquals(units.getText()));
        assertEquals("bill 1", ((TextView) dashboard.findViewById(R.id.text_view_nick_name)).getText().toString());
        assertEquals("8310.0", ((TextView) dashboard.findViewById(R.id.text_view_bill_value)).getText().toString());

        LoadSheddingFragment loadShedding = showLoadShedding(dashboard);
        waitFor(() -> "3.5 Hours".equals(text(loadShedding, R.id.text_view_total_time)));
        RecyclerView rows = loadShedding.getView().findViewById(R.id.time_rv);
        // The tab must list as many rows offline as it fetched online, here three.
        assertEquals(3, rows.getAdapter().getItemCount());

        AddBillInformationActivity add = Robolectric.buildActivity(AddBillInformationActivity.class).setup().get();
        waitFor(() -> discoDropdown(add) != null);
        ListAdapter discos = discoDropdown(add);
        assertEquals(3, discos.getCount());
        // getItem gives the Disco entity itself, so the check reads its abbreviation field
        // directly.
        assertEquals("LESCO", ((Disco) discos.getItem(0)).abbreviation);
    }
}
