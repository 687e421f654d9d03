// Stand-in for MiPush's client entry (vendor SDK, shrunk name kept as the code calls it). No MiPush
// service exists here, so registering starts nothing and no result reaches the receiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class i_2 {
    public static void I(Context context, String appId, String appKey) {
    }
}
