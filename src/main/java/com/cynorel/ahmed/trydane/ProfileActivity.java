/*
 * Shows a profile picture that the user can replace from the gallery or the camera, and enlarge by
 * tapping it. On creation the activity asks Dexter for camera and storage permissions. It then
 * inflates the layout, looks up its views and attaches the click handlers. Either edit icon opens
 * a two-item chooser, which starts the picker or the camera for a result. onActivityResult tells
 * the two results apart by request code, shows the bitmap and passes it to saveImage. saveImage
 * writes a JPEG under IMAGE_DIRECTORY in external storage and returns its path, or an empty string
 * when the write fails.
 */
package com.cynorel.ahmed.trydane;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

public class ProfileActivity extends BaseActivity {
    /**
     * Records which of the two sizes MakeImageSizeBigger applied last; false, the default, means
     * the small circle is showing.
     */
    boolean isImageFitToScreen;
    private ImageView edit_icon1, edit_icon2, image;
    /**
     * Request codes passed to startActivityForResult and compared in onActivityResult, so Gallery
     * (1) and Camera (2) must stay distinct.
     */
    private int Gallery = 1;
    private boolean zoomOut = false;
    private int Camera = 2;
    private static final String IMAGE_DIRECTORY = "/demonuts";
    /**
     * Set to the display width in pixels each time the image is enlarged; being static, it keeps
     * the last width across instances of the activity.
     */
    public static float screen_width;
    private ImageButton back;
    private CardView cardView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The permission request starts before the layout is set, and nothing below waits for its
        // answer.
        requestMultiplePermissions();

        setContentView(R.layout.activity_profile);

        // getSetViews must run after setContentView, because findViewById searches the inflated
        // layout; setOnClicks in turn needs the fields that getSetViews fills.
        getSetViews();

        setOnClicks();

    }


    private void getSetViews() {
        edit_icon1 = findViewById(R.id.EditIcon_inner);
        edit_icon2 = findViewById(R.id.EditIcon);
        image = findViewById(R.id.profile_image);
        cardView = findViewById(R.id.circular_card_view);
        back = findViewById(R.id.layout_back);
    }

    private void setOnClicks() {

        // Both edit icons open the same chooser.
        edit_icon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAsking();
            }
        });

        edit_icon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAsking();
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MakeImageSizeBigger(v);
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopActivity();
            }
        });
    }

    private void stopActivity() {
        finish();
    }

    /**
     * The clicked item's index picks the source: 0 is "Gallery" and 1 is "Camera", matching the
     * order of pictureDialogItems, so reordering the array means reordering the cases too.
     */
    private void startAsking() {
        AlertDialog.Builder pictureDialog = new AlertDialog.Builder(this);
        pictureDialog.setTitle("Select Image from");
        String[] pictureDialogItems = {
                "Gallery",
                "Camera"};
        pictureDialog.setItems(pictureDialogItems,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                choosePhotoFromGallary();
                                break;
                            case 1:
                                takePhotoFromCamera();
                                break;
                        }
                    }
                });
        pictureDialog.show();
    }


    public void choosePhotoFromGallary() {
        // ACTION_PICK on the external images collection lets the user choose an existing picture;
        // the chosen item's content URI comes back as the result Intent's data.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        startActivityForResult(galleryIntent, Gallery);
    }

    private void takePhotoFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, Camera);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick or capture keeps the current picture and saves nothing; every other
        // result code is treated as success.
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        if (requestCode == Gallery) {
            if (data != null) {
                Uri contentURI = data.getData();
                try {
                    // Loads the full-size image from the content URI; if the read throws
                    // IOException, the catch shows "Failed!" and leaves the picture unchanged.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), contentURI);
                    // A picture chosen from the gallery is also copied into IMAGE_DIRECTORY; an
                    // empty path means saveImage failed and selects the "Failed!" toast.
                    String path = saveImage(bitmap);
                    Toast.makeText(ProfileActivity.this, path.isEmpty() ? "Failed!" : "Image Saved!", Toast.LENGTH_SHORT).show();
                    image.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(ProfileActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == Camera && data != null && data.getExtras() != null) {
            // A Camera result without data or extras is ignored like the Gallery one; the intent
            // carries no output URI, so "data" holds only the camera's small bitmap.
            Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
            image.setImageBitmap(thumbnail);
            // The camera bitmap is shown before it is saved, so it stays on screen even when
            // saving fails.
            String path = saveImage(thumbnail);
            Toast.makeText(ProfileActivity.this, path.isEmpty() ? "Failed!" : "Image Saved!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 90 in memory, then writes those bytes to a new file
     * named after the current time in milliseconds plus ".jpg". Returns the file's absolute path,
     * or "" when creating or writing the file throws IOException; callers test the result with
     * isEmpty.
     */
    public String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
        File imageDirectory = new File(
                Environment.getExternalStorageDirectory() + IMAGE_DIRECTORY);
        // have the object build the directory structure, if needed.
        if (!imageDirectory.exists()) {
            imageDirectory.mkdirs();
        }

        try {
            File f = new File(imageDirectory, Calendar.getInstance()
                    .getTimeInMillis() + ".jpg");
            // createNewFile returns false instead of throwing when the name already exists, and
            // the stream then overwrites that file.
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            // Has the media scanner index the new file as image/jpeg; the null callback means no
            // completion notice comes back.
            MediaScannerConnection.scanFile(this,
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"}, null);
            fo.close();
            Log.d("TAG", "File Saved::---&gt;" + f.getAbsolutePath());

            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        return "";
    }

    /**
     * Requests camera, storage read and storage write access together. When Dexter reports that a
     * rationale should be shown, the token continues the request at once without one. Errors from
     * Dexter show a short toast, and onSameThread delivers the listener calls on the thread that
     * calls check.
     */
    private void requestMultiplePermissions() {
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {

                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied()) {

                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).
                withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(getApplicationContext(), "Some Error! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }


    /**
     * The first tap lays the image out at the screen's width, its height following the image's
     * proportions (adjustViewBounds); the next tap brings back the small circle, whose side is
     * twice the card's corner radius.
     */
    private void MakeImageSizeBigger(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!isImageFitToScreen) {
            // The width is read again on every enlarge, so a rotation between taps uses the
            // current screen width.
            screen_width = getResources().getDisplayMetrics().widthPixels;
            params.width = (int) screen_width;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // For example, a card radius of 60px gives a 120 by 120 view.
            params.width = params.height = (int) (2 * cardView.getRadius());
        }
        view.setLayoutParams(params);
        // The flag flips only after the params are applied, so the next tap takes the other
        // branch.
        isImageFitToScreen = !isImageFitToScreen;
    }


}
