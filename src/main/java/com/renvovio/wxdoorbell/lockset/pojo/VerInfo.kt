/*
 * Gson fills ver, bin and dev from their JSON keys, and crc from the field name.
 */
package com.renvovio.wxdoorbell.lockset.pojo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VerInfo(
    @SerializedName("ver") var ver:String,
    @SerializedName("bin") var bin: String,
    @SerializedName("dev") var dev: String,
    var crc: String
):Serializable {
}
