package tech.lantavel.myphotokeyboard;

import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

/**
 * Logs each push notification as it arrives; opening one is handled by
 * MyNotificationOpenedHandler.
 */
public class MyNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {
        // Concatenation prints "null" when a notification carries no additional data.
        Log.i("OneSignalExample", "Notification received with data: "
                + notification.payload.additionalData);
    }
}
