/*
 * Robolectric tests that drive the keyboard service the way a host would: through its key handler,
 * touches on its keyboard view and taps on its buttons, strip and list, with ImeHost binding it to
 * a text field. The checks look at that field's text, the static KeypadGreenUtils settings, the
 * saved preferences and the intents the service starts. Before each test the word list is marked
 * as loaded and four seed words are set, so suggestions and swipes match only against those. After
 * each test the static settings are reset, because every test in the run shares them. The helpers
 * find a key by its label, press it, type a string key by key, poll until a condition holds, and
 * swipe across key centres.
 */
package tech.lantavel.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.inputmethodservice.Keyboard;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class SimpleGreenIMETest {

    /**
     * The service under test; a new one is created before each test.
     */
    SimpleGreenIME ime;
    /**
     * The field the service writes into; text() reads it, and the search test points it at the
     * search box instead.
     */
    EditText et;

    @Before
    public void bindToEditText() {
        // The tests type against their own few words, not the word list the keyboard loads.
        KeypadGreenUtils.dictionaryisLoad = true;
        ime = Robolectric.setupService(SimpleGreenIME.class);
        // The settings are static: each test starts from the same ones.
        KeypadGreenUtils.CurrentLang = 0;
        KeypadGreenUtils.isPreviewEnabled = false;
        KeypadGreenUtils.SuggestionView = true;
        KeypadGreenUtils.swipeEnable = true;
        // A new ArrayList rather than the fixed-size list from Arrays.asList, because a later test
        // calls clear() on it. "hel" matches two of these words, "help" and "hello", and only
        // "hat" has the letters h, a, t.
        KeypadGreenUtils.SuggestionWords = new ArrayList<String>(Arrays.asList("help", "hello", "hat", "world"));
        // Binding comes last, after every setting above is in place. The returned EditText is the
        // field that receives what the service commits.
        et = ImeHost.bind(ime, InputType.TYPE_CLASS_TEXT);
    }

    @After
    public void restoreSettings() {
        // Undoes what tests change: languages, the current and selected language, the key text
        // colour, the suggestion words and the search flag. Each goes back to the value a fresh
        // test expects.
        KeypadGreenUtils.languages = new ArrayList<String>();
        KeypadGreenUtils.CurrentLang = KeypadGreenUtils.selectedLang = 0;
        KeypadGreenUtils.textColorCode = Color.WHITE;
        KeypadGreenUtils.SuggestionWords = new ArrayList<String>();
        KeypadGreenUtils.isSearchOpen = false;
    }

    /**
     * Searches the current keyboard's keys for an exact label match. String.valueOf turns a null
     * label (an icon-only key) into "null" rather than throwing. fail() throws, so the return
     * after it is never reached.
     */
    Keyboard.Key key(String label) {
        for (Keyboard.Key k : ime.keyboardView.getKeyboard().getKeys()) {
            if (label.equals(String.valueOf(k.label))) {
                return k;
            }
        }
        fail("no key " + label);
        return null;
    }

    void press(String label) {
        // Passes the key's primary code and its full code array, as a keyboard view listener
        // would.
        ime.onKey(key(label).codes[0], key(label).codes);
    }

    void type(String text) {
        for (char c : text.toCharArray()) {
            // The space bar is found by its label "space". Every other character must match a key
            // label exactly, so a capital needs shift first.
            press(c == ' ' ? "space" : String.valueOf(c));
        }
    }

    String text() {
        return et.getText().toString();
    }

    /**
     * Up to 200 rounds of 10 ms (about two seconds). Each round idles the main looper so results
     * posted from background work are delivered. The final assert fails the test if the condition
     * never became true.
     */
    void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    void touch(int action, Keyboard.Key k) {
        // Down time and event time are the same instant. The point is the key's centre, so the
        // view resolves it to that key and not a neighbour.
        MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
                k.x + k.width / 2f, k.y + k.height / 2f, 0);
        ime.keyboardView.onTouchEvent(e);
        // The event comes from a pool, so it goes back once the view has handled it.
        e.recycle();
    }

    void swipe(String letters) {
        // KeyboardView makes its touch handling when it is attached to a window: the system's part,
        // the keyboard window's token, is handed in here.
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken", ClassParameter.from(IBinder.class, new Binder()));
        // Shows the window and idles the looper so the view is attached and laid out before any
        // touch arrives.
        ime.showWindow(true);
        shadowOf(Looper.getMainLooper()).idle();
        // For "hat": down on h, move to a, move to t, then up on t, so the last key gets both a
        // move and the up.
        touch(MotionEvent.ACTION_DOWN, key(letters.substring(0, 1)));
        for (int i = 1; i < letters.length(); i++) {
            touch(MotionEvent.ACTION_MOVE, key(letters.substring(i, i + 1)));
        }
        touch(MotionEvent.ACTION_UP, key(letters.substring(letters.length() - 1)));
        // Runs whatever the touch handling posted before the test checks the text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void typesHelloWorldThroughItsKeys() {
        type("hello world");
        assertEquals("hello world", text());
    }

    @Test
    public void shiftHoldsForOneLetterAndDeleteOnEmptyTextDoesNothing() {
        // Delete (⌫) on an empty field must leave it empty.
        press("\u232b");
        assertEquals("", text());
        // Shift (⇧) affects only the next letter: "hi" comes out as "Hi". The following delete
        // removes one character.
        press("\u21e7");
        type("hi");
        assertEquals("Hi", text());
        press("\u232b");
        assertEquals("H", text());
    }

    @Test
    public void keySetsSwitchByKeyAndByTheKeySetButtons() {
        // "?123" opens the symbols, "#+=" the further symbols, and "ABC" goes back to letters;
        // each key set must have the next character's key.
        press("?123");
        type("7");
        press("#+=");
        type("€");
        press("ABC");
        type("q");
        assertEquals("7€q", text());
        // The key-sets button fills the strip with five entries. The fourth (index 3) switches to
        // a 16-key keyboard, which still has a "0" key.
        ime.root.findViewById(R.id.kbdBtnKeySets).performClick();
        assertEquals(5, ime.strip.getChildCount());
        ime.strip.getChildAt(3).findViewById(R.id.GridItemButton).performClick();
        assertEquals(16, ime.keyboardView.getKeyboard().getKeys().size());
        type("0");
        assertEquals("7€q0", text());
    }

    @Test
    public void choosingACyrillicLanguageShowsCyrillicKeys() {
        // Entries read "name.number". Picking row 1 sets CurrentLang to 31, the number after the
        // dot, and shows the keyboard again with Cyrillic keys.
        KeypadGreenUtils.languages = new ArrayList<String>(Arrays.asList("English.0", "Russian.31"));
        ime.root.findViewById(R.id.kbdBtnLang).performClick();
        assertEquals(View.VISIBLE, ime.list.getVisibility());
        // getView builds the row's view, and performClick runs the click listener the adapter set
        // on it.
        ime.list.getAdapter().getView(1, null, ime.list).performClick();
        assertEquals(31, KeypadGreenUtils.CurrentLang);
        assertEquals(View.VISIBLE, ime.keyboardView.getVisibility());
        type("да");
        assertEquals("да", text());
    }

    @Test
    public void aSuggestionReplacesTheWordBeingTyped() {
        type("hel");
        // After "hel" the strip has two children, and the second shows "hello". Tapping it
        // replaces "hel" with "hello" followed by a space.
        assertEquals(2, ime.strip.getChildCount());
        View hello = ime.strip.getChildAt(1);
        assertEquals("hello", ((TextView) hello.findViewById(R.id.hint_item)).getText().toString());
        hello.performClick();
        assertEquals("hello ", text());
    }

    @Test
    public void aSwipeOverLettersTypesADictionaryWord() {
        // The swipe passes h, a and t, and "hat" is one of the seed words.
        swipe("hat");
        assertEquals("hat", text());
    }

    @Test
    public void aSwipeOverTwoKeysTypesNothing() {
        // Two keys are not enough for a swipe to produce a word, so the field stays empty.
        swipe("ha");
        assertEquals("", text());
    }

    @Test
    public void aTemplateIsInsertedAndANewOneAdded() throws Exception {
        // The template list fills in the background, so the test waits until it has six rows. The
        // first row inserts "Hello!".
        ime.root.findViewById(R.id.kbdBtnTemplates).performClick();
        waitFor(() -> ime.list.getAdapter().getCount() == 6);
        ime.list.getAdapter().getView(0, null, ime.list).findViewById(R.id.llItem).performClick();
        assertEquals("Hello!", text());

        // With " zq" typed, the templates panel shows its add button. Adding stores "zq", quoted,
        // in the "templates" preference, and the list then has one row. Tapping that row leaves
        // "zq" in the text only once.
        type(" zq");
        ime.root.findViewById(R.id.kbdBtnTemplates).performClick();
        waitFor(() -> ime.addTemplate.getVisibility() == View.VISIBLE);
        ime.addTemplate.performClick();
        waitFor(() -> ime.list.getAdapter().getCount() == 1);
        assertTrue(ime.prefs.getString("templates", "").contains("\"zq\""));
        ime.list.getAdapter().getView(0, null, ime.list).findViewById(R.id.llItem).performClick();
        assertEquals("Hello! zq", text());
    }

    @Test
    public void aShortcutOpensTheSettingsAsANewTask() {
        // The settings button starts SettingKeyboardActivity with backflg true. It also sets
        // FLAG_ACTIVITY_NEW_TASK, which Android requires to start an activity from a service
        // context.
        ime.root.findViewById(R.id.kbdBtnSetting).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingKeyboardActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("backflg", false));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    // A downloaded theme as DownloadedSingleThemeApplyActivity saves it: its folder and "photochange".
    void downloadedTheme(int color) throws Exception {
        // Writes a 4x4 PNG of one colour as the theme thumbnail. "packName" is set to the
        // thumbnail folder's parent (the "themes/neon" folder), and "photochange" marks the theme
        // as not yet applied.
        File thumb = new File(ime.getExternalFilesDir(null), "themes/neon/themethumb/neon.png");
        thumb.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ime.prefs.edit().putString("packName", thumb.getParentFile().getParent()).putBoolean("photochange", true).apply();
    }

    static int backgroundPixel(SimpleGreenIME keyboard) {
        // Reads pixel (1,1) of the root's background bitmap. The cast fails if the background is
        // not a BitmapDrawable.
        return ((BitmapDrawable) keyboard.root.getBackground()).getBitmap().getPixel(1, 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDownloadedThemeReachesTheOpenKeyboard() throws Exception {
        downloadedTheme(0xFF112233);
        // setPackage makes the broadcast explicit to this app. The idle that follows delivers it
        // to the running keyboard's receiver, which takes the background from the thumbnail and
        // the key text colour from the extra.
        ime.sendBroadcast(new Intent("KEYBOARD_THEME_CHANGED").setPackage(ime.getPackageName())
                .putExtra("isOnline", true).putExtra("textColorCode", 0xFF445566));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF112233, backgroundPixel(ime));
        assertEquals(0xFF445566, KeypadGreenUtils.textColorCode);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aKeyboardStartedLaterTakesTheDownloadedThemeOnce() throws Exception {
        downloadedTheme(0xFF112233);
        // A keyboard created after the theme was saved applies the thumbnail when bound, then sets
        // "photochange" to false. Reading it with default true means the test also fails if the
        // key is removed rather than cleared.
        SimpleGreenIME later = Robolectric.setupService(SimpleGreenIME.class);
        ImeHost.bind(later, InputType.TYPE_CLASS_TEXT);
        assertEquals(0xFF112233, backgroundPixel(later));
        assertFalse(later.prefs.getBoolean("photochange", true));
    }

    @Test
    public void theSpeakLanguagePickerKeepsTheChoiceAndCloses() {
        // Registers a made-up recognition service so the speak button finds a recogniser. Picking
        // row 8 (French) saves position 8, hides the list and starts listening with language "fr".
        ResolveInfo recogniser = new ResolveInfo();
        recogniser.serviceInfo = new ServiceInfo();
        recogniser.serviceInfo.packageName = "voice";
        recogniser.serviceInfo.name = "voice.Recogniser";
        shadowOf(ime.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recogniser);
        ime.root.findViewById(R.id.kbdBtnSpeak).performClick();
        ime.list.getAdapter().getView(8, null, ime.list).performClick(); // French(fr)
        assertEquals(8, KeypadGreenUtils.SelectspeakLangPosition);
        assertEquals(View.GONE, ime.list.getVisibility());
        Intent listening = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent();
        assertEquals("fr", listening.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

    }

    /**
     * Collects the text of view textId from each adapter row, in row order.
     */
    List<String> rows(int textId) {
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < ime.list.getAdapter().getCount(); i++) {
            rows.add(((TextView) ime.list.getAdapter().getView(i, null, ime.list).findViewById(textId)).getText().toString());
        }
        return rows;
    }

    @Test
    public void onAFreshInstallTheLangListHoldsTheThreeEnglishLayouts() {
        ime.root.findViewById(R.id.kbdBtnLang).performClick();
        // With no languages saved, the language list offers exactly the three English layouts, in
        // this order.
        assertEquals(Arrays.asList("English", "English(AZERTY)", "English(QWERTZ)"), rows(R.id.textlang));
    }

    @Test
    public void aPickedLangRowIsSavedAndItsWordListLoadsAfterARestart() throws Exception {
        // Russian is current, and the flag is cleared so the wait below sees a new load. Picking
        // row 1 saves "English" under "SelectLangName" and loads the English word list.
        KeypadGreenUtils.languages = new ArrayList<String>(Arrays.asList("Russian.31", "English.0"));
        KeypadGreenUtils.selectLangName = "Russian";
        KeypadGreenUtils.dictionaryisLoad = false;
        ime.root.findViewById(R.id.kbdBtnLang).performClick();
        ime.list.getAdapter().getView(1, null, ime.list).performClick();
        assertEquals("English", ime.prefs.getString("SelectLangName", ""));
        waitFor(() -> KeypadGreenUtils.dictionaryisLoad);

        // Simulates a restart: the flag and words are cleared and the service is destroyed. A new
        // service reads the saved name and loads the English list, which has "held", a word not
        // among the seed words.
        KeypadGreenUtils.dictionaryisLoad = false;
        KeypadGreenUtils.SuggestionWords.clear();
        ime.onDestroy();
        Robolectric.setupService(SimpleGreenIME.class);
        waitFor(() -> KeypadGreenUtils.dictionaryisLoad);
        assertEquals("English", KeypadGreenUtils.selectLangName);
        assertTrue(KeypadGreenUtils.SuggestionWords.contains("held"));
    }

    @Test
    public void theChangePickerMakesItsLanguageTheKeyboards() throws Exception {
        ime.root.findViewById(R.id.kbdBtnChangeLang).performClick();
        // The change picker's rows read "Name(code)", so Greek is found by its label rather than a
        // fixed row.
        int greek = rows(R.id.hint_item).indexOf("Greek(el)");
        ime.list.getAdapter().getView(greek, null, ime.list).performClick();
        assertEquals(View.GONE, ime.list.getVisibility());
        type("αβ");
        assertEquals("αβ", text());

        // Row 0 switches back to English and reloads its word list. " hel" must then suggest
        // "held", which only the loaded list provides; the shown list is the failure message.
        KeypadGreenUtils.dictionaryisLoad = false;
        ime.root.findViewById(R.id.kbdBtnChangeLang).performClick();
        ime.list.getAdapter().getView(0, null, ime.list).performClick(); // English(en)
        waitFor(() -> KeypadGreenUtils.dictionaryisLoad);
        type(" hel");
        List<String> shown = new ArrayList<String>();
        for (int i = 0; i < ime.strip.getChildCount(); i++) {
            shown.add(((TextView) ime.strip.getChildAt(i).findViewById(R.id.hint_item)).getText().toString());
        }
        assertTrue(shown.toString(), shown.contains("held"));
    }

    @Test
    public void enterInTheSearchBoxSearchesWhatWasTyped() {
        // The search button starts SearchGoogleActivityGreen. Building that activity from the
        // started intent and binding the keyboard to its text field makes text() read the search
        // box.
        ime.root.findViewById(R.id.kbdBtnSearch).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SearchGoogleActivityGreen> controller =
                Robolectric.buildActivity(SearchGoogleActivityGreen.class, open).setup();
        SearchGoogleActivityGreen box = controller.get();
        et = ImeHost.bind(ime, box.text);
        // Enter (⏎) on an empty box starts nothing and leaves the box open.
        press("\u23ce");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(box.isFinishing());

        type("weather delhi");
        // With text typed, Enter starts a web search for exactly that text and finishes the box.
        // Destroying the box then clears its static SearchAct.
        press("\u23ce");
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_WEB_SEARCH, search.getAction());
        assertEquals("weather delhi", search.getStringExtra(SearchManager.QUERY));
        assertTrue(box.isFinishing());
        controller.destroy();
        assertNull(SearchGoogleActivityGreen.SearchAct);
    }

    @Test
    public void keyRowsPredictionsAndSwipesStartAfreshOnEachCall() {
        // Built from its XML alone, the keys keep their height and the rows stack.
        MyKeypadKeyboard xmlOnly = new MyKeypadKeyboard(ime, R.xml.kbd_azerty);
        Keyboard.Key bottom = xmlOnly.getKeys().get(xmlOnly.getKeys().size() - 1);
        assertTrue(bottom.height > 0 && bottom.y > 0 && bottom.y + bottom.height <= xmlOnly.getHeight());
        // A new total height lays the four rows out again from the top.
        MyKeypadKeyboard sized = new MyKeypadKeyboard(ime, R.xml.kbd_azerty, 400, 0);
        sized.setkeyBoardHeight(400);
        bottom = sized.getKeys().get(sized.getKeys().size() - 1);
        assertEquals(300, bottom.y);

        // Feeds the predictor every prefix of a sentence, as if typed letter by letter, then "",
        // "a" and "a ". There is no assert: the test passes if none of these calls throws.
        Predictor predictor = new Predictor();
        String earlier = "the cat and the hat and the";
        for (int i = 1; i <= earlier.length(); i++) {
            predictor.predict(earlier.substring(0, i));
        }
        predictor.predict("");
        predictor.predict("a");
        predictor.predict("a ");

        ArrayList<String> words = new ArrayList<String>(Arrays.asList("hello", "hat"));
        // ClassOfSwipe and CopyOfSnippet get the same two words, and each gets a matching call and
        // then a non-matching one, in that order.
        ClassOfSwipe swipe = new ClassOfSwipe(words.toArray(new String[0]));
        assertEquals("hat", swipe.getInstance(words, 3, "hat".toCharArray()));
        // No seed matches: the first word, as on a first call, not the last result.
        assertEquals("hello", swipe.getInstance(words, 3, "hxz".toCharArray()));
        CopyOfSnippet copy = new CopyOfSnippet(words.toArray(new String[0]));
        assertEquals("hat", copy.getInstance(words, 3, "hat".toCharArray()));
        assertEquals("hello", copy.getInstance(words, 3, "hxz".toCharArray()));
    }
}
