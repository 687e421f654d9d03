/*
 * Sets up the app's notification channels and shows permission prompts. createNotificationChannels
 * handles three high-importance channels whose IDs come from PushManager.getAppChannelId for
 * indexes 2, 0 and 1: a silent one and two that play bundled raw sounds. On one push platform it
 * adds a fourth channel with a fixed ID. On another platform, existing channels whose IDs contain
 * certain values make it delete the matching app channel instead of creating it. The other helpers
 * open the app settings page, check the app-wide notification switch, show a popup that leads to
 * those settings, and show an overlay-permission dialog kept in a static field so
 * dismissPermissionDialog can close it.
 */
package app.media;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.renvovio.libpush.PushManager;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;

import java.util.List;

import resources.AppContext;

public class NotificationHelper {

    /**
     * Holds only the latest dialog from showOverlayPermissionDialog, and through it that dialog's
     * activity, until it is dismissed.
     */
    public static AlertDialog permissionDialog;
    /**
     * The field is cleared even when the dialog is not showing, so later calls do nothing.
     */
    public static void dismissPermissionDialog()
    {
        if (permissionDialog != null&&permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        permissionDialog = null;
    }

    // 创建推送通知渠道
    @RequiresApi(Build.VERSION_CODES.O)
    public static void createNotificationChannels(NotificationManager mNotificationManager){
        // A null manager returns at once. Otherwise each indexed channel is either created or,
        // when its flag was cleared, deleted.
        if(mNotificationManager == null){
            return;
        }
        String platform = PushManager.getPlatform();
        boolean addNot = true;
        boolean addDown = true;
        boolean addOffline = true;
        //小米8.0以上处理逻辑其他厂商统一处理
        if("XIAOMI".equals(platform) && android.os.Build.VERSION.SDK_INT >= 26){
            List<NotificationChannel> channelList = mNotificationManager.getNotificationChannels();
            if(channelList != null){
                for (NotificationChannel notificationChannel:channelList) {
                    // IDs match by substring, and the else-if chain lets one channel clear at most
                    // one flag.
                    if (notificationChannel.getId().contains("106169")){
                        addNot = false;
                    }else if (notificationChannel.getId().contains("106165")){
                        addDown = false;
                    }else if (notificationChannel.getId().contains("106161")){
                        addOffline = false;
                    }
                }
            }
        }
        // Index 2 has high importance but no sound and no lights.
        if(addNot){
            //静音
            NotificationChannel channel = new NotificationChannel(PushManager.getAppChannelId(App.getInstance(), 2),
                    AppContext.getString(R.string.notification_channel_name_3), NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null,null);
            channel.enableLights(false);
            mNotificationManager.createNotificationChannel(channel);
        } else{
            mNotificationManager.deleteNotificationChannel(PushManager.getAppChannelId(App.getInstance(), 2));
        }
        if(addOffline){
            NotificationChannel channel = new NotificationChannel(PushManager.getAppChannelId(App.getInstance(), 0),
                    AppContext.getString(R.string.notification_channel_name_1), NotificationManager.IMPORTANCE_HIGH);
            // The sound URI points at a raw resource by its numeric id within this package.
            channel.setSound(Uri.parse("android.resource://" + App.getInstance().getPackageName() + "/" + R.raw.bell_ring),null);
            // shouldShowLights and shouldVibrate only read values, and their results are ignored;
            // lights and vibration are actually set by the enable calls below.
            channel.shouldShowLights();//是否手机灯显示
            channel.shouldVibrate();//是否震动
            channel.setBypassDnd(true);//设置是否绕过免打扰模式
            channel.enableVibration(true);//设置是否震动
            channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            mNotificationManager.createNotificationChannel(channel);
        }else{
            mNotificationManager.deleteNotificationChannel(PushManager.getAppChannelId(App.getInstance(), 0));
        }
        if(addDown){
            NotificationChannel channel = new NotificationChannel(PushManager.getAppChannelId(App.getInstance(), 1),
                    AppContext.getString(R.string.notification_channel_name_2), NotificationManager.IMPORTANCE_HIGH);
            // Same settings as the index 0 channel, but with the other raw sound.
            channel.setSound(Uri.parse("android.resource://" + App.getInstance().getPackageName() + "/" + R.raw.bell),null);
            channel.shouldShowLights();//是否手机灯显示
            channel.shouldVibrate();//是否震动
            channel.setBypassDnd(true);//设置是否绕过免打扰模式
            channel.enableVibration(true);//设置是否震动
            channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            mNotificationManager.createNotificationChannel(channel);
        }
        else{
            mNotificationManager.deleteNotificationChannel(PushManager.getAppChannelId(App.getInstance(), 1));
        }
        // This extra channel with the fixed ID offline_notification is created on this platform
        // regardless of the flags, and nothing here deletes it.
        if("OPPO".equals(platform)){
            NotificationChannel channel = new NotificationChannel("offline_notification",
                    AppContext.getString(R.string.notification_channel_name_1_1), NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(Uri.parse("android.resource://" + App.getInstance().getPackageName() + "/" + R.raw.bell_ring), null);
            channel.shouldShowLights();//是否手机灯显示
            channel.shouldVibrate();//是否震动
            channel.setBypassDnd(true);//设置是否绕过免打扰模式
            channel.enableVibration(true);//设置是否震动
            channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.enableLights(true);
            channel.setLightColor(Color.GREEN);
            channel.setShowBadge(true);
            mNotificationManager.createNotificationChannel(channel);
        }

    }

  
    /**
     * Opens the system details page for this package; FLAG_ACTIVITY_NEW_TASK starts it as a
     * separate task.
     */
    public static void openAppSettings(final Activity activity){
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        localIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(localIntent);
    }

    //是否允许通知权限
    public static boolean areNotificationsEnabled2(Context mContext) {
        // Reads only the app-wide switch, through the application context; per-channel settings
        // are not consulted.
        NotificationManager mNotificationManager = (NotificationManager) mContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        return mNotificationManager.areNotificationsEnabled();
    }

    //提示开启通知栏提示框
    public static void showNotificationPrompt(final AppCompatActivity activity, com.lxj.xpopup.interfaces.XPopupCallback permissionCallback){
        // Confirming the popup opens the app settings page through openAppSettings, and
        // permissionCallback is handed to the builder.
        new com.lxj.xpopup.XPopup.Builder(activity)
                .j(Boolean.FALSE).k(Boolean.FALSE).t(permissionCallback)
                .a(AppContext.getString(R.string.tv_scan_prompt)
                        ,AppContext.getString(R.string.tv_tip_enable_notification)
                        ,AppContext.getString(R.string.ConfigViewLanguage12)
                        ,AppContext.getString(R.string.ConfigViewLanguage1_1),
                        new com.lxj.xpopup.interfaces.OnConfirmListener() {
                     @Override
                     public void onConfirm() {
                         openAppSettings(activity);
                     }
                 },null,false,R.layout.dialog_tip).H();
    }


  
    public static void showOverlayPermissionDialog(final Activity activity, DialogInterface.OnCancelListener listener) {
        // Back and outside touches cannot cancel the dialog. Both buttons call cancel, so listener
        // runs on either choice, but dismissPermissionDialog only dismisses and never reaches
        // listener.
        permissionDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.tv_permission_requested)
                .setMessage(R.string.tv_permission_requested_info)
                .setNegativeButton(R.string.ConfigViewLanguage12, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setPositiveButton(R.string.SetgingViewLanguage1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                        // Request code 0 identifies the overlay-settings result in the activity's
                        // onActivityResult.
                        activity.startActivityForResult(intent, 0);
                        dialog.cancel();
                    }
                }).setCancelable(false)
                .setOnCancelListener(listener)
                .show();
    }

}
