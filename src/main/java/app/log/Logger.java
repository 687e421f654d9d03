package app.log;

import android.util.Log;

/** Logs exceptions of the report code. */
public final class Logger {
    public static void logException(Throwable e) {
        Log.e("Logger", "exception", e);
    }
}
