package cj.mobile.jt.common.utils;

import android.content.Context;
import android.os.Build;

/** The device: SDK level, maker, screen, and the cached versions of the maker's app store. */
public final class AndroidVersion {
    public static String huaweiStoreVersion = "";
    public static String vivoStoreVersion = "";
    private static String manufacturer;

    public static void init() {
        manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isHuawei() {
        if (manufacturer == null) {
            init();
        }
        return manufacturer.contains("huawei") || manufacturer.contains("honor");
    }

    public static boolean isVivo() {
        if (manufacturer == null) {
            init();
        }
        return manufacturer.contains("vivo");
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return ScreenUtils.getScreenHeight(context);
    }
}
