package app.lock

import com.renvovio.wxdoorbell.lockset.pojo.LockKey

interface LockKeyListener {

    /**
     * key is nullable, so a result may arrive without any key.
     */
    fun onKeyResult(id: Int, key: LockKey?)

    fun onCancelled()
}
