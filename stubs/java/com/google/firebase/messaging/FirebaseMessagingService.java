// Stand-in for Firebase Messaging's service base (push service, not served). Nothing delivers
// messages to it here; subclasses override the callbacks.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }
}
