/*
 * Immutable record of total, offset, timestamp and count, equal by value.
 */
package app.ota

data class EventUploadInfo(
    val total: Int,
    val offset: Int,
    val timestamp: Long,
    val count: Int
)
