// Stand-in for the OneSignal push SDK: the action taken on a notification.
package com.onesignal;

public class OSNotificationAction {
    /**
     * The SDK also has ActionTaken.
     */
    public enum ActionType { Opened }

    public final ActionType type;

    OSNotificationAction(ActionType type) {
        this.type = type;
    }
}
