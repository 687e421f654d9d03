/*
 * Expands an integer bitmask into selected LockFlag entries via LockDisplayHelper.BIT_FLAG_CODES,
 * and label resolves each entry's byte code through LockDisplayHelper.getSourceName.
 */
package app.ota

import com.renvovio.wxdoorbell.lockset.LockDisplayHelper

class LockFlag(
    var value: Byte,
    var selected: Boolean
) {
    companion object {
        fun fromMask(mask: Int): List<LockFlag> {
            val flags = mutableListOf<LockFlag>()
            LockDisplayHelper.BIT_FLAG_CODES.forEach { (bit, code) ->
                if (mask and bit == bit) {
                    flags.add(LockFlag(code, true))
                }
            }
            return flags
        }
    }
}

fun LockFlag.label(): String = LockDisplayHelper.getSourceName(value)
