/*
 * Immutable record with the same six fields that LangOtaResp parses from bytes.
 */
package app.ota

data class FirmwareUpdateInfo(
    val req: Int,
    val device: Int,
    val mode: Int,
    val total: Long,
    val offset: Long,
    val max: Long
)
