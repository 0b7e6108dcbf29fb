/*
 * Routes the launch to the first real screen without inflating any layout. With no stored token it
 * opens TutorialActivity; otherwise it calls Utility.addTokenToHeader and opens DashboardActivity.
 * It then finishes, so pressing back does not return here.
 */
package com.cynorel.ahmed.trydane;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cynorel.ahmed.trydane.utils.Utility;

public class SplashScreenActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the window created for this
        // activity.
        setTheme(R.style.SplashScreenTheme);
        super.onCreate(savedInstanceState);
        startNextActivity();
    }

    private void startNextActivity() {
        final String token = Utility.getToken();
        Class tobeStarted = token == null ? TutorialActivity.class : DashboardActivity.class;
        Intent next = new Intent(this, tobeStarted);
        if (token != null) {
            Utility.addTokenToHeader();
        }
        startActivity(next);
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void getSetViews() {

    }


}
