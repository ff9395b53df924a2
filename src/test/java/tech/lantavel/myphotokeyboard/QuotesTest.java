/*
 * Runs the quotes screens against a local HTTP server that serves category files from a data
 * folder, and points the app at it through the quotes.base system property. Before each test a
 * server starts on a free port; after it the server stops and the property is cleared, and serve()
 * can restart it on another folder in between. launch() builds the activity and polls the main
 * looper until the download task has created the pager. The helpers then reach each page's list
 * through the tag FragmentPagerAdapter gives its fragments, and reach the tab views under the tab
 * host.
 */
package tech.lantavel.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import quotesserver.QuotesServer;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    /**
     * Resolved against the working directory the tests run in.
     */
    private static final File DATA = new File("stubs/quotesserver/data");
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        serve(DATA);
    }

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("quotes.base");
    }

    private void serve(File dir) throws Exception {
        // Stopping the previous server first lets a test swap folders without leaving the first
        // server bound.
        if (server != null) server.stop(0);
        // Port 0 asks the system for any free port; the real one is read back for the URL below.
        server = QuotesServer.start(0, dir);
        System.setProperty("quotes.base", "http://127.0.0.1:" + server.getAddress().getPort() + "/app/");
    }

    private static void idle() {
        // Advancing the looper clock by a second also runs tasks posted with delays up to that
        // long, which a plain idle() leaves queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the quotes screen and waits for the download task to build the pager. */
    private static QuotesActivity launch() throws InterruptedException {
        QuotesActivity a = Robolectric.buildActivity(QuotesActivity.class).setup().get();
        // The download finishes off the main thread, so the loop sleeps in real time and then
        // drains what was posted, for at most 500 rounds of 20 ms, about ten seconds. On timeout
        // it returns with pager still null, and the later assertions fail.
        for (int i = 0; i < 500 && a.pager == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        idle();
        return a;
    }

    private static ListView list(QuotesActivity a, int page) {
        // The page fragment exists only once the pager has created that position, so a page that
        // was never shown gives null here.
        CustomFragment f = (CustomFragment) a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
        return f.quotesList;
    }

    private static ViewGroup tabs(QuotesActivity a) {
        // The tab host's first child holds one view per tab, which is why its child count is
        // compared with the list of tab names.
        return (ViewGroup) a.tabHost.getChildAt(0);
    }

    @Test
    public void categoriesAreTabsAndTheFirstCategoryIsListed() throws Exception {
        QuotesActivity a = launch();
        ViewGroup tabs = tabs(a);
        assertEquals(KeypadGreenUtils.TabName.size(), tabs.getChildCount());
        // Each tab view's first child is its label, and tab 1 is the second category.
        assertEquals("Friendship", ((TextView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(0)).getText().toString());
        assertFalse(a.dialog.isShowing());
        ListView love = list(a, 0);
        // Six is how many quotes the served data folder holds for the first category; changing the
        // data changes this count.
        assertEquals(6, love.getAdapter().getCount());
        assertEquals("Love is composed of a single soul inhabiting two bodies.", love.getAdapter().getItem(0));

        // Tapping a tab shows its page; swiping a page selects its tab.
        tabs.getChildAt(2).performClick();
        idle();
        assertEquals(2, a.pager.getCurrentItem());
        // Selecting a tab also stores the category's header in a static field, which the quote
        // view shows later.
        assertEquals("Life Quotes", KeypadGreenUtils.viewQuoteheaderText);
        assertEquals("Life is what happens when you are busy making other plans.", list(a, 2).getAdapter().getItem(0));
        a.pager.setCurrentItem(3);
        idle();
        assertTrue(tabs.getChildAt(3).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
    }

    @Test
    public void aTappedQuoteOpensItsViewWhereCopyAndShareSendIt() throws Exception {
        QuotesActivity a = launch();
        tabs(a).getChildAt(3).performClick();
        idle();
        ListView motivation = list(a, 3);
        // Row 1 is clicked with id 1, and the opened view is expected to start on that same
        // position.
        motivation.performItemClick(motivation.getAdapter().getView(1, null, motivation), 1, 1);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ViewQuotesActivity.class.getName(), open.getComponent().getClassName());

        ViewQuotesActivity v = Robolectric.buildActivity(ViewQuotesActivity.class, open).setup().get();
        idle();
        String quote = "It always seems impossible until it is done.";
        assertEquals("Motivation Quotes", ((TextView) v.findViewById(R.id.txtView1)).getText().toString());
        assertEquals(1, v.viewpager.getCurrentItem());
        assertEquals(quote, v.quoteViews.get(v.viewpager.getCurrentItem()).getText().toString());

        // Copy waits for AdGoogle's callback, which comes once both stand-in ads report no fill.
        ClipboardManager clipboard = (ClipboardManager) v.getSystemService(Context.CLIPBOARD_SERVICE);
        v.copy.performClick();
        // Right after the click the clipboard is still empty; the copy happens only once idling
        // delivers the ad callbacks.
        assertFalse(clipboard.hasPrimaryClip());
        idle();
        assertEquals(quote, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        v.share.performClick();
        Intent send = shadowOf(v).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(quote, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void offlineTheNoInternetDialogShowsNothingDownloadsAndOkClosesTheScreen() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Making a disconnected Wi-Fi network the active one causes the app's connectivity check
        // to fail before any download starts.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        QuotesActivity a = Robolectric.buildActivity(QuotesActivity.class).setup().get();
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shown.isShowing());
        // On this path the loading dialog is never created, so it is null rather than merely
        // hidden.
        assertNull(a.dialog);
        idle();
        assertNull(a.pager);
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(shown.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aFailedDownloadGivesEmptyLists() throws Exception {
        // Binding a socket and closing it gives a port that nothing listens on, so the download
        // meets a refused connection; the property set here overrides the one from setup for the
        // launch below.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("quotes.base", "http://127.0.0.1:" + closed.getLocalPort() + "/app/");
        }
        QuotesActivity a = launch();
        // Every category list ends up empty, not just the first, and the loading dialog still
        // closes.
        for (List<String> quotes : KeypadGreenUtils.arrayList) {
            assertTrue(quotes.isEmpty());
        }
        assertEquals(0, list(a, 0).getAdapter().getCount());
        assertFalse(a.dialog.isShowing());
    }

    @Test
    public void anUnknownCategoryGivesAnEmptyList() throws Exception {
        File dir = tmp.newFolder();
        // The copy leaves out life.json, so the third category has no file to fetch while the
        // others still load.
        for (File f : DATA.listFiles()) {
            if (!f.getName().equals("life.json")) Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        }
        serve(dir);
        QuotesActivity a = launch();
        assertTrue(KeypadGreenUtils.arrayList[2].isEmpty());
        // The second category still gets its four quotes, which shows that one missing file does
        // not empty the rest.
        assertEquals(4, KeypadGreenUtils.arrayList[1].size());
        tabs(a).getChildAt(2).performClick();
        idle();
        assertEquals(0, list(a, 2).getAdapter().getCount());
    }
}
