package app.lock

import com.renvovio.wxdoorbell.lockset.pojo.LockKey

interface LockKeyListener {

    /**
     * Called with the key of the row that was tapped.
     */
    fun onKeyResult(id: Int, key: LockKey)

    fun onCancelled()
}
