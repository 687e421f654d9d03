// Stand-in for the AnyThink (TopOn) ad SDK's ATSDK (ad SDK, not served). It only records that the
// SDK was initialised and the personalised-ads status; there is no ad server.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    /** Personalised-ads status values: 1 = not allowed, 2 = allowed. */
    private static int personalizedAdStatus = 2;
    private static volatile boolean initialized;

    public static void init(Context context, String appId, String appKey) {
        initialized = appId != null && !appId.isEmpty();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setPersonalizedAdStatus(int status) {
        personalizedAdStatus = status;
    }

    public static int getPersionalizedAdStatus() {
        return personalizedAdStatus;
    }

    public static boolean isNetworkLogDebug() {
        return false;
    }
}
