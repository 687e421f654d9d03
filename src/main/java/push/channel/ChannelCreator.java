package push.channel;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.heytap.mcssdk.R;

import compat.NotificationChannelFactory;
import utils.PreferenceStore;
import utils.TaskRunner;

public class ChannelCreator {

    /**
     * Create the default channel with id Heytap PUSH, unless it was created before.
     * @param context Context used to read the channel name and the notification service.
     */
    public void createDefaultChannel(Context context) {
        // NotificationChannel exists only from Android 8 (API 26). Earlier versions show
        // notifications without channels.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) { // 低版本，不创建 Channel
            return;
        }
        TaskRunner.execute(new Runnable() {

            @Override
            public void run() {
                // 判断 Android 8 及以上系统是否已经主动创建过Channel。
                boolean needCreateChannel = PreferenceStore.getInstance().isDefaultChannelCreated();
                // The stored flag is true only after a creation succeeded. A failed attempt leaves
                // it false, so a later call tries again.
                if (needCreateChannel) {    // 已经创建了 Channel。
                    return;
                }
                String channelDescription = context.getString(R.string.system_default_channel);
                // Falls back to a fixed English name when the string resource is empty. This text
                // is passed as the channel name, not as a description.
                if (TextUtils.isEmpty(channelDescription)) {
                    channelDescription = "System Default Channel";
                }
                // 创建默认通道。
                boolean isSucceed = createChannelOn(ChannelCreator.this, context, "Heytap PUSH", channelDescription,
                        NotificationManager.IMPORTANCE_DEFAULT);
                // 在储存中记录创建结果。
                PreferenceStore.getInstance().setDefaultChannelCreated(isSucceed);
            }
        });
    }


    /**
     * Calls createChannel() on the given ChannelCreator instance.
     * @param channelCreator ChannelCreator instance.
     * @param context Context used to get the notification service.
     * @param channelID Channel Id.
     * @param channelName Channel Name.
     * @param importance The importance of the notices in the notification bar.
     * @return The result of Channel whether successfully created.
     */
    public static boolean createChannelOn(ChannelCreator channelCreator, Context context, String channelID, String channelName, int importance) {
        // No API level check is done here. Callers must already be running on Android 8 or later.
        return channelCreator.createChannel(context, channelID, channelName, importance);
    }

    // 高版本创建 Channel 的方法。
    @TargetApi(Build.VERSION_CODES.O)
    public final boolean createChannel(
            Context context, String channelId, String channelName, int importance) {
        // Returns false without creating anything. The stored flag then stays false.
        if (context == null) {
            return false;
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null == notificationManager) {
            return false;
        }
        // Build NotificationChannel Object
        NotificationChannel channel =
                NotificationChannelFactory.create(channelId, channelName, importance);
        // Creating an id that already exists updates its name but keeps the importance the user
        // may have changed.
        notificationManager.createNotificationChannel(channel);
        return true;
    }

}
