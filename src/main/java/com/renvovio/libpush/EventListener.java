/*
 * Callback contract for push events: registration results with the token, connection changes, and
 * received, arrived or clicked notifications carried as PushInfo.
 */
package com.renvovio.libpush;

import com.renvovio.libpush.model.PushInfo;

public interface EventListener {
    //注册成功回调
    void onRegistered(String token, boolean isSuccess);
    //连接发生了改变
    void onConnectionStatusChanged(boolean connected);
    //收到通知了
    void onReceivePush(PushInfo info);
    //点击Notification了, 打开了系统推送
    void onNotificationClick(PushInfo info);
    //通知到达了
    void onNotificationArrived(PushInfo info);
}
