/*
 * Each test changes a setting through a settings screen as a user would, then opens a fresh
 * input-method service and inspects its keys, the paint it draws with, or its suggestion strip.
 * Static state in KeypadGreenUtils is cleared and reloaded before each test, and every service
 * built is destroyed afterwards, so a keyboard opened in one test cannot affect the next. Several
 * tests overwrite a static field just before reopening the keyboard, which proves the value is
 * reloaded from saved settings rather than kept in memory.
 */
package tech.lantavel.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The settings screens' choices last (setStaticVariables) and show in the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class SettingsReachKeyboardTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every service created is kept here so the teardown can destroy it, including the second
     * keyboard that several tests open.
     */
    private final List<ServiceController<SimpleGreenIME>> keyboards = new ArrayList<>();
    /**
     * Root view of the most recently opened keyboard; the helpers read from it, so they always see
     * the latest keyboard.
     */
    private View keyboardRoot;

    @Before
    public void resetStaticState() {
        // Static fields outlive a test in Robolectric's sandbox: start each test as a fresh app.
        KeypadGreenUtils.languages.clear();
        KeypadGreenUtils.SuggestionWords.clear();
        KeypadGreenUtils.dictionaryisLoad = false;
        // Reloads the static fields from saved settings after the lists and the load flag have
        // been cleared.
        KeypadGreenUtils.setStaticVariables(app);
    }

    @After
    public void closeKeyboards() {
        for (ServiceController<SimpleGreenIME> c : keyboards) {
            c.destroy();
        }
    }

    /** Opens the keyboard on an empty sentence field, as the system does, once it has its words. */
    private SimpleGreenIME openKeyboard() throws InterruptedException {
        // create() only runs onCreate; the input view is bound separately below, as the system
        // would do when a field gains focus.
        ServiceController<SimpleGreenIME> controller = Robolectric.buildService(SimpleGreenIME.class).create();
        keyboards.add(controller);
        SimpleGreenIME ime = controller.get();
        // Waiting before binding means the word list is ready when the first key arrives.
        waitForWordList();
        // The field asks for sentence capitalisation, which is what lets the keyboard start
        // shifted when caps are on.
        ImeHost.bind(ime, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        keyboardRoot = ime.root;
        return ime;
    }

    private void waitForWordList() throws InterruptedException {
        // At most 100 rounds of 20 ms, about two seconds; on timeout it returns silently and
        // leaves the flag false.
        for (int i = 0; i < 100 && !KeypadGreenUtils.dictionaryisLoad; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private GreenKeyboardView keys() {
        return (GreenKeyboardView) keyboardRoot.findViewById(R.id.kbdKeys);
    }

    /** Draws the keys and returns the paint of the last key label drawn. */
    private Paint drawnLabelPaint() {
        final Paint[] last = new Paint[1];
        // A Canvas subclass that keeps only the paint of each drawText call, so the last label
        // drawn wins; the small bitmap only gives it a surface.
        Canvas canvas = new Canvas(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                last[0] = paint;
            }
        };
        keys().onDraw(canvas);
        // Null if the keyboard drew no text at all.
        return last[0];
    }

    /** The words the suggestion strip offers. */
    private List<String> suggestions() {
        LinearLayout strip = (LinearLayout) keyboardRoot.findViewById(R.id.kbdStrip);
        List<String> words = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Each strip child is a hint item whose label text is the word it offers.
            words.add(((TextView) strip.getChildAt(i).findViewById(R.id.hint_item)).getText().toString());
        }
        return words;
    }

    private void type(SimpleGreenIME ime, String text) {
        for (char c : text.toCharArray()) {
            // Each character is sent as its own key code, with a code array holding just that
            // character.
            ime.onKey(c, new int[]{c});
        }
    }

    private SettingKeyboardActivity openSettings(int tab) {
        SettingKeyboardActivity act = Robolectric.buildActivity(SettingKeyboardActivity.class).setup().get();
        ((MyViewPagerGreen) act.findViewById(R.id.pager)).setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return act;
    }

    private void slide(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // setProgress alone does not reach the screen's stop-tracking callback, which is where the
        // value is applied, so the test calls that listener by hand.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void capsOffInGeneralTabLastsAndStopsTheCapitalFirstLetter() throws InterruptedException {
        openKeyboard();
        // Caps are on by default, so the empty sentence field starts with the keys shifted.
        assertTrue(keys().isShifted());

        openSettings(0).findViewById(R.id.checkBox1).performClick();
        // Turning the flag back on in memory proves that the new keyboard reloads the off state
        // the checkbox saved.
        KeypadGreenUtils.isCapsOn = true;
        openKeyboard();
        assertFalse(KeypadGreenUtils.isCapsOn);
        assertFalse(keys().isShifted());
    }

    @Test
    public void aFreshKeyboardLoadsTheWordListAndSuggestionsOffEmptiesTheStrip() throws InterruptedException {
        // No word list loaded (resetStaticState) and LangaugeActivity never ran: the keyboard loads it.
        SimpleGreenIME ime = openKeyboard();
        type(ime, "hel");
        assertTrue(suggestions().toString(), suggestions().contains("hello"));

        openSettings(0).findViewById(R.id.checkBox5).performClick();
        // Forcing suggestions back on in memory checks that the keyboard reads the saved off
        // state.
        KeypadGreenUtils.SuggestionView = true;
        ime = openKeyboard();
        type(ime, "hel");
        assertTrue(suggestions().isEmpty());
    }

    @Test
    public void keyTextAndPreviewColoursFromTheFontTabDrawTheKeyLabelsAndPreview() throws InterruptedException {
        SettingKeyboardActivity act = openSettings(2);
        pickColour(act, R.id.textColorBtn, "#FF0000");
        pickColour(act, R.id.ChngePreviewColorBtn, "#00FF00");
        // Each swatch shows its own colour.
        assertEquals(0xFFFF0000, swatch(act, R.id.textColorview));
        assertEquals(0xFF00FF00, swatch(act, R.id.previewColorview));

        // With text and hint colours reset to white in memory, a red label can only come from the
        // saved choice.
        KeypadGreenUtils.textColorCode = KeypadGreenUtils.hintColorCode = Color.WHITE;
        openKeyboard();
        assertEquals(0xFFFF0000, drawnLabelPaint().getColor());
        // A pressed key shows its preview, drawn last, in the preview colour.
        keys().getKeyboard().getKeys().get(0).onPressed();
        // The preview is drawn after the labels, so its paint is the last one captured.
        assertEquals(0xFF00FF00, drawnLabelPaint().getColor());
    }

    private static int swatch(SettingKeyboardActivity act, int id) {
        // The swatch background is a GradientDrawable whose colour state list defaults to the
        // picked colour.
        return ((GradientDrawable) act.findViewById(id).getBackground()).getColor().getDefaultColor();
    }

    @Test
    public void aSwipeOverTheSettingsPagesDoesNotTurnThem() {
        ActivityController<SettingKeyboardActivity> controller =
                Robolectric.buildActivity(SettingKeyboardActivity.class).setup();
        MyViewPagerGreen pager = controller.get().findViewById(R.id.pager);
        // A drag from right to left over a part of the page that no child takes.
        long t = SystemClock.uptimeMillis();
        // Ten moves of 25 px over 100 ms drag 250 px to the left, far more than a pager normally
        // needs to turn a page.
        float x = pager.getWidth() - 10, y = pager.getHeight() - 5;
        pager.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            pager.onTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 25, y, 0));
        }
        pager.onTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - 250, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        controller.destroy();
        // Destroying the screen must also clear its static reference to itself.
        assertNull(SettingKeyboardActivity.act);
    }

    private static void pickColour(SettingKeyboardActivity act, int button, String colour) {
        act.findViewById(button).performClick();
        // The colour picker is the newest dialog, and its text field is found by walking the decor
        // view because no id is used to find it.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        findEditText(picker.getWindow().getDecorView()).setText(colour);
        // The positive button applies the typed hex colour, and idling runs anything it posts.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText findEditText(View v) {
        // Depth-first search that returns the first EditText found, or null when the tree has
        // none.
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void heightStepsOfTheDisplayTabSetTheKeyboardHeight() throws InterruptedException {
        SeekBar bar = (SeekBar) openSettings(1).findViewById(R.id.seekBarHeight);
        // The default height is a third of the screen height, using integer division.
        int def = app.getResources().getDisplayMetrics().heightPixels / 3;
        // getPro: 0-20, 21-40, 41-60, 61-80, 81-100 -> -20, +0, +60, +110, +160 dp
        int[][] steps = {{0, -20}, {20, -20}, {21, 0}, {40, 0}, {41, 60}, {60, 60}, {61, 110}, {80, 110}, {81, 160}, {100, 160}};
        for (int[] step : steps) {
            slide(bar, step[0]);
            assertEquals("progress " + step[0], def + KeypadGreenUtils.pxFromDp(app, step[1]),
                    KeypadGreenUtils.DynamicKeyboardHeight);
        }
        // 70 falls in 61 to 80, so the keyboard built next must be the default plus 110 dp.
        slide(bar, 70);
        // Clearing the height in memory proves the keyboard reads the saved value.
        KeypadGreenUtils.DynamicKeyboardHeight = -1;
        openKeyboard();
        Keyboard keyboard = keys().getKeyboard();
        assertEquals(def + KeypadGreenUtils.pxFromDp(app, 110), keyboard.getHeight());
    }

    @Test
    public void suggestionSizeBarMapsToSizesTenToNineteen() {
        slide((SeekBar) openSettings(1).findViewById(R.id.seekBarTextSize), 7);
        // The size is progress plus ten, so 7 gives 17.
        assertEquals(17, KeypadGreenUtils.suggestiontextsize);
        KeypadGreenUtils.suggestiontextsize = 15;
        // Overwriting and then reloading shows that 17 was saved, and reopening the tab shows the
        // bar reads it back as progress 7.
        KeypadGreenUtils.setStaticVariables(app);
        assertEquals(17, KeypadGreenUtils.suggestiontextsize);
        assertEquals(7, ((SeekBar) openSettings(1).findViewById(R.id.seekBarTextSize)).getProgress());
    }

    private ListView openLanguages(LangaugeActivity[] out) {
        out[0] = Robolectric.buildActivity(LangaugeActivity.class).setup().get();
        return (ListView) out[0].findViewById(R.id.listlang);
    }

    private void tapRow(ListView list, int row) {
        // A freshly built row carries its own click handler, so clicking it acts like tapping that
        // row in the list.
        list.getAdapter().getView(row, null, list).performClick();
    }

    @Test
    public void tickingGreekGivesTheKeyboardGreekLetters() throws InterruptedException {
        LangaugeActivity[] act = new LangaugeActivity[1];
        tapRow(openLanguages(act), 15);
        // The three English layouts start ticked, and entries are stored as name.index, so ticking
        // row 15 appends Greek.15.
        assertEquals(Arrays.asList("English.0", "English(AZERTY).1", "English(QWERTZ).2", "Greek.15"),
                KeypadGreenUtils.languages);
        KeypadGreenUtils.CurrentLang = 0;
        // Emptying the list in memory forces the keyboard to reload all four languages from
        // settings.
        KeypadGreenUtils.languages.clear();
        openKeyboard();
        assertEquals(4, KeypadGreenUtils.languages.size());
        boolean greek = false;
        for (Keyboard.Key key : keys().getKeyboard().getKeys()) {
            // Any single-character label in the Greek Unicode block counts; longer labels are
            // skipped.
            greek |= key.label != null && key.label.length() == 1
                    && Character.UnicodeBlock.of(key.label.charAt(0)) == Character.UnicodeBlock.GREEK;
        }
        assertTrue(greek);
    }

    @Test
    public void theLastLanguageCannotBeUnticked() {
        LangaugeActivity[] act = new LangaugeActivity[1];
        ListView list = openLanguages(act);
        // Unticking rows 1 and 2 leaves only row 0, and unticking that one is refused so that one
        // language stays.
        tapRow(list, 1);
        tapRow(list, 2);
        tapRow(list, 0);
        assertEquals(Arrays.asList("English.0"), KeypadGreenUtils.languages);
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(((android.widget.CheckBox) row.findViewById(R.id.langselection)).isChecked());
    }

    @Test
    public void afterOkLoadsTheWordListTypingHelOffersHello() throws InterruptedException {
        LangaugeActivity[] act = new LangaugeActivity[1];
        openLanguages(act);
        // The word list loads after OK, and waitForWordList polls until the load flag is set.
        act[0].findViewById(R.id.button1).performClick();
        waitForWordList();
        assertTrue(KeypadGreenUtils.dictionaryisLoad);
        SimpleGreenIME ime = openKeyboard();
        type(ime, "hel");
        assertTrue(suggestions().toString(), suggestions().contains("hello"));
    }

    @Test
    public void choosingAFontChangesTheKeyTypeface() throws InterruptedException {
        openKeyboard();
        // The key typeface is plain before any font is chosen.
        assertEquals(Typeface.NORMAL, drawnLabelPaint().getTypeface().getStyle());

        FontLoadActivity act = Robolectric.buildActivity(FontLoadActivity.class,
                new Intent().putExtra("fontflg", false)).setup().get();
        ListView list = (ListView) act.findViewById(R.id.fontlist);
        tapRow(list, 4); // Serif-Bolditalic
        View row = list.getAdapter().getView(4, null, list);
        // A freshly built row showing its radio button checked means the choice was stored, not
        // just toggled on the old view.
        assertTrue(((android.widget.RadioButton) row.findViewById(R.id.fontCheck)).isChecked());
        openKeyboard();
        assertEquals(Typeface.BOLD_ITALIC, drawnLabelPaint().getTypeface().getStyle());
    }
}
