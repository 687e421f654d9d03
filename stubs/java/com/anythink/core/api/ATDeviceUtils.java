// Stand-in for the AnyThink (TopOn) ad SDK's device id helper: no OAID service here, so no OAID (ad SDK, not served).
package com.anythink.core.api;

public class ATDeviceUtils {
    public static String getOaid() {
        return "";
    }
}
