/*
 * Holds shared helpers for the adapter classes, one that resolves video muting and one that parses
 * a price string.
 */
package com.anythink.network.youtui;

import android.text.TextUtils;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ATSDKGlobalSetting;

import java.util.Map;

public class YtATConst {
    public static final int NETWORK_FIRM_ID = 107;

    public static boolean resolveVideoMuted(Map<String, Object> serverExtra, int defaultValue) {
        boolean videoMuted = ATInitMediation.getIntFromMap(serverExtra, "video_muted", defaultValue) == 1;
        // The global mute setting wins whenever it is set; otherwise "video_muted" equal to 1
        // means muted.
        if (ATSDKGlobalSetting.isGlobalMute != null) {
            videoMuted = ATSDKGlobalSetting.isGlobalMute;
        }
        return videoMuted;
    }


    public static long parseEcpm(String rawPrice) {
        try {
            if (!TextUtils.isEmpty(rawPrice)) {
                // The cast truncates, so "12.9" gives 12; an empty or unparsable string gives 0.
                return (long) Double.parseDouble(rawPrice);
            }
        } catch (Throwable ignored) {
        }
        return 0L;
    }


}
