package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for the Bugly crash-reporting SDK: nothing is collected or sent.
 */
public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug) {
    }
}
