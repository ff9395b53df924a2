/*
 * A started service that, every two seconds on a timer thread, checks whether this app's keyboard
 * is both enabled and selected as the default input method. Once both hold, it posts a
 * notification that opens ImagesActivity, vibrates, and re-arms a repeating alarm for one day
 * later. It also saves that time in preferences and stops itself. onCreate starts the Timer that
 * drives PhotoNotification, and both the success path and onDestroy cancel it. KeyboardIsEnabled
 * and KeyboardIsSet gate all the work, and unsetAlarm cancels the same alarm PendingIntent that
 * the success path re-arms.
 */
package tech.lantavel.myphotokeyboard;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationCompat;

import java.util.Timer;
import java.util.TimerTask;

public class ShowPhotoNotification extends Service {

    private static final String TAG = "ShowNotification";
    /**
     * Created in onCreate. Its single background thread runs timerTask until cancel is called,
     * either after a notification is posted or in onDestroy.
     */
    private Timer mTimer;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding is refused by returning null.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mTimer = new Timer();
        // First check runs two seconds after creation, then every two seconds; the timer thread
        // keeps polling until the success path or onDestroy cancels it.
        mTimer.schedule(timerTask, 2000, 2000);
    }

    @Override
    public void onDestroy() {
        // Without this the timer thread would keep polling after the service is gone. A second
        // cancel after the success path has no further effect.
        mTimer.cancel();
        super.onDestroy();
    }

    /**
     * Runs on the Timer's own thread rather than the main thread, so every system-service call in
     * PhotoNotification happens there.
     */
    TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {
            PhotoNotification();
            Log.e("Log", "Running");
        }

    };

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public void PhotoNotification() {
        // Both checks must pass. Otherwise nothing happens and the next tick, two seconds later,
        // tries again.
        if (KeyboardIsEnabled() && KeyboardIsSet()) {
            Intent notificationIntent = new Intent(this, ImagesActivity.class);
            // The opened activity receives the boolean extra NotificationFlg set to true.
            notificationIntent.putExtra("NotificationFlg", true);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Auto-cancel removes the notification when tapped. FLAG_UPDATE_CURRENT makes an
            // existing activity PendingIntent with request code 0 carry the new extras.
            Notification notification = new NotificationCompat.Builder(this)
                    .setAutoCancel(true)
                    .setContentIntent(
                            PendingIntent.getActivity(this, 0,
                                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                    .setContentTitle(getResources().getString(R.string.app_name))
                    .setContentText(getResources().getString(R.string.photosetNotificationText))
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setTicker(getResources().getString(R.string.app_name))
                    .setWhen(System.currentTimeMillis()).build();
            // Posting under a fixed id replaces an earlier notification with that id instead of
            // adding another.
            notificationManager.notify(KeypadGreenUtils.Noti_ID, notification);

            Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            v.vibrate(400);

            Intent myIntentCancel = new Intent(getApplicationContext(),
                    ShowPhotoNotification.class);
            // Built from the same component, request code 0 and flags 0 as in
            // StartBootKeypadActivityGreen.NotificationSet, so it matches that alarm and the
            // cancel below removes it before re-arming.
            PendingIntent pendingIntentCancel = PendingIntent.getService(
                    getApplicationContext(), 0, myIntentCancel, 0);
            SharedPreferences.Editor editor = getSharedPreferences(
                    KeypadGreenUtils.THEME_PREFS, MODE_PRIVATE).edit();

            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            alarmManager.cancel(pendingIntentCancel);

            // for tomorrow......
            KeypadGreenUtils.iferaseNotificationThenCallMilliSecond = System
                    .currentTimeMillis() + KeypadGreenUtils.oneDayMillisecond;
            // The first trigger is now plus oneDayMillisecond, stored in the static field above,
            // and it then repeats every AlarmManager.INTERVAL_DAY.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    KeypadGreenUtils.iferaseNotificationThenCallMilliSecond,
                    AlarmManager.INTERVAL_DAY, pendingIntentCancel);
            // Uses a fresh currentTimeMillis, so the saved value can differ by a few milliseconds
            // from the alarm time.
            editor.putLong("tomorrowMili",
                    (System.currentTimeMillis() + KeypadGreenUtils.oneDayMillisecond));
            Log.d("main", "millisecond" + (System.currentTimeMillis()
                    + KeypadGreenUtils.oneDayMillisecond));
            editor.putBoolean("fiveMinNoti", true);

            if (KeypadGreenUtils.isUpHoneycomb) {
                editor.apply();
            }
            // Runs on every API level and writes synchronously on this timer thread. On newer
            // levels apply has already queued the same edits.
            editor.commit();

            // Called after the commit, so the edits above are already stored when it runs.
            KeypadGreenUtils.setStaticVariables(getApplicationContext());
            // Stopping the service leads to onDestroy. The direct cancel below also ends the timer
            // from its own thread right away.
            stopService(new Intent(getApplicationContext(),
                    ShowPhotoNotification.class));
            mTimer.cancel();

            Log.i(TAG, "Notification created");
        }


    }

    public void unsetAlarm() {
        Intent myIntentCancel = new Intent(getApplicationContext(), ShowPhotoNotification.class);
        PendingIntent pendingIntentCancel = PendingIntent.getService(getApplicationContext(), 0,
                myIntentCancel, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.cancel(pendingIntentCancel);
        Log.v("StopAlaram", "cancelling notification");
    }

    /**
     * Matches the package name as a substring of the enabled-input-method list's toString, so any
     * entry whose text contains the name counts as enabled.
     */
    private boolean KeyboardIsEnabled() {
        InputMethodManager imeManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        String enabledKeyboardList = imeManager.getEnabledInputMethodList().toString();
        if (enabledKeyboardList.contains(getApplicationContext().getPackageName()))
            return true;
        else
            return false;

    }


    /**
     * The secure setting holds a flattened component name. When it parses to the component of
     * SimpleGreenIME in this package, the keyboard is the current default; a null parse fails the
     * equals.
     */
    private boolean KeyboardIsSet() {
        String curInputMethod = Settings.Secure.getString(
                getApplicationContext().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);

        // No default input method set: the string is null and there is no name to read.
        ComponentName cn = curInputMethod == null ? null : ComponentName.unflattenFromString(curInputMethod);

        return new ComponentName(getApplicationContext(), SimpleGreenIME.class).equals(cn);

    }
}
