package com.renvovio.wxdoorbell.lockset.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/***
 * # @description:  用于解析锁设备返回的json数据
 **/
data class LockInfoInfo (
    @SerializedName("ver") val ver:String = "",
    @SerializedName("path") val path:String = "",
    @SerializedName("dev") val dev:Int = 0,
    val device:String = ""
): Serializable
