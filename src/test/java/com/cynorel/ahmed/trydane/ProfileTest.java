/*
 * Two Robolectric tests of the profile screen. The first clicks the settings row and back control,
 * reading the started intent and finishing state instead of running the next activity. The second
 * opens ProfileActivity, expects Dexter's permission activity, and picks Gallery from the
 * edit-icon dialog. It answers the pick intent with a content URI whose bytes come from the shadow
 * content resolver. It then checks that one .jpg was written and shown, and that taps toggle the
 * card between screen width and its first width.
 */
package com.cynorel.ahmed.trydane;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.karumi.dexter.DexterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTestBase {

    @Test
    public void settingsOpensProfileAndBackCloses() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The row with id textView10 must start ProfileActivity; getNextStartedActivity reads the
        // intent Robolectric recorded rather than launching it.
        settings.findViewById(R.id.textView10).performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.layout_back).performClick();
        // The back layout must make settings call finish, which isFinishing then reports.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void galleryImageIsSavedShownAndEnlargedOnTap() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Dexter asks for the permissions through its own activity.
        assertEquals(DexterActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());

        profile.findViewById(R.id.EditIcon).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item order matters: index 0 is Gallery and index 1 is Camera, so clickOnItem(0) below
        // takes the gallery path.
        assertEquals("Gallery", dialog.getListView().getAdapter().getItem(0));
        assertEquals("Camera", dialog.getListView().getAdapter().getItem(1));
        shadowOf(dialog).clickOnItem(0);
        // The pick is started for a result, so the same intent is later handed back to
        // receiveResult.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri uri = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 20 by 20 bitmap compressed to PNG gives real image bytes that the activity can decode.
        Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // When the activity opens this URI, the shadow resolver returns these PNG bytes.
        shadowOf(profile.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        // If the folder was never created, listFiles gives null and the next line throws, failing
        // the test.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "demonuts").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        ImageView image = profile.findViewById(R.id.profile_image);
        assertTrue(image.getDrawable() instanceof BitmapDrawable);

        // The first tap shows the image at the screen's width below the header; the next, small.
        View card = profile.findViewById(R.id.circular_card_view);
        View header = profile.findViewById(R.id.layout_back);
        // Width before any tap, kept to check that the second tap restores it.
        int smallWidth = card.getWidth();
        image.performClick();
        // Runs what the click posted to the main looper so the new size is applied before the
        // width is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(profile.getResources().getDisplayMetrics().widthPixels, card.getWidth());
        int[] cardAt = new int[2];
        int[] headerAt = new int[2];
        card.getLocationOnScreen(cardAt);
        header.getLocationOnScreen(headerAt);
        // Index 1 is the y coordinate: the card's top must be at or below the header's bottom
        // edge.
        assertTrue(cardAt[1] >= headerAt[1] + header.getHeight());
        image.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(smallWidth, card.getWidth());
    }
}
