package cj.mobile.jt.common.utils;

import android.content.Context;

/** dp to px (callers use both names). */
public final class DensityUtils {
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
