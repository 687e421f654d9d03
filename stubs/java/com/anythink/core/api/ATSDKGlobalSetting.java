// Stand-in for the AnyThink ad SDK's global settings (ad SDK, not served): keeps the global mute setting.
package com.anythink.core.api;

public class ATSDKGlobalSetting {
    /** Mute setting for every ad's video; null until the app sets one. */
    public static Boolean isGlobalMute;

    public static void setAdMuted(boolean muted) {
        isGlobalMute = muted;
    }
}
