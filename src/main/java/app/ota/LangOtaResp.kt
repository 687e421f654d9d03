/*
 * Decodes a device reply into three single-byte values and three 4-byte values through
 * LockSetCmd.FACTORY helpers.
 */
package app.ota

data class LangOtaResp(
    val req: Int,
    val dev: Int,
    val mode: Int,
    val total: Long,
    val offset: Long,
    val max: Long
) {

    companion object {

        fun parse(data: ByteArray?): LangOtaResp? = when {
            // Null or fewer than 15 bytes gives null; otherwise bytes 0–2 go through toUnsigned,
            // and offsets 3, 7 and 11 go through readUInt, so bytes past 14 are ignored.
            data == null || data.size < 15 -> null
            else -> LockSetCmd.FACTORY.run {
                LangOtaResp(
                    toUnsigned(data[0]),
                    toUnsigned(data[1]),
                    toUnsigned(data[2]),
                    readUInt(data, 3, false),
                    readUInt(data, 7, false),
                    readUInt(data, 11, false)
                )
            }
        }
    }
}
