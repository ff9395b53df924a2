/*
 * Robolectric tests for the English-to-Hindi dictionary screen, driven as a user would: typing
 * into the search field, pressing search, add-favourite, back and rate, switching the sliding tabs
 * and tapping list rows, then checking both the views and what the word DAO stored. Util holds
 * static state that outlives an activity, so it is reset before every test. The last test passes a
 * word-of-the-day notification through the notification handler and opens the activity with the
 * intent that handler started.
 */
package com.lorvodor.entothai;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.entohi.cview.Util;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OSNotificationPayload;
import com.telveno.dao.DatabaseOpenHelper;
import com.telveno.dao.Word;
import com.telveno.dao.WordDao;
import com.telveno.dao.WordDaoImpl;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import tech.lantavel.myphotokeyboard.MyNotificationOpenedHandler;
import tech.lantavel.myphotokeyboard.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so a test can destroy the activity later and check what destruction clears.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Util's static fields survive from one test to the next in the same process; without this
     * reset a previous test's recent list, word or Hindi text could leak in.
     */
    @Before
    public void clearSharedState() {
        Util.recent = null;
        Util.eword = null;
        Util.ebool = false;
        Util.nwordHindi = null;
    }

    private void start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        // One second of main-looper time lets posted and delayed UI work run before the test reads
        // any view.
        idle();
    }

    private void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void search(String word) {
        ((TextView) activity.findViewById(R.id.txtWord)).setText(word);
        activity.findViewById(R.id.BtnSearch).performClick();
    }

    private void clickTab(int position) {
        // The tab layout's first child is the strip with one view per tab, so its child at
        // position is the tab to click.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
        strip.getChildAt(position).performClick();
        idle();
    }

    private View row(int listId, int position) {
        ListView list = activity.findViewById(listId);
        // A row built without a recycled view shows exactly the adapter's data at that position.
        return list.getAdapter().getView(position, null, list);
    }

    private WordDao dao() {
        // A second DAO through the same helper, so assertions read what the activity stored rather
        // than what it shows.
        return new WordDaoImpl(new DatabaseOpenHelper(activity).getReadWritableDatabase());
    }

    @Test
    public void searchFavouriteAndRecent() {
        start(null);
        ((TextView) activity.findViewById(R.id.txtWord)).setText("w");
        search("water");
        assertEquals("water", text(R.id.txtEnglish));
        // Each Hindi meaning is shown on its own line followed by a newline; the favourites row
        // below joins the same meanings with a comma and a space.
        assertEquals("पानी\nजल\n", text(R.id.txtHindi));

        activity.findViewById(R.id.btnAddFavourite).performClick();
        // Tab 1 holds the favourites, which must list the word just added.
        clickTab(1);
        ListView favourites = activity.findViewById(R.id.list_favourite);
        assertEquals(1, favourites.getAdapter().getCount());
        View favourite = row(R.id.list_favourite, 0);
        assertEquals("पानी, जल", ((TextView) favourite.findViewById(R.id.hindi)).getText().toString());

        // tapping the favourite opens it in HOME
        search("fire");
        // Fire was searched first so that the home page shows a different word; tapping the
        // favourite must switch the pager back to page 0 and show water again.
        favourites.performItemClick(favourite, 0, 0);
        idle();
        assertEquals(0, Util.vobj.getCurrentItem());
        assertEquals("water", text(R.id.txtEnglish));

        clickTab(2);
        ListView recent = activity.findViewById(R.id.list_recent);
        // Three lookups leave two rows, because a word is kept once in recent; reopening water
        // from favourites puts it at row 0 even though fire was searched after it.
        assertEquals(2, recent.getAdapter().getCount());
        View first = row(R.id.list_recent, 0);
        assertEquals("water", ((TextView) first.findViewById(R.id.english)).getText().toString());
        // The row's remove button must drop the word from the adapter and from the database, which
        // the following checks confirm.
        first.findViewById(R.id.remove).performClick();
        assertEquals(1, recent.getAdapter().getCount());
        assertEquals("fire", dao().getRecentWordList().get(0).getEnglish());
        assertEquals(1, dao().getRecentWordList().size());
    }

    @Test
    public void afterBackFavouriteIsIdleAndAPasteRateAndRecentListStillWork() {
        start(null);
        search("water");
        // After back, adding a favourite must do nothing, so water stays unfavourited in the
        // database.
        activity.findViewById(R.id.BtnBack).performClick();
        activity.findViewById(R.id.btnAddFavourite).performClick();
        assertFalse(dao().getWordByEnglishWordName("water").isFavorite());

        // A word pasted into the empty field is looked up by its own first letter.
        AutoCompleteTextView field = activity.findViewById(R.id.txtWord);
        field.setText("fir");
        assertEquals("fire", field.getAdapter().getItem(0));

        // The rate button needs no context from newInstance, which a recreated page lacks.
        HomeFragment.context = null;
        activity.findViewById(R.id.btnrate).performClick();
        // The started intent's data must end with this app's package name.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith(activity.getPackageName()));

        // An adapter built empty and then given the stored recent list through setWordList must
        // show water first.
        RecentListAdapter recent = new RecentListAdapter(activity, new ArrayList<Word>());
        recent.setWordList(dao().getRecentWordList());
        assertEquals("water", ((TextView) recent.getView(0, null, null).findViewById(R.id.english)).getText().toString());
        Fragment page = new Fragment();
        // The page is added by a transaction on the activity's fragment manager; executing pending
        // transactions makes it added before the check.
        recent.addfragment(page, false, FragmentTransaction.TRANSIT_NONE);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(page.isAdded());

        // Destroying the activity must clear the static pager reference in Util, so no pager
        // outlives its screen.
        controller.destroy();
        assertNull(Util.vobj);
    }

    @Test
    public void unknownAndEmptySearch() {
        start(null);
        // An unknown word shows a message in place of a translation, while an empty query only
        // shows a toast.
        search("qwerty");
        assertEquals("No Word found!", text(R.id.txtHindi));
        search("");
        assertEquals("Enter word to search!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wordOfTheDayFromNotificationIsInsertedAndShown() throws Exception {
        // The word of day value is the English word, then "://", then each Hindi meaning followed
        // by a comma; the trailing comma leaves no empty meaning, as the expected Hindi below
        // shows.
        JSONObject data = new JSONObject().put("word of day", "peacock://मोर, मयूर,");
        new MyNotificationOpenedHandler().notificationOpened(new OSNotificationOpenResult(
                new OSNotification(new OSNotificationPayload(null, null, data)),
                new OSNotificationAction(OSNotificationAction.ActionType.Opened, null)));
        // The handler starts MainActivity from the application, so the intent is read from the
        // application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        start(next);
        assertEquals("peacock", text(R.id.txtEnglish));
        assertEquals("मोर\nमयूर\n", text(R.id.txtHindi));
        // No toast may appear while the word of the day is opened.
        assertEquals(0, ShadowToast.shownToastCount());
        // The word is inserted into the dictionary, so both exact lookup and prefix suggestions
        // find it.
        assertNotNull(dao().getWordByEnglishWordName("peacock"));
        assertTrue(dao().getEnglishWordByPrefixMatching("p").contains("peacock"));

        // The translation was the word of the day's alone.
        search("qwerty");
        assertEquals("No Word found!", text(R.id.txtHindi));
        // A failed lookup must not insert the searched word.
        assertNull(dao().getWordByEnglishWordName("qwerty"));
    }
}
