/*
 * Static entry point for push messaging. It picks one push provider from the platform flag and
 * device brand, starts the connection service, and registers with that provider. It also keeps the
 * device push token both in memory and in ConfigStore. getPlatform drives registerPush,
 * getChannelId and checkNotificationClick alike, so each of them resolves the provider the same
 * way. Results are reported through the shared static eventListener. parsePushInfo turns a payload
 * JSON string into a PushInfo, and the channel helpers choose notification channel ids by message
 * type.
 */
package com.renvovio.libpush;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.renvovio.libpush.api.SSLPushService;
import com.renvovio.libpush.fcm.FcmPushManager;
import com.renvovio.libpush.huawei.HuaweiPushService;
import com.renvovio.libpush.meizu.MeizuPushManager;
import com.renvovio.libpush.model.PushInfo;
import com.renvovio.libpush.oppo.OppoPushManager;
import com.renvovio.libpush.utils.LibPushUtils;
import com.renvovio.libpush.vivo.VivoPushManager;
import com.renvovio.libpush.xiaomi.XiaomiPushManager;

import java.util.List;

import app.kvstore.ConfigStore;
import resources.PlatformUtil;

import org.json.JSONObject;

public class PushManager {
    public static final int TYPE_MESSAGE = 0;
    public static final int TYPE_CALL = 1;
    public static final int TYPE_OTHER = 2;

    public static final String OS_HUAWEI = "Huawei";
    public static final String OS_HONOR = "Honor";
    public static final String OS_HINOVA = "Hinova";
    public static final String OS_XIAOMI = "Xiaomi";
    public static final String OS_REDMI = "Redmi";
    public static final String OS_OPPO = "Oppo";
    public static final String OS_VIVO = "Vivo";
    public static final String OS_MEIZU = "Meizu";
    public static final String OS_ONEPLUS = "Oneplus";
    public static final String OS_REALME = "Realme";

    public static final String PP_HUAWEI = "HUAWEI";
    public static final String PP_XIAOMI = "XIAOMI";
    public static final String PP_OPPO = "OPPO";
    public static final String PP_VIVO = "VIVO";
    public static final String PP_MEIZU = "MEIZU";
    public static final String PP_FCM = "FCM";


    private static String TAG = "PushManger>>";
    /**
     * In-memory cache of the provider token; empty means not loaded yet, and getOsToken refills it
     * from ConfigStore.
     */
    private static String os_token = "";
    /**
     * Static, so one listener is shared process-wide and the latest setOnEventListener call wins;
     * it may be null, and readers check for that.
     */
    public static EventListener eventListener;

    /**
     * uid, device, type, action, guid and other are required, as are alert, sound, message and
     * name inside aps. Any missing one, or malformed JSON, is caught below and yields null. info
     * and func are optional and default to empty.
     */
    public static PushInfo parsePushInfo(String notifyString) {

        try {
            JSONObject infoJson = new JSONObject(notifyString);

            String uuid = infoJson.getString("uid");
            String token = infoJson.getString("device");
            String type = infoJson.getString("type");
            String action = infoJson.getString("action");
            String aps;
            // aps comes either as plain JSON text under aps or base64-encoded under aps2; aps wins
            // if both exist, and with neither the payload is rejected.
            if (infoJson.has("aps")) {
                aps = infoJson.getString("aps");
            } else if (infoJson.has("aps2")) {
                aps = LibPushUtils.decodeBase64(infoJson.getString("aps2"));
            } else {
                return null;
            }


            JSONObject apsInfo = new JSONObject(aps);
            String alert = apsInfo.getString("alert");
            String sound = apsInfo.getString("sound");
            String badgeStr = apsInfo.getString("message");
            String fromName = apsInfo.getString("name");

            String guid = infoJson.getString("guid");
            String others = infoJson.getString("other");
            String jmpInfo;
            try {
                jmpInfo = infoJson.getString("info");
            } catch (Exception ex) {
                jmpInfo = "";
            }

            String func;
            try {
                func = infoJson.getString("func");
            }
            catch (Exception ex)
            {
                func = "";
            }
            return new PushInfo(uuid, token, type, action, alert, sound, guid, others, badgeStr, fromName, jmpInfo, func);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TAG", "parsePushInfo: error ");
            return null;
        }
    }

    /**
     * localPlatform 2 forces PP_FCM regardless of brand. Otherwise the brand is compared
     * case-insensitively, e.g. "REDMI" maps to PP_XIAOMI and "OnePlus" to PP_OPPO, and any
     * unlisted brand falls back to PP_FCM.
     */
    public static String getPlatform() {
        if (PlatformUtil.localPlatform == 2) {
            return PP_FCM;
        }
        String brand = LibPushUtils.getBrand();
        if (brand.equalsIgnoreCase(OS_HUAWEI) || brand.equalsIgnoreCase(OS_HONOR) || brand.equalsIgnoreCase(OS_HINOVA)) {
            return PP_HUAWEI;
        }
        if (brand.equalsIgnoreCase(OS_XIAOMI) || brand.equalsIgnoreCase(OS_REDMI)) {
            return PP_XIAOMI;
        }
        if (brand.equalsIgnoreCase(OS_MEIZU)) {
            return PP_MEIZU;
        }
        if (brand.equalsIgnoreCase(OS_OPPO) || brand.equalsIgnoreCase(OS_ONEPLUS) || brand.equalsIgnoreCase(OS_REALME)) {
            return PP_OPPO;
        }
        if (brand.equalsIgnoreCase(OS_VIVO)) {
            return PP_VIVO;
        }
        return PP_FCM;
    }

    //注册
    public static void registerPush(Context context) {
        // Below API 26 a plain startService is used, and from 26 startForegroundService. From 34
        // with localPlatform 2, no service starts; instead a token derived from the stored
        // key_user_id (default 0) is handed to SSLPushService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (Build.VERSION.SDK_INT >= 34) {
                if(PlatformUtil.localPlatform == 2){

                    System.out.println("谷歌google not support === 2");
                    String localUserToken = LibPushUtils.generateFakePushToken(ConfigStore.getInstance().getLong("key_user_id",0L));
                    //设置谷歌的token
                    SSLPushService.setToken(localUserToken);

                }else {
                    context.startForegroundService(new Intent(context, SSLPushService.class));
                }
            } else {
                context.startForegroundService(new Intent(context, SSLPushService.class));
            }
        } else {
            context.startService(new Intent(context, SSLPushService.class));
        }

        // Provider registration follows the service step; PP_FCM and any unmatched value share the
        // default branch.
        String pushPlatform = getPlatform();
        switch (pushPlatform) {
            case PP_XIAOMI:
                XiaomiPushManager.registerPush(context);
                break;
            case PP_OPPO:
                OppoPushManager.registerPush(context);
                break;
            case PP_HUAWEI:
                // getToken runs on a new thread, so registerPush returns without waiting. The
                // token is stored and reported only if it is non-empty and the platform still
                // resolves to PP_HUAWEI; an ApiException is only logged and no listener is told.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            String token = HmsInstanceId.getInstance(context).getToken("YOUR_HUAWEI_APP_ID", "HCM");
                            System.out.println("huawei --getToken- > "+ token);
                            String pushPlatform = getPlatform();
                            if (!TextUtils.isEmpty(token) && PP_HUAWEI.equals(pushPlatform)) {
                                PushManager.setOsToken(token, context);
                                EventListener listener = PushManager.eventListener;
                                if (listener != null) {
                                    listener.onRegistered(token,true);
                                }
                            }
                        } catch (ApiException e) {
                            Log.e(TAG, "get token failed, " + e);

                        }
                    }
                }.start();
                break;
            case PP_VIVO:
                VivoPushManager.registerPush(context, true);
                break;
            case PP_MEIZU:
                MeizuPushManager.registerPush(context);
                break;
            case PP_FCM:
            default:
                FcmPushManager.registerPush(context);
                break;

        }

        // 如果不是华为手机,则停止Push Svc
        if (!PP_HUAWEI.equals(pushPlatform)) {
            context.stopService(new Intent(context, HuaweiPushService.class));
        }

    }


    /**
     * Only on PP_XIAOMI with API 26 or later are existing channels searched, returning the first
     * id that contains the marker for the requested type. In every other case, or when nothing
     * matches, getAppChannelId's fixed id is used.
     */
    public static String getChannelId(Context context, int type) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (PP_XIAOMI.equals(PushManager.getPlatform()) && nm != null) {
            //小米 Android8 以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                List<NotificationChannel> channels = nm.getNotificationChannels();
                if (channels != null) {
                    for (NotificationChannel channel : channels) {

                        if (type == TYPE_MESSAGE && channel.getId().contains("106161")) {
                            //消息的渠道
                            return channel.getId();
                        }

                        if (type == TYPE_CALL && channel.getId().contains("106165")) {
                            //通话的渠道
                            return channel.getId();
                        }

                        if (type == TYPE_OTHER && channel.getId().contains("106169")) {
                            return channel.getId();
                        }
                    }
                }
            }
        }

        return getAppChannelId(context, type);
    }

    /**
     * TYPE_MESSAGE maps to the package name and TYPE_CALL to the package name plus _call. Any
     * other value, including out-of-range types, maps to channel_no_sound.
     */
    public static String getAppChannelId(Context context, int type) {
        if (type == TYPE_MESSAGE) {
            return context.getPackageName();
        } else if (type == TYPE_CALL) {
            return context.getPackageName() + "_call";
        } else {
            //静音的channel, 不发声音
            return "channel_no_sound";
        }
    }

    public static void setOnEventListener(EventListener eventListener) {
        PushManager.eventListener = eventListener;
    }


    /**
     * Persists first, then updates the cache; with a null context nothing is persisted, but the
     * cache still changes.
     */
    public static void setOsToken(String token, Context context) {
        saveLocalOsToken(token, context);
        PushManager.os_token = token;
    }

    /**
     * The cache is used unless it is empty or the literal text null; otherwise it reloads from
     * ConfigStore, and a null or empty result becomes an empty string.
     */
    public static String getOsToken(Context context) {
        if(!TextUtils.isEmpty(os_token) && !"null".equals(os_token))
        {
            return os_token;
        }
        os_token = getLocalOsToken(context);

        return TextUtils.isEmpty(os_token)?"":os_token;
    }

    private static void saveLocalOsToken(String token, Context context) {
        if(context != null)
        {
            ConfigStore.getInstance().edit().putString("os_token",token).apply();
        }
    }

    /**
     * Writes the loaded value into the cache as a side effect; a null context leaves the cache
     * unchanged and returns it.
     */
    private static String getLocalOsToken(Context context) {
        if (context != null)
        {
            os_token = ConfigStore.getInstance().getString("os_token","");
        }
        return os_token;
    }


    /**
     * Only PP_OPPO, PP_FCM and unmatched platforms inspect the activity for click data; the other
     * providers return false here.
     */
    public static boolean checkNotificationClick(Activity activity){
        switch (PushManager.getPlatform()){
            case PushManager.PP_XIAOMI:
                return false;
            case PushManager.PP_MEIZU:
                return false;
            case PushManager.PP_HUAWEI:
                return false;
            case PushManager.PP_OPPO:
               return OppoPushManager.oppoClickExtraData(activity);
            case PushManager.PP_VIVO:
                return false;
            case PushManager.PP_FCM:
            default:
               return  FcmPushManager.onFcmBackgroundNotificationClick(activity);
        }
    }

}
