/*
 * Starts Xiaomi push only in the app's main process, passing the app id and key read from the
 * meta-data of XiaomiPushReceiver's manifest declaration. shouldInit decides this by finding the
 * running process entry whose pid is the caller's and whose name equals the package name. In any
 * other process registerPush only logs.
 */
package com.renvovio.libpush.xiaomi;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.renvovio.libpush.utils.LibPushUtils;
import com.xiaomi.mipush.sdk.i_2;

import java.util.List;

public class XiaomiPushManager {

  private static String TAG = "XiaomiPushManager>>";

  /**
   * XiaomiPushReceiver 在 manifest 中声明的 meta-data 名称
   */
  private static String TAG_APP_ID = "com.renvovio.libpush.xiaomi.xiaomiPushManager.appid";
  private static String TAG_APP_KEY = "com.renvovio.libpush.xiaomi.xiaomiPushManager.appkey";

  /**
   * 获取MetaData 内容
   */
  private static String getMetaData(Context context, String tag) {
    return LibPushUtils.getReceiverMetaData(context, "com.renvovio.libpush.xiaomi.XiaomiPushReceiver", tag);
  }

  /**
   * 初始化小米推送
   */
  public static void registerPush(Context context) {
    if (shouldInit(context)) {
      // 注册push服务，结果在 XiaomiPushReceiver 中回调
      i_2.I(context.getApplicationContext(), getMetaData(context, TAG_APP_ID), getMetaData(context, TAG_APP_KEY));
      return;
    }

    Log.e(TAG, "registerPush: shouldn't init");
  }

  /**
   * 判断是否处于主进程
   */
  private static boolean shouldInit(Context context) {
    ActivityManager am = ((ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));
    List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
    String mainProcessName = context.getApplicationContext().getPackageName();
    int myPid = android.os.Process.myPid();
    // A failure while scanning, such as a null process list, is logged and treated as not being
    // the main process.
    try {
      for (ActivityManager.RunningAppProcessInfo info : processInfos) {
        // Both tests must hold, so a process of this app under a name other than the package name
        // does not match.
        if (info.pid == myPid && mainProcessName.equals(info.processName)) {
          return true;
        }
      }
    } catch (Exception e) {
      Log.e(TAG,"shouldInit: error" + e);
    }
    return false;
  }

}
