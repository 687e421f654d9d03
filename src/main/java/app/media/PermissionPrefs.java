/*
 * Remembers, per permission name, whether the system last asked for a rationale to be shown. That
 * stored flag is used when the live check cannot tell whether the user should be asked again.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

public class PermissionPrefs {
    public static volatile PermissionPrefs instance;
    public final String prefsName = "sp_permissions";
    public final SharedPreferences prefs;

    public PermissionPrefs(Context context) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking on a volatile field. The context from the first call creates the only
     * instance, and contexts passed in later calls are ignored.
     */
    public static PermissionPrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (PermissionPrefs.class) {
                if (instance == null) {
                    instance = new PermissionPrefs(context);
                }
            }
        }
        return instance;
    }

    /**
     * 保存是否需要展示权限说明
     */
    public void saveRationaleFlag(String permission, Activity activity) {
        boolean shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        // Stores the current rationale answer under the permission name itself as the key.
        prefs.edit().putBoolean(permission, shouldShow).apply();
    }

    /**
     * 判断是否需要再次给用户说明
     */
    public boolean needsPermissionRationale(String permission, Activity activity) {
        // 直接返回 false 表示已授权
        if (ContextCompat.checkSelfPermission(activity, permission)
                == PermissionChecker.PERMISSION_GRANTED) {
            return false;
        }
        // 当前仍可弹权限框 → 直接需要
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            return true;
        }
        // 否则去查当时保存的标志
        return prefs.getBoolean(permission, true);
    }
}
