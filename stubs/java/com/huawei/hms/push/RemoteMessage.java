// Stand-in for HMS Push's RemoteMessage (vendor SDK, not served): a message with an optional notification.
package com.huawei.hms.push;

public class RemoteMessage {
    private final Notification notification;

    public RemoteMessage(Notification notification) {
        this.notification = notification;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String intentUri;

        public Notification(String intentUri) {
            this.intentUri = intentUri;
        }

        public String getIntentUri() {
            return intentUri;
        }
    }
}
