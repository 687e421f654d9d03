/*
 * Groups a user id with that user's keys and adds server profile fields. Both properties are var,
 * so the user and the key list can be swapped after the object is built.
 */
package com.renvovio.wxdoorbell.lockset.pojo

import com.renvovio.wxdoorbell.sqlcipher.lockserver.LockMemberList2
import java.io.Serializable

/***
 * # @description: 锁用户信息，包括ID 和关键字
 **/
data class LockUserVo(
    var userId:UShort,
    var lockUserKeys:List<LockUserKey>
):Serializable{

    //服务器查询信息
    var serverData: LockMemberList2.LockMember? = null

    // 获取用户头像
    val headUrl: String get() {
        return serverData?.avatarUrl?:""
    }

    // 获取用户昵称
    val nickName: String get() {
        return serverData?.remarks?:""
    }

    override fun toString(): String {
        // serverData is printed before the key list.
        return "LockUserVo(userId=$userId,  serverData=$serverData) lockUserKeys=$lockUserKeys,"
    }
}
