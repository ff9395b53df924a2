/*
 * Tests the rate dialog opened by StartActivity's rate button: rate, remind-me-later and no-thanks
 * each close the dialog, but only rate and no-thanks start another screen, and only no-thanks
 * finishes StartActivity.
 */
package tech.lantavel.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LockUnlockDialogTest {
    private StartActivity activity;
    private Dialog dialog;

    @Before
    public void openRateDialogFromStartActivity() {
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        activity.findViewById(R.id.btnRate).performClick();
        // The tap must show a dialog, which is then the latest dialog.
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void rateRecordsItAndOpensTheStorePage() {
        dialog.findViewById(R.id.btn_dialog_rate).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("israted", false));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void remindMeLaterOnlyClosesIt() {
        dialog.findViewById(R.id.btn_dialog_remind).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Remind later neither starts a screen nor finishes StartActivity.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noThanksGoesBackToStartActivity() {
        dialog.findViewById(R.id.btn_dialog_nothanks).performClick();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // No thanks starts StartActivity again and finishes the current one, which is why rateNow
        // takes the activity as its context.
        assertTrue(activity.isFinishing());
    }
}
