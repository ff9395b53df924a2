/*
 * Applies themes from the theme list and checks the results in the saved keyboard pictures, the
 * key text colour and the theme preferences. Setup points the theme folder at app storage and
 * writes a downloaded "neon" theme: a magenta thumbnail and a yellow colour picture. It also
 * clears the static photo and colour flags and opens the list. Each test opens a tile and builds
 * the apply screen from the intent that tile started. pixel() then reads the centre of
 * keyboard_image.png (portrait) or keyboard_image_land.png (landscape). Further tests cover a
 * picked photo that a later theme may replace, the rate entry in the menu, and applying after the
 * list screen is gone.
 */
package tech.lantavel.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import com.my.stylsihtext.fencyart.fencyfont.fencytext.Utils;
import com.online.ListThemeActivityGreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Built-in themes are 0 car (#8B1E1E) ... 9 wood; the downloaded "neon" theme is tile 10. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeApplyTest {
    /**
     * CAR is the centre colour tile 0 produces, and FLOWER the colour tile 3 produces.
     */
    static final int CAR = 0xFF8B1E1E, FLOWER = 0xFFFFE082;
    Context app;
    ListThemeActivityGreen list;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Static settings carry over between tests, so the theme folder, photo flags,
        // colour-change flags and key text colour are set afresh.
        KeypadGreenUtils.SDPATH = app.getExternalFilesDir(null).getAbsolutePath() + "/themes/";
        KeypadGreenUtils.isPhotoSet = KeypadGreenUtils.isLandScapePhotoSet = false;
        KeypadGreenUtils.isportraitbgcolorchange = KeypadGreenUtils.islandscapebgcolorchange = false;
        KeypadGreenUtils.textColorCode = Color.WHITE;
        // The downloaded theme's thumbnail becomes the keyboard background, and the colour of its
        // colorcode picture becomes the key text colour.
        png(new File(KeypadGreenUtils.SDPATH + "neon/themethumb/neon.png"), Color.MAGENTA);
        png(new File(KeypadGreenUtils.SDPATH + "neon/theme0/colorcode.png"), Color.YELLOW);
        // Built after the files are written, so the neon theme appears as tile 10. The idle runs
        // the list's posted work.
        list = Robolectric.buildActivity(ListThemeActivityGreen.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theThemeListFromHomeShowsTheBuiltInPictures() throws Exception {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        home.findViewById(R.id.btnThemes).performClick();
        ListThemeActivityGreen themes = Robolectric.buildActivity(ListThemeActivityGreen.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ImageView tile = ((GridView) themes.findViewById(R.id.gridThemes)).getChildAt(0).findViewById(R.id.btnAlbum);
        // The tile's picture loads in the background; this waits up to 300 rounds of 10 ms for it.
        for (int i = 0; i < 300 && tile.getDrawable() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(tile.getDrawable());
    }

    @Test
    public void applyingBuiltInThemeSetsBackgroundAndKeyTextColour() {
        // Tile 3 writes the FLOWER picture for both orientations and sets key colour 3 both in the
        // static field and in preferences; the apply screen then finishes.
        Activity screen = apply(SingleThemeApplyActivity.class, openTile(3));
        assertEquals(FLOWER, pixel("keyboard_image.png"));
        assertEquals(FLOWER, pixel("keyboard_image_land.png"));
        assertEquals(SimpleGreenIME.char_colorCodes[3], KeypadGreenUtils.textColorCode);
        assertEquals(SimpleGreenIME.char_colorCodes[3], prefs().getInt("textColorCode", 0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void applyingDownloadedThemeReachesTheKeyboard() {
        // A keyboard service is running while the downloaded theme is applied.
        Robolectric.setupService(SimpleGreenIME.class);
        apply(DownloadedSingleThemeApplyActivity.class, openTile(10));
        assertEquals(Color.MAGENTA, pixel("keyboard_image.png"));
        assertEquals(Color.MAGENTA, pixel("keyboard_image_land.png"));
        assertEquals(Color.YELLOW, KeypadGreenUtils.textColorCode);
    }

    @Test
    public void appliesOnceTheListIsGoneAndUnderAnotherAdSetting() {
        // The intent is taken while the list exists. The static list reference is then cleared and
        // the ad setting changed; the finally block restores "1", since the setting is static.
        Intent open = openTile(3);
        // As after the system restores this screen alone: no list screen in the process.
        ListThemeActivityGreen.act = null;
        Utils.newads = "2";
        try {
            ActivityController<SingleThemeApplyActivity> screen =
                    Robolectric.buildActivity(SingleThemeApplyActivity.class, open).setup();
            screen.get().findViewById(R.id.ApplyTheme).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(FLOWER, pixel("keyboard_image.png"));
            screen.destroy();
            // Destroying the apply screen clears its static act.
            assertNull(SingleThemeApplyActivity.act);
        } finally {
            Utils.newads = "1";
        }
    }

    @Test
    public void rateInTheMenuOpensTheStoreApp() {
        // Tile 3 opens the built-in apply screen and tile 10 the downloaded one. Only the store
        // app resolves the market link, and checkActivities(true) makes starting an unresolvable
        // intent throw, so both screens must use the market link.
        Intent single = openTile(3), downloaded = openTile(10);
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.getPackageName()));
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "com.example.store";
        storeApp.activityInfo.name = "Store";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(store, storeApp);
        // A phone with a store app and nothing that opens web links.
        shadowOf((Application) app).checkActivities(true);
        assertEquals(store.getData(), rate(SingleThemeApplyActivity.class, single).getData());
        assertEquals(store.getData(), rate(DownloadedSingleThemeApplyActivity.class, downloaded).getData());
    }

    /**
     * Opens the settings menu and taps Rate in its popup, then returns the intent that started.
     */
    private Intent rate(Class<? extends Activity> screenClass, Intent open) {
        Activity screen = Robolectric.buildActivity(screenClass, open).setup().get();
        screen.findViewById(R.id.btnkeyboardSetting).performClick();
        shadowOf((Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.llRate).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void pickedPhotoIsBackgroundAndNextThemeAsks_NoKeepsIt() {
        // The picked green photo becomes the portrait picture and sets isPhotoSet. Applying tile 0
        // then asks with Alert_string, and No keeps the photo in portrait while landscape takes
        // CAR.
        pickPhoto(Color.GREEN);
        assertEquals(Color.GREEN, pixel("keyboard_image.png"));
        assertTrue(prefs().getBoolean("isPhotoSet", false));

        apply(SingleThemeApplyActivity.class, openTile(0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.Alert_string), shadowOf(dialog).getMessage().toString());
        answer(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Color.GREEN, pixel("keyboard_image.png"));
        assertEquals(CAR, pixel("keyboard_image_land.png"));
        assertTrue(KeypadGreenUtils.isPhotoSet);
    }

    @Test
    public void yesReplacesThePhotoInBothOrientations() {
        // Yes replaces the photo in both orientations and clears isPhotoSet in memory and in
        // preferences. The default true makes a missing key fail too.
        pickPhoto(Color.GREEN);
        apply(SingleThemeApplyActivity.class, openTile(0));
        answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(CAR, pixel("keyboard_image.png"));
        assertEquals(CAR, pixel("keyboard_image_land.png"));
        assertFalse(KeypadGreenUtils.isPhotoSet);
        assertFalse(prefs().getBoolean("isPhotoSet", true));
    }

    @Test
    public void downloadedThemeNoKeepsThePhoto() {
        // The downloaded theme asks as well. No keeps the portrait photo, and landscape takes the
        // magenta thumbnail.
        pickPhoto(Color.GREEN);
        apply(DownloadedSingleThemeApplyActivity.class, openTile(10));
        answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Color.GREEN, pixel("keyboard_image.png"));
        assertEquals(Color.MAGENTA, pixel("keyboard_image_land.png"));
    }

    @Test
    @Config(qualifiers = "land")
    public void staticThemeKeepsLandscapePhotoWithoutAsking() {
        pickPhoto(Color.BLUE);
        assertEquals(Color.BLUE, pixel("keyboard_image_land.png"));
        assertTrue(prefs().getBoolean("isLandScapePhotoSet", false));

        apply(SingleThemeApplyActivity.class, openTile(0).putExtra("staticTheme", true));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog is null if no dialog was ever created, otherwise it must not be
        // showing.
        assertTrue(dialog == null || !dialog.isShowing());
        assertEquals(CAR, pixel("keyboard_image.png"));
        assertEquals(Color.BLUE, pixel("keyboard_image_land.png"));
        assertTrue(KeypadGreenUtils.isLandScapePhotoSet);
    }

    private Intent openTile(int position) {
        ((GridView) list.findViewById(R.id.gridThemes)).performItemClick(null, position, position);
        return shadowOf(list).getNextStartedActivity();
    }

    private Activity apply(Class<? extends Activity> screenClass, Intent intent) {
        Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();
        screen.findViewById(R.id.ApplyTheme).performClick();
        // Idles so what the apply click posted has run before the pictures are read.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private void answer(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void pickPhoto(int color) {
        ImagesActivity images = Robolectric.buildActivity(ImagesActivity.class).setup().get();
        images.findViewById(R.id.btnPickPhoto).performClick();
        // The pick button must ask for any image through GET_CONTENT. The test then returns a file
        // URI to a PNG of the given colour as the result.
        ShadowActivity.IntentForResult pick = shadowOf(images).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        File photo = new File(app.getCacheDir(), "photo.png");
        png(photo, color);
        shadowOf(images).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences(KeypadGreenUtils.THEME_PREFS, Context.MODE_PRIVATE);
    }

    private int pixel(String name) {
        // Decodes the picture from app files and reads its centre pixel; this throws if the file
        // is missing.
        Bitmap bm = BitmapFactory.decodeFile(new File(app.getFilesDir(), name).getAbsolutePath());
        return bm.getPixel(bm.getWidth() / 2, bm.getHeight() / 2);
    }

    private static void png(File file, int color) {
        file.getParentFile().mkdirs();
        // A 40x30 PNG of one colour. The IOException is rethrown unchecked, so setUp and pickPhoto
        // need no throws clause.
        Bitmap bm = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bm.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
