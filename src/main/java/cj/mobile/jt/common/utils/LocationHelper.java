package cj.mobile.jt.common.utils;

import android.content.Context;

import cj.mobile.jt.core.JuTuiAdSdk;

/** Keeps the location the media gave (in the SDK's preferences). */
public final class LocationHelper {
    public static void saveLocation(double latitude, double longitude) {
        Context ctx = JuTuiAdSdk.getAppContext();
        if (ctx == null) {
            return;
        }
        ctx.getSharedPreferences("jutui_sp", Context.MODE_PRIVATE).edit()
                .putString("location", latitude + "," + longitude)
                .apply();
    }
}
