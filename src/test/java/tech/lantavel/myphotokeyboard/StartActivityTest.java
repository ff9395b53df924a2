/*
 * Opens the home screen and taps each of its twelve entry buttons in turn, checking that each
 * starts the expected activity class. The font screen's intent must also carry a fontflg of false.
 */
package tech.lantavel.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.slidingtab.Maintab;
import com.lorvodor.entothai.MainActivity;
import com.my.stylsihtext.fencyart.fencyfont.fencytext.FancyTextArt;
import com.online.ListThemeActivityGreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tech.raltevo.englishtohindi.Show_list_item;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void eachEntryOpensItsScreen() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Pairs of button id and expected activity class. Object[][] holds both types, so each is
        // cast where it is used.
        Object[][] entries = {
                {R.id.btnSetup, SetupKeyboardActivity.class},
                {R.id.btnThemes, ListThemeActivityGreen.class},
                {R.id.btnPhoto, ImagesActivity.class},
                {R.id.btnSettings, SettingKeyboardActivity.class},
                {R.id.btnLanguages, LangaugeActivity.class},
                {R.id.btnFonts, FontLoadActivity.class},
                {R.id.btnQuotes, QuotesActivity.class},
                {R.id.btnTextArt, Maintab.class},
                {R.id.btnFancyText, FancyTextArt.class},
                {R.id.btnDictionary, MainActivity.class},
                {R.id.btnSavedList, Show_list_item.class},
                {R.id.btnMore, MoreActivity.class}};
        for (Object[] entry : entries) {
            activity.findViewById((Integer) entry[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // intent its own click started. A button that starts nothing yields null, and the next
            // line throws.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            if (entry[1] == FontLoadActivity.class) {
                // FontLoadActivity needs its extras; false keeps its back from reopening home.
                assertFalse(next.getExtras().getBoolean("fontflg", true));
            }
        }
    }
}
