/*
 * Gson model for one lans entry; missing numeric fields default to zero and missing strings to
 * null.
 */
package app.ota

import com.google.gson.annotations.SerializedName

data class LansItem(
    @SerializedName("dev")
    val dev: Int = 0,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("size")
    val size: Long = 0,
    @SerializedName("crc")
    val crc: String? = null,
    @SerializedName("url")
    val url: String? = null
)
