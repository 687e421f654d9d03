// Stand-in for Firebase Messaging's ThreadPriority (not served): the two priorities an executor may ask for.
package com.google.firebase.messaging.threads;

public enum ThreadPriority {
    LOW_POWER,
    HIGH_SPEED
}
