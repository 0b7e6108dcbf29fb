/*
 * Settings screen with two actions: tapping the profile text opens ProfileActivity on top, and the
 * back button finishes this activity.
 */
package com.cynorel.ahmed.trydane;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

public class SettingsActivity extends BaseActivity {
    private TextView profile;
    private ImageButton back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        getSetViews();

        setOnClicks();
    }

    private void getSetViews() {
        // Both lookups search the inflated layout, so this must follow setContentView in onCreate,
        // and setOnClicks relies on these fields being set.
        profile = findViewById(R.id.textView10);
        back = findViewById(R.id.layout_back);
    }

    private void setOnClicks() {

        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startProfileActivity();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopActivity();
            }
        });

    }

    private void stopActivity() {
        finish();
    }

    private void startProfileActivity() {
        Intent profile = new Intent(this, ProfileActivity.class);
        startActivity(profile);
    }

}
