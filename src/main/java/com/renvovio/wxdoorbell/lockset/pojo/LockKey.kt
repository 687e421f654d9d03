/*
 * Holds one key read from a lock as an id, a type and one value byte that both perm and err
 * return, and packs them into a four-byte record through data. A server record may be attached in
 * serverData, which headUrl and nickName read.
 */
package com.renvovio.wxdoorbell.lockset.pojo

import com.renvovio.wxdoorbell.lockset.ByteUtils
import com.renvovio.wxdoorbell.sqlcipher.lockserver.LockMemberList2
import java.io.Serializable

/***
 * # @description: 锁钥匙信息
 **/
//锁内钥匙信息
data class LockKey(
    val id:UShort,
    val type:Byte,
    val value:Byte
):Serializable {

    // 钥匙权限
    val perm get() = value
    // 错误代码
    val err get() = value

    //服务器查询信息
    var serverData: LockMemberList2.LockMember? = null

    //用于内部输出钥匙信息
    val data get(): ByteArray {
        // The toShort call keeps the bits, so id 65535 becomes -1 before ByteUtils splits it into
        // two bytes.
        val id = ByteUtils.shortToBytes(id.toShort())
        return byteArrayOf(id[0],id[1],type,perm)
    }

    //是否从设备中读取
    var fromLock = false

    // 获取用户头像
    val headUrl: String get() {
        // If there is no server record or no URL, this gives an empty string.
        return serverData?.avatarUrl?:""
    }

    // 获取用户昵称
    val nickName: String get() {
        return serverData?.remarks?:""
    }
}
