/*
 * Converts dp to pixels using the display density from the context's resources.
 */
package resources;

import android.content.Context;

/**
 * 密度工具类
 *
 */
public class DensityUtil {

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds the result: density 2.75 and 10 dp give 28 px.
        return (int) (getDensity(context) * dp + 0.5);
    }


    /**
     * 获取系统显示的密度值.
     *
     * @return 密度值
     */
    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }
}
