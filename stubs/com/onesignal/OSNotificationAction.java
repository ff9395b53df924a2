// Stand-in for the OneSignal push SDK 3.x (com.onesignal), which no package registry here serves.
// The push server is not rebuilt: a notification reaches the app only when a caller hands one in.
package com.onesignal;

/**
 * What the user did with a notification: opened it, or pressed one of its buttons (actionID).
 */
public class OSNotificationAction {

    public enum ActionType {
        Opened, ActionTaken
    }

    public ActionType type;
    public String actionID;

    public OSNotificationAction(ActionType type, String actionID) {
        this.type = type;
        this.actionID = actionID;
    }
}
