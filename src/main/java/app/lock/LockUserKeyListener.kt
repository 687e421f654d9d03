package app.lock

import com.renvovio.wxdoorbell.lockset.pojo.LockUserKey

interface LockUserKeyListener {

    fun onUserKeyResult(type: Int, key: LockUserKey?)

    /**
     * Both key and name are nullable; handle a missing name.
     */
    fun onUserKeyNamed(type: Int, key: LockUserKey?, name: String?)

    fun onRefresh()
}
