/*
 * Starts and maintains vivo push for the app: registerPush checks device support, initializes the
 * client, then either turns push on or off or, when a day has passed, turns it off and back on.
 * turnOnPush, after a reported state of 0, asks the client for its registration id. It saves that
 * id through PushManager and tells the event listener only when the id differs from the cached
 * token. The time of the last forced cycle is shared through ConfigStore under
 * vivo_push_register_time, in seconds.
 */
package com.renvovio.libpush.vivo;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.renvovio.libpush.PushManager;
import com.renvovio.libpush.utils.LibPushUtils;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.PushConfig;
import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

import app.kvstore.ConfigStore;

public class VivoPushManager {

    private static String TAG = "VivoPushManager>>";

    /**
     * VivoPushReceiver 在 manifest 中声明的 meta-data 名称
     */

    private static String TAG_APP_ID = "com.renvovio.libpush.vivo.VivoPushManager.appid";
    private static String TAG_APP_KEY = "com.renvovio.libpush.vivo.VivoPushManager.appkey";
    private static String TAG_APP_SECRET = "com.renvovio.libpush.vivo.VivoPushManager.appsecret";

    /**
     * 获取MetaData 内容
     */
    private static String getMetaData(Context context, String tag) {
        return LibPushUtils.getReceiverMetaData(context, "com.renvovio.libpush.vivo.VivoPushReceiver", tag);
    }


    /**
     * vivo注册
     */
    public static void registerPush(Context context, boolean isOpen) {

        if (!PushClient.getInstance(context.getApplicationContext()).isSupport()) {
            Log.e(TAG, "registerPush: unSupport ");
            return;
        }
        // 1，初始化push
        try {
            // The privacy agreement is set to true before the config is built; an initialization
            // failure is only printed, and the steps below still run.
            PushConfig effect = new PushConfig.Builder().agreePrivacyStatement(true).build();
            // 初始化push
            PushClient.getInstance(context).initialize(effect);
        } catch (VivoPushException e) {
            e.printStackTrace();
        }

        // 2，每隔24小时重新注册一次推送
        ConfigStore cs = ConfigStore.getInstance();
        long update_time = cs.getLong("vivo_push_register_time", 0);
        long now = System.currentTimeMillis() / 1000;
        // The stored time defaults to 0, so the first call takes this branch; Math.abs also makes
        // a stored time a day or more in the future count as due. The new time is saved before the
        // off call, so another call soon after takes the plain branch.
        if (Math.abs(now - update_time) >= 24 * 60 * 60) {
            cs.edit().putLong("vivo_push_register_time", now).apply();

            // In this branch push is turned back on once the turn-off reports, whatever state it
            // reports, but only when isOpen is set.
            turnOffPush(context, new VivoStateChangedCallBack() {
                @Override
                public void onStateChangedCallback(int i) {
                    if (isOpen) {
                        turnOnPush(context, null);
                    }
                }
            });
            // Returning here keeps the plain on/off step below from running alongside the pending
            // off-then-on sequence.
            return;
        }

        // 3,设置推送
        if (isOpen) {
            turnOnPush(context, null);
        } else {
            turnOffPush(context, null);
        }

    }

    /**
     * OffPush
     */
    public static void turnOffPush(Context context, VivoStateChangedCallBack callBack) {
        PushClient.getInstance(context.getApplicationContext()).turnOffPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                // A null callback is allowed, in which case the reported state is dropped.
                if (callBack != null) {
                    callBack.onStateChangedCallback(state);
                }
            }
        });
    }

    /**
     * OnPush
     */
    public static void turnOnPush(Context context, VivoStateChangedCallBack callBack) {
        PushClient.getInstance(context.getApplicationContext()).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                if (callBack != null) {
                    callBack.onStateChangedCallback(state);
                }

                // Only state 0 leads to the registration id query, and the caller's callback sees
                // every state first.
                if (state == 0) {
                    PushClient.getInstance(context).getRegId(new IPushQueryActionListener() {
                        public void onSuccess(String regId) {
                            // The id is saved and announced when it is non-empty and the cached
                            // token is empty, the literal "null" or a different id; an unchanged
                            // id triggers no callback.
                            String cacheToken = PushManager.getOsToken(context);
                            // token 变化时保存并通知注册
                            if (!TextUtils.isEmpty(regId) && (TextUtils.isEmpty(cacheToken) || "null".equals(
                                    cacheToken) || !regId.equals(cacheToken))) {
                                PushManager.setOsToken(regId, context);
                                if (PushManager.eventListener != null) {
                                    PushManager.eventListener.onRegistered(regId, true);
                                }
                            }
                        }

                        // A failure to fetch the id is ignored, leaving the cached token as it
                        // was.
                        public void onFail(Integer errorCode) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Receives the raw state the client reports for a turn-on or turn-off request.
     */
    public interface VivoStateChangedCallBack {
        void onStateChangedCallback(int state);
    }

}
