/*
 * Robolectric tests for the screen whose rows share the app, rate it, search the developer's apps,
 * go home and open the policy, and whose banner container falls back to a second ad network. Each
 * test builds the activity with setup(), which takes it through create, start and resume. The ad
 * test then idles the main looper so posted ad callbacks run before the view tree is read. Started
 * intents are read back from the shadow activity in the order the clicks made them.
 */
package tech.lantavel.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    @Test
    public void afterTheAdMobNoFillTheStandInBannerShows() {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // Idling delivers the callbacks posted during setup, so the banner is read only after the
        // AdMob load has reported its result.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        // The AdMob view, then the Audience Network banner that only its failure adds.
        assertEquals(2, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertTrue(banner.getChildAt(1) instanceof com.facebook.ads.AdView);
        // Another no fill replaces the fallback banner instead of adding a second one.
        activity.adview_google.loadAd(new AdRequest.Builder().build());
        // Idling delivers the second failure before the count is read; without it the count would
        // be checked before the handler ran.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, banner.getChildCount());
    }

    @Test
    public void rowsSendTheirIntentsAndOpenThePolicy() {
        MoreActivity activity = Robolectric.buildActivity(MoreActivity.class).setup().get();
        String pkg = activity.getPackageName();

        activity.share.performClick();
        // getNextStartedActivity hands back started intents in launch order, so each click is
        // checked before the next one, or an intent would be compared against the wrong row.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and the text only has to
        // contain this package's store path, not match it exactly.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + pkg));

        activity.rate.performClick();
        assertEquals("market://details?id=" + pkg, shadowOf(activity).getNextStartedActivity().getDataString());

        activity.more.performClick();
        // The expected value runs the developer name through Uri.encode, so any spaces or symbols
        // in that string resource must reach the query escaped the same way.
        assertEquals("market://search?q=pub:" + android.net.Uri.encode(activity.getString(R.string.developer_name)),
                shadowOf(activity).getNextStartedActivity().getDataString());

        activity.home.performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        // Masking with both flags checks that both are set while allowing any other flags the
        // intent carries.
        int fresh = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(fresh, home.getFlags() & fresh);

        activity.privacy.performClick();
        Intent policy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Privacy_Policy.class.getName(), policy.getComponent().getClassName());
        // The policy screen is built from the very intent the click produced, so it gets the same
        // extras it would get in the app.
        Privacy_Policy shown = Robolectric.buildActivity(Privacy_Policy.class, policy).setup().get();
        assertEquals(activity.getString(R.string.privacy_policy_text),
                ((TextView) shown.findViewById(R.id.txtPolicy)).getText().toString());
    }
}
