/*
 * Extension functions pair a LockKey's perm or type value with a display string: perm zero picks
 * one string resource, any other value picks the other.
 */
package app.ota

import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.lockset.LockDisplayHelper
import com.renvovio.wxdoorbell.lockset.pojo.LockKey
import resources.AppContext

fun LockKey.permissionInfo(): PermissionInfo {
    return if (perm.toInt() == 0) {
        PermissionInfo(perm, AppContext.getString(R.string.NewUILanguage148))
    } else {
        PermissionInfo(perm, AppContext.getString(R.string.NewUILanguage149))
    }
}

fun LockKey.typeInfo(): PermissionInfo =
    PermissionInfo(type, LockDisplayHelper.getSourceName(type))
