// Stand-in for the PinView library (com.dpizarro.pinview.library), which no package registry
// here serves; it has only the members the app calls.
package com.dpizarro.pinview.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of one-digit boxes with the split text between them, laid out by
 * {@link #setSettings(PinViewSettings)}.
 */
public class PinView extends LinearLayout {
    private boolean keyboardMandatory = true;

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setSettings(PinViewSettings settings) {
        removeAllViews();
        // Stored only: without it no keyboard is forced up.
        keyboardMandatory = settings.keyboardMandatory;
        for (int i = 0; i < settings.numberPinBoxes; i++) {
            if (i > 0 && settings.split != null && settings.split.length() > 0) {
                TextView splitView = new TextView(getContext());
                splitView.setText(settings.split);
                splitView.setPadding(dp(4), 0, dp(4), 0);
                addView(splitView);
            }
            final EditText box = new EditText(getContext());
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.setGravity(Gravity.CENTER);
            box.setMinimumWidth(dp(40));
            if (settings.maskPassword) {
                box.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                box.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                box.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            if (!settings.nativePinBox) {
                GradientDrawable plain = new GradientDrawable();
                plain.setColor(Color.WHITE);
                plain.setStroke(dp(1), Color.GRAY);
                box.setBackground(plain);
            }
            if (settings.deleteOnClick) {
                box.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        box.setText("");
                    }
                });
            }
            addView(box, new LayoutParams(dp(40), LayoutParams.WRAP_CONTENT));
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
