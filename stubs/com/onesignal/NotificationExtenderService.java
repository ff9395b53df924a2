// Stand-in for the OneSignal push SDK 3.x (com.onesignal), which no package registry here serves.
// The push server is not rebuilt: a notification reaches the app only when a caller hands one in.
package com.onesignal;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Random;

/**
 * Lets the app change a push before it is shown. A push is handed in as a start intent with the
 * extras a OneSignal push carries ("title", "alert" = body, "custom" = JSON whose "a" holds the
 * additional data). onNotificationProcessing sees it first; when it returns false the plain
 * notification is shown. The received handler given to OneSignal.init then hears of it.
 */
public abstract class NotificationExtenderService extends Service {

    static final String CHANNEL_ID = "fcm_fallback_notification_channel";

    private OSNotificationReceivedResult currentResult;

    protected abstract boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            JSONObject additionalData = null;
            String custom = intent.getStringExtra("custom");
            if (custom != null) {
                try {
                    additionalData = new JSONObject(custom).optJSONObject("a");
                } catch (JSONException e) {
                    additionalData = null;
                }
            }
            OSNotificationPayload payload = new OSNotificationPayload(
                    intent.getStringExtra("title"), intent.getStringExtra("alert"), additionalData);
            currentResult = new OSNotificationReceivedResult(payload);
            if (!onNotificationProcessing(currentResult)) {
                displayNotification(null);
            }
            OneSignal.handleNotificationReceived(new OSNotification(payload));
            currentResult = null;
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Builds and posts the Android notification for the push being processed, applying the
     * override's extender, and returns the id it was posted under.
     */
    protected OSNotificationDisplayedResult displayNotification(OverrideSettings overrideSettings) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Miscellaneous",
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        int notificationId = new Random().nextInt();
        int icon = getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.ic_dialog_info;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(icon)
                .setAutoCancel(true);
        if (currentResult != null) {
            builder.setContentTitle(currentResult.payload.title)
                    .setContentText(currentResult.payload.body);
        }
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            // Tapping only starts the launcher activity; the opened handler is not told, unlike
            // the real SDK.
            builder.setContentIntent(PendingIntent.getActivity(this, notificationId, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        if (overrideSettings != null && overrideSettings.extender != null) {
            builder.extend(overrideSettings.extender);
        }
        manager.notify(notificationId, builder.build());
        return new OSNotificationDisplayedResult(notificationId);
    }

    public static class OverrideSettings {
        public NotificationCompat.Extender extender;
    }
}
