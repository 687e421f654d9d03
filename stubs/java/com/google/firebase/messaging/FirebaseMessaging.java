// Stand-in for Firebase Messaging's FirebaseMessaging (push service, not served). No Firebase
// server is here: the registration token is made on the device, once per process, and no message
// will ever be delivered for it.
package com.google.firebase.messaging;

import java.util.UUID;

import tasks.CompletionSource;
import tasks.Task;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString().replace("-", "");

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        CompletionSource<String> source = new CompletionSource<>();
        source.setResult(token);
        return source.getTask();
    }
}
