package cj.mobile.zy.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The zy ("LY") ad network's entry. The network itself is stood in: init keeps the settings, and every
 * load answers "no ad" (NO_FILL) on the main thread.
 */
public class LYAd {
    public static final int NO_FILL = 20001;
    static Context appContext;
    static String appId;
    static LYAdSdkController controller;
    static boolean limitPersonalAds;

    public static void setLimitPersonalAds(boolean limit) {
        limitPersonalAds = limit;
    }

    public static void init(Context context, String id, LYAdSdkController sdkController) {
        appContext = context.getApplicationContext();
        appId = id;
        controller = sdkController;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
