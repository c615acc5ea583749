// Stand-in for the OneSignal push SDK: the result of opening a notification (a.a.e data, b action).
package com.onesignal;

import static com.onesignal.o0.a.Opened;

import org.json.JSONObject;

public class p0 {
    public final Notification a;
    public final o0 b;

    /** An opened notification carrying the given additional data. */
    public p0(JSONObject additionalData) {
        a = new Notification(new Payload(additionalData));
        b = new o0(Opened);
    }

    /** A received notification. */
    public static class Notification {
        public final Payload a;

        Notification(Payload payload) {
            this.a = payload;
        }
    }

    /** The content of a notification. */
    public static class Payload {
        /** Additional data sent with the notification. */
        public final JSONObject e;

        Payload(JSONObject additionalData) {
            this.e = additionalData;
        }
    }
}
