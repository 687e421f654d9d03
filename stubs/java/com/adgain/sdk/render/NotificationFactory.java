// Stand-in for the AdGain SDK's NotificationFactory (ad SDK, not served): a plain Notification.Builder
// on the given channel, with a small icon so the foreground notification can be posted.
package com.adgain.sdk.render;

import android.app.Notification;
import android.content.Context;

public class NotificationFactory {
    public static Notification.Builder create(Context context, String channelId) {
        return be.a(context, channelId).setSmallIcon(context.getApplicationInfo().icon);
    }
}
