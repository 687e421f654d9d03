package cj.mobile.utils;

import android.content.Context;

/**
 * Reports of the ad adapters (request, success, error, show, click, server reward) to the ad server.
 * The ad server is stood in: each report is written to the log and not sent.
 */
public class HttpUtils {
    public static void httpTaskRequest(String plat, String posId, String requestId) {
        report("request", plat, posId, requestId);
    }

    public static void httpTaskError(String plat, String posId, String requestId, Object error) {
        report("error", plat, posId, requestId, error);
    }

    public static void httpTaskSuccess(String plat, int priceCpm, int deduct, String posId, String requestId, String extra, String resId) {
        report("success", plat, posId, requestId, priceCpm, deduct, resId);
    }

    public static void httpTaskShow(Context context, String cjPosId, String plat, String posId, int priceCpm, int deduct, String userId, String requestId, String rId, String extra, String resId) {
        report("show", cjPosId, plat, posId, requestId, priceCpm, deduct, rId, resId);
    }

    public static void httpTaskClick(Context context, String cjPosId, String plat, String posId, int priceCpm, int deduct, String userId, String requestId) {
        report("click", cjPosId, plat, posId, requestId, priceCpm, deduct);
    }

    public void httpRewardService(Context context, long time, String cjPosId, String userId, String extend, String requestId, String sign) {
        report("reward", cjPosId, userId, extend, requestId, time, sign);
    }

    private static void report(String kind, Object... values) {
        StringBuilder sb = new StringBuilder();
        for (Object v : values) {
            sb.append(v).append(' ');
        }
        LogUtils.logV("report-" + kind, sb.toString().trim());
    }
}
