/*
 * Turns incoming pushes into ringing screens, in-app dialogs and system notifications. handlePush
 * stamps a guid on each push, and for received pushes calls handleCallPush. For calls,
 * handleCallPush tries the live-view dialog or starts CallRingingActivity, then schedules a
 * notification. scheduleDelayedPush either shows the alarm dialog or hands off to dispatchPush,
 * which posts at once or after DelayedPushObserver's image load. buildAndShowNotification builds
 * and posts every notification, prepareClickIntent sets its tap target, and the static
 * notifyIdCounter, requestCode and callHandled are shared by every push in the process.
 */
package com.renvovio.wxdoorbell.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import com.adgain.sdk.render.be;
import com.renvovio.libpush.PushManager;
import com.renvovio.libpush.R;
import com.renvovio.libpush.model.PushInfo;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.fragment.RingFragment;
import com.renvovio.wxdoorbell.model.LockEventInfo;
import com.renvovio.wxdoorbell.view.CallRingingActivity;
import com.renvovio.wxdoorbell.view.LiveViewBaseActivity;

import com.lxj.xpopup.XPopup;
import io.reactivex.Observable;
import app.message2.MessageRepository;
import app.network.TimedMessageQueue;
import app.media.AppUtils;
import resources.AppContext;
import resources.CacheKeys;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PushNotifier {
    public static String TAG = "PushInfoManager>>";// 日志名称
    /**
     * Rolling notification id kept in 0 to 19. Each scheduled push takes the next value, so the
     * 21st push reuses the id of the 1st and replaces that notification.
     */
    public static int notifyIdCounter = 0;
    /**
     * PendingIntent request code kept in 0 to 255. A different code per notification keeps the
     * click intents of recent notifications apart, since the platform matches pending intents
     * partly by request code.
     */
    public static int requestCode = 0;
    /**
     * Reset to false before a call rings; while it is true, call notifications are not posted.
     */
    public static boolean callHandled = false;
    public static void showPushNotification(final PushInfo info, Context context, Intent startIntent, Bitmap bitmap, int notifyId){
        buildAndShowNotification(info, context, startIntent, bitmap, notifyId);
    }
    /**
     * Fills a click intent so that MainActivity opens with the push; every type goes to
     * MainActivity, and only the extras and side effects differ.
     */
    public static void prepareClickIntent(Intent clickIntent, Context context, PushInfo info){
        clickIntent.putExtra("TYPE_PUSH_CLICKED", 2);
        clickIntent.putExtra("notify_time", System.currentTimeMillis());

        switch (info.getType()) {
            case "20":
                clickIntent.setClass(context, MainActivity.class);
                // For type 20 the offline broadcast goes out when the intent is prepared, that is
                // when the notification is built or when handlePush opens it, not when the user
                // taps.
                Intent intent1 = new Intent("com.renvovio.wxdoorbell.api.ACTION_DEVICE_OFFLINE");
                App.getInstance().sendBroadcast(intent1);
                break;
            case "200":
            case "201":
                clickIntent.setClass(context, MainActivity.class);
                break;
            default:
                // Types other than 20, 200 and 201 also get entrance 1.
                clickIntent.putExtra("entrance", 1);
                clickIntent.setClass(context, MainActivity.class);
                break;
        }

        clickIntent.putExtra(CacheKeys.pushInfoKey, info);
        clickIntent.putExtra("uid", info.getUid());
        // NEW_TASK is needed because the context may not be an activity, for example the
        // application or a service.
        clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    /**
     * Chooses between posting at once and posting after loading the picture. Types 200 and 201
     * never load one, and neither does any push whose image path from getOther() is empty.
     */
    public static void dispatchPush(PushInfo info, Context context, Intent startIntent, int notifyId){
        if(info.getType().equals("200") || info.getType().equals("201")){
            buildAndShowNotification(info, context, startIntent, null, notifyId);
        }else{
            if(TextUtils.isEmpty(info.getOther()))
                buildAndShowNotification(info, context, startIntent, null, notifyId);
            else{
                // 有图片的话，加载图片，再弹出通知
                Observable.intervalRange(1, 6, 2, 1, TimeUnit.SECONDS).subscribe(
                        new DelayedPushObserver(info, context, startIntent, notifyId));
            }
        }
    }
    /**
     * entranceFrom 1 means a push was received and 2 means a notification was tapped; other values
     * only store the push. Nothing happens when App.getLoginToken() is empty.
     */
    public static void handlePush(Context context, PushInfo info, int entranceFrom) {
        // Locking on the class keeps two pushes that arrive together from interleaving the guid
        // and pushInfo updates.
        synchronized (PushNotifier.class) {
            if(context == null || info == null)
                return;
            if(TextUtils.isEmpty(App.getLoginToken()))
                return;
            // Each handled push gets a fresh guid; for calls it is saved as the last call id when
            // the notification is posted.
            info.setGuid(UUID.randomUUID().toString());

            // 设置推送过来的唯一项
            final MainActivity mainActivity = App.getInstance().getMainActivity();
            if(mainActivity != null)
                mainActivity.setPushInfo(info);

            switch (entranceFrom) {
                case 1: {
                    handleCallPush(context, info);
                }
                break;
                case 2: {
                    // 从通知栏进入
                    Intent clickIntent = new Intent();
                    prepareClickIntent(clickIntent, context, info);
                    context.startActivity(clickIntent);
                }
                break;
            }
        }
    }
    /**
     * Routes a received push. For a call it first tries the in-app live dialog, otherwise it rings
     * CallRingingActivity and schedules a notification; any other action only schedules the
     * notification, with no delay.
     */
    public static void handleCallPush(Context context, PushInfo info){
        // Default delay, in seconds, before the notification follows the ringing screen.
        final int ringTime = 2;
        Intent intent = new Intent();
        intent.putExtra(CacheKeys.pushInfoKey, info);
        if(info.getAction().equals("call")){
            if(!showLiveCallIfPossible(info, context)){
                callHandled = false;
                intent.setClass(context, CallRingingActivity.class);
                // The id put here equals the value notifyIdCounter takes below. For example, with
                // the counter at 19 both become 0, so the ringing screen knows its notification.
                intent.putExtra("notify_id", (notifyIdCounter + 1) % 20);
                // Records in the PageDataConfig preferences that a push has come in.
                SharedPreferences.Editor editor = context.getSharedPreferences("PageDataConfig", Context.MODE_PRIVATE).edit();
                editor.putBoolean("isPushInfoIn", true);
                editor.apply();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                long delayTime = ringTime;
                // On the manufacturer matched here, with API 30 or higher, the ringing screen is
                // launched only when home was pressed more than 5 seconds ago. Within those 5
                // seconds nothing is launched, but the notification is still scheduled after the
                // default delay.
                if (Build.MANUFACTURER.equalsIgnoreCase("vivo") && Build.VERSION.SDK_INT >= 30 ) {
                    if (System.currentTimeMillis() - App.getInstance().homePressTime > 5 * 1000) {
                        // From the background the activity is started by sending a PendingIntent
                        // rather than calling startActivity directly.
                        if(AppUtils.isAppInBackground(context)){
                            PendingIntent pendingIntent;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                                // Both branches use FLAG_IMMUTABLE; below API 31,
                                // FLAG_CANCEL_CURRENT also drops an older pending intent with the
                                // same request code.
                                pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
                            } else {
                                pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            }
                            try {
                                pendingIntent.send();
                            } catch (PendingIntent.CanceledException exception) {
                                exception.printStackTrace();
                            }
                        }else{
                            context.startActivity(intent);
                        }
                    }
                }else {
                    PendingIntent pendingIntent;
                    if(AppUtils.isAppInBackground(context)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                            pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
                        } else {
                            pendingIntent = PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        }
                        try {
                            pendingIntent.send();
                        } catch (PendingIntent.CanceledException exception) {
                            exception.printStackTrace();
                        }
                    }else{
                        context.startActivity(intent);
                    }
                    // A home press within the last 5 seconds raises the delay from 2 to 5 seconds.
                    if(System.currentTimeMillis() - App.getInstance().homePressTime <= 5 * 1000){
                        delayTime = 5;
                    }
                }
                // The counter advances and wraps, for example 18 becomes 19, and 19 becomes 20 and
                // wraps to 0.
                notifyIdCounter++;
                if(notifyIdCounter >= 20)
                    notifyIdCounter = 0;
                scheduleDelayedPush(info, context, intent, delayTime, notifyIdCounter);
            }
        }else{
            notifyIdCounter++;
            if(notifyIdCounter >= 20)
                notifyIdCounter = 0;
            // Non-call pushes do not ring. The intent carries only the push info and becomes the
            // click intent when the notification is built.
            scheduleDelayedPush(info, context, intent, 0, notifyIdCounter);
        }
    }
    @SuppressLint("WrongConstant")
    public static void updateBadge(int num) {
        // Sets the launcher badge count in the way the current push platform supports.
        switch (PushManager.getPlatform()) {
            case "HUAWEI":
                // The first platform takes the count through a launcher content provider call. Any
                // exception, such as a missing launch intent, is caught and only printed.
                try {
                    Intent intent = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
                    Bundle bundle = new Bundle();
                    bundle.putString("package", App.getInstance().getPackageName()); // 包名
                    bundle.putString("class", intent.getComponent().getClassName());    // 类名
                    bundle.putInt("badgenumber", num);
                    App.getInstance().getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bundle);
                } catch (Exception e) {
                    System.out.println("not support");
                }
                break;
            case "VIVO":
                // The second platform gets a broadcast with the package, the launcher class name
                // and the count; this branch catches nothing.
                Intent intent = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
                Intent badgeIntent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
                badgeIntent.putExtra("packageName", App.getInstance().getPackageName());    //包名
                badgeIntent.putExtra("className", intent.getComponent().getClassName());
                badgeIntent.putExtra("notificationNum", num);   // 数字
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    badgeIntent.addFlags(0x01000000);
                }
                App.getInstance().sendBroadcast(badgeIntent);
                break;
            // The third platform and any unlisted value leave the badge unchanged.
            case "XIAOMI":
                break;
        }
    }
    /**
     * Shows the push alert as a confirm dialog, only when the top activity is a FragmentActivity.
     * The confirm button opens MainActivity through ConfirmActivityListener, and the other button
     * uses the NotificationAction_Ignore text.
     */
    public static void showAlarmDialog(PushInfo info){
        final Activity activity = App.getInstance().getTopActivity();
        if(activity instanceof FragmentActivity){
            // The dialog is built on the UI thread because the caller may be the Rx timer thread.
            activity.runOnUiThread(() -> new XPopup.Builder(activity)
                    .asConfirm(info.getAlert(), null,
                            AppContext.getString(R.string.NotificationAction_Ignore),
                            AppContext.getString(R.string.AlarmSettingViewLanguage21),
                            new ConfirmActivityListener(activity, info), null, false, R.layout.custom_xpopup_center_confirm)
                    .show());
        }
    }
    /**
     * Returns true only when the app is in the foreground, LIVE_ALIVE is set, the top activity is
     * a LiveViewBaseActivity and its fragment manager is not destroyed. In that case the call is
     * shown as a dialog in that screen and no ringing screen starts. Any exception counts as
     * false.
     */
    public static synchronized boolean showLiveCallIfPossible(PushInfo info, Context context){
        // 在前台（LiveViewBaseActivity显示）
        if(AppUtils.isAppInBackground(context))
            return false;
        if(!LiveViewBaseActivity.LIVE_ALIVE)
            return false;
        try{
            final Activity activity = App.getInstance().getTopActivity();
            if(!(activity instanceof LiveViewBaseActivity))
                return false;
            else {
                if(!((FragmentActivity)activity).getSupportFragmentManager().isDestroyed()){
                    activity.runOnUiThread(() -> ((LiveViewBaseActivity)activity).showLiveCallDialog(info));
                    return true;
                }
            }
        }catch (Exception e){
            return false;
        }
        return false;
    }

    @SuppressLint("CheckResult")
    public static void scheduleDelayedPush(PushInfo info, Context context, Intent intent, long delayTime, int notifyIdCounter){
        // The notifyIdCounter parameter hides the static field, so the id chosen when scheduling
        // is kept even if other pushes move the counter during the delay.
        Observable.timer(delayTime, TimeUnit.SECONDS).subscribe((aLong) -> {
            if(AppUtils.isAppInBackground(context)){
                dispatchPush(info, context, intent, notifyIdCounter);
            }else if(!info.getType().equals("200") && !info.getType().equals("201")){
                dispatchPush(info, context, intent, notifyIdCounter);
            }else{
                showAlarmDialog(info);
            }
        });
    }

    /**
     * Builds and posts one notification. It prepares the click intent, picks the title and text by
     * type, fills the small and big custom layouts, builds with the platform builder on API 26 and
     * up or NotificationCompat below, then posts under notifyId.
     */
    public static void buildAndShowNotification(PushInfo info, Context context, Intent clickIntent, Bitmap bitmap, int notifyId){
        // The passed intent is changed in place. For calls it is the one that launched
        // CallRingingActivity, and its class is replaced with MainActivity here.
        prepareClickIntent(clickIntent, context, info);

        // The code advances and wraps, for example 255 becomes 256 and wraps to 0, so codes stay
        // in 0 to 255.
        requestCode++;
        if (requestCode > 255)
            requestCode = 0;
        PendingIntent pendingIntent;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31 a mutability flag is required, so FLAG_IMMUTABLE is used; older versions
            // use FLAG_UPDATE_CURRENT to refresh the extras of a matching pending intent.
            pendingIntent = PendingIntent.getActivity(context, requestCode, clickIntent, PendingIntent.FLAG_IMMUTABLE );
        } else {
            pendingIntent = PendingIntent.getActivity(context, requestCode, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(android.content.Context.NOTIFICATION_SERVICE);

        if (manager == null) {
            Log.d(TAG, "manager is null, end push");
            return;
        }
        String title;
        String text;
        // Types 200 and 201 take the title from getOther() and the text from the alert; other
        // types use the name and message.
        if(info.getType().equals("200") || info.getType().equals("201")){
            title = info.getOther();
            text = info.getAlert();
        }else{
            title = info.getName();
            text = info.getMessage();
            // Lock events of types 5 and 6 take their text from the parsed event data.
            if(info.getType().equals("5") || info.getType().equals("6")){
                LockEventInfo eventInfo = LockEventInfo.analysisData(info.getInfo());
                if(eventInfo != null){
                    // When a remote unlock event's queued message for this device is cancelled
                    // successfully, a dialog naming the device is shown instead and no
                    // notification is posted.
                    if((LockEventInfo.isRemoteUnlockType(eventInfo)) && TimedMessageQueue.getInstance().cancel(info.getUid())){
                        // 远程开锁取消
                        Activity activity = App.getInstance().getTopActivity();
                        if(activity != null){
                            activity.runOnUiThread(() -> new XPopup.Builder(activity)
                                    .asConfirm(App.getDeviceName(info.getUid())+" "+ AppContext.getString(R.string.LiveViewLanguage7), null,
                                            null,
                                            AppContext.getString(R.string.ConfigViewLanguage1),
                                            null, null, true, R.layout.custom_xpopup_center_confirm)
                                    .show());
                        }
                        return;
                    }
                    // The remark for the event's user id is looked up, and null becomes an empty
                    // string; the event text falls back to the push message when it is empty.
                    String nickname = MessageRepository.getInstance().getRemarks(info.getUid(), String.valueOf(eventInfo.getUser_id()), 0);
                    if(nickname == null)
                        nickname = "";
                    text = LockEventInfo.getEventTypeMsgPara(info.getUid(),
                            info.getImgUrl(), info.getTimeStamp(), eventInfo, nickname).text;
                    if(TextUtils.isEmpty(text))
                        text = info.getMessage();
                }
            }
        }

        // The normal layout is always attached; the big layout is attached only when a picture is
        // present.
        RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.item_notification_normal);
        contentView.setTextViewText(cj.ad.ly.R.id.title, title);
        contentView.setTextViewText(cj.ad.ly.R.id.content, text);
        contentView.setImageViewResource(R.id.logo, R.mipmap.ic_logo);
        RemoteViews contentBigView = new RemoteViews(context.getPackageName(), R.layout.item_notification_big);
        contentBigView.setTextViewText(cj.ad.ly.R.id.title, title);
        contentBigView.setTextViewText(cj.ad.ly.R.id.content, text);
        contentBigView.setImageViewResource(R.id.logo, R.mipmap.ic_logo);

        Notification notification = null;
        // A recycled bitmap can't be drawn, so it is treated as no picture and the picture view is
        // hidden.
        if(bitmap != null && !bitmap.isRecycled()){
            contentView.setViewVisibility(R.id.pic, View.VISIBLE);
            contentBigView.setViewVisibility(R.id.pic, View.VISIBLE);

            contentView.setImageViewBitmap(R.id.pic, bitmap);
            contentBigView.setImageViewBitmap(R.id.pic, bitmap);
        }else{
            contentView.setViewVisibility(R.id.pic, View.GONE);
            contentBigView.setViewVisibility(R.id.pic, View.GONE);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {// 8.0及以上

            // The channel index is 1 for call pushes and 0 for all others.
            Notification.Builder builder = be.a(context, PushManager.getChannelId(App.getInstance().getApplicationContext(), info.getAction().equals("call") ? 1 : 0));
            builder.setTicker(info.getAlert());
            builder.setContentTitle(title);
            builder.setContentText(text);
            builder.setAutoCancel(true);
            builder.setSmallIcon(R.mipmap.ic_logo);
            builder.setContentIntent(pendingIntent);
            // Types 300, 200, 201 and 30 are put in the social category.
            if(info.getType().equals("300")||info.getType().equals("200")||info.getType().equals("201")||info.getType().equals("30")){
                builder.setCategory(Notification.CATEGORY_SOCIAL);
            }
            builder.setOnlyAlertOnce(true);
            try {
                if (bitmap != null && !bitmap.isRecycled()) {
                    builder.setCustomContentView(contentView);
                    builder.setCustomBigContentView(contentBigView);
                } else {
                    builder.setCustomContentView(contentView);
                }
                // If building throws, the stack trace is printed and the notification stays null.
                notification = builder.build();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setTicker(info.getAlert());
            builder.setContentTitle(title);
            builder.setContentText(text);
            builder.setAutoCancel(true);

            Uri defaultRingtoneUri;
            // Below API 26 the sound is set on the notification itself, on the alarm stream and
            // only for calls. The system ringtone is used unless the ring type is 0 or no default
            // exists, in which case a resource in the app package is used.
            if(info.getAction().equals("call")){
                defaultRingtoneUri = CallRingingActivity.getSystemDefaultRingtoneUri(context);
                if (RingFragment.getRingType(context) == 0 || defaultRingtoneUri == null)
                    defaultRingtoneUri = Uri.parse("android.resource://" + context.getPackageName() + "/2131820544");
            }else{
                defaultRingtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                if (RingFragment.getRingType(context) == 0 || defaultRingtoneUri == null)
                    defaultRingtoneUri = Uri.parse("android.resource://" + context.getPackageName() + "/2131820545");
            }
            if(info.getAction().equals("call") ){
                builder.setSound(defaultRingtoneUri, AudioManager.STREAM_ALARM);
            }
            builder.setSmallIcon(R.mipmap.ic_logo);
            builder.setContentIntent(pendingIntent);
            // The custom views replace the standard layout after build(), and the big view only
            // when there is a picture.
            notification = builder.build();
            try {
                if (bitmap != null && !bitmap.isRecycled()) {
                    notification.contentView = contentView;
                    notification.bigContentView = contentBigView;
                } else {
                    notification.contentView = contentView;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Call notifications are dropped when callHandled is set or no login token exists; other
        // notifications are dropped only when there is no token.
        if(info.getAction().equals("call")){
            if(callHandled || TextUtils.isEmpty(App.getLoginToken()))
                return;

            // Cancelling the same id first makes each post a new notification rather than an
            // update, which setOnlyAlertOnce would keep silent.
            manager.cancel(notifyId);
            manager.notify(notifyId, notification);
            // Each post is announced with an app-wide broadcast, and for calls the push guid is
            // also saved under dingding_last_call_url.
            App.getInstance().sendBroadcast(new Intent("com.renvovio.wxdoorbell.api.ACTION_NOTIFICATION_SHOW"));
            App.getPrefs().edit().putString("dingding_last_call_url", info.getGuid()).apply();
        }else{
            if(TextUtils.isEmpty(App.getLoginToken()))
                return;
            manager.cancel(notifyId);
            manager.notify(notifyId, notification);
            App.getInstance().sendBroadcast(new Intent("com.renvovio.wxdoorbell.api.ACTION_NOTIFICATION_SHOW"));
        }
    }
}
