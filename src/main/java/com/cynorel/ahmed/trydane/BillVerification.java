/*
 * Shows a six-box pin entry and, when the resend text is tapped, opens AddBillInformationActivity.
 */
package com.cynorel.ahmed.trydane;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dpizarro.pinview.library.PinView;
import com.dpizarro.pinview.library.PinViewSettings;

public class BillVerification extends BaseActivity {
    private PinView pinView;
    private TextView resend;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_verification);
        getsetViews();
        setonClicks();
    }
    private void setonClicks() {
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resend leads straight to the bill form, and this screen stays on the back stack
                // because it is not finished.
                startnextActivity();
            }
        });
    }
    private void startnextActivity(){
        Intent intent = new Intent(this, AddBillInformationActivity.class);
        startActivity(intent);

    }

    private void getsetViews(){
        pinView = findViewById(R.id.pinView);
        // The pin boxes show their digits unmasked and are separated by "-", and the keyboard is
        // not made mandatory.
        PinViewSettings pinViewSettings = new PinViewSettings.Builder()
                .withMaskPassword(false)
                .withDeleteOnClick(true)
                .withKeyboardMandatory(false)
                .withSplit("-")
                .withNumberPinBoxes(6)
                .withNativePinBox(false)
                .build();

        pinView.setSettings(pinViewSettings);
        resend = findViewById(R.id.resend);
    }

    /**
     * Empty override, so changes in pointer capture are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
