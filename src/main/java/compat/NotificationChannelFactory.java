package compat;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.os.Build;

/** Builds notification channels (Android 8+ only). */
@TargetApi(Build.VERSION_CODES.O)
public final class NotificationChannelFactory {
    public static NotificationChannel create(String channelId, String channelName, int importance) {
        return new NotificationChannel(channelId, channelName, importance);
    }
}
