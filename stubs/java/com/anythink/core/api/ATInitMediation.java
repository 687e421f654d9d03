// Stand-in for the AnyThink (TopOn) ad SDK's network init base of custom adapters (ad SDK, not served).
package com.anythink.core.api;

import android.content.Context;

import java.util.Map;

public abstract class ATInitMediation {
    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public abstract String getNetworkSDKClass();

    public abstract String getAdapterVersion();

    public int getAdapterBridgeVersion() {
        return 1;
    }

    public abstract void initSDK(Context context, Map<String, Object> serverExtra, MediationInitCallback callback);

    public static String getStringFromMap(Map<String, Object> map, String key) {
        return getStringFromMap(map, key, "");
    }

    public static String getStringFromMap(Map<String, Object> map, String key, String defaultValue) {
        Object v = map == null ? null : map.get(key);
        return v == null ? defaultValue : v.toString();
    }

    public static int getIntFromMap(Map<String, Object> map, String key, int defaultValue) {
        Object v = map == null ? null : map.get(key);
        if (v == null) return defaultValue;
        try {
            return Integer.parseInt(v.toString());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
