/*
 * Handles Meizu push SDK broadcasts. On a successful registration it turns the subscription on,
 * stores the push id through PushManager and reports it to the global listener. Arrived and
 * clicked notifications have their self-defined content parsed into PushInfo and forwarded to
 * matching listener methods. Unregister, switch, tag and alias status callbacks are left empty, so
 * those results are ignored. Every forwarding step reads PushManager.eventListener at the moment
 * of the broadcast.
 */
package com.renvovio.libpush.meizu;

import android.content.Context;
import android.text.TextUtils;

import com.renvovio.libpush.EventListener;
import com.renvovio.libpush.PushManager;
import com.renvovio.libpush.model.PushInfo;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * 魅族推送监听
 */
public class MeizuPushReceiver extends MzPushMessageReceiver {

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        String pushId = registerStatus.getPushId();
        // A null or empty push id skips the subscription switch, the token storage and the
        // listener callback alike.
        if (!TextUtils.isEmpty(pushId)) {
            // The push id delivered here is what switchPush requires, which is why the
            // subscription is turned on now rather than inside registerPush.
            MeizuPushManager.switchPush(context, pushId, true);
            // Unlike the Huawei and OPPO paths, no platform check gates storing this id.
            PushManager.setOsToken(pushId, context);
            EventListener eventListener = PushManager.eventListener;
            if (eventListener != null) {
                eventListener.onRegistered(pushId, true);
            }
        }
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    /**
     * 接收到推送信息
     *
     * @param context
     * @param msg
     */
    @Override
    public void onNotificationArrived(Context context, MzPushMessage msg) {
        EventListener eventListener = PushManager.eventListener;
        // Parsing runs only when a listener exists and the message is non-null, and the parsed
        // result is passed on as is.
        if (eventListener != null && msg != null) {
            PushInfo pushInfo = PushManager.parsePushInfo(msg.getSelfDefineContentString());
            eventListener.onNotificationArrived(pushInfo);
        }
    }

    /**
     * 点击通知栏
     *
     * @param context
     * @param msg
     */
    @Override
    public void onNotificationClicked(Context context, MzPushMessage msg) {
        EventListener eventListener = PushManager.eventListener;
        // Same guard as arrivals: nothing is parsed or forwarded without both a listener and a
        // message.
        if (eventListener != null && msg != null) {
            eventListener.onNotificationClick(PushManager.parsePushInfo(msg.getSelfDefineContentString()));
        }
    }
}
