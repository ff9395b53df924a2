/*
 * Follows the boot path. The boot receiver starts StartBootKeypadActivityGreen with a "boot"
 * extra; that activity finishes at once, loads the English word list, and sets a daily reminder
 * alarm when a photo is saved. A separate test checks that loading a missing word list leaves the
 * loaded flag false. The last test runs the reminder service with this keyboard enabled and
 * default: it moves the alarm a day ahead and posts a notification that opens the photo screen.
 */
package tech.lantavel.myphotokeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.bellador.DictionaryLoadingGreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.io.File;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartBootKeypadActivityGreenTest {

    /**
     * The Robolectric application each test uses for preferences, system services and started
     * activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Boots with or without a saved photo and returns the alarm the boot activity left. */
    private ShadowAlarmManager.ScheduledAlarm boot(boolean photoSet) {
        // commit() writes synchronously, so the activity built below reads these values. The
        // landscape-photo flag and "fiveMinNoti" are always false here.
        app.getSharedPreferences(KeypadGreenUtils.THEME_PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("isPhotoSet", photoSet).putBoolean("isLandScapePhotoSet", false)
                .putBoolean("fiveMinNoti", false).commit();
        // Emptied so a later check for "hello" proves that a new load happened.
        KeypadGreenUtils.SuggestionWords.clear();

        // Calls the receiver directly with the boot action, as the system would deliver it.
        new MyKeypadReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(StartBootKeypadActivityGreen.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("boot", false));

        StartBootKeypadActivityGreen activity =
                Robolectric.buildActivity(StartBootKeypadActivityGreen.class, started).setup().get();
        assertTrue(activity.isFinishing());
        // The alarm the boot left, or null when none was set.
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
    }

    @Test
    public void bootOnAFreshInstallSchedulesTheDailyPhotoReminderLoadsEnglishAndFinishes() throws Exception {
        ShadowAlarmManager.ScheduledAlarm alarm = boot(true);
        // Waits up to 100 rounds of 50 ms (five seconds) for the word list to load in the
        // background.
        for (int i = 0; i < 100 && !KeypadGreenUtils.dictionaryisLoad; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(KeypadGreenUtils.SuggestionWords.contains("hello"));
        assertEquals(ShowPhotoNotification.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(KeypadGreenUtils.HourNotification, at.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void withoutAPhotoNoAlarmIsSet() {
        assertNull(boot(false));
    }

    @Test
    public void aMissingWordListIsNotMarkedLoaded() throws Exception {
        // The file is missing. get() waits for the background load to finish, and the idle
        // delivers its result to the main thread; the flag must still be false.
        KeypadGreenUtils.dictionaryisLoad = false;
        new DictionaryLoadingGreen(app).execute(new File(app.getFilesDir(), "dictionaries/None.txt")).get();
        ShadowLooper.idleMainLooper();
        assertFalse(KeypadGreenUtils.dictionaryisLoad);
    }

    @Test
    public void theReminderOnceTheKeyboardIsInUseOpensTheMyPhotoScreen() {
        ShadowAlarmManager.ScheduledAlarm atBoot = boot(true);
        // Lists this keyboard as enabled and makes it the default input method, so the reminder
        // service treats the keyboard as in use.
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                        app.getPackageName(), SimpleGreenIME.class.getName(), "My Photo Keyboard", null)));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                new ComponentName(app, SimpleGreenIME.class).flattenToString());

        long before = System.currentTimeMillis();
        // The service is created and its notification method called directly, without waiting for
        // the alarm.
        Robolectric.setupService(ShowPhotoNotification.class).PhotoNotification();
        // The daily alarm moves to a day from now; the boot's alarm intent stays usable.
        assertFalse(shadowOf(atBoot.operation).isCanceled());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("main");
        // The last "main" log line is "millisecond" followed by a number, read as the alarm's next
        // trigger time. It must be at least one day after the moment before the call.
        long logged = Long.parseLong(logs.get(logs.size() - 1).msg.substring("millisecond".length()));
        assertTrue(logged >= before + KeypadGreenUtils.oneDayMillisecond);

        // The notification under Noti_ID opens ImagesActivity with NotificationFlg set.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(KeypadGreenUtils.Noti_ID);
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ImagesActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("NotificationFlg", false));
    }
}
