/*
 * Keeps a process-wide ad-active flag and static checks built from stored preferences, the bound
 * server id and the login token. canShowAd2 allows ads only when four of those checks all pass,
 * and it logs each one.
 */
package app.media;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.ServerConfig;

public final class AdManager {

    /**
     * Volatile, so a write made on one thread is seen by readers on any other thread.
     */
    public static volatile boolean adActive = false;


    public static boolean getAdActive() {
        return adActive;
    }

    public static void setAdActive(boolean active) {
        adActive = active;
    }


    // 是否显示广告
    public static boolean isAdShowEnabled() {
        return App.getInstance().getBooleanPref("adShowEnabled", false);
    }

    public static boolean hasNoBoundDevice() {
        return ServerConfig.getServerId() == 0;
    }

    // 是否已登录
    public static boolean isLoggedIn() {
        String token = App.getLoginToken();
        return token != null && !token.isEmpty();
    }

    // 是否已同意政策
    public static boolean isPolicyAccepted() {
        return App.getInstance().getBooleanPref("has_read_service_and_policy", false);
    }

    public static boolean hasUserDevice() {
        return App.getInstance().getBooleanPref("ad_user_have_device", false);
    }

    public static boolean canShowAd2() {
        // hasNoBoundDevice is not part of this check. A missing or empty token, or any of the
        // three preferences left unset, makes the result false.
        boolean result = isAdShowEnabled() && isPolicyAccepted() && isLoggedIn() && hasUserDevice();

        AppLog.logVerbose("AdManager", "canShowAd() => " + result + " | adEnabled=" + isAdShowEnabled() + " policyAccepted=" + isPolicyAccepted()
                + " isLogin=" + isLoggedIn()+ " userHaveDevice="+ hasUserDevice()
        );

        return result;
    }
}
