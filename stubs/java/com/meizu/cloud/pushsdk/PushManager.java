// Stand-in for Meizu push's PushManager (vendor SDK, not served). No Meizu push service exists here:
// the calls start nothing and no status reaches the receiver.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public class PushManager {
    public static void register(Context context, String appId, String appKey) {
    }

    public static void unRegister(Context context, String appId, String appKey) {
    }

    public static void switchPush(Context context, String appId, String appKey, String pushId, int pushType, boolean switcher) {
    }
}
