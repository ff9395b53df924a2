/*
 * Robolectric tests for the tabbed text-art screen. They turn the ViewPager to each page, read
 * that page's grid and compare its cells with an expected list: the built-in Globle array for the
 * tab's title, then the artid entries of the asset named after the title. A tapped cell must open
 * a dialog whose copy button puts that art on the clipboard and closes the dialog.
 */
package com.example.slidingtab;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.my.stylsihtext.fencyart.fencyfont.fencytext.Globle;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import tech.lantavel.myphotokeyboard.R;

@RunWith(RobolectricTestRunner.class)
public class MaintabTest {

    /**
     * Maps a page title to the built-in arts expected first; a title missing here is expected to
     * show only its JSON arts. The Easter arts sit under "Eraster", so they are expected only for
     * a page titled exactly that.
     */
    private static final Map<String, String[]> BUILT_IN = new HashMap<>();

    static {
        BUILT_IN.put("Nature", Globle.Nature_art);
        BUILT_IN.put("Mood", Globle.Mood_art);
        BUILT_IN.put("Love", Globle.Love_art);
        BUILT_IN.put("Fun", Globle.Fun_art);
        BUILT_IN.put("Food", Globle.Food_art);
        BUILT_IN.put("Celebration", Globle.Celebration_art);
        BUILT_IN.put("Eraster", Globle.Easter_art);
    }

    /** A tab shows its built-in arts, then the arts of <title>.json when there is such a file. */
    private static List<String> artsOf(Context context, String title) throws Exception {
        List<String> arts = new ArrayList<>();
        if (BUILT_IN.containsKey(title)) arts.addAll(Arrays.asList(BUILT_IN.get(title)));
        String json;
        try (InputStream in = context.getAssets().open(title + ".json")) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // asset as one token; an empty asset would make next() throw NoSuchElementException.
            json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException noFile) {
            // A missing asset is not an error: the tab is then expected to show only its built-in
            // arts.
            return arts;
        }
        // Each artInfo entry adds its artid, in file order, after the built-in arts.
        JSONArray info = new JSONObject(json).getJSONArray("artInfo");
        for (int i = 0; i < info.length(); i++) arts.add(info.getJSONObject(i).getString("artid"));
        return arts;
    }

    /** Turns to tab page and returns its grid. */
    private static GridView show(Maintab activity, ViewPager pager, int page) {
        // Turning without smooth scroll and then idling the main looper lets the pager create and
        // attach the page's fragment before it is looked up.
        pager.setCurrentItem(page, false);
        shadowOf(getMainLooper()).idle();
        // The tag is the one FragmentPagerAdapter gives a page, android:switcher:<pager
        // id>:<position>, so it finds the fragment for this page.
        Fragment tab = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
        return tab.getView().findViewById(R.id.gridView1);
    }

    @Test
    public void aTabWhoseViewWasDestroyedShowsEachArtOnceWhenOpenedAgain() throws Exception {
        Maintab activity = Robolectric.buildActivity(Maintab.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        // Going to page 12 moves page 7, the Christmas tab, out of the pager's offscreen range so
        // its view is destroyed; when page 7 is shown again its grid must hold each Christmas art
        // once, not twice.
        show(activity, pager, 7);
        show(activity, pager, 12);
        assertEquals(artsOf(activity, "Christmas").size(), show(activity, pager, 7).getAdapter().getCount());
    }

    @Test
    public void everyTabShowsItsArtsAndCopiesTheTappedOne() throws Exception {
        Maintab activity = Robolectric.buildActivity(Maintab.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Exactly 20 pages are expected, which is also the loop bound below.
        assertEquals(20, pager.getAdapter().getCount());

        for (int i = 0; i < 20; i++) {
            String title = pager.getAdapter().getPageTitle(i).toString();
            GridView grid = show(activity, pager, i);
            List<String> shown = new ArrayList<>();
            for (int p = 0; p < grid.getAdapter().getCount(); p++) {
                // Each cell is built without a recycled view, so its text comes from this position
                // alone.
                View cell = grid.getAdapter().getView(p, null, grid);
                shown.add(((TextView) cell.findViewById(R.id.textView)).getText().toString());
            }
            assertEquals(title, artsOf(activity, title), shown);

            // The last cell is the one tapped, so for a tab with a JSON asset the copied art comes
            // from that file; an empty tab would make last -1 and the click fail.
            int last = shown.size() - 1;
            grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, last);
            // Each pass opens a new dialog, so the latest dialog is the one this tap showed.
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.btn_copy_dialog).performClick();
            assertEquals(title, shown.get(last),
                    clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertFalse(dialog.isShowing());
        }
    }
}
