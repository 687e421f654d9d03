package app.lock

import com.renvovio.wxdoorbell.lockset.pojo.LockInfoInfo

interface LockInfoListener {

    /**
     * lockInfo is nullable, so implementations must handle a missing value.
     */
    fun onLockInfo(lockInfo: LockInfoInfo?)
}
