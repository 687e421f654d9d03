package app.ota

import com.renvovio.wxdoorbell.lockset.LockDisplayHelper

/**
 * The label comes from the code byte, not the bit.
 */
fun LockFlag.label(): String = LockDisplayHelper.getSourceName(value)
