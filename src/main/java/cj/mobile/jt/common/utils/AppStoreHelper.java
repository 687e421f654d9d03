/*
 * Holds one application-level Context singleton and reads the version name of the device's app
 * store. On Huawei devices it reads the Huawei store package, on vivo devices the vivo store
 * package, and elsewhere it returns an empty string.
 */
package cj.mobile.jt.common.utils;

import android.content.Context;

import cj.mobile.jt.core.JuTuiAdSdk;

/**
 * app store相关操作
 */
public final class AppStoreHelper {

    public static volatile AppStoreHelper instance;
    public final Context context;

    public AppStoreHelper(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field creates a single instance, and later calls keep
     * the first context.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (AppStoreHelper.class) {
                if (instance == null) {
                    instance = new AppStoreHelper(AppUtils.getSafeContext(context));
                }
            }
        }
    }

    /**
     * Returns null until init has run.
     */
    public synchronized static AppStoreHelper getInstance() {
        return instance;
    }


    public static String getAppStoreVersion() {
        if (AndroidVersion.isHuawei()) {
            //华为
            if (!StringUtils.isEmpty(AndroidVersion.huaweiStoreVersion)) {
                return AndroidVersion.huaweiStoreVersion;
            }
            // An empty lookup result is stored but is not treated as cached, so the package is
            // queried again on the next call.
            return AndroidVersion.huaweiStoreVersion = AppUtils.getAppVersion(JuTuiAdSdk.getAppContext(), "com.huawei.appmarket");
        } else if (AndroidVersion.isVivo()) {
            //vivo获取商店版本
            if (!StringUtils.isEmpty(AndroidVersion.vivoStoreVersion)) {
                return AndroidVersion.vivoStoreVersion;
            }
            return AndroidVersion.vivoStoreVersion = AppUtils.getAppVersion(JuTuiAdSdk.getAppContext(), "com.bbk.appstore");
        }
        return "";
    }

    public static String appStoreVersion = "";

}
