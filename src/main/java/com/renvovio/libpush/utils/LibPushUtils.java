/*
 * Helpers shared by the push code: base64 text decoding, random alphanumeric strings, identifiers
 * that are generated once, kept in ConfigStore and suffixed with a user id, a fixed-length
 * placeholder token, device brand and model, and meta-data lookup for receivers and services
 * declared in the app's own package. The cached identifier methods build on generateString and
 * need ConfigStore to be ready. The meta-data methods read through the application context's
 * PackageManager.
 */
package com.renvovio.libpush.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.util.Random;

import app.kvstore.ConfigStore;

public class LibPushUtils {
    /**
     * Store keys for the two cached identifiers; changing either value makes the next call
     * generate and store a new identifier.
     */
    public static final String CHCHE_NAME_IMEI = "app_created_imei_2";
    public static final String CHCHE_NAME_IMSI = "app_created_imsi_2";

    /**
     * decode base64
     */
    public static String decodeBase64(String base64) {
        // Null or empty input comes back unchanged, and input that fails to decode gives an empty
        // string; decoded bytes become text in the platform default charset.
        if (TextUtils.isEmpty(base64)) {
            return base64;
        }
        String result;
        try {
            byte[] values = Base64.decode(base64, Base64.DEFAULT);
            result = new String(values);
        } catch (Exception e) {
            result = "";
        }

        return result;
    }

    public static String getIMSI(long userId, Context context) {
        return getRandomStringWithCache(userId, 12, CHCHE_NAME_IMSI, context);
    }

    public static String getIMEI(long userId, Context context) {
        return getRandomStringWithCache(userId, 12, CHCHE_NAME_IMEI, context);
    }

    /**
     * The cached part is generated only when the key holds nothing, so len matters only on that
     * first call. The stored value is "<millis>_<len random chars>", and the user id is appended
     * on every call but never stored. For example, with "T_abc" stored, userId 42 gives "T_abc_42"
     * and userId 7 gives "T_abc_7".
     */
    public static String getRandomStringWithCache(long userId, int len, String key, Context context) {
        ConfigStore cs = ConfigStore.getInstance();
        String imsi = cs.getString(key, "");
        if (TextUtils.isEmpty(imsi)) {
            String value = System.currentTimeMillis() + "_" + generateString(len);
            cs.edit().putString(key, value).apply();
            imsi = value;
        }
        imsi = imsi + "_" + userId;
        return imsi;
    }

    /**
     * 生成指定规则的随机数
     */
    public static String generateString(int length) {
        StringBuilder retBuf = new StringBuilder();
        String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        Random random = new Random();
        // nextInt(62) covers indexes 0 to 61, the whole 62-character alphabet; a length of zero or
        // less yields an empty string.
        for (int i = 0; i < length; i++) {
            retBuf.append(chars.charAt(random.nextInt(62)));
        }
        return retBuf.toString();
    }


    public static String generateFakePushToken(long uid) {
        String uidStr = String.valueOf(uid);
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Sizes the random middle so the token always comes out at 64 characters: a 5-digit uid
        // and a 13-digit timestamp give 64 - 5 - 13 - 4 = 42 random characters.
        int randomLen = 64 - uidStr.length() - timestamp.length() - "APSN".length();
        String token;
        if (randomLen > 0) {
            token = uidStr + timestamp + generateString(randomLen) + "APSN";
        } else if (randomLen == 0) {
            token = uidStr + timestamp + "APSN";
        } else {
            // When uid and timestamp together exceed 60 characters, the joined text is cut to its
            // first 60, so the suffix still brings the total to 64.
            String tok = uidStr + timestamp;
            token = tok.substring(0, tok.length() + randomLen) + "APSN";
        }
        return token;
    }


    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 读取 Receiver 声明中的 meta-data
     */
    public static String getReceiverMetaData(Context context, String receiverName, String tag) {
        Context applicationContext = context.getApplicationContext();
        ActivityInfo info = null;

        try {
            // The component is looked up in this app's own package under the given class name; a
            // missing component is caught and reported as the literal string "null" rather than
            // Java null.
            ComponentName cn = new ComponentName(applicationContext.getPackageName(), receiverName);
            info = applicationContext.getPackageManager().getReceiverInfo(cn,
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (info == null) {
            return "null";
        }

        return info.metaData.getString(tag);
    }


    /**
     * Works like getReceiverMetaData but resolves a service declaration, so receiverName holds the
     * service's class name here.
     */
    public static String getServiceMetaData(Context context, String receiverName, String tag) {
        Context applicationContext = context.getApplicationContext();
        ServiceInfo info = null;

        try {
            ComponentName cn = new ComponentName(applicationContext.getPackageName(), receiverName);
            info = applicationContext.getPackageManager().getServiceInfo(cn,
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (info == null) {
            return "null";
        }

        return info.metaData.getString(tag);
    }

}
