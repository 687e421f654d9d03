// Stand-in for the AdGain SDK's NotificationWarmer (ad SDK, not served): nothing to warm up here.
package com.adgain.sdk.render;

public class NotificationWarmer {
    public static void prepare() {
    }
}
