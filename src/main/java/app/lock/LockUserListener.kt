package app.lock

import com.renvovio.wxdoorbell.lockset.pojo.LockUserVo

interface LockUserListener {

    /**
     * user and original are both nullable; handle either being missing.
     */
    fun onUserInfo(type: Int, user: LockUserVo?, original: String?)

    fun onUserResult(type:Int, code: Short, message: String?)

}
