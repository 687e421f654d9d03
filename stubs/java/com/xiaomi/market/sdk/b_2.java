package com.xiaomi.market.sdk;

import android.os.Build;

/**
 * Stand-in for the Xiaomi app-market SDK's device helper (shrunk name kept as the app calls it):
 * u() tells whether the phone is a Xiaomi one, whose system asks for storage only once.
 */
public class b_2 {
    public static boolean u() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
