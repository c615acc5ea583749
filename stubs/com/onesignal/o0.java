// Stand-in for the OneSignal push SDK: the action taken on a notification.
package com.onesignal;

public class o0 {
    /** Kind of action. */
    public enum a { Opened }

    /** The kind of this action. */
    public final a a;

    o0(a type) {
        this.a = type;
    }
}
