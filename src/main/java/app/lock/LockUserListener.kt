package app.lock

import com.renvovio.wxdoorbell.lockset.pojo.LockUserVo

interface LockUserListener {

    /**
     * Called with the user and its shown name.
     */
    fun onUserInfo(type: Int, user: LockUserVo, original: String)

    fun onUserResult(type:Int, code: Short, message: String)

}
