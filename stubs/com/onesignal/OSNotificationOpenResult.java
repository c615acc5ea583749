// Stand-in for the OneSignal push SDK: the result of opening a notification.
package com.onesignal;

import static com.onesignal.OSNotificationAction.ActionType.Opened;

import org.json.JSONObject;

public class OSNotificationOpenResult {
    public final Notification notification;
    public final OSNotificationAction action;

    /** An opened notification carrying the given additional data. */
    public OSNotificationOpenResult(JSONObject additionalData) {
        notification = new Notification(new Payload(additionalData));
        // The action here is always Opened, with no action id.
        action = new OSNotificationAction(Opened);
    }

    /** A received notification. */
    public static class Notification {
        public final Payload payload;

        Notification(Payload payload) {
            this.payload = payload;
        }
    }

    /** The content of a notification. */
    public static class Payload {
        /** Additional data sent with the notification. */
        public final JSONObject additionalData;

        Payload(JSONObject additionalData) {
            this.additionalData = additionalData;
        }
    }
}
