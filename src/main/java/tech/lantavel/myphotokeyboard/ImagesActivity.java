/*
 * Lets the user pick an image and makes it the keyboard background for whichever orientation the
 * screen is in at that moment. The picker result is decoded at a reduced size, written through
 * KeypadGreenUtils.saveKeyboardImage into the same file that backgroundFile names, and the photo
 * flags are set both in KeypadGreenUtils and in the saved preferences so they survive a restart.
 * The preview ImageView is reloaded from that file after each pick.
 */
package tech.lantavel.myphotokeyboard;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.InputStream;

/**
 * Lets the user pick one of their own images as the keyboard background for the current
 * orientation. Opened from the photo notification (extra NotificationFlg) and from StartActivity.
 */
public class ImagesActivity extends Activity {

    /**
     * Request code that onActivityResult checks, so results of any other request are ignored.
     */
    static final int PICK_IMAGE = 1;
    boolean fromNotification;
    ImageView ivPhoto;
    SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        // Read once here; onBackPressed uses it to decide whether to open StartActivity.
        fromNotification = getIntent().getBooleanExtra("NotificationFlg", false);
        prefs = getSharedPreferences(KeypadGreenUtils.THEME_PREFS, MODE_PRIVATE);
        ivPhoto = (ImageView) findViewById(R.id.ivPhoto);
        showBackground();

        findViewById(R.id.btnPickPhoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Intent.ACTION_GET_CONTENT);
                in.setType("image/*");
                startActivityForResult(in, PICK_IMAGE);
            }
        });
    }

    boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * These names are the same ones KeypadGreenUtils writes for theme photos, so a pick here
     * replaces whatever theme image was set for this orientation.
     */
    File backgroundFile() {
        return new File(getFilesDir(), isLandscape() ? "keyboard_image_land.png" : "keyboard_image.png");
    }

    void showBackground() {
        File file = backgroundFile();
        // With no saved file the ImageView keeps whatever the layout gives it.
        if (file.exists())
            ivPhoto.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without a content uri, changes nothing.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null)
            return;

        Bitmap bm = decodePhoto(data.getData());
        if (bm == null) {
            Toast.makeText(getApplicationContext(), "This image can not be opened.", Toast.LENGTH_LONG).show();
            return;
        }
        // Only the name is passed; saveKeyboardImage writes it under getFilesDir, the same folder
        // backgroundFile uses.
        KeypadGreenUtils.saveKeyboardImage(this, bm, backgroundFile().getName());

        // The photo now takes the place of a theme or a chosen colour in this orientation.
        SharedPreferences.Editor edit = prefs.edit();
        if (isLandscape()) {
            KeypadGreenUtils.isLandScapePhotoSet = true;
            edit.putBoolean("isLandScapePhotoSet", true);
            KeypadGreenUtils.islandscapebgcolorchange = false;
            edit.putBoolean("islandscapebgcolorchange", false);
        } else {
            KeypadGreenUtils.isPhotoSet = true;
            edit.putBoolean("isPhotoSet", true);
            KeypadGreenUtils.isportraitbgcolorchange = false;
            // The key is spelt as setStaticVariables reads it back; a different spelling would
            // lose the setting on restart.
            edit.putBoolean("ispotraitbgcolorchange", false);
        }
        // commit writes synchronously, so the flags are stored before the success message appears.
        edit.commit();

        showBackground();
        Toast.makeText(getApplicationContext(), "Photo set as keyboard background.", Toast.LENGTH_LONG).show();
    }

    /**
     * Decodes the picked image, halving its size until it is no wider than twice the screen.
     */
    Bitmap decodePhoto(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the image's width and height; no pixels are decoded.
            options.inJustDecodeBounds = true;
            InputStream is = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(is, null, options);
            is.close();

            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            options.inSampleSize = 1;
            // Example: screen 1080 px wide, image 4000 px: 4000/1 > 2160 so the sample size
            // becomes 2, then 4000/2 = 2000 stops the loop and the image decodes 2000 px wide.
            while (options.outWidth / options.inSampleSize > screenWidth * 2)
                options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            is = getContentResolver().openInputStream(uri);
            Bitmap bm = BitmapFactory.decodeStream(is, null, options);
            is.close();
            return bm;
        } catch (Exception e) {
            // Any failure, such as an unreadable uri, gives null, which the caller reports with a
            // toast.
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Opened from the notification there is no screen below, so the home screen is shown.
        if (fromNotification) {
            Intent in = new Intent(getApplicationContext(), StartActivity.class);
            // CLEAR_TOP closes any screens above an existing StartActivity in the task;
            // super.onBackPressed then finishes this screen.
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(in);
        }
        super.onBackPressed();
    }
}
