/*
 * Robolectric tests for the fancy-text screen: the typed text is shown in every style of the list,
 * and the three tabs switch between letter-substitution styles, decorative templates and the text
 * followed by an art piece. Expected rows are rebuilt from the Globle tables, and a tapped row
 * must be copied through a dialog.
 */
package com.my.stylsihtext.fencyart.fencyfont.fencytext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tech.lantavel.myphotokeyboard.R;

@RunWith(RobolectricTestRunner.class)
public class FancyTextArtTest {
    private FancyTextArt activity;
    private ListView list;

    @Before
    public void open() {
        activity = Robolectric.buildActivity(FancyTextArt.class).setup().get();
        list = activity.findViewById(R.id.listView);
    }

    private void type(String text) {
        ((EditText) activity.findViewById(R.id.textView)).setText(text);
    }

    private String row(int position) {
        return ((TextView) list.getAdapter().getView(position, null, list)
                .findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void showsHelloInEveryStyleOfEachTabAndCopiesATappedRow() {
        type("hello");
        assertEquals(Globle.font.length, list.getAdapter().getCount());
        for (int i = 0; i < Globle.font.length; i++) {
            String[] s = Globle.nameStyle[i];
            // A style maps each letter to its offset from a, so "hello" is that style's entries 7,
            // 4, 11, 11 and 14.
            assertEquals(s[7] + s[4] + s[11] + s[11] + s[14], row(i));
        }
        activity.findViewById(R.id.ll_tab_two).performClick();
        for (int i = 0; i < Globle.font.length; i++)
            assertEquals(Globle.decorative[i].replace("abc", "hello"), row(i));
        activity.findViewById(R.id.ll_tab_three).performClick();
        // The third tab puts the text on its own line, then the art at the same index.
        for (int i = 0; i < Globle.font.length; i++)
            assertEquals("hello\n" + Globle.myArray[i], row(i));

        // Row 1 is tapped with position and id 1; the dialog's copy button must put that row's
        // text on the clipboard and dismiss the dialog.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_copy_dialog).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(row(1), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void clearEmptiesTheFieldAndShowsThePlaceholder() {
        type("hello");
        activity.findViewById(R.id.clear).performClick();
        assertEquals("", ((EditText) activity.findViewById(R.id.textView)).getText().toString());
        // With the field empty, the first style shows a placeholder phrase instead of blank text.
        assertEquals("ⓕⓞⓝⓣ ⓢⓣⓨⓛⓔ", row(0));
    }

    @Test
    public void capitalsAreStyledAndCharactersOutsideAToZPassThrough() {
        // Capitals are styled as their lower-case letter, while characters outside a to z pass
        // through unchanged: the backtick just before a, the brace just after z, an accented e, a
        // digit and punctuation.
        type("`Hi Zé{5!");
        assertEquals("`ⓗⓘ ⓩé{5!", row(0));
    }

    @Test
    public void decorativeTemplateTakesTheTextAsTypedAtEveryPlace() {
        activity.findViewById(R.id.ll_tab_two).performClick();
        // The text is typed after the tab switch, so the list must refresh on text change;
        // template 5 holds the text twice and keeps its case.
        type("Ab");
        assertEquals("✿ Ab ✿ Ab ✿", row(5));
    }
}
