/*
 * Takes over display of each incoming OneSignal notification. It shows the notification with the
 * launcher icon as its large icon and a blue accent color, then logs the Android notification id
 * it got.
 */
package tech.lantavel.myphotokeyboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationDisplayedResult;
import com.onesignal.OSNotificationReceivedResult;

public class MyNotificationExtenderService extends NotificationExtenderService {
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        OverrideSettings overrideSettings = new OverrideSettings();
        // The extender runs while the notification is built and gets the icon through the
        // application context from MyApplication.
        overrideSettings.extender = new NotificationCompat.Extender() {
            @Override
            public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
                Bitmap icon = BitmapFactory.decodeResource(MyApplication.getContext().getResources(), R.drawable.ic_launcher);
                builder.setLargeIcon(icon);
                return builder.setColor(Color.BLUE);
            }
        };
        OSNotificationDisplayedResult displayedResult = displayNotification(overrideSettings);
        Log.e("OneSignalExample", "Notification displayed with id: " + displayedResult.androidNotificationId);
        // Returning true tells OneSignal that this method handled the display, so OneSignal does
        // not show its default notification as well.
        return true;

    }
}
