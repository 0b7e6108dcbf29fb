/*
 * Drives BillInfoActivity's form in Robolectric: each test fills the disco dropdown and the
 * reference field through enter, clicks the button, then checks either the activity started next
 * or the errors left on the two TextInputLayouts.
 */
package com.cynorel.ahmed.trydane;

import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class BillInfoTest extends AppTestBase {

    private BillInfoActivity activity;

    /**
     * Both fields are set before each click, so every click validates exactly the pair given,
     * replacing whatever text the previous call left.
     */
    private void enter(String disco, String reference) {
        ((AutoCompleteTextView) activity.findViewById(R.id.auto_complete_text_view_discos)).setText(disco);
        ((EditText) activity.findViewById(R.id.edit_text_reference_id)).setText(reference);
        activity.findViewById(R.id.materialButton).performClick();
    }

    private CharSequence error(int layoutId) {
        // Returns null when the layout shows no error, which the check that fixing the disco
        // clears its error relies on.
        return ((TextInputLayout) activity.findViewById(layoutId)).getError();
    }

    @Test
    public void validInputOpensDashboard() {
        activity = Robolectric.buildActivity(BillInfoActivity.class).setup().get();
        AutoCompleteTextView discos = activity.findViewById(R.id.auto_complete_text_view_discos);
        // The disco comes from the dropdown's own adapter, so it is a listed entry; this
        // 16-character reference passes, while the 15-character one in the next test is marked.
        enter(discos.getAdapter().getItem(0).toString(), "123456789012345u");
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The dashboard is started on top, and the form itself is not finished.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void invalidFieldsMarkedAndNothingStarted() {
        activity = Robolectric.buildActivity(BillInfoActivity.class).setup().get();
        enter("", "12345678901234U");
        assertNotNull(error(R.id.text_input_layout));
        assertNotNull(error(R.id.text_input_layout_reference_id));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Fixing only the disco clears its error; the reference still blocks.
        enter("LESCO", "12345678901234U");
        assertNull(error(R.id.text_input_layout));
        assertNotNull(error(R.id.text_input_layout_reference_id));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
