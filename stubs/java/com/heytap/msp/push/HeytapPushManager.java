// Stand-in for OPPO HeyTap push's HeytapPushManager (vendor SDK, not served). No HeyTap push service
// exists here: push is reported unsupported and register starts nothing.
package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

public class HeytapPushManager {
    public static boolean isSupportPush(Context context) {
        return false;
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }
}
