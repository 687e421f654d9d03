package com.renvovio.libpush.fcm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessaging;
import com.renvovio.libpush.PushManager;
import com.renvovio.libpush.model.PushInfo;
import com.renvovio.libpush.utils.LibPushUtils;

import org.json.JSONObject;

import tasks.CompleteListener;
import tasks.Task;

import appinit.FirebaseAppInit;

public class FcmPushManager {
    public static String EXTRA_DATA = "data";
    private static String TAG = "FcmPushManager>>";

    public static synchronized void initFirebase(Context context) {
        String platform = PushManager.getPlatform();
        switch (platform) {
            case "HUAWEI":
            case "XIAOMI":
            case "VIVO":
            case "OPPO":
            case "MEIZU":
                return;
        }
        if (FirebaseAppInit.initializeApp(context) != null) {
            Log.i(TAG, "FirebaseApp initialization successful  -mine");
        } else {
            Log.i(TAG, "FirebaseApp initialization unsuccessful   -mine");
        }
    }

    public static void registerPush(Context context) {
        try {
            System.out.println("谷歌google>>FCM");
            FcmPushManager.initFirebase(context);
            //获取token(registrationToken)
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new CompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    if (!task.isSuccessful()) {
                        System.out.println("FCM数据 注册失败：" + task.getException());
                        return;
                    }
                    String token = task.getResult();
                    if (!TextUtils.isEmpty(token)) {
                        PushManager.setOsToken(token, context);
                        if (PushManager.eventListener != null)
                            PushManager.eventListener.onRegistered(token, true);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean onFcmBackgroundNotificationClick(Activity context) {
        Intent intent = context.getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            try {
                String alert, action, uid, device, type, sound, guid, other, info, message, name, func;

                uid = bundle.getString("uid");
                device = bundle.getString("device");
                type = bundle.getString("type");
                action = bundle.getString("action");

                String aps = "";
                if (bundle.containsKey("aps")) {
                    aps = bundle.getString("aps");
                } else if (bundle.containsKey("aps2")) {
                    aps = LibPushUtils.decodeBase64(bundle.getString("aps2"));
                } else {
                    //FCM推送数据,不含aps,aps2字段
                    return false;
                }

                JSONObject jsonObject = new JSONObject(aps);
                alert = jsonObject.getString("alert");
                sound = jsonObject.getString("sound");
                message = jsonObject.getString("message");
                name = jsonObject.getString("name");

                guid = bundle.getString("guid");
                other = bundle.getString("other");
                info = "";
                try {
                    info = bundle.getString("info");
                } catch (Exception e) {
                }
                func = "";
                try {
                    func = bundle.getString("func");
                } catch (Exception e) {
                }

                PushInfo pushInfo = new PushInfo(uid, device, type, action, alert, sound, guid, other, message, name, info, func);
                if (PushManager.eventListener != null) {
                    PushManager.eventListener.onNotificationClick(pushInfo);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                android.util.Log.e("TAG", "FCM--parsePushInfo: error ");
            }
        }
        return false;
    }
}
