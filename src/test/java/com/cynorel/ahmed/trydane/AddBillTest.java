/*
 * Robolectric tests of AddBillInformationActivity, where each RecyclerView row takes a disco from
 * a dropdown, a reference and a nickname. open builds the screen after registerWithBills and waits
 * for the list adapter, and layOut forces a layout of fixed size so that row views exist and
 * getChildAt can reach them. The tests fill rows directly, submit through add_info, and check
 * field errors, toasts or the next started activity. fab_btn adds a row and each row's remove_btn
 * removes it.
 */
package com.cynorel.ahmed.trydane;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.cynorel.ahmed.trydane.database.entities.Disco;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddBillTest extends AppTestBase {

    private AddBillInformationActivity activity;
    private RecyclerView list;

    /** Opens the screen for a logged-in user and waits for the discos to fill the first row. */
    private void open() {
        // Runs before the activity is built, because the discos are requested once the screen
        // starts; refusedDiscosShowErrorAndSubmitStillChecksRows shows the refusal that follows
        // when this step is skipped.
        registerWithBills();
        activity = Robolectric.buildActivity(AddBillInformationActivity.class).setup().get();
        list = activity.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        layOut();
    }

    private void layOut() {
        waitFor(() -> true);
        // RecyclerView creates row views only during layout, so the list is measured and laid out
        // at a tall, exact size that lets every row used here appear, and index i in row() is then
        // row i.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private View row(int index) {
        // getChildAt counts only laid-out views, so after rows are added or removed the list needs
        // layOut again before indexes match rows.
        return list.getChildAt(index);
    }

    private void fill(int index, int discoPosition, String reference, String nickName) {
        View row = row(index);
        // A negative position leaves the dropdown untouched, so that row keeps no disco.
        if (discoPosition >= 0) {
            AutoCompleteTextView discos = row.findViewById(R.id.auto_complete_text_view_discos);
            // Calls the dropdown's click listener directly with a null parent and view and the
            // position as id, so the listener must act on the position alone; position 1 picks the
            // second disco.
            discos.getOnItemClickListener().onItemClick(null, null, discoPosition, discoPosition);
        }
        ((EditText) row.findViewById(R.id.edit_text_reference_id)).setText(reference);
        ((EditText) row.findViewById(R.id.edit_text_nick_name)).setText(nickName);
    }

    private CharSequence error(int index, int layoutId) {
        // Null means the field shows no error.
        return ((TextInputLayout) row(index).findViewById(layoutId)).getError();
    }

    private void submit() {
        activity.findViewById(R.id.add_info).performClick();
        // Lays the list out again so the rows show errors or removals caused by the click.
        layOut();
    }

    @Test
    public void validBillPostedOpensDashboard() {
        open();
        // A 15-character reference with a disco and a nickname passes validation and is accepted.
        fill(0, 1, "12345678901234U", "home");
        submit();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void discosInDropdownAndRowsAddedAndRemoved() {
        open();
        ListAdapter discos = ((AutoCompleteTextView) row(0).findViewById(R.id.auto_complete_text_view_discos)).getAdapter();
        // Three discos, in the order confirmed by the first and third abbreviations.
        assertEquals(3, discos.getCount());
        assertEquals("LESCO", ((Disco) discos.getItem(0)).abbreviation);
        assertEquals("MEPCO", ((Disco) discos.getItem(2)).abbreviation);

        activity.findViewById(R.id.fab_btn).performClick();
        activity.findViewById(R.id.fab_btn).performClick();
        layOut();
        // Two fab clicks plus the first row make three rows.
        assertEquals(3, list.getChildCount());

        // Tags the third row so its text can be followed after the middle row is removed.
        fill(2, -1, "", "third");
        View remove = row(1).findViewById(R.id.remove_btn);
        remove.performClick();
        // A second tap before the list is laid out again finds the row gone and removes no more.
        remove.performClick();
        layOut();
        assertEquals(2, list.getChildCount());
        // The row after the removed one moved up with its own input.
        assertEquals("third", ((EditText) row(1).findViewById(R.id.edit_text_nick_name)).getText().toString());

        // A new row shows no text of a row shown before it.
        activity.findViewById(R.id.fab_btn).performClick();
        layOut();
        assertEquals(3, list.getChildCount());
        assertEquals("", ((EditText) row(2).findViewById(R.id.edit_text_nick_name)).getText().toString());
        assertEquals("", ((EditText) row(2).findViewById(R.id.edit_text_reference_id)).getText().toString());
    }

    @Test
    public void invalidRowsMarkedOnTheirRow() {
        open();
        activity.findViewById(R.id.fab_btn).performClick();
        layOut();
        fill(0, 0, "12345678901234U", "home");
        // The second row has no disco, a reference one character longer than the accepted one, and
        // no nickname, so each of its three fields gets an error while the first row gets none.
        fill(1, -1, "123456789012345U", "");
        submit();

        assertNull(error(0, R.id.text_input_layout_auto_complete_text_view));
        assertNull(error(0, R.id.text_input_layout_reference_id));
        assertNull(error(0, R.id.text_input_layout_nickname));
        assertNotNull(error(1, R.id.text_input_layout_auto_complete_text_view));
        assertNotNull(error(1, R.id.text_input_layout_reference_id));
        assertNotNull(error(1, R.id.text_input_layout_nickname));
        // No screen opens while any row is invalid.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void refusedDiscosShowErrorAndSubmitStillChecksRows() {
        // No user is logged in, so the API refuses the discos.
        activity = Robolectric.buildActivity(AddBillInformationActivity.class).setup().get();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refusal appears as a toast that mentions the token.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("token"));
        activity.findViewById(R.id.fab_btn).performClick();
        // Submitted after fab_btn with no discos loaded; the toast is checked without waiting, so
        // validation runs on the click itself.
        activity.findViewById(R.id.add_info).performClick();
        assertEquals("Invalid Input, Please check.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedReferenceShowsToast() {
        open();
        // Same length and form as the accepted reference, so the failure comes from the refused
        // request and not from validation.
        fill(0, 0, "99999999999999U", "home");
        submit();
        waitFor(() -> "Could not add bill. Please retry".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open and starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
