package resources;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * 平台相关
 */

public class PlatformUtil {

    // 当前平台
    public static int localPlatform = -1; // 获取基础平台值

    public static void loadPlatform(Application app, boolean isDebug){

        try {
            // The platform is read only in debug builds; otherwise localPlatform stays -1. A
            // missing key also gives -1, and lookup failures are only printed.
            if (isDebug) {
                ApplicationInfo info = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                if (info != null && info.metaData != null) {
                    localPlatform = info.metaData.getInt("DINGDING_PLATFORM", -1);
                    Log.e("PlatformUtil", "localPlatform = " + localPlatform);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
