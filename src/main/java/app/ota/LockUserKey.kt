package app.ota

import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.lockset.LockDisplayHelper
import com.renvovio.wxdoorbell.lockset.pojo.LockUserKey
import resources.AppContext

/** The key's permission: 0 gets the first label, any other value the second (as LockKey.permissionInfo). */
fun LockUserKey.toPrimary(): PermissionInfo =
    PermissionInfo(perm, AppContext.getString(if (perm == 0.toByte()) R.string.NewUILanguage148 else R.string.NewUILanguage149))

/** The key's type (fingerprint, card, password...) and its name. */
fun LockUserKey.toSecondary(): PermissionInfo =
    PermissionInfo(type, LockDisplayHelper.getSourceName(type))
