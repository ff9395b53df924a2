// Stand-in for the OneSignal push SDK 3.x (com.onesignal), which no package registry here serves.
// The push server is not rebuilt: a notification reaches the app only when a caller hands one in.
package com.onesignal;

import android.content.Context;

/**
 * Keeps the app's notification handlers. startInit(...).init() stores them; handleNotificationOpen
 * and handleNotificationReceived hand a notification to them, as the SDK does when a push arrives
 * or is tapped.
 */
public class OneSignal {

    private static NotificationOpenedHandler notificationOpenedHandler;
    private static NotificationReceivedHandler notificationReceivedHandler;

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder(context);
    }

    /**
     * Passes a tapped notification to the opened handler given to init, if any.
     */
    public static void handleNotificationOpen(OSNotificationOpenResult result) {
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.notificationOpened(result);
        }
    }

    /**
     * Passes an arrived notification to the received handler given to init, if any.
     */
    public static void handleNotificationReceived(OSNotification notification) {
        if (notificationReceivedHandler != null) {
            notificationReceivedHandler.notificationReceived(notification);
        }
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public interface NotificationReceivedHandler {
        void notificationReceived(OSNotification notification);
    }

    public static class Builder {

        private final Context context;
        private NotificationOpenedHandler openedHandler;
        private NotificationReceivedHandler receivedHandler;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.openedHandler = handler;
            return this;
        }

        public Builder setNotificationReceivedHandler(NotificationReceivedHandler handler) {
            this.receivedHandler = handler;
            return this;
        }

        public void init() {
            // Only stores the handlers; the real init also registers the device with OneSignal for
            // pushes.
            notificationOpenedHandler = openedHandler;
            notificationReceivedHandler = receivedHandler;
        }
    }
}
