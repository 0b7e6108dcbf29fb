package com.cynorel.ahmed.trydane;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.cynorel.ahmed.trydane.database.entities.LoginRegisterResponse;
import com.cynorel.ahmed.trydane.database.respository.UserRepository;
import com.cynorel.ahmed.trydane.utils.Utility;

/**
 * Opened by the splash screen when no token is stored: the user registers or logs in by phone
 * number to get one.
 */
public class TutorialActivity extends BaseActivity {
    private TextInputEditText editTextPhoneNumber;
    private MaterialButton buttonRegister, buttonLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        getSetViews();
        setOnClicks();
    }

    private void getSetViews() {
        editTextPhoneNumber = findViewById(R.id.edit_text_phone_number);
        buttonRegister = findViewById(R.id.button_register);
        buttonLogin = findViewById(R.id.button_login);
    }

    private void setOnClicks() {
        buttonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new user goes on to verification, then to adding bills.
                observeResponse(UserRepository.register(editTextPhoneNumber.getText().toString()), BillVerification.class);
            }
        });

        buttonLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone number is sent as typed, without trimming. A returning user goes
                // straight to the dashboard.
                observeResponse(UserRepository.login(editTextPhoneNumber.getText().toString()), DashboardActivity.class);
            }
        });
    }

    /**
     * On success the next screen starts and the tutorial finishes; a refusal stays here and shows
     * its error.
     */
    private void observeResponse(LiveData<LoginRegisterResponse> response, final Class next) {
        // Each click observes a new LiveData tied to this activity. Repeated clicks can each end
        // in a toast or a screen change.
        response.observe(this, new Observer<LoginRegisterResponse>() {
            @Override
            public void onChanged(LoginRegisterResponse loginRegisterResponse) {
                // Every emission must be non-null, since success is read without a check.
                if (loginRegisterResponse.success) {
                    startActivity(new Intent(TutorialActivity.this, next));
                    // Finishing removes the tutorial from the back stack, so Back does not return
                    // here.
                    finish();
                } else if (loginRegisterResponse.error != null) {
                    Utility.showToast(loginRegisterResponse.error);
                } else {
                    Utility.showToast(R.string.something_went_wrong);
                }
            }
        });
    }
}
