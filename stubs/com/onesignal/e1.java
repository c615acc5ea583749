// Stand-in for the OneSignal push SDK: init only keeps the notification-opened handler (openedHandler()).
package com.onesignal;

import android.app.Application;

public class e1 {
    private static x openedHandler;

    /** Starts building the SDK setup for the application. */
    public static n o(Application application) {
        return new n();
    }

    /** The notification-opened handler kept at init, or null before init. */
    public static x openedHandler() {
        return openedHandler;
    }

    /** Builder of the SDK setup. */
    public static class n {
        private x handler;

        /** Sets the notification-opened handler. */
        public n a(x handler) {
            this.handler = handler;
            return this;
        }

        /** Sets whether to unsubscribe when notifications are disabled (nothing is subscribed here). */
        public n a(boolean unsubscribeWhenDisabled) {
            return this;
        }

        /** Starts the SDK: keeps the handler. */
        public void a() {
            openedHandler = handler;
        }
    }

    /** Called when the user opens a notification. */
    public interface x {
        void a(p0 result);
    }
}
