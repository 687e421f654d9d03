// Stand-in for the Seldenix SSP ad SDK's SDK entry: init and the ad manager (ad SDK, not served).
package com.seldenix.ssp.ad.api;

import android.content.Context;

public class SAAllianceAdSdk {
    private static final SAAllianceAdManager MANAGER = new SAAllianceAdManager();

    public static String getYouTuiADNSDKVersion() {
        return "0";
    }

    public static void init(String appId, Context context, SAAllianceAdInitParams params, YTAdInitSdkListener listener) {
        if (listener != null) listener.initResult(true, "");
    }

    public static SAAllianceAdManager getSAAllianceAdManager() {
        return MANAGER;
    }
}
