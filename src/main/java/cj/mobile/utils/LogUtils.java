package cj.mobile.utils;

import android.util.Log;

/** Verbose log of the ad adapters. */
public class LogUtils {
    public static void logV(String tag, String msg) {
        Log.v("CJ-" + tag, msg);
    }
}
