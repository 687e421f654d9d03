package com.renvovio.libpush.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.adgain.sdk.render.NotificationFactory;
import com.adgain.sdk.render.NotificationWarmer;
import com.renvovio.libpush.PushManager;
import com.renvovio.libpush.model.PushInfo;
import com.renvovio.libpush.utils.LibPushUtils;

import resources.PlatformUtil;

import app.kvstore.ConfigStore;

public class SSLPushService extends Service {
    public static final String NOTIFICATION_CHANNEL_NO_SOUND = "channel_no_sound";
    public static final String NOTIFICATION_CHANNEL_OPPO_OFFLINE = "offline_notification";
    public static final String KEY_USER_ID = "key_user_id";
    private static PushThread mPushThread = null;
    private static String token = "";
    public static boolean isConnected = false;
    private final MyBinder myBinder = new MyBinder();
    private String TAG = "SSLPushService>>";

    public static String getToken() {
        if (TextUtils.isEmpty(token))
            return "";
        return token;
    }

    /**
     * 设置远程推送设备令牌
     * */
    public static void setToken(String token) {
        SSLPushService.token = token;
    }

    /**
     * 设置远程推送的域名或者IP<br>
     * 说明：当前用户连接的推送资源，如果没有设置指定的推送地址，则连接的是默认的推送资源。
     * */
    public static void setPushHost(String host) {
        PushThread.mPushHost = host;
        if (mPushThread != null) {
            mPushThread.resetPushHost();
        }
    }

    /**
     * 关闭远程推送
     * */
    public static synchronized void close(Context context) {
        token = "";
        if (mPushThread != null) {
            mPushThread.closePush();
            mPushThread = null;
        }
        context.stopService(new Intent(context, SSLPushService.class));
    }

    private String getRegisterInfo() {
        long userId = ConfigStore.getInstance().getLong(SSLPushService.KEY_USER_ID, 0L);
        return String.format(
                "{\"imei\":\"%s\",\"imsi\":\"%s\",\"type\":\"%s\",\"brand\":\"%s\",\"bundle_id\":\"%s\"}",
                LibPushUtils.getIMEI(userId, this), LibPushUtils.getIMSI(userId, this),
                LibPushUtils.getModel(), LibPushUtils.getBrand(), getApplicationContext().getPackageName()
        );
    }

    @Override
    public void onCreate() {
        super.onCreate();
        showNotification();
        synchronized (this) {
            if (PushThread.release) { //连接已经断开了
                startThread();
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        while (true) {
                            if (PushThread.release) {
                                break;
                            } else {
                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        startThread();
                    }
                }).start();
            }
        }
    }

    private void showNotification() {
        if (Build.VERSION.SDK_INT < 34 || PlatformUtil.localPlatform != 2) {
            try {
                NotificationManager manager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String CHANNEL_ID = PushManager.getChannelId(SSLPushService.this, 2);
                        NotificationWarmer.prepare();
                        startForeground(Integer.MAX_VALUE, NotificationFactory.create(getApplicationContext(), CHANNEL_ID).build());
                        return;
                    }
                }
                startService(new Intent(this, InnerService.class));
                startForeground(Integer.MAX_VALUE, new Notification());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private synchronized void startThread() {
        if (mPushThread != null) {
            return;
        }
        mPushThread = new PushThread("PushThread", getRegisterInfo(), new PushThread.PushDataReceivedCallback() {
            @Override
            public void onConnectionStatusChanged(boolean isConnected) {
                SSLPushService.isConnected = isConnected;
                if (PushManager.eventListener != null) {
                    PushManager.eventListener.onConnectionStatusChanged(isConnected);
                }
            }

            @Override
            public void onTokeneceived(String token) {
                SSLPushService.setToken(token);
                if (PushManager.eventListener != null) {
                    PushManager.eventListener.onRegistered(token, false);
                }
            }

            @Override
            public void onPushInfoeceived(PushInfo pushInfo) {
                if (PushManager.eventListener != null) {
                    if (pushInfo != null) {
                        PushManager.eventListener.onReceivePush(pushInfo);
                    }
                }
            }
        });
        mPushThread.start();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public class MyBinder extends Binder {
        private MyBinder() {
        }

        public SSLPushService getService() {
            return SSLPushService.this;
        }
    }
}
