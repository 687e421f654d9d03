/*
 * Handles Xiaomi push callbacks: clicks and arrivals are parsed into push info and passed to
 * PushManager's event listener, and a successful register command records the registration id.
 * Only onCommandResult saves that id with PushManager.setOsToken and calls onRegistered, while
 * onReceiveRegisterResult just stores it in mRegId. Pass-through messages are ignored.
 */
package com.renvovio.libpush.xiaomi;

import android.app.NotificationManager;
import android.content.Context;

import com.renvovio.libpush.EventListener;
import com.renvovio.libpush.PushManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XiaomiPushReceiver extends PushMessageReceiver {

  /**
   * Set by both result callbacks on a successful register; only onCommandResult passes it on.
   */
  private String mRegId;

  @Override
  public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    // NOOP
  }

  /**
   * 主动点击后 调用app
   */
  @Override
  public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    String content = message.getContent();
    EventListener eventListener = PushManager.eventListener;
    if (eventListener != null) {
      eventListener.onNotificationClick(PushManager.parsePushInfo(content));
    }
  }

  /**
   * 通知到达时取消该通知并回调
   */
  @Override
  public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    int notifyId = message.getNotifyId();
    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    // The cancel runs before the listener is called, so the listener receives the content after
    // the system notification is already gone.
    manager.cancel(notifyId);

    String content = message.getContent();
    EventListener eventListener = PushManager.eventListener;
    if (eventListener != null) {
      eventListener.onNotificationArrived(PushManager.parsePushInfo(content));
    }
  }

  @Override
  public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    String command = message.getCommand();
    List<String> args = message.getCommandArguments();

    // First command argument, or null when the list is null or empty.
    String cmdArg1 = ((args != null && args.size() > 0) ? args.get(0) : null);

    if ("register".equals(command)) {
      // A result code of 0 is taken as success; other codes and other commands leave mRegId
      // unchanged.
      if (message.getResultCode() == 0L) {
        mRegId = cmdArg1;
      }
    }
  }

  @Override
  public void onCommandResult(Context context, MiPushCommandMessage message) {
    String command = message.getCommand();
    List<String> args = message.getCommandArguments();
    String cmdArg1 = ((args != null && args.size() > 0) ? args.get(0) : null);

    if ("register".equals(command)) {
      if (message.getResultCode() == 0L) {
        // The id is saved and announced on every successful register result, with no comparison to
        // the cached token.
        mRegId = cmdArg1;
        // 保存并通知注册的 token
        PushManager.setOsToken(mRegId, context);
        EventListener eventListener = PushManager.eventListener;
        if (eventListener != null) {
          eventListener.onRegistered(mRegId, true);
        }
      }
    }
  }

}
