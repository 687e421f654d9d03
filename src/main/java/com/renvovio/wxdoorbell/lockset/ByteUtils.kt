/*
 * Converts between byte arrays, hex text and fixed-width integers, using little-endian order
 * unless told otherwise, and wraps some of these in the ByteUtils object.
 */
package com.renvovio.wxdoorbell.lockset

import app.media.AppUtils
import app.ota.LockSetCmd
import com.renvovio.wxdoorbell.App
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * %X adds 256 to a negative byte, so -1 prints as "FF" and every byte gives two digits.
 */
val Byte.toHex: CharSequence
    get() = "%02X".format(this)

fun getInt(id: Int): Int
{
    return AppUtils.getInt(App.getInstance(), id)
}

fun ByteArray.toHexString(): String =
    joinToString(" ") { it.toHex }

fun Short.toBytes(): ByteArray =
    LockSetCmd.FACTORY.shortToBytes(this)

fun String.hexToBytes(): ByteArray {
    var hex = this
    // Odd input such as "ABC" becomes "ABCF" and gives AB CF; any non-hex pair makes toInt(16)
    // throw NumberFormatException.
    if (hex.length % 2 != 0) {
        hex += "F" // 奇数长度时补F
    }
    val result = ByteArray(hex.length / 2)
    for (i in hex.indices step 2) {
        // toInt(16) yields 0..255 and toByte wraps 128..255, so "FF" is stored as -1.
        result[i / 2] = hex.substring(i, i + 2).toInt(16).toByte()
    }
    return result
}

fun Int.toBytes(
    byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
): ByteArray {
    return ByteBuffer.allocate(4).order(byteOrder).putInt(this).array()
}

// udint可能溢出
fun Long.toBytes(
    byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
): ByteArray {
    // Only 0..0xFFFFFFFF passes; toInt keeps the low 32 bits, so 0xFFFFFFFF is written as FF FF FF
    // FF.
    require(this in 0..0xFFFF_FFFFL) { "Value out of 4-byte range: $this" }
    return ByteBuffer.allocate(4).order(byteOrder).putInt(this.toInt()).array()
}

/** 2-byte little-endian form of a short, as the lock frames carry it. */
fun Short.toBytesEx(): ByteArray = toBytes()

/** 4-byte little-endian form of an int. */
fun intToBytes(value: Int): ByteArray = value.toBytes()

/** 4-byte little-endian form of an unsigned 32-bit value. */
fun uintToBytes(value: Long): ByteArray = value.toBytes()

object ByteUtils {
    fun shortToBytes(value: Short): ByteArray = value.toBytes()

    // A null array gives an empty string instead of throwing.
    fun toHexString(bytes: ByteArray?): String = bytes?.toHexString() ?: ""

    fun dpToPx(dp: Int): Int = AppUtils.dpToPx(App.getInstance(), dp.toFloat())
}
