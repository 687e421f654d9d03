package app.ota

import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.lockset.LockDisplayHelper
import com.renvovio.wxdoorbell.lockset.pojo.LockKey
import resources.AppContext

fun LockKey.permissionInfo(): PermissionInfo {
    // Perm 0 gets the first label and any other value gets the second.
    return if (getPerm() == 0) {
        PermissionInfo(getPerm(), AppContext.getString(R.string.NewUILanguage148))
    } else {
        PermissionInfo(getPerm(), AppContext.getString(R.string.NewUILanguage149))
    }
}

/**
 * The type value serves as both the code and its name key.
 */
fun LockKey.typeInfo(): PermissionInfo =
    PermissionInfo(getType(), LockDisplayHelper.getSourceName(getType()))
