/*
 * Launches SplashScreenActivity, builds whichever activity it starts using that same Intent, and
 * prints the visible text of the screen that opens. print walks the view tree depth first and
 * writes one line for each shown TextView.
 */
package com.cynorel.ahmed.trydane;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the app launched as Android launches it, with the API stand-in on a
 * loopback port; prints the screen that opens. Run with mvn -B test -Dtest=AppStart.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws ClassNotFoundException {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Read without waiting, so the splash screen must start its next screen during setup.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screenClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Passing the intent keeps its extras for the new screen.
        Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();
        waitFor(() -> true);
        System.out.println("Opened: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Hidden TextViews print nothing, and an EditText counts as a TextView, so fields are
        // printed here as well.
        if (view instanceof TextView && view.isShown()) {
            TextView textView = (TextView) view;
            // Empty text prints the hint in brackets, so an empty field with the hint "Phone"
            // prints "[Phone]".
            System.out.println("  " + view.getClass().getSimpleName() + ": " + (textView.getText().length() > 0 ? textView.getText() : "[" + textView.getHint() + "]"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
