/*
 * Robolectric tests of the account flow: registering and logging in through TutorialActivity, what
 * Utility holds afterwards, how refusals are shown, and the verification screen. The helpers build
 * a fresh TutorialActivity for each attempt, type a phone number, click a button, and then read
 * which activity was started. Replies are awaited through waitFor from AppTestBase, and each test
 * uses phone numbers that were never registered before.
 */
package com.cynorel.ahmed.trydane;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.lifecycle.LiveData;

import com.cynorel.ahmed.trydane.database.entities.LoginRegisterResponse;
import com.cynorel.ahmed.trydane.database.respository.BillRepository;
import com.cynorel.ahmed.trydane.database.respository.UserRepository;
import com.cynorel.ahmed.trydane.utils.Utility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    /**
     * Appends the low seven decimal digits of System.nanoTime to "0301" with no padding, so a
     * remainder of 1234567 gives "03011234567" and a remainder of 42 gives "030142"; a new number
     * on each call keeps a first registration from colliding with an account made earlier.
     */
    private static String freshPhone() {
        return "0301" + System.nanoTime() % 10000000;
    }

    /** Types the number into a new TutorialActivity and clicks the given button. */
    private static TutorialActivity submit(String phone, int buttonId) {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ((EditText) tutorial.findViewById(R.id.edit_text_phone_number)).setText(phone);
        tutorial.findViewById(buttonId).performClick();
        return tutorial;
    }

    private static String nextStarted(TutorialActivity tutorial) {
        // peekNextStartedActivity leaves the intent in place so the wait can keep polling it;
        // getNextStartedActivity then consumes it and returns its class name.
        waitFor(() -> shadowOf(tutorial).peekNextStartedActivity() != null);
        return shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void registerThenLogInSavesUserAndToken() {
        String phone = freshPhone();
        TutorialActivity register = submit(phone, R.id.button_register);
        // A successful registration starts BillVerification and finishes the tutorial screen.
        assertEquals(BillVerification.class.getName(), nextStarted(register));
        assertTrue(register.isFinishing());
        int userId = Utility.getUserId();
        String registerToken = Utility.getToken();
        assertTrue(userId > 0);
        assertNotNull(registerToken);

        TutorialActivity login = submit(phone, R.id.button_login);
        assertEquals(DashboardActivity.class.getName(), nextStarted(login));
        assertTrue(login.isFinishing());
        // Logging in with the same phone keeps the user id but stores a different token.
        assertEquals(userId, Utility.getUserId());
        assertNotEquals(registerToken, Utility.getToken());

        // The login cancelled the register token: an authenticated call only succeeds when the
        // new token went into the request header.
        LiveData<?> bills = BillRepository.getByUserId(userId);
        waitFor(() -> bills.getValue() != null);
    }

    @Test
    public void registerSavesUserAndTokenBeforeItsObserversRun() {
        // Calls the repository directly, with no screen involved.
        LiveData<LoginRegisterResponse> registered = UserRepository.register(freshPhone());
        String[] savedAtEmission = new String[2];
        // The observer runs when the response is emitted and copies what Utility holds at that
        // moment; matching the response below shows that the user and token were saved before the
        // observers were told.
        registered.observeForever(response -> {
            savedAtEmission[0] = String.valueOf(Utility.getUserId());
            savedAtEmission[1] = Utility.getToken();
        });
        waitFor(() -> registered.getValue() != null);
        assertEquals(String.valueOf(registered.getValue().user.id), savedAtEmission[0]);
        assertEquals(registered.getValue().token, savedAtEmission[1]);
    }

    @Test
    public void refusalsShowErrorAndStay() {
        // A phone that was never registered is refused at login.
        TutorialActivity unknown = submit(freshPhone(), R.id.button_login);
        assertRefused(unknown);

        String phone = freshPhone();
        // nextStarted waits for the first registration to succeed before the same phone is
        // registered again.
        nextStarted(submit(phone, R.id.button_register));
        // Clears the toast left by the refused login, so the next check waits for the toast from
        // the second refusal.
        ShadowToast.reset();
        assertRefused(submit(phone, R.id.button_register));
    }

    private static void assertRefused(TutorialActivity tutorial) {
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(tutorial.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertFalse(tutorial.isFinishing());
        // Null means no activity was started.
        assertNull(shadowOf(tutorial).getNextStartedActivity());
    }

    @Test
    public void verificationShowsSixPinBoxesAndResendOpensAddBills() {
        BillVerification verification = Robolectric.buildActivity(BillVerification.class).setup().get();
        ViewGroup pinView = verification.findViewById(R.id.pinView);
        int boxes = 0;
        // Counts only the direct EditText children of pinView and ignores any other child.
        for (int i = 0; i < pinView.getChildCount(); i++) {
            View child = pinView.getChildAt(i);
            if (child instanceof EditText) {
                boxes++;
            }
        }
        assertEquals(6, boxes);

        verification.findViewById(R.id.resend).performClick();
        // The intent is read without waiting, so the resend click must start the activity at once.
        Intent next = shadowOf(verification).getNextStartedActivity();
        assertEquals(AddBillInformationActivity.class.getName(), next.getComponent().getClassName());
    }
}
