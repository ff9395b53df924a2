// Stand-in for the OneSignal push SDK 3.x (com.onesignal), which no package registry here serves.
// The push server is not rebuilt: a notification reaches the app only when a caller hands one in.
package com.onesignal;

import org.json.JSONObject;

/**
 * The content of a push: its title, body and the sender's additional data (null when none).
 */
public class OSNotificationPayload {

    public String title;
    public String body;
    public JSONObject additionalData;

    public OSNotificationPayload(String title, String body, JSONObject additionalData) {
        this.title = title;
        this.body = body;
        this.additionalData = additionalData;
    }
}
