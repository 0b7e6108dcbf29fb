package com.cynorel.ahmed.trydane;

import android.content.Intent;

import com.cynorel.ahmed.trydane.utils.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void noTokenOpensTutorial() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void registerThenLogIn() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        String phone = "0300" + System.nanoTime() % 10000000;
        ((android.widget.EditText) tutorial.findViewById(R.id.edit_text_phone_number)).setText(phone);
        tutorial.findViewById(R.id.button_register).performClick();
        waitFor(() -> shadowOf(tutorial).getNextStartedActivity() != null || tutorial.isFinishing());
        assertTrue(Utility.getToken() != null);
    }
}
