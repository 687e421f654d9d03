// Stand-in for the AnyThink OAID module's logger (ad SDK, not served): logs at the given priority.
package com.anythink.odopt.util;

import android.util.Log;

public class OaidLogger {
    public static void log(int priority, String msg) {
        Log.println(priority, "OaidLogger", String.valueOf(msg));
    }
}
