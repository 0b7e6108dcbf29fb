/*
 * Checks where the splash screen sends the user. With no stored token it opens TutorialActivity
 * and finishes. After registration, the shared Retrofit gets a client without the token header,
 * and the splash must open the dashboard. A bill request through BillRepository then has to
 * succeed, which it can only do if the token header has been set again by then.
 */
package com.cynorel.ahmed.trydane;

import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.cynorel.ahmed.trydane.app.App;
import com.cynorel.ahmed.trydane.database.entities.Bill;
import com.cynorel.ahmed.trydane.database.entities.GenericResponse;
import com.cynorel.ahmed.trydane.database.entities.RepositoryTuple;
import com.cynorel.ahmed.trydane.database.respository.BillRepository;
import com.cynorel.ahmed.trydane.utils.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void noTokenOpensTutorial() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        // The splash must finish itself so back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedTokenOpensDashboardWithTokenHeader() {
        registerWithBills("12345678901234U");
        // As on a new start: the shared Retrofit has no token header yet.
        App.addOkHttpClientToRetrofit(Utility.getOkHttpClientWithTimeout());

        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());

        // The API answers the user's bills only to a request that carries the token.
        LiveData<RepositoryTuple<LiveData<List<Bill>>, LiveData<GenericResponse>>> bills = BillRepository.getByUserId(Utility.getUserId());
        // Waits for the outer LiveData; its x member holds the LiveData of the bill list.
        waitFor(() -> bills.getValue() != null);
        // One bill is expected, matching the single reference number registered above.
        assertEquals(1, bills.getValue().x.getValue().size());
    }
}
