/*
 * Immutable option row: id, name, four flags and a nullable pack.
 */
package app.ota

data class LangChoice(
    val id: Int,
    val name: String,
    val installed: Boolean,
    val current: Boolean,
    val pack: LansItem?,
    val fixed: Boolean,
    val replaceable: Boolean,
)
