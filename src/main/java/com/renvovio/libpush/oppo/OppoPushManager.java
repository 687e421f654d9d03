/*
 * Registers with the Heytap push SDK and turns OPPO notification clicks into listener events.
 * registerPush checks device support, caches the application context in a static field and
 * registers with the key and secret read from OppoPushMessageService's manifest meta-data. The SDK
 * then reports through one shared static callback, whose onRegister uses that cached context to
 * store the token, so registerPush must have run before a registration result arrives.
 * oppoClickExtraData is called separately with the launched activity: it reads the Base64 "ext"
 * extra, parses it and forwards the result as a click.
 */
package com.renvovio.libpush.oppo;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.renvovio.libpush.EventListener;
import com.renvovio.libpush.PushManager;
import com.renvovio.libpush.model.PushInfo;
import com.renvovio.libpush.utils.LibPushUtils;

public class OppoPushManager {

    /**
     * Set only by registerPush on a supported device; onRegister reads it to store the token.
     */
    private static Context appContext;
    private static String TAG = "OppoPushManager>>";
    private  static String TAG_APP_KEY="com.renvovio.libpush.oppo.OppoPushManager.appkey";
    private  static String TAG_APP_SECRET="com.renvovio.libpush.oppo.OppoPushManager.appsecret";
    private  static String TAG_APP_ID="com.renvovio.libpush.oppo.OppoPushManager.appid";

    /**
     * Key, secret and id are read from meta-data on the OppoPushMessageService service entry in
     * the manifest.
     */
    private static String getMetaData(Context context, String tag) {
        return LibPushUtils.getServiceMetaData(context, OppoPushMessageService.class.getName(),tag);
    }

    /**
     * One static instance serves every registration, so results cannot be told apart by caller.
     */
    private static ICallBackResultService mPushCallback = new ICallBackResultService() {
        @Override
        public void onRegister(int i, String s, String s1, String s2) {
            // Only a result code of 0 proceeds; any other code ends without storing anything or
            // calling the listener.
            if (i == 0) {
                String flag = PushManager.getPlatform();
                // As on Huawei, the registration id in s is stored and reported only when
                // PushManager's platform is exactly "OPPO".
                if (!TextUtils.isEmpty(s) && "OPPO".equals(flag)) {
                    PushManager.setOsToken(s,appContext);
                    EventListener eventListener = PushManager.eventListener;
                    if (eventListener != null) {
                        eventListener.onRegistered(s, true);
                    }
                }
            }

        }

        // The remaining SDK results are ignored.
        @Override
        public void onUnRegister(int i, String s, String s1) {
        }

        @Override
        public void onGetPushStatus(int i, int i1) {

        }

        @Override
        public void onSetPushTime(int i, String s) {

        }

        @Override
        public void onGetNotificationStatus(int i, int i1) {

        }

        @Override
        public void onError(int i, String s, String s1, String s2) {
        }
    };


    public static void registerPush(Context context) {


        // On an unsupported device nothing is registered and appContext stays unset; only an error
        // is logged.
        if (HeytapPushManager.isSupportPush(context)) {
            appContext = context.getApplicationContext();
            HeytapPushManager.register(context.getApplicationContext(),getMetaData(context, TAG_APP_KEY) , getMetaData(context, TAG_APP_SECRET), mPushCallback);
        } else {
            Log.e(TAG, "registerPush: unSupport");
        }

    }

    private static final String EXTAR_KEY = "ext";
    /**
     * Returns true only when a listener actually received the click; a null activity, no extras,
     * empty ext, failed parse, missing listener or any exception all give false.
     */
    public static boolean oppoClickExtraData(Activity activity) {
        try {
            if (activity != null) {
                BaseBundle extras = activity.getIntent().getExtras();
                if (extras != null) {
                    String ext = extras.getString(EXTAR_KEY);
                    if (!TextUtils.isEmpty(ext)) {
                        // Spaces are turned back into '+' before decoding, so "ab cd" is decoded
                        // as "ab+cd".
                        ext = ext.replaceAll(" ", "+");
                        // A malformed Base64 string throws here, which the outer catch logs before
                        // returning false.
                        byte[] bytes = android.util.Base64.decode(ext, android.util.Base64.DEFAULT);
                        String oppoData = new String(bytes);
                        PushInfo pushInfo = PushManager.parsePushInfo(oppoData);
                        if (pushInfo != null) {
                            EventListener eventListener = PushManager.eventListener;
                            if (eventListener != null) {
                                eventListener.onNotificationClick(pushInfo);
                                return true;
                            }

                        }else {
                            // Logs the decoded text that failed to parse, which helps trace a bad
                            // payload.
                            Log.e(TAG, "oppoClickExtraData: parsePushInfo error:"+oppoData);
                        }


                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "oppoClickExtraData: "+e );
        }
        return false;
    }
}
