package cj.mobile.jt.common.lifecycle;

import android.os.SystemClock;

/** Adds up how long the app has been in the foreground. */
public final class SessionTimer {
    public final ActivityLifecycleMonitor monitor;
    public long startedAt;
    public long totalMs;

    public SessionTimer(ActivityLifecycleMonitor monitor) {
        this.monitor = monitor;
    }

    public void start() {
        if (startedAt == 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public void stop() {
        if (startedAt != 0) {
            totalMs += SystemClock.elapsedRealtime() - startedAt;
            startedAt = 0;
        }
    }
}
