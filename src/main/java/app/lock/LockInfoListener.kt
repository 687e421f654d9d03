package app.lock

import com.renvovio.wxdoorbell.lockset.pojo.LockInfoInfo

interface LockInfoListener {

    /**
     * Called with the module row that was tapped.
     */
    fun onLockInfo(lockInfo: LockInfoInfo)
}
