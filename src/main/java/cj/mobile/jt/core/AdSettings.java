/*
 * Holds process-wide SDK settings in static fields: app id and token, the debug and
 * personalised-recommendation switches, and permission flags plus device values copied from a
 * privacy controller. JuTuiAdSdk fills these during its init, and any code can read them
 * afterwards through the getters or the public fields. The permission flags start as true and the
 * string values as empty, so those defaults stand until init runs with a non-null controller.
 */
package cj.mobile.jt.core;

import cj.mobile.jt.common.cryptor.CryptoUtils;
import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.LocationHelper;

import java.util.List;

public class AdSettings {

    public static String appId; // appId
    public static String token;
    public static boolean needPersonalRecommendFlag = true; // 是否需要个性化推荐，默认为个性化推荐
    public static boolean debug = false; // 是否为调试模式，默认关闭
    public static boolean canUseLocation = true;
    public static boolean canUsePhoneState = true;
    public static boolean canUseAndroidId = true;
    public static boolean canGetOaid = true;
    public static boolean canGetMacAddress = true;
    public static boolean canUseWriteExternal = true;
    public static boolean canGetAppList = true;
    public static boolean canUseWifiState = true;
    /**
     * Stays null until init copies it from a controller; a null location is kept as is and is not
     * passed to LocationHelper.
     */
    public static JuTuiLocation location;
    public static String macAddress="";
    public static String androidId="";
    public static String oaid="";
    public static String encryptedOaid="";
    public static List appList;

    public static String getAppId() {
        return appId;
    }

    public static String getToken() {
        return token;
    }

    /**
     * Copies every flag and value from the controller, overwriting earlier ones; with a null
     * controller nothing changes and the previous or default values remain. It can run twice, once
     * from setCustomController and again from JuTuiAdSdk.init, and the later call wins.
     */
    public static void init(JuTuiPrivacyController controller) {
        Logger.debug("--- AdSetting init"+(controller!=null));
        if (controller != null) {
            canUseLocation = controller.isCanUseLocation();
            canUsePhoneState = controller.isCanUsePhoneState();
            canUseAndroidId = controller.isCanUseAndroidId();
            canGetOaid = controller.isCanGetOaid();
            canGetMacAddress = controller.isCanGetMacAddress();
            canUseWriteExternal = controller.isCanUseWriteExternal();
            canGetAppList = controller.isCanGetAppList();
            canUseWifiState = controller.isCanUseWifiState();
            location = controller.getLocation();
            if (location!=null) {
                LocationHelper.saveLocation(location.getLatitude(),location.getLongitude());
            }
            CryptoUtils.encrypt(controller.getDevImei());
            macAddress = controller.getMacAddress();
            androidId = controller.getAndroidId();
            oaid = controller.getOaid();
            // Computed right after oaid is read, so both fields come from the same controller
            // call.
            encryptedOaid = CryptoUtils.encrypt(oaid);
            appList = controller.getAppList();
            Logger.debug("---权限："+
                    "readPhoneState："+canUsePhoneState+
                    "     isCanUseLocation："+canUseLocation+
                    "     isCanUseAndroidId："+canUseAndroidId+
                    "     isCanUseOaid："+canGetOaid +" "+oaid+
                    "     isCanUseMacAddress："+canGetMacAddress+
                    "     isCanUseWifiState："+canUseWifiState+
                    "     isCanUseWriteExternal："+canUseWriteExternal+
                    "     isCanAppList："+canGetAppList
            );
        }
    }

    /**
     * 是否为调试模式
     */
    public static boolean isDebug() {
        return debug;
    }

    /**
     * 是否需要开启个性化推荐
     */
    public static boolean needPersonalRecommend() {
        return needPersonalRecommendFlag;
    }

    /**
     * 设置appid
     */
    public static void setAppId(String appId) {
        AdSettings.appId = appId;
    }


    /**
     * 是否需要个性化推荐
     */
    public static void setNeedPersonalRecommend(boolean needPersonalRecommend) {
        AdSettings.needPersonalRecommendFlag = needPersonalRecommend;
    }

    /**
     * 设置token
     */
    public static void setToken(String token) {
        AdSettings.token = token;
    }
}
