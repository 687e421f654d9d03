/*
 * Wraps the Meizu push SDK's register, subscription-switch and unregister calls. Each call takes
 * the app id and app key from meta-data attached to MeizuPushReceiver's receiver entry in the
 * manifest. switchPush needs the push id that arrives after registration, and MeizuPushReceiver
 * supplies it once registration reports a non-empty id.
 */
package com.renvovio.libpush.meizu;

import android.content.Context;

import com.renvovio.libpush.utils.LibPushUtils;
import com.meizu.cloud.pushsdk.PushManager;

public class MeizuPushManager {

    private final static String TAG_APP_ID = "com.renvovio.libpush.meizu.MeizuPushManager.appid";
    private final static String TAG_APP_KEY = "com.renvovio.libpush.meizu.MeizuPushManager.appkey";

    /**
     * Looks the key up on the receiver declared for MeizuPushReceiver, not on the application
     * element, so the meta-data must sit under that receiver.
     */
    private static String getMetaData(Context context, String key) {
        return LibPushUtils.getReceiverMetaData(context,MeizuPushReceiver.class.getName(), key);

    }

    /**
     * 魅族推送注册
     *
     * @param context
     */
    public static void registerPush(Context context) {
        // Uses the application context so the SDK holds no reference to a short-lived component.
        PushManager.register(context.getApplicationContext(),
                getMetaData(context, TAG_APP_ID),
                getMetaData(context, TAG_APP_KEY));
    }

    /**
     * 魅族订阅push消息
     *
     * @param context
     */
    public static void switchPush(Context context, String registerId, boolean isOpen) {
        // Unlike register and unregister, this passes the caller's context as given rather than
        // its application context.
        PushManager.switchPush(context,
                getMetaData(context, TAG_APP_ID),
                getMetaData(context, TAG_APP_KEY),
                registerId,
                0,
                isOpen);
    }

    /**
     * 魅族推送注销
     *
     * @param context
     */
    public static void unRegisterPush(Context context) {
        PushManager.unRegister(context.getApplicationContext(), getMetaData(context, TAG_APP_ID),
                getMetaData(context, TAG_APP_KEY));
    }
}
