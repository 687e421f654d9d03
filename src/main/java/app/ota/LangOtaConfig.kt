/*
 * Gson fills these fields from the JSON keys named in @SerializedName; since every parameter has a
 * default, absent keys keep null or 0.
 */
package app.ota

import com.google.gson.annotations.SerializedName

data class LangOtaConfig(
    @SerializedName("path")
    val path: String? = null,

    @SerializedName("mode")
    val mode: Int = 0,

    @SerializedName("max")
    val max: Int = 0,

    @SerializedName("rese")
    val rese: String? = null,

    @SerializedName("resc")
    val resc: String? = null,

    @SerializedName("cur")
    val cur: Int = 0
)
