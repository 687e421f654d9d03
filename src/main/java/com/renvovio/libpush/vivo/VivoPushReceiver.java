/*
 * Receives vivo push callbacks and forwards them to PushManager. A clicked notification's skip
 * content is URL-decoded and parsed into push info for the event listener. A new registration id
 * is saved and announced.
 */
package com.renvovio.libpush.vivo;

import android.content.Context;
import android.text.TextUtils;

import com.renvovio.libpush.EventListener;
import com.renvovio.libpush.PushManager;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.net.URLDecoder;

public class VivoPushReceiver extends OpenClientPushMessageReceiver {

  public static final String TAG = "VivoPushReceiver>>";

  @Override
  public void onNotificationMessageClicked(Context context, UPSNotificationMessage uPSNotificationMessage) {
    // 通知被点击后触发
    String message = uPSNotificationMessage.getSkipContent();
    // The one-argument URLDecoder.decode uses the platform default encoding.
    String jsonContent = URLDecoder.decode(message);
    EventListener eventListener = PushManager.eventListener;
    if (eventListener != null) {
      eventListener.onNotificationClick(PushManager.parsePushInfo(jsonContent));
    }
  }

  @Override
  public void onReceiveRegId(Context context, String regId) {
    String platform = PushManager.getPlatform();
    // Ids that arrive while PushManager reports another platform are dropped. Unlike turnOnPush,
    // this path saves the id without comparing it to the cached token.
    if (TextUtils.isEmpty(regId) || !"VIVO".equals(platform)) {
      return;
    }
    PushManager.setOsToken(regId, context);
    EventListener eventListener = PushManager.eventListener;
    if (eventListener != null) {
      eventListener.onRegistered(regId, true);
    }
  }
}
