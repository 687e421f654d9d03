/*
 * Links a lock user to one of their keys and packs the key into the same four-byte layout as
 * LockKey. keyId is var, so data follows any change to it.
 */
package com.renvovio.wxdoorbell.lockset.pojo

import com.renvovio.wxdoorbell.lockset.ByteUtils
import com.renvovio.wxdoorbell.sqlcipher.lockserver.LockMemberList2
import java.io.Serializable

/***
 * # @description: 用户与钥匙对应结构
 **/
//用户中钥匙信息
data class LockUserKey(
    val userId:UShort,
    var keyId:UShort,
    val type:Byte,
    val value:Byte
): Serializable {
    val perm get() = value
    val err get() = value

    //服务器查询信息
    var serverData: LockMemberList2.LockMember? = null

    val data get(): ByteArray {
        // The bits of keyId are kept as a signed Short before the split, and perm supplies the
        // fourth byte.
        val id = ByteUtils.shortToBytes(keyId.toShort())
        return byteArrayOf(id[0],id[1],type,perm)
    }

    var fromLock = false

    // 获取用户头像
    val headUrl: String get() {
        return serverData?.avatarUrl?:""
    }

    // 获取用户昵称
    val nickName: String get() {
        // If there is no server record or no remarks, this gives an empty string instead of null.
        return serverData?.remarks?:""
    }
}
