package app.ota

/**
 * One choice in the key option lists: the code sent to the lock (key type or permission) and
 * its shown name.
 */
data class PermissionInfo(val Type: Byte, val title: String?)
