/*
 * Callback for add, remove, confirm and status-change events, each passing an id and a
 * LockSetting.
 */
package app.lock

import app.ota.LockSetting

interface DeviceOperationListener {

    fun onAdded(id: Int, setting: LockSetting)


    fun onRemoved(id: Int, setting: LockSetting)

    fun onConfirmed(id: Int, setting: LockSetting, deleted: Boolean)

    fun onStatusChanged(id: Int, setting: LockSetting, i: Int);
}
