package app.lock

import com.renvovio.wxdoorbell.lockset.pojo.LockUserKey

interface LockUserKeyListener {

    fun onUserKeyResult(type: Int, key: LockUserKey)

    /**
     * Called with the key and its shown name.
     */
    fun onUserKeyNamed(type: Int, key: LockUserKey, name: String)

    fun onRefresh()
}
