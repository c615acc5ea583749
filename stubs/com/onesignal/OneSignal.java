// Stand-in for the OneSignal push SDK: init only keeps the notification-opened handler (openedHandler()).
package com.onesignal;

import android.app.Application;

public class OneSignal {
    private static NotificationOpenedHandler openedHandler;

    /** Starts building the SDK setup for the application. */
    public static Builder startInit(Application application) {
        // The application is ignored and no SDK starts here.
        return new Builder();
    }

    /** The notification-opened handler kept at init, or null before init. */
    public static NotificationOpenedHandler openedHandler() {
        return openedHandler;
    }

    /** Builder of the SDK setup. */
    public static class Builder {
        private NotificationOpenedHandler handler;

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            this.handler = handler;
            return this;
        }

        /** Nothing is subscribed here, so the setting changes nothing. */
        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        /** Starts the SDK: keeps the handler. */
        public void init() {
            openedHandler = handler;
        }
    }

    /** Called when the user opens a notification. */
    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }
}
