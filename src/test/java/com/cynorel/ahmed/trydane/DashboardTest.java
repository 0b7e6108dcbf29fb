package com.cynorel.ahmed.trydane;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class DashboardTest extends AppTestBase {

    @Test
    public void sharesFirstBill() {
        registerWithBills("12345678901234U", "98765432109876R");
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        DashboardActivity.SharedViewModel shared = ViewModelProviders.of(dashboard).get(DashboardActivity.SharedViewModel.class);
        waitFor(() -> shared.get().getValue() != null && shared.get().getValue().y != null);
        assertEquals("bill 1", shared.get().getValue().x.nickName);
        TextView units = dashboard.findViewById(R.id.text_view_units_value);
        System.out.println("UNITS " + units.getText() + " due " + ((TextView) dashboard.findViewById(R.id.text_view_due_date)).getText());
    }
}
