/*
 * Gson model: JSON object whose optional lans array lists LansItem entries.
 */
package app.ota

import com.google.gson.annotations.SerializedName

data class LansFile(
    @SerializedName("lans")
    val lans: List<LansItem>? = null
)
