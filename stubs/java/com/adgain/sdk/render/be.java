// Stand-in for the AdGain SDK's notification builder helper (shrunk name kept as the code calls it;
// ad SDK, not served): a plain Notification.Builder on the given channel.
package com.adgain.sdk.render;

import android.app.Notification;
import android.content.Context;

public class be {
    public static Notification.Builder a(Context context, String channelId) {
        return new Notification.Builder(context, channelId);
    }
}
