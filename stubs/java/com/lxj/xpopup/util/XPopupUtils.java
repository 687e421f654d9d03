package com.lxj.xpopup.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.Window;

/** Stand-in for XPopup's XPopupUtils (not served): n() is the screen width, r() the status bar height. */
public class XPopupUtils {
    public static int n(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int r(Window window) {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id == 0 ? 0 : res.getDimensionPixelSize(id);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
