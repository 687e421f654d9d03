package com.renvovio.libpush.fcm;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.renvovio.libpush.PushManager;
import com.renvovio.libpush.model.PushInfo;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private String TAG = "FCMReceiver>>";

    private void sendRegistrationToServer(String token) {
        if (!TextUtils.isEmpty(token)) {
            PushManager.setOsToken(token, this.getBaseContext());
            if (PushManager.eventListener != null)
                PushManager.eventListener.onRegistered(token, true);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        sendRegistrationToServer(s);
    }

    @Override
    public void onMessageSent(String s) {
        super.onMessageSent(s);

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            if (remoteMessage.getData().size() > 0) {
                String pushBearer = new Gson().toJson(remoteMessage.getData());
                if (PushManager.eventListener == null) {
                    return;
                } else {
                    PushInfo pushInfo = PushManager.parsePushInfo(pushBearer);
                    if (pushInfo != null) {
                        if ("call".equalsIgnoreCase(pushInfo.getAction())) {
                            long time_now_s = System.currentTimeMillis() / 1000;
                            long time_back = pushInfo.getTimeStamp();
                            //剔除超过1分钟的推送
                            if (Math.abs(time_back - time_now_s) > 60) return;
                        } else {
                            //丢弃超过12小时的推送
                            long time_now_s = System.currentTimeMillis() / 1000;
                            long time_back = pushInfo.getTimeStamp();
                            if (Math.abs(time_back - time_now_s) > 43200) return;
                        }
                    }
                    PushManager.eventListener.onNotificationArrived(pushInfo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
