/*
 * Shows one keyboard theme from the app's bundled assets and, when the apply button is pressed,
 * records it as the selected theme. onCreate reads the folder name and flags from the launching
 * Intent, lists that asset folder, previews its first file with Glide, builds a title from the
 * folder name, and marks the theme as applied if the stored selectedTheme already points at that
 * file. onClick puts the apply step behind an interstitial, then writes the theme keys through one
 * shared SharedPreferences editor and mirrors them into KeypadGreenUtils static fields. It then
 * calls the KeypadGreenUtils setPhoto variant that the photo flags pick. A header button opens a
 * popup with share and rate actions.
 */
package tech.lantavel.myphotokeyboard;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.adapter.StaticKeypadThemeModelGreen;
import com.bumptech.glide.Glide;
import com.my.stylsihtext.fencyart.fencyfont.fencytext.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class SingleThemeApplyActivity extends Activity implements
        android.view.View.OnClickListener {
    /**
     * Asset folder name taken from the Intent with ".png" removed; it names the folder listed in
     * onCreate, feeds the header title and is stored under folderName on apply.
     */
    String folderName;
    /**
     * Position passed in the Intent, defaulting to 0; on apply it is stored as theme_no,
     * folderPosition and selectedThemeNo and becomes tmpPos.
     */
    int folderPosition;
    String path = null;
    String[] names, themesBg;
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    /**
     * isStatic comes from the staticTheme extra and picks which apply branch runs; isSelectedAll
     * keeps its stored value only while the stored folder equals this one.
     */
    boolean isStatic, isSelectedAll;
    Bitmap bm = null;
    boolean isFromItemClick;
    ImageView ivCheckBox, ivTheme;
    TextView headerText;
    Adhandler adhandler_fb;
    /**
     * Static handle to the live instance, used as the Context for Glide and for the AlertDialog
     * builder; onDestroy clears it.
     */
    static Activity act;
    String intrestialid;

    ArrayList<StaticKeypadThemeModelGreen> gridArray = new ArrayList<StaticKeypadThemeModelGreen>();

    ImageButton applyTheme;
    PopupWindow pwindow;
    String arr[] = {"Tell Your Friend", "Rate Us"};

    /**
     * Kept as a field, not a local, because the dialog listeners run after onClick has returned
     * and still need the index for the setPhoto calls.
     */
    int tmpPos;
    /**
     * Loaded in onCreate and read by openPopupMenu, so the popup can only be opened after onCreate
     * has run.
     */
    Typeface titlestyle;

    /**
     * The Fb interstitial is requested whenever Utils.newads is not "1", the values for which
     * onClick uses adhandler_fb. With "1" it stays null.
     */
    public void getnewads() {
        if (!Utils.newads.equals("1")) {
            adhandler_fb = new Adhandler(getApplicationContext(), SingleThemeApplyActivity.this);
            adhandler_fb.requestIntrestial_handler(getApplicationContext());

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_apply_single_theme_green);
        // Must be set before the Glide call below, which loads through act.
        act = SingleThemeApplyActivity.this;
        getnewads();
        // Both fonts come from the assets folder; book is for the header title and titlestyle for
        // the popup rows.
        Typeface book = Typeface.createFromAsset(getAssets(), "book.otf");
        titlestyle = Typeface.createFromAsset(getAssets(),
                "AvenirLTStd-Medium.otf");
        TextView myText = (TextView) findViewById(R.id.keyboardstyletext);
        myText.setTypeface(book);

        findViewById(R.id.BackButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        final ImageButton btnPopup = (ImageButton) findViewById(R.id.btnkeyboardSetting);
        btnPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPopupMenu(getApplicationContext(), btnPopup);
            }
        });
        // The theme preferences, the same file that ListThemeActivityGreen reads.
        prefs = getSharedPreferences(
                KeypadGreenUtils.THEME_PREFS, Activity.MODE_PRIVATE);
        // A single editor serves the whole activity, so every put in onClick and in the dialog
        // listeners builds up in it until apply or commit writes it out.
        edit = prefs.edit();
        // The two stored values are read first so the incoming folder can be checked against them
        // below.
        isSelectedAll = prefs.getBoolean("isSelectedAll", false);
        String mFolderName = prefs.getString("folderName", "0beauty_girl");
        // The launching Intent must carry a folderName extra; the suffix is removed so the value
        // can be used as an asset folder path.
        folderName = getIntent().getStringExtra("folderName").replace(".png", "");
        isStatic = getIntent().getBooleanExtra("staticTheme", false);
        // A stored isSelectedAll only counts for the folder it was saved with; for example, stored
        // "0beauty_girl" while this screen shows another folder resets it to false.
        if (isSelectedAll && !folderName.equals(mFolderName))
            isSelectedAll = false;
        folderPosition = getIntent().getIntExtra("folderPosition", 0);

        try {
            // AssetManager.list returns the entry names in the folder; a failed listing is only
            // logged, leaving names unset.
            names = getImage(folderName);
            themesBg = getImage("background");

        } catch (IOException e) {
            e.printStackTrace();
        }

        File filesD = new File(getFilesDir().getAbsolutePath()
                + "/keyboard_image.png");

        // Each model gets the full asset URI so Glide can load it and the check below can compare
        // it as a string.
        for (int i = 0; i < names.length; i++) {
            StaticKeypadThemeModelGreen obj = new StaticKeypadThemeModelGreen();
            obj.itemPath = "file:///android_asset/" + folderName + "/" + names[i];
            gridArray.add(obj);
        }

        // The stored selectedTheme has no URI prefix, as onClick saves it stripped, so the prefix
        // is added back here to match the itemPath form.
        String sPath = "file:///android_asset/"
                + prefs.getString("selectedTheme", "0beauty_girl/beauty_girl 1.png");

        if (filesD.exists()) {
            path = getFilesDir().getAbsolutePath() + "/keyboard_image.png";
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bm = BitmapFactory.decodeFile(path, options);
        }

        ivCheckBox = (ImageView) findViewById(R.id.iv_checkbox);
        ivTheme = (ImageView) findViewById(R.id.ivTheme);
        applyTheme = (ImageButton) findViewById(R.id.ApplyTheme);

        headerText = (TextView) findViewById(R.id.keyboardstyletext);

        // The first character is dropped and the second upper-cased, and after the last space one
        // more letter is capitalised; for example "0beauty girl" gives "B" + "eauty" + " " + "G" +
        // "irl", so "Beauty Girl Theme", and "0beauty_girl" gives "Beauty_girl Theme".
        try {
            if (folderName.contains(" ")) {
                headerText.setText(folderName.toUpperCase().subSequence(1, 2) + folderName.substring(2, folderName.lastIndexOf(" ")) + " " +
                        folderName.substring(folderName.lastIndexOf(" ") + 1, folderName.lastIndexOf(" ") + 2).toUpperCase() +
                        folderName.substring(folderName.lastIndexOf(" ") + 2, folderName.length()) + " Theme");
            } else {
                headerText.setText(folderName.toUpperCase().subSequence(1, 2) + folderName.substring(2, folderName.length()) + " Theme");
            }
        } catch (Exception e) {
            // Any exception from the substring work, such as a name shorter than two characters,
            // falls back to a fixed title.
            headerText.setText("Keyboard Theme");
        }
        applyTheme.setOnClickListener(this);
        // If this folder's first file is already the stored theme, the check mark is shown and the
        // apply button is turned off so it cannot be applied again.
        if (sPath.equals(gridArray.get(0).itemPath)) {
            ivCheckBox.setVisibility(View.VISIBLE);
            applyTheme.setEnabled(false);
            applyTheme.setClickable(false);
        } else
            ivCheckBox.setVisibility(View.GONE);

        // Only the first file in the folder is previewed.
        Glide.with(act).load(gridArray.get(0).itemPath).into(ivTheme);
    }

    @Override
    protected void onDestroy() {
        // The static is only cleared when it still points at this instance, so a newer instance
        // that has already replaced it keeps its value.
        if (act == this)
            act = null;
        super.onDestroy();
    }

    /**
     * Lists the entries of an asset folder by relative path, such as a theme folder or
     * "background"; IOException goes to the caller.
     */
    private String[] getImage(String folderPath) throws IOException {
        AssetManager am = getAssets();
        return am.list(folderPath);
    }

    @Override
    public void onClick(View v) {
        // When Utils.newads is "1", the theme is applied only after the Google interstitial
        // callback fires. With any other value it is applied right away after asking the Fb
        // handler to show its ad. getnewads creates that handler for every value but "1".
        if (Utils.newads.equals("1")) {
            // All of the apply work sits inside callbackCall, so nothing is written until AdGoogle
            // invokes the callback.
            AdGoogle.getInstance().showInterDialog(this, this, new AdGoogle.MyCallback() {
                @Override
                public void callbackCall() {
                    Toast.makeText(SingleThemeApplyActivity.this.getApplicationContext(), "Successfully Applied This Theme.",
                            Toast.LENGTH_LONG).show();
                    KeypadGreenUtils.isGifApplied = false;
                    edit.putBoolean("isGifOn", false);
                    // The button is turned off and the check mark shown at once, the same state
                    // onCreate sets when the theme is already applied.
                    applyTheme.setEnabled(false);
                    applyTheme.setClickable(false);
                    ivCheckBox.setVisibility(View.VISIBLE);
                    isSelectedAll = false;
                    KeypadGreenUtils.isColorCodeChange = false;
                    edit.putBoolean("isColorCodeChange", false);
                    isFromItemClick = true;
                    isFromItemClick = false;

                    // Each of these keys goes both to the editor and, where a static exists, to
                    // KeypadGreenUtils, so stored and in-memory values match after the write.
                    KeypadGreenUtils.isStatic = isStatic;
                    edit.putInt("theme_no", folderPosition);
                    edit.putBoolean("isSelectedAll", false);
                    edit.putBoolean("staticTheme", isStatic);
                    // Stored without the URI prefix, for example "0beauty_girl/beauty_girl 1.png",
                    // which is the form onCreate expects when it rebuilds sPath.
                    edit.putString("selectedTheme", gridArray.get(0).itemPath.replace("file:///android_asset/", ""));
                    edit.putString("folderName", folderName);
                    edit.putInt("folderPosition", folderPosition);
                    edit.putBoolean("onlineThemeSelected", false);
                    // Both values are reset to 255 in the preferences and in the matching static
                    // fields.
                    edit.putInt("KeyTrans", 255);
                    KeypadGreenUtils.transparentKey = 255;
                    edit.putInt("transparentTopbg", 255);
                    KeypadGreenUtils.transparentTopbg = 255;
                    edit.putString("packName", getPackageName());
                    KeypadGreenUtils.onlineThemeSelected = false;

                    tmpPos = folderPosition;
                    // Every case sets tmpPos to the value it already has from folderPosition, and
                    // any other position keeps folderPosition too, so tmpPos always equals
                    // folderPosition here.
                    switch (folderPosition) {
                        case 0:
                            tmpPos = 0;
                            break;
                        case 1:
                            tmpPos = 1;
                            break;
                        case 2:
                            tmpPos = 2;
                            break;
                        case 3:
                            tmpPos = 3;
                            break;

                    }

                    // The length check keeps the index inside the array; for example, with four
                    // codes and tmpPos 5 the text and hint colours are left unchanged.
                    if (SimpleGreenIME.char_colorCodes != null &&
                            SimpleGreenIME.char_colorCodes.length > tmpPos) {
                        KeypadGreenUtils.textColorCode = KeypadGreenUtils.hintColorCode =
                                SimpleGreenIME.char_colorCodes[tmpPos];
                        edit.putInt("textColorCode",
                                SimpleGreenIME.char_colorCodes[tmpPos]);
                        edit.putInt("hintColorCode",
                                SimpleGreenIME.char_colorCodes[tmpPos]);
                    }

                    // The dialog is only shown for non-static themes when a portrait or landscape
                    // photo or either background colour change is active; otherwise one of the two
                    // branches below runs directly.
                    if (!isStatic
                            && (KeypadGreenUtils.isPhotoSet
                            || KeypadGreenUtils.isLandScapePhotoSet || KeypadGreenUtils.isportraitbgcolorchange || KeypadGreenUtils.islandscapebgcolorchange)) {

                        // act serves as the dialog's Context, and cancelling is turned off so the
                        // dialog only closes through Yes or No, each of which writes and finishes.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(act);
                        alertDialog.setCancelable(false);

                        alertDialog.setMessage(R.string.Alert_string).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Yes always calls setPhoto and clears all four photo and
                                // background-colour flags, both in memory and in the editor.
                                KeypadGreenUtils.setPhoto(getApplicationContext(), tmpPos);
                                KeypadGreenUtils.isPhotoSet = false;
                                KeypadGreenUtils.isLandScapePhotoSet = false;
                                edit.putBoolean("isPhotoSet", false);
                                edit.putBoolean("isLandScapePhotoSet", false);

                                KeypadGreenUtils.isportraitbgcolorchange = false;
                                edit.putBoolean("ispotraitbgcolorchange", false);
                                KeypadGreenUtils.islandscapebgcolorchange = false;
                                edit.putBoolean("islandscapebgcolorchange", false);

                                // apply writes the preferences asynchronously and commit writes
                                // them synchronously; either way, all puts gathered so far in the
                                // shared editor are saved.
                                if (KeypadGreenUtils.isUpHoneycomb)
                                    edit.apply();
                                else
                                    edit.commit();
                                finish();
                            }
                        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // No keeps the colour-change flags. It calls setPhoto when no
                                // photo flag is set. When only the portrait flag is set it calls
                                // setPhotoLandscapeOnly. When the landscape flag is set, with or
                                // without portrait, it calls setPhotoPortraitOnly.
                                if (!KeypadGreenUtils.isPhotoSet &&
                                        !KeypadGreenUtils.isLandScapePhotoSet) {

                                    KeypadGreenUtils.setPhoto(getApplicationContext(), tmpPos);
                                    KeypadGreenUtils.isPhotoSet = false;
                                    KeypadGreenUtils.isLandScapePhotoSet = false;
                                    edit.putBoolean("isPhotoSet", false);
                                    edit.putBoolean("isLandScapePhotoSet", false);
                                } else if (!KeypadGreenUtils.isLandScapePhotoSet) {
                                    KeypadGreenUtils.isLandScapePhotoSet = false;
                                    edit.putBoolean("isLandScapePhotoSet", false);
                                    KeypadGreenUtils.setPhotoLandscapeOnly(getApplicationContext(), tmpPos);
                                } else {
                                    KeypadGreenUtils.isPhotoSet = false;
                                    edit.putBoolean("isPhotoSet", false);
                                    KeypadGreenUtils.setPhotoPortraitOnly(getApplicationContext(), tmpPos);
                                }

                                if (KeypadGreenUtils.isUpHoneycomb)
                                    edit.apply();
                                else
                                    edit.commit();

                                finish();
                            }
                        }).show();
                    } else if (!isStatic) {

                        // Without an active photo or colour change, this branch clears the colour
                        // flags and then uses the same three-way photo choice as the No button.
                        KeypadGreenUtils.isportraitbgcolorchange = false;
                        edit.putBoolean("ispotraitbgcolorchange", false);
                        KeypadGreenUtils.islandscapebgcolorchange = false;
                        edit.putBoolean("islandscapebgcolorchange", false);

                        if (!KeypadGreenUtils.isPhotoSet &&
                                !KeypadGreenUtils.isLandScapePhotoSet) {
                            KeypadGreenUtils.setPhoto(getApplicationContext(), tmpPos);
                            KeypadGreenUtils.isPhotoSet = false;
                            KeypadGreenUtils.isLandScapePhotoSet = false;
                            edit.putBoolean("isPhotoSet", false);
                            edit.putBoolean("isLandScapePhotoSet", false);
                        } else if (!KeypadGreenUtils.isLandScapePhotoSet) {
                            KeypadGreenUtils.isLandScapePhotoSet = false;
                            edit.putBoolean("isLandScapePhotoSet", false);
                            KeypadGreenUtils.setPhotoLandscapeOnly(getApplicationContext(), tmpPos);
                        } else {
                            KeypadGreenUtils.isPhotoSet = false;
                            edit.putBoolean("isPhotoSet", false);
                            KeypadGreenUtils.setPhotoPortraitOnly(getApplicationContext(), tmpPos);
                        }

                        if (KeypadGreenUtils.isUpHoneycomb)
                            edit.apply();
                        else
                            edit.commit();

                        finish();
                    } else {
                        // The static branch chooses its setPhoto variant in the same way but puts
                        // none of the photo flags into the editor.
                        if (!KeypadGreenUtils.isPhotoSet &&
                                !KeypadGreenUtils.isLandScapePhotoSet) {
                            KeypadGreenUtils.setPhoto(getApplicationContext(), tmpPos);
                        } else if (!KeypadGreenUtils.isLandScapePhotoSet) {
                            KeypadGreenUtils.isLandScapePhotoSet = false;
                            KeypadGreenUtils.setPhotoLandscapeOnly(getApplicationContext(), tmpPos);
                        } else {
                            KeypadGreenUtils.setPhotoPortraitOnly(getApplicationContext(), tmpPos);
                        }
                        // finish only schedules the activity to close, so the lines after this
                        // if/else still run and save tmpPos.
                        finish();
                    }
                    // In the dialog branch this runs and is saved before the user answers, so the
                    // theme keys above are already stored, and the dialog's own save adds the flag
                    // changes later.
                    edit.putInt("tmpPos", tmpPos);
                    KeypadGreenUtils.selectedThemeNo = folderPosition;

                    if (KeypadGreenUtils.isUpHoneycomb)
                        edit.apply();
                    else
                        edit.commit();
                }
            });
        } else {
            // The Toast and every write below run at once, without waiting for the interstitial to
            // close.
            adhandler_fb.showInterstitial();
            Toast.makeText(getApplicationContext(), "Successfully Applied This Theme.",
                    Toast.LENGTH_LONG).show();
            // From here the steps match callbackCall above: the same keys, the same tmpPos, colour
            // and photo choices, and the same final save.
            KeypadGreenUtils.isGifApplied = false;
            edit.putBoolean("isGifOn", false);
            applyTheme.setEnabled(false);
            applyTheme.setClickable(false);
            ivCheckBox.setVisibility(View.VISIBLE);
            isSelectedAll = false;
            KeypadGreenUtils.isColorCodeChange = false;
            edit.putBoolean("isColorCodeChange", false);
            isFromItemClick = true;
            isFromItemClick = false;

            KeypadGreenUtils.isStatic = isStatic;
            edit.putInt("theme_no", folderPosition);
            edit.putBoolean("isSelectedAll", false);
            edit.putBoolean("staticTheme", isStatic);
            // Stripped of its prefix so the comparison in onCreate finds this theme as applied
            // next time.
            edit.putString("selectedTheme", gridArray.get(0).itemPath.replace("file:///android_asset/", ""));
            edit.putString("folderName", folderName);
            edit.putInt("folderPosition", folderPosition);
            edit.putBoolean("onlineThemeSelected", false);
            edit.putInt("KeyTrans", 255);
            KeypadGreenUtils.transparentKey = 255;
            edit.putInt("transparentTopbg", 255);
            KeypadGreenUtils.transparentTopbg = 255;
            edit.putString("packName", getPackageName());
            KeypadGreenUtils.onlineThemeSelected = false;

            tmpPos = folderPosition;
            switch (folderPosition) {
                case 0:
                    tmpPos = 0;
                    break;
                case 1:
                    tmpPos = 1;
                    break;
                case 2:
                    tmpPos = 2;
                    break;
                case 3:
                    tmpPos = 3;
                    break;

            }

            // The same bounds check as in callbackCall: the colour codes change only when the
            // array has an entry at tmpPos.
            if (SimpleGreenIME.char_colorCodes != null &&
                    SimpleGreenIME.char_colorCodes.length > tmpPos) {
                KeypadGreenUtils.textColorCode = KeypadGreenUtils.hintColorCode =
                        SimpleGreenIME.char_colorCodes[tmpPos];
                edit.putInt("textColorCode",
                        SimpleGreenIME.char_colorCodes[tmpPos]);
                edit.putInt("hintColorCode",
                        SimpleGreenIME.char_colorCodes[tmpPos]);
            }

            // The same condition as in the callback path decides between the confirmation dialog
            // and the two direct branches.
            if (!isStatic
                    && (KeypadGreenUtils.isPhotoSet
                    || KeypadGreenUtils.isLandScapePhotoSet || KeypadGreenUtils.isportraitbgcolorchange || KeypadGreenUtils.islandscapebgcolorchange)) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(act);
                alertDialog.setCancelable(false);

                alertDialog.setMessage(R.string.Alert_string).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        KeypadGreenUtils.setPhoto(getApplicationContext(), tmpPos);
                        KeypadGreenUtils.isPhotoSet = false;
                        KeypadGreenUtils.isLandScapePhotoSet = false;
                        edit.putBoolean("isPhotoSet", false);
                        edit.putBoolean("isLandScapePhotoSet", false);

                        KeypadGreenUtils.isportraitbgcolorchange = false;
                        edit.putBoolean("ispotraitbgcolorchange", false);
                        KeypadGreenUtils.islandscapebgcolorchange = false;
                        edit.putBoolean("islandscapebgcolorchange", false);

                        if (KeypadGreenUtils.isUpHoneycomb)
                            edit.apply();
                        else
                            edit.commit();
                        finish();
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // This uses the same flag order as the callback's No button, so a
                        // landscape photo alone leads to setPhotoPortraitOnly.
                        if (!KeypadGreenUtils.isPhotoSet &&
                                !KeypadGreenUtils.isLandScapePhotoSet) {

                            KeypadGreenUtils.setPhoto(getApplicationContext(), tmpPos);
                            KeypadGreenUtils.isPhotoSet = false;
                            KeypadGreenUtils.isLandScapePhotoSet = false;
                            edit.putBoolean("isPhotoSet", false);
                            edit.putBoolean("isLandScapePhotoSet", false);
                        } else if (!KeypadGreenUtils.isLandScapePhotoSet) {
                            KeypadGreenUtils.isLandScapePhotoSet = false;
                            edit.putBoolean("isLandScapePhotoSet", false);
                            KeypadGreenUtils.setPhotoLandscapeOnly(getApplicationContext(), tmpPos);
                        } else {
                            KeypadGreenUtils.isPhotoSet = false;
                            edit.putBoolean("isPhotoSet", false);
                            KeypadGreenUtils.setPhotoPortraitOnly(getApplicationContext(), tmpPos);
                        }

                        if (KeypadGreenUtils.isUpHoneycomb)
                            edit.apply();
                        else
                            edit.commit();

                        finish();
                    }
                }).show();
            } else if (!isStatic) {

                KeypadGreenUtils.isportraitbgcolorchange = false;
                edit.putBoolean("ispotraitbgcolorchange", false);
                KeypadGreenUtils.islandscapebgcolorchange = false;
                edit.putBoolean("islandscapebgcolorchange", false);

                // With neither photo flag set, the full setPhoto runs and both flags are saved as
                // false.
                if (!KeypadGreenUtils.isPhotoSet &&
                        !KeypadGreenUtils.isLandScapePhotoSet) {
                    KeypadGreenUtils.setPhoto(getApplicationContext(), tmpPos);
                    KeypadGreenUtils.isPhotoSet = false;
                    KeypadGreenUtils.isLandScapePhotoSet = false;
                    edit.putBoolean("isPhotoSet", false);
                    edit.putBoolean("isLandScapePhotoSet", false);
                } else if (!KeypadGreenUtils.isLandScapePhotoSet) {
                    KeypadGreenUtils.isLandScapePhotoSet = false;
                    edit.putBoolean("isLandScapePhotoSet", false);
                    KeypadGreenUtils.setPhotoLandscapeOnly(getApplicationContext(), tmpPos);
                } else {
                    KeypadGreenUtils.isPhotoSet = false;
                    edit.putBoolean("isPhotoSet", false);
                    KeypadGreenUtils.setPhotoPortraitOnly(getApplicationContext(), tmpPos);
                }

                if (KeypadGreenUtils.isUpHoneycomb)
                    edit.apply();
                else
                    edit.commit();

                finish();
            } else {
                // As in the callback path, this branch leaves the stored photo flags untouched.
                if (!KeypadGreenUtils.isPhotoSet &&
                        !KeypadGreenUtils.isLandScapePhotoSet) {
                    KeypadGreenUtils.setPhoto(getApplicationContext(), tmpPos);
                } else if (!KeypadGreenUtils.isLandScapePhotoSet) {
                    KeypadGreenUtils.isLandScapePhotoSet = false;
                    KeypadGreenUtils.setPhotoLandscapeOnly(getApplicationContext(), tmpPos);
                } else {
                    KeypadGreenUtils.setPhotoPortraitOnly(getApplicationContext(), tmpPos);
                }
                finish();
            }
            // This runs in every branch, after finish has been requested, and the save below
            // writes it together with the keys put earlier.
            edit.putInt("tmpPos", tmpPos);
            KeypadGreenUtils.selectedThemeNo = folderPosition;

            if (KeypadGreenUtils.isUpHoneycomb)
                edit.apply();
            else
                edit.commit();
        }
    }


    //to show more popup menu
    @SuppressLint("NewApi")
    public void openPopupMenu(final Context context, ImageButton button) {
        // A new PopupWindow is built each time the header button is pressed; pwindow holds the
        // latest one so the row listeners can dismiss it.
        pwindow = new PopupWindow(this);
        // The background drawable, together with setOutsideTouchable below, lets a touch outside
        // the popup close it.
        pwindow.setBackgroundDrawable(new BitmapDrawable());
        View layout = getLayoutInflater().inflate(R.layout.pop_window, null);

        final TextView tv1 = (TextView) layout.findViewById(R.id.textView1);
        final TextView tv2 = (TextView) layout.findViewById(R.id.textView2);
        final TextView tv3 = (TextView) layout.findViewById(R.id.textView3);
        tv1.setTypeface(titlestyle);
        tv2.setTypeface(titlestyle);
        tv3.setTypeface(titlestyle);

        pwindow.setContentView(layout);

        LinearLayout llSetting = (LinearLayout) layout.findViewById(R.id.llSetting);
        LinearLayout llRate = (LinearLayout) layout.findViewById(R.id.llRate);
        LinearLayout llMore = (LinearLayout) layout.findViewById(R.id.llMore);

        // This row shares a plain-text message with the app name as subject and a store link built
        // from the package name.
        llSetting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                sendIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" +
                        "https://play.google.com/store/apps/details?id=" + context.getPackageName() + " \n\n");
                // The chooser lets the user pick the app that receives the shared text.
                startActivity(Intent.createChooser(sendIntent, "Choose one"));
                pwindow.dismiss();
            }
        });

        llRate.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // If no app can open the store link, the web page is opened instead.
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                // The store URI is built from the running package name, so the link always refers
                // to this app.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                // ActivityNotFoundException is thrown when no installed app handles the store URI,
                // which triggers the web fallback.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                }
                pwindow.dismiss();
            }
        });
        llMore.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

            }
        });
        // Making the popup focusable lets it take the first touch and the back key.
        pwindow.setFocusable(true);
        // Both dimensions wrap the inflated layout, so the popup is sized by its rows.
        pwindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        pwindow.setOutsideTouchable(true);
        // The popup is anchored under the header button and shifted 20 pixels down.
        pwindow.showAsDropDown(button, 0, 20);
    }
}
