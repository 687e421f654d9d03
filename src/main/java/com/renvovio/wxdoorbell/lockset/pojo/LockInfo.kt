package com.renvovio.wxdoorbell.lockset.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/***
 * # @description: 用于解析锁设备返回的json数据
 **/
data class LockInfo (
    @SerializedName("bat") val bat:Int,
    @SerializedName("info") val info:List<LockInfoInfo>
):Serializable
