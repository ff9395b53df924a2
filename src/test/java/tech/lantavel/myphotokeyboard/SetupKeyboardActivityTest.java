/*
 * Checks the keyboard setup screen in each of its states: keyboard not enabled, enabled but not
 * the default, and enabled and default. Each test starts from a phone whose default input method,
 * stored in the secure settings, is another keyboard. The app's keyboard is enabled by giving the
 * shadow input method manager a list holding only its service. A custom shadow records the call
 * that would show the system picker, and the polling task that brings the screen back is run by
 * hand rather than left to its timer.
 */
package tech.lantavel.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInputMethodManager;

import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SetupKeyboardActivityTest.PickerShadow.class)
public class SetupKeyboardActivityTest {

    /** Records the system's input-method picker being asked for; Robolectric has no picker. */
    @Implements(InputMethodManager.class)
    public static class PickerShadow extends ShadowInputMethodManager {
        /**
         * Static because Robolectric creates the shadow instance itself; it is reset before each
         * test.
         */
        static boolean pickerShown;

        @Implementation
        protected void showInputMethodPicker() {
            pickerShown = true;
        }
    }

    private Context context;

    @Before
    public void aPhoneWithAnotherDefaultKeyboard() {
        context = RuntimeEnvironment.getApplication();
        PickerShadow.pickerShown = false;
        // The flattened package/.Class form the system stores, naming a keyboard other than this
        // one.
        setDefaultIme("com.android.inputmethod.latin/.LatinIME");
    }

    private void setDefaultIme(String flat) {
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, flat);
    }

    private void enableOurKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only this app's service is listed, so the screen sees its own keyboard as enabled.
        shadowOf(imm).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(context.getPackageName(), SimpleGreenIME.class.getName(), "My Photo Keyboard", null)));
    }

    private static void assertCancelled(Timer timer) {
        // Timer.schedule throws IllegalStateException once the timer has been cancelled, so the
        // throw proves the cancel happened.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 60000L));
    }

    @Test
    public void notEnabledYet_enableOpensTheSettingsAndPollsForTheKeyboard() {
        // A phone that has stored no default keyboard at all.
        setDefaultIme(null);
        ActivityController<SetupKeyboardActivity> controller =
                Robolectric.buildActivity(SetupKeyboardActivity.class).setup();
        SetupKeyboardActivity activity = controller.get();
        // A timer planted in the shared field lets the test check that enabling cancels whatever
        // timer was running before.
        Timer before = KeypadGreenUtils.timer = new Timer(true);
        assertTrue(activity.btnEnableKeyboard.isEnabled());
        assertFalse(activity.btnSwitchKeyboard.isEnabled());

        activity.btnEnableKeyboard.performClick();
        // Started for a result, so the screen can react when the user comes back from settings.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, settings.intent.getAction());
        // cancel() is true only for a task that is scheduled and still pending.
        assertTrue(activity.imchange.cancel());
        assertCancelled(before);
        controller.destroy();
        // After destroy, whichever timer the field now holds is cancelled too, so no polling
        // outlives the screen.
        assertCancelled(KeypadGreenUtils.timer);
    }

    @Test
    public void aRepeatedNoFillKeepsOneFallbackBanner() {
        SetupKeyboardActivity activity = Robolectric.buildActivity(SetupKeyboardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A second load on the same AdMob view repeats its failure, and the container must still
        // hold only the AdMob view and one fallback.
        activity.adview_google.loadAd(new AdRequest.Builder().build());
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        assertEquals(2, banner.getChildCount());
        assertTrue(banner.getChildAt(1) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void pollingTaskBringsSetupBackOnceEnabledAndStops() {
        Timer timer = new Timer(true);
        // The long first delay keeps the timer from ever running the task on its own; the test
        // calls run() directly, and the scheduling only gives cancel() a state to report.
        InputMethodChangedReceiver task = new InputMethodChangedReceiver(context, true);
        timer.schedule(task, 60000L, 500L);

        // While the keyboard is not enabled, a run starts nothing.
        task.run();
        assertNull(shadowOf((Application) context)
                .getNextStartedActivity());

        enableOurKeyboard();
        task.run();
        Intent back = shadowOf((Application) context)
                .getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), back.getComponent().getClassName());
        // Reorder-to-front brings the existing setup screen forward instead of stacking a new one.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        assertFalse("it cancelled itself", task.cancel());
        timer.cancel();
    }

    @Test
    public void enabledNotDefault_switchOpensThePickerAndLeavingPostsTheReminder() {
        enableOurKeyboard();
        ActivityController<SetupKeyboardActivity> controller =
                Robolectric.buildActivity(SetupKeyboardActivity.class).setup().windowFocusChanged(true);
        SetupKeyboardActivity activity = controller.get();
        assertFalse(activity.btnEnableKeyboard.isEnabled());
        assertTrue(activity.btnSwitchKeyboard.isEnabled());
        assertFalse(activity.isFinishing());

        activity.btnSwitchKeyboard.performClick();
        assertTrue(PickerShadow.pickerShown);

        // Pausing and stopping without finishing is leaving the screen, and that is when the
        // reminder notification is posted.
        controller.pause().stop();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(nm).getNotification(KeypadGreenUtils.NOTIFICATION_ID);
        assertEquals("Set Input Method", String.valueOf(reminder.extras.getCharSequence(Notification.EXTRA_TITLE)));
    }

    @Test
    public void enabledAndDefault_finishesWithResultOk() {
        enableOurKeyboard();
        // Stores this keyboard as the default, in the same short flattened form the system uses.
        setDefaultIme(new ComponentName(context, SimpleGreenIME.class).flattenToShortString());
        SetupKeyboardActivity activity = Robolectric.buildActivity(SetupKeyboardActivity.class)
                .setup().windowFocusChanged(true).get();
        // With nothing left to set up, the screen finishes by itself and reports RESULT_OK.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
