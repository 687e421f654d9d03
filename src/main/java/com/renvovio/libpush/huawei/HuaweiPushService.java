/*
 * Receives Huawei HMS push callbacks and routes them into the shared PushManager. A notification
 * message is unpacked from the notification's intent URI and handed to the global event listener.
 * A new token is stored and announced only when the configured platform is "HUAWEI". Both paths
 * read PushManager.eventListener at call time and skip the callback when it is null.
 */
package com.renvovio.libpush.huawei;

import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.renvovio.libpush.EventListener;
import com.renvovio.libpush.PushManager;
import com.renvovio.libpush.model.PushInfo;

/**
 * 华为
 */
public class HuaweiPushService extends HmsMessageService {

    @Override
    public void doMsgReceived(Intent intent) {
        super.doMsgReceived(intent);
    }


    /**
     * Reads the "content" extra from the notification's intent URI and forwards the parsed push info.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        try {
            // The payload travels inside an intent URI string, so parseUri with flags 0 rebuilds
            // an Intent from which the "content" extra can be read.
            Intent intent = Intent.parseUri(message.getNotification().getIntentUri(), 0);
            String extraData = intent.getStringExtra("content");
            // A null or empty "content" extra ends handling with nothing forwarded.
            if (!TextUtils.isEmpty(extraData)) {
                System.out.println(extraData);
                PushInfo pushInfo = PushManager.parsePushInfo(extraData);
                // A null parse result is dropped without notifying the listener.
                if (pushInfo != null) {
                    EventListener eventListener = PushManager.eventListener;
                    if (eventListener != null) {
                        eventListener.onReceivePush(pushInfo);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while parsing the URI or handling the payload is printed and
            // swallowed, so this callback never throws back into the SDK.
            e.printStackTrace();
        }
    }


    @Override
    public void onNewToken(String token) {
        String flag = PushManager.getPlatform();
        System.out.println("huawei -->onNewToken- > "+token);
        // The token is ignored unless PushManager reports exactly "HUAWEI", so on a device with
        // several push SDKs only the selected platform's token is stored and reported.
        if (!TextUtils.isEmpty(token) &&   "HUAWEI".equals(flag)) {
            PushManager.setOsToken(token,this);
            EventListener eventListener = PushManager.eventListener;
            if (eventListener != null) {
                eventListener.onRegistered(token, true);
            }
        }
    }
}
