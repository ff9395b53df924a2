/*
 * Holds the keyboard's settings and shared state in public static fields that the screens and the
 * input method read and write directly. setStaticVariables copies the saved values from the
 * THEME_PREFS preferences into those fields, so until it runs they hold only their declared
 * defaults; ImagesActivity, for one, changes a setting by writing both the field and the
 * preference. The photo helpers decode a theme image, from assets or a downloaded pack, and pass
 * it to saveKeyboardImage, which writes the portrait or landscape background file. The remaining
 * methods are standalone helpers for units, fonts, network state, suggestion words, cache cleanup
 * and a dialog.
 */
package tech.lantavel.myphotokeyboard;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.UserDictionary;
import android.util.Log;
import android.util.TypedValue;

import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * App-wide state shared by the screens and the keyboard: the saved settings (read back by
 * setStaticVariables) and small helpers.
 */
public class KeypadGreenUtils {

    /**
     * Name of the one preferences file every method here opens; ImagesActivity uses it too.
     */
    public static String THEME_PREFS = "THEME_PREFS";
    /**
     * Evaluated once, when the class loads.
     */
    public static boolean isUpHoneycomb = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;

    // Theme and photo state
    public static boolean isPhotoSet = false, isLandScapePhotoSet = false;
    /**
     * Set when a plain colour replaces the photo; ImagesActivity clears the matching flag when a
     * photo is picked for that orientation.
     */
    public static boolean isportraitbgcolorchange = false, islandscapebgcolorchange = false;
    public static boolean onlineThemeSelected = false, isStatic = false, isGifApplied = false;
    public static int selectedThemeNo = 0, selectedOnlineThemeNo = 0;
    /**
     * Alpha values from 0 to 255; GreenKeyboardView clamps transparentKey into that range before
     * drawing.
     */
    public static int transparentTopbg = 255, transparentKey = 255;

    // Languages: each entry of languages is "Name.id", id being its row in LangaugeActivity
    public static ArrayList<String> languages = new ArrayList<String>();
    /** The language list until the user saves one: the three English layouts. */
    static final List<String> DEFAULT_LANGUAGES = Arrays.asList("English.0", "English(AZERTY).1", "English(QWERTZ).2");
    /**
     * CurrentLang 0, 1 and 2 are the ids of the three English layouts in DEFAULT_LANGUAGES, which
     * isEnglishCharacter relies on.
     */
    public static int CurrentLang = 0, selectedLang = 0, flg_lang_change = 0;
    public static String selectLangName = "English", selectSpeakLangName = "English",
            selectChangeLangName = "English";
    public static int SelectspeakLangPosition = 0, SelectChangeLangPosition = 0;
    public static boolean speakLang = false;
    /**
     * A LinkedHashMap, so iteration follows the order the static block inserts the languages in.
     */
    public static Map<String, String> langWithCode = new LinkedHashMap<String, String>();

    // Suggestions and dictionary
    public static ArrayList<String> SuggestionWords = new ArrayList<String>();
    public static boolean dictionaryisLoad = false;
    public static int suggestiontextsize = 15;
    public static String tempTemplateItem = "";

    // General, display, font, sound and swipe settings
    public static boolean isCapsOn = true, isVibrateOn = false, isPreviewEnabled = true,
            SuggestionView = true, isSoundOn = true, swipeEnable = true, isColorCodeChange = false;
    /**
     * Stay -1 until a height is saved under "keyboardHeight" or "keyboardHeightLand".
     */
    public static int DynamicKeyboardHeight = -1, DynamicKeyboardHeightLandScape = -1;
    public static int progressDefault = 25, progressDefaultLand = 50;
    /**
     * A swipeColorCode of -1 makes GreenKeyboardView draw the swipe trail in its built-in blue.
     */
    public static int textColorCode = Color.WHITE, hintColorCode = Color.WHITE, swipeColorCode = -1;
    public static int progress = 50;
    /**
     * Sound level read from "soundLevel"; 0.5 when never saved.
     */
    public static float mFxVolume = 0.5f;

    // Quotes
    // The quote categories and, in step, the id of each one's file on the quotes server.
    public static ArrayList<String> TabName = new ArrayList<String>(java.util.Arrays.asList(
            "Love", "Friendship", "Life", "Motivation", "Funny"));
    /**
     * Must keep the same length and order as TabName, since entry i here belongs to category i
     * there.
     */
    public static ArrayList<String> Tabid = new ArrayList<String>(java.util.Arrays.asList(
            "love", "friendship", "life", "motivation", "funny"));
    public static int TabIds = 0, position = 0;
    public static List<String>[] arrayList;
    public static String[][] matrix;
    public static List<String> selectedTabQuotes;
    public static String[] SingleQuotes;
    public static String viewQuoteheaderText = "";

    // Photo notification
    public static long oneDayMillisecond = 24L * 60 * 60 * 1000;
    /**
     * 7 × 86,400,000 = 604,800,000 ms.
     */
    public static long sevendayMillisecond = 7 * oneDayMillisecond;
    /**
     * Set when the class loads to one day after that moment; setStaticVariables replaces it with
     * the saved "tomorrowMili" value.
     */
    public static long iferaseNotificationThenCallMilliSecond = System.currentTimeMillis() + oneDayMillisecond;
    public static long afterthisdayShowNotificationForPortrait = System.currentTimeMillis();
    public static int HourNotification = 10, MinuteNotification = 0, SecondNotification = 0;
    public static boolean fiveminNotification = false;
    public static boolean isComeFromBootingActivity = false, isFromBoot = false;
    public static int NOTIFICATION_ID = 1001, Noti_ID = 1002;

    public static boolean isSearchOpen = false;
    /**
     * Created as a daemon timer, so its thread does not keep the process alive on its own.
     */
    public static Timer timer = new Timer(true);
    /**
     * Stays null until a joke is stored; JockActivity shows whatever it holds.
     */
    public static String dailyJock = null;
    public static String rootPath = "";
    public static String SDPATH = "";

    static {
        // Language name to code pairs; the loop below copies them into langWithCode in this order.
        String[][] codes = {{"English", "en"}, {"Arabic", "ar"}, {"Bulgarian", "bg"},
                {"Catalan", "ca"}, {"Croatian", "hr"}, {"Czech", "cs"}, {"Danish", "da"},
                {"Dutch", "nl"}, {"French", "fr"}, {"Finnish", "fi"}, {"Georgian", "ka"},
                {"German", "de"}, {"Greek", "el"}, {"Hebrew", "iw"}, {"Hindi", "hi"},
                {"Hungarian", "hu"}, {"Indonesian", "id"}, {"Italian", "it"}, {"Japanese", "ja"},
                {"Korean", "ko"}, {"Lithuanian", "lt"}, {"Malay", "ms"}, {"Norwegian", "no"},
                {"Persian", "fa"}, {"Polish", "pl"}, {"Portuguese", "pt"}, {"Romanian", "ro"},
                {"Russian", "ru"}, {"Serbian", "sr"}, {"Spanish", "es"}, {"Slovak", "sk"},
                {"Swedish", "sv"}, {"Tagalog", "tl"}, {"Thai", "th"}, {"Turkish", "tr"},
                {"Ukrainian", "uk"}, {"Urdu", "ur"}, {"Vietnamese", "vi"},
                {"Belarusian", "be"}, {"Estonian", "et"}, {"Icelandic", "is"}, {"Kirghiz", "ky"},
                {"Latvian", "lv"}, {"Macedonain", "mk"}};
        for (String[] c : codes) {
            langWithCode.put(c[0], c[1]);
        }
    }

    /**
     * Reads every saved setting back into its static field (the field's default when never
     * saved; the language list holds the three English layouts until one is saved), sets rootPath
     * and makes sure the bundled word lists are in rootPath/dictionaries/.
     */
    public static void setStaticVariables(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(THEME_PREFS, Context.MODE_PRIVATE);

        // rootPath must be set before copyDictionaries, which builds its target folder from it.
        rootPath = context.getFilesDir().getAbsolutePath();
        File ext = context.getExternalFilesDir(null);
        if (ext != null) {
            // Without external storage SDPATH keeps its previous value, the empty string on the
            // first call.
            SDPATH = ext.getAbsolutePath() + "/themes/";
        }
        copyDictionaries(context);

        isPhotoSet = prefs.getBoolean("isPhotoSet", false);
        isLandScapePhotoSet = prefs.getBoolean("isLandScapePhotoSet", false);
        isportraitbgcolorchange = prefs.getBoolean("ispotraitbgcolorchange", false);
        islandscapebgcolorchange = prefs.getBoolean("islandscapebgcolorchange", false);
        onlineThemeSelected = prefs.getBoolean("onlineThemeSelected", false);
        isStatic = prefs.getBoolean("staticTheme", false);
        isGifApplied = prefs.getBoolean("isGifOn", false);
        selectedThemeNo = prefs.getInt("theme_no", 0);
        transparentTopbg = prefs.getInt("transparentTopbg", 255);
        // Preference keys do not always match field names, for example "KeyTrans" for
        // transparentKey and "staticTheme" for isStatic.
        transparentKey = prefs.getInt("KeyTrans", 255);

        CurrentLang = prefs.getInt("CurrLang", 0);
        selectedLang = prefs.getInt("SelectLang", 0);
        selectLangName = prefs.getString("SelectLangName", "English");
        flg_lang_change = prefs.getInt("flg_lang_change", 0);
        // The list is stored as JSON array text, e.g. ["English.0","Hindi.14"] gives two entries.
        String saved = prefs.getString("SelectedLanguages", null);
        if (saved != null) {
            try {
                JSONArray jsonArray = new JSONArray(saved);
                // Cleared only after the text parses, so unparsable text leaves the previous list
                // in place.
                languages.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    languages.add(jsonArray.getString(i));
                }
            } catch (Exception e) {
                Log.e("KeypadGreenUtils", "SelectedLanguages: " + e);
            }
        } else {
            // Clearing first keeps repeated calls from adding the defaults twice.
            languages.clear();
            languages.addAll(DEFAULT_LANGUAGES);
        }

        isCapsOn = prefs.getBoolean("capsEnable", true);
        isVibrateOn = prefs.getBoolean("vibEnable", false);
        isPreviewEnabled = prefs.getBoolean("prevEnable", true);
        SuggestionView = prefs.getBoolean("suggestionEnable", true);
        isSoundOn = prefs.getBoolean("soundEnable", true);
        progress = prefs.getInt("progress", 50);
        mFxVolume = prefs.getFloat("soundLevel", 0.5f);
        DynamicKeyboardHeight = prefs.getInt("keyboardHeight", -1);
        DynamicKeyboardHeightLandScape = prefs.getInt("keyboardHeightLand", -1);
        progressDefault = prefs.getInt("progressDefault", 25);
        progressDefaultLand = prefs.getInt("progressDefaultLand", 50);
        // The key is spelt "suggetiontextsize" in storage, and writers must use the same spelling.
        suggestiontextsize = prefs.getInt("suggetiontextsize", 15);
        textColorCode = prefs.getInt("textColorCode", Color.WHITE);
        hintColorCode = prefs.getInt("hintColorCode", Color.WHITE);
        isColorCodeChange = prefs.getBoolean("isColorCodeChange", false);
        swipeEnable = prefs.getBoolean("swipeEnable", true);
        swipeColorCode = prefs.getInt("swipeColorCode", -1);

        // When nothing is saved the default is one day after this call, not after class load.
        iferaseNotificationThenCallMilliSecond = prefs.getLong("tomorrowMili",
                System.currentTimeMillis() + oneDayMillisecond);
        fiveminNotification = prefs.getBoolean("fiveMinNoti", false);
    }

    // Copies each bundled word list (assets dictionaries/) to rootPath/dictionaries/ once.
    private static void copyDictionaries(Context context) {
        // mkdirs does nothing when the folder already exists.
        File dir = new File(rootPath + "/dictionaries/");
        dir.mkdirs();
        AssetManager assets = context.getAssets();
        try {
            String[] names = assets.list("dictionaries");
            if (names == null) {
                return;
            }
            for (String name : names) {
                File out = new File(dir, name);
                // A file already present is never overwritten, so a changed asset with the same
                // name is not copied again.
                if (out.exists()) {
                    continue;
                }
                InputStream in = assets.open("dictionaries/" + name);
                OutputStream os = new FileOutputStream(out);
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at the end of the asset, which ends the loop.
                while ((n = in.read(buf)) > 0) {
                    os.write(buf, 0, n);
                }
                os.close();
                in.close();
            }
        } catch (Exception e) {
            Log.e("KeypadGreenUtils", "copy dictionaries: " + e);
        }
    }

    /**
     * The typeface of row fontPos of FontLoadActivity's list: 0 "Default", 1-4 the Serif entries
     * (Android's typefaces), the others the files of assets/fonts/ in name order, starting over
     * when the list is longer.
     */
    public static Typeface getFontTypeface(Context context, int fontPos) {
        switch (fontPos) {
            case 0:
                return Typeface.DEFAULT;
            case 1:
                return Typeface.create(Typeface.SERIF, Typeface.NORMAL);
            case 2:
                return Typeface.create(Typeface.SERIF, Typeface.BOLD);
            case 3:
                return Typeface.create(Typeface.SERIF, Typeface.ITALIC);
            case 4:
                return Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC);
            default:
                try {
                    String[] files = context.getAssets().list("fonts");
                    // Sorting fixes the order, so the same position always maps to the same file.
                    Arrays.sort(files);
                    return Typeface.createFromAsset(context.getAssets(),
                            "fonts/" + files[(fontPos - 5) % files.length]);
                } catch (Exception e) {
                    return Typeface.DEFAULT;
                }
        }
    }

    /** The typeface chosen in FontLoadActivity (saved as "fontPosition"), for the key labels. */
    public static Typeface getKeyTypeface(Context context) {
        // Position 0, the default typeface, when no font was ever chosen.
        return getFontTypeface(context,
                context.getSharedPreferences(THEME_PREFS, Context.MODE_PRIVATE).getInt("fontPosition", 0));
    }

    public static int pxFromDp(Context context, float dp) {
        // Truncates: 6 dp at density 2.75 is 16.5 and becomes 16 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int DpToPx(Context context, int dp) {
        // Also truncates; for dp units it gives the same result as pxFromDp, e.g. 10 dp at density
        // 1.5 is 15 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /** Tells the running keyboard that the language list changed. */
    public static void setLangAdapter(Context context) {
        // ims is null while the keyboard service is not running; then nothing is notified.
        if (SimpleGreenIME.ims != null) {
            ((SimpleGreenIME) SimpleGreenIME.ims).refreshLangList();
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives false, as does a network that exists but is not connected.
        return info != null && info.isConnected();
    }

    /** True when the current language is one of the three English layouts. */
    public static boolean isEnglishCharacter() {
        return CurrentLang == 0 || CurrentLang == 1 || CurrentLang == 2;
    }

    /** Adds contact names and user dictionary words (each space-separated part) to SuggestionWords. */
    public static void getMobileData(Context context) {
        try {
            // All columns of all contacts are queried; a query that throws, such as one refused
            // for lack of permission, is caught and adds nothing.
            Cursor phones = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, null);
            // A null cursor skips the loop and the close.
            while (phones != null && phones.moveToNext()) {
                addWords(phones.getString(phones.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)));
            }
            if (phones != null) {
                phones.close();
            }
        } catch (Exception e) {
        }
        try {
            Uri uriAll = UserDictionary.Words.CONTENT_URI;
            Cursor cursor = context.getContentResolver().query(uriAll, null, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                // "word" is the column name of UserDictionary.Words.WORD.
                addWords(cursor.getString(cursor.getColumnIndex("word")));
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
        }
    }

    private static void addWords(String name) {
        if (name == null) {
            return;
        }
        // Example: "Mary  Ann" splits into "Mary", "", "Ann"; the empty part is skipped and each
        // word is added once, compared case-sensitively.
        for (String word : name.split(" ")) {
            if (!word.isEmpty() && !SuggestionWords.contains(word)) {
                SuggestionWords.add(word);
            }
        }
    }

    /** The name of this app's own running process, or null. */
    public static String getCurrentProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        // The entry is found by matching this process's pid.
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }

    public static void deleteCache(Context context) {
        try {
            // Any failure is swallowed; the cache may then be only partly deleted.
            deleteDir(context.getCacheDir());
        } catch (Exception e) {
        }
    }

    /**
     * Depth-first: children go before their folder, and the first child that cannot be deleted
     * stops the walk and returns false. A missing path returns false.
     */
    private static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                if (!deleteDir(new File(dir, child))) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        }
        return false;
    }

    /**
     * Makes built-in theme position (asset folder position + ThemeName.themename[position], its
     * first image) the keyboard background in both orientations.
     */
    public static void setPhoto(Context context, int position) {
        // Each orientation decodes the theme image on its own, so the asset is read twice.
        setPhotoPortraitOnly(context, position);
        setPhotoLandscapeOnly(context, position);
    }

    public static void setPhotoPortraitOnly(Context context, int position) {
        saveKeyboardImage(context, getThemeImage(context, position), "keyboard_image.png");
    }

    public static void setPhotoLandscapeOnly(Context context, int position) {
        saveKeyboardImage(context, getThemeImage(context, position), "keyboard_image_land.png");
    }

    /** The same for the downloaded theme saved under "packName". */
    public static void setPhotoFromOnlineTheme(Context context) {
        setPhotoFromOnlineThemePortraitOnly(context);
        setPhotoFromOnlineThemeLandscapeOnly(context);
    }

    public static void setPhotoFromOnlineThemePortraitOnly(Context context) {
        saveKeyboardImage(context, getOnlineThemeImage(context), "keyboard_image.png");
    }

    public static void setPhotoFromOnlineThemeLandscapeOnly(Context context) {
        saveKeyboardImage(context, getOnlineThemeImage(context), "keyboard_image_land.png");
    }

    private static Bitmap getThemeImage(Context context, int position) {
        // An out-of-range position gives null, and saveKeyboardImage then leaves the current
        // background file untouched.
        if (position < 0 || position >= ThemeName.themename.length)
            return null;
        // The folder name is the position followed by the theme's name, e.g. 3 and "Rose" give
        // "3Rose".
        String folder = position + ThemeName.themename[position];
        try {
            String[] names = context.getAssets().list(folder);
            if (names == null || names.length == 0)
                return null;
            InputStream is = context.getAssets().open(folder + "/" + names[0]);
            Bitmap bm = BitmapFactory.decodeStream(is);
            is.close();
            return bm;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The downloaded theme's image: the saved selectedTheme when it lies in the packName folder,
     * otherwise the first image of packName/themethumb.
     */
    private static Bitmap getOnlineThemeImage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(THEME_PREFS, Context.MODE_PRIVATE);
        String packName = prefs.getString("packName", "");
        String selected = prefs.getString("selectedTheme", "");
        File image = new File(selected);
        // The saved image is used only when it lies under packName and exists as a file; otherwise
        // the first thumbnail is used.
        if (packName.length() == 0 || !selected.startsWith(packName + "/") || !image.isFile()) {
            File[] thumbs = new File(packName, "themethumb").listFiles();
            if (thumbs == null || thumbs.length == 0)
                return null;
            // Sorted by path so the choice does not depend on the order listFiles returns.
            Arrays.sort(thumbs);
            image = thumbs[0];
        }
        // An image that cannot be decoded gives null, so nothing is written.
        return BitmapFactory.decodeFile(image.getAbsolutePath());
    }

    /** Writes the bitmap as files/fileName, the image the keyboard draws; null writes nothing. */
    static void saveKeyboardImage(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null)
            return;
        try {
            FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName));
            // PNG is lossless, so the quality value 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            Log.e("KeypadGreenUtils", "keyboard image not saved", e);
        }
    }

    /** The "no internet" dialog; its OK closes the screen that showed it. */
    public static AlertDialog buildDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Internet Connection");
        builder.setMessage("Please turn on mobile data or Wi-Fi and try again.");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // With a non-Activity context OK only dismisses the dialog.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        // Only built; the caller decides when to show it.
        return builder.create();
    }
}
