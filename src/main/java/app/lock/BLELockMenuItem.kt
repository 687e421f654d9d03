/*
 * Immutable value for one menu row: icon resource, title and integer type.
 */
package app.lock

data class BLELockMenuItem(
    val iconRes: Int,
    val title: String,
    val type: Int
) {
    companion object {

    }
}
