// Stand-in for the OneSignal push SDK 3.x (com.onesignal), which no package registry here serves.
// The push server is not rebuilt: a notification reaches the app only when a caller hands one in.
package com.onesignal;

public class OSNotificationDisplayedResult {

    public int androidNotificationId;

    public OSNotificationDisplayedResult(int androidNotificationId) {
        this.androidNotificationId = androidNotificationId;
    }
}
