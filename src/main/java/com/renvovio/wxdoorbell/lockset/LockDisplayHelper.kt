/*
 * Turns raw byte and integer codes from lock and device data into display values: unit suffixes
 * and scales, icon and label drawables, localized names, firmware images and option maps for
 * settings. The object keeps no mutable state, and every localized string is read from AppContext
 * at call time. getOptionsForSet picks an option builder from the setting's type byte. For the
 * flag-bitmask type it goes through getFlagNames, which walks the bits and resolves each one
 * through getLanguageName, with LangNameCache as the fallback. The constant maps at the end are
 * read-only lookups.
 */
package com.renvovio.wxdoorbell.lockset

import android.widget.ImageView
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.lockset.pojo.LockInfoInfo
import app.ota.LockSetting
import app.media.AppLog
import resources.AppContext

object LockDisplayHelper {

    // ---- Unit helpers ----
    fun isPlainUnit(unit: Byte): Boolean = unit != 0x09.toByte() && unit != 0x0C.toByte()
    /**
     * Codes 0x01, 0x04 and 0x09 all print as seconds, though isPlainUnit treats 0x09 differently
     * from the other two; unknown units get an empty suffix.
     */
    fun getUnitSuffix(unit: Byte): String = when (unit) {
        0x01.toByte(), 0x04.toByte(), 0x09.toByte() -> "s"
        0x02.toByte() -> "cm"
        0x0C.toByte() -> "ms"
        else -> ""
    }
    /**
     * Only the cm and ms unit codes get scale 10, and every other byte gets 1, so a caller that
     * combines the scale with getUnitSuffix treats those two units alike.
     */
    fun getUnitScale(unit: Byte): Int = if (unit == 0x02.toByte() || unit == 0x0C.toByte()) 10 else 1

    // ---- Icon resources ----
    fun getIconResId(type: Byte): Int = when (type) {
        // Type 0x04 and any unlisted type fall through to the default key icon.
        0x00.toByte() -> R.mipmap.icon_key_fingerprint
        0x01.toByte() -> R.mipmap.icon_key_pwd
        0x02.toByte() -> R.mipmap.icon_key_card
        0x03.toByte() -> R.mipmap.icon_key_control
        0x05.toByte() -> R.mipmap.icon_key_pupil
        0x06.toByte() -> R.mipmap.icon_key_palm_vein
        0x07.toByte() -> R.mipmap.icon_key_finger_vein
        0x08.toByte() -> R.mipmap.icon_key_face
        0x0E.toByte() -> R.mipmap.icon_key_plamprint
        else -> R.mipmap.icon_key_default
    }

    /**
     * Type 0x0E reuses the palm vein label even though getIconResId gives it a separate palmprint
     * icon, and unknown types fall back to the passcode label.
     */
    fun getLabelResId(type: Byte): Int = when (type) {
        0x00.toByte() -> R.mipmap.ic_user_key_fingerprint
        0x01.toByte() -> R.mipmap.ic_user_key_passcode
        0x02.toByte() -> R.mipmap.ic_user_key_item_credit_card
        0x03.toByte() -> R.mipmap.ic_user_key_remote_ctrl
        0x05.toByte() -> R.mipmap.ic_user_key_pupil
        0x06.toByte() -> R.mipmap.ic_user_key_palm_vein
        0x07.toByte() -> R.mipmap.ic_user_key_finger_vein
        0x08.toByte() -> R.mipmap.ic_user_key_faceid
        0x0E.toByte() -> R.mipmap.ic_user_key_palm_vein
        else -> R.mipmap.ic_user_key_passcode
    }

    /**
     * Covers codes 0x00 to 0x0F; 0x09 returns a fixed untranslated "APP", and anything above 0x0F
     * gives an empty string.
     */
    fun getSourceName(pwdType: Byte): String = when (pwdType) {
        0x00.toByte() -> AppContext.getString(R.string.NewUILanguage126)
        0x01.toByte() -> AppContext.getString(R.string.RegisterViewLanguage3)
        0x02.toByte() -> AppContext.getString(R.string.NewUILanguage127)
        0x03.toByte() -> AppContext.getString(R.string.NewUILanguage128)
        0x04.toByte() -> AppContext.getString(R.string.NewUILanguage129)
        0x05.toByte() -> AppContext.getString(R.string.NewUILanguage130)
        0x06.toByte() -> AppContext.getString(R.string.NewUILanguage131)
        0x07.toByte() -> AppContext.getString(R.string.NewUILanguage132)
        0x08.toByte() -> AppContext.getString(R.string.NewUILanguage133)
        0x09.toByte() -> "APP"
        0x0A.toByte() -> AppContext.getString(R.string.NewLanguage94)
        0x0B.toByte() -> AppContext.getString(R.string.NewLanguage147)
        0x0C.toByte() -> AppContext.getString(R.string.NewLanguage247)
        0x0D.toByte() -> AppContext.getString(R.string.NewLanguage279)
        0x0E.toByte() -> AppContext.getString(R.string.NewUILanguage134)
        0x0F.toByte() -> AppContext.getString(R.string.NewUILanguage135)
        else -> ""
    }

    /**
     * Modes 0x06 and 0x0B share one string, 0x0A and unlisted modes give an empty string, and 0xFF
     * has its own entry.
     */
    fun getModeName(mode: Byte): String = when (mode) {
        0x01.toByte() -> AppContext.getString(R.string.NewUILanguage118)
        0x02.toByte() -> AppContext.getString(R.string.NewUILanguage119)
        0x03.toByte() -> AppContext.getString(R.string.NewUILanguage120)
        0x04.toByte() -> AppContext.getString(R.string.NewUILanguage121)
        0x05.toByte() -> AppContext.getString(R.string.NewUILanguage122)
        0x06.toByte() -> AppContext.getString(R.string.NewUILanguage123)
        0x0B.toByte() -> AppContext.getString(R.string.NewUILanguage123)
        0x07.toByte() -> AppContext.getString(R.string.NewUILanguage124)
        0x08.toByte() -> AppContext.getString(R.string.NewUILanguage125)
        0x09.toByte() -> AppContext.getString(R.string.NewUILanguage184)
        0x0C.toByte() -> AppContext.getString(R.string.NewUILanguage280)
        0x0D.toByte() -> AppContext.getString(R.string.NewUILanguage283)
        0x0E.toByte() -> AppContext.getString(R.string.NewUILanguage317)
        0x0F.toByte() -> AppContext.getString(R.string.NewUILanguage360)
        0xFF.toByte() -> AppContext.getString(R.string.NewUILanguage117)
        else -> ""
    }

    // ---- Device name ----
    fun getDeviceName(lockInfoInfo: LockInfoInfo): String {
        // The dev field wins over the device string, and only its low byte is compared, so a dev
        // of 1 or 2 returns before device is read.
        when (lockInfoInfo.dev.toByte()) {
            1.toByte() -> return AppContext.getString(R.string.NewUILanguage251)
            2.toByte() -> return AppContext.getString(R.string.NewUILanguage252)
        }
        // Several device codes share a label (for example "3" and "4"), and any unlisted code,
        // such as "10" or "12", falls back to the literal "WIFI".
        return when (lockInfoInfo.device) {
            "1" -> AppContext.getString(R.string.DeviceViewLanguage35)
            "2" -> AppContext.getString(R.string.NewUILanguage282)
            "3" -> AppContext.getString(R.string.DeviceViewLanguage45)
            "4" -> AppContext.getString(R.string.DeviceViewLanguage45)
            "5" -> AppContext.getString(R.string.NewUILanguage282)
            "6" -> AppContext.getString(R.string.DeviceViewLanguage35)
            "7" -> AppContext.getString(R.string.NewUILanguage282)
            "8" -> AppContext.getString(R.string.NewUILanguage282)
            "9" -> AppContext.getString(R.string.NewUILanguage250)
            "11" -> AppContext.getString(R.string.DeviceViewLanguage35)
            "13" -> AppContext.getString(R.string.NewUILanguage282)
            "14" -> AppContext.getString(R.string.NewUILanguage282)
            "15" -> AppContext.getString(R.string.NewUILanguage281)
            "17" -> AppContext.getString(R.string.NewUILanguage251)
            else -> "WIFI"
        }
    }

    // ---- Firmware / device image ----
    fun setFirmwareImage(lockInfoInfo: LockInfoInfo?, view: ImageView, dev: Int?) {
        // The explicit dev argument takes priority over lockInfoInfo.dev, and 0 is used when both
        // are null, which matches neither board case below.
        val devValue = dev?.toByte() ?: lockInfoInfo?.dev?.toByte() ?: 0.toByte()
        AppLog.logVerbose("setFirmwareTypeImage",
            "lockInfoInfo${lockInfoInfo} dev${dev}  devValue$devValue")
        when (devValue) {
            // These two board images are set and returned even when lockInfoInfo is null.
            1.toByte() -> { view.setImageResource(R.mipmap.ic_firmware_foreplate); return }
            2.toByte() -> { view.setImageResource(R.mipmap.ic_firmware_driver_board); return }
        }
        // With a null lockInfoInfo and a devValue other than 1 or 2, the view keeps whatever image
        // it already had.
        if (lockInfoInfo != null) {
            // Groups device codes the same way getDeviceName does, so for example "17" gets the
            // foreplate image just as it gets the foreplate name.
            val imgRes = when (lockInfoInfo.device) {
                "3", "4" -> R.mipmap.ic_firmware_web_camera
                "2", "5", "8", "7", "13", "14" -> R.mipmap.ic_firmware_camera
                "1", "6", "11" -> R.mipmap.ic_firmware_doorbell
                "9" -> R.mipmap.ic_firmware_viewing
                "15" -> R.mipmap.ic_firmware_recording_pen
                "17" -> R.mipmap.ic_firmware_foreplate
                else -> R.mipmap.ic_firmware_wifi_default
            }
            view.setImageResource(imgRes)
        }
    }

    // ---- Language name ----
    fun getLanguageName(code: Int): String? = when (code) {
        // Returns native-script names for codes 0 to 10 and null for others, so that getFlagName
        // can try LangNameCache next.
        0 -> "中文（简体）"; 1 -> "English"; 2 -> "中文（繁體）"
        3 -> "Español"; 4 -> "Português"; 5 -> "العربية"
        6 -> "Русский"; 7 -> "Қазақ тілі"; 8 -> "ภาษาไทย"
        9 -> "Tiếng Việt"; 10 -> "Bahasa Indonesia"
        else -> null
    }

    // ---- Bit-flag helpers ----
    // bitIndex is 1-based: bit 1 is the lowest bit of the first byte.
    fun isBitSet(bitField: ByteArray?, bitIndex: Int): Boolean {
        // A null array or a bit index of 0 or below counts as not set instead of failing.
        if (bitField == null || bitIndex <= 0) return false
        // Example: bitIndex 10 gives byteIdx 1 and bitPos 1, so the test reads mask 2 in the
        // second byte.
        val byteIdx = (bitIndex - 1) / 8
        val bitPos = (bitIndex - 1) % 8
        // An index past the end of the array reads as unset, so a short array never throws here.
        if (byteIdx >= bitField.size) return false
        val mask = 1 shl bitPos
        // The mask is at most 0x80, so the sign extension from toInt never affects the result.
        return (bitField[byteIdx].toInt() and mask) != 0
    }

    /**
     * Bit n stands for code n, scanned from the lowest bit upward, so the map keeps ascending code
     * order; for example 0b101 yields codes 0 and 2.
     */
    fun getFlagNames(bitFlags: Int): Map<Int, String> = LinkedHashMap<Int, String>().apply {
        var flags = bitFlags
        var code = 0
        // ushr shifts zeros in, so a negative input still empties out, and the cap of 32 stops the
        // loop after the last Int bit.
        while (flags != 0 && code < 32) {
            if (flags and 1 != 0) {
                val name = getFlagName(code)
                // Set bits whose code has no name anywhere are left out, so the map can hold fewer
                // entries than there are set bits.
                if (name != null) put(code, name)
            }
            flags = flags ushr 1
            code++
        }
    }

    // Falls back to LangNameCache when the code has no built-in language name.
    fun getFlagName(code: Int): String? = getLanguageName(code) ?: LangNameCache.getName(code)

    // ---- Options for a setting ----
    fun getOptionsForSet(set: LockSetting): Map<Int, String> {
        // Dispatches on the setting type: 0x06 and 0x0B read dataValue as a bitmask of allowed
        // entries, while 0x02, 0x08 and 0x0F return fixed lists; any other type gives an empty
        // map.
        if (set.type == 0x02.toByte()) return getRecordOptions()
        if (set.type == 0x06.toByte()) return getModeOptions(set.dataValue)
        if (set.type == 0x0B.toByte()) return getFlagNames(set.dataValue)
        if (set.type == 0x08.toByte()) return getAlarmOptions()
        if (set.type == 0x0F.toByte()) return getPairOptions()
        return emptyMap()
    }

    /**
     * Uses the same type-to-builder dispatch as getOptionsForSet, so both return equal maps for
     * any setting.
     */
    fun getOptionsForSetAlt(set: LockSetting): Map<Int, String> {
        if (set.type == 0x02.toByte()) return getRecordOptions()
        if (set.type == 0x06.toByte()) return getModeOptions(set.dataValue)
        if (set.type == 0x0B.toByte()) return getFlagNames(set.dataValue)
        if (set.type == 0x08.toByte()) return getAlarmOptions()
        if (set.type == 0x0F.toByte()) return getPairOptions()
        return emptyMap()
    }

    /**
     * Each of bits 1, 2 and 4 adds an option keyed by that bit; for example mode 5 yields keys 1
     * and 4, and higher bits are ignored.
     */
    fun getModeOptions(mode: Int): Map<Int, String> = LinkedHashMap<Int, String>().apply {
        if (mode and 1 == 1) put(1, AppContext.getString(R.string.NewUILanguage140))
        if (mode and 2 == 2) put(2, AppContext.getString(R.string.NewUILanguage141))
        if (mode and 4 == 4) put(4, AppContext.getString(R.string.NewUILanguage142))
    }

    /**
     * The keys are the values offered for the setting, in display order.
     */
    fun getPairOptions(): LinkedHashMap<Int, String> = linkedMapOf(
        0 to AppContext.getString(R.string.NewUILanguage322),
        1 to AppContext.getString(R.string.NewUILanguage323)
    )

    /**
     * Key 2 uses the same string as key 2 in getAlarmOptions.
     */
    fun getRecordOptions(): LinkedHashMap<Int, String> = linkedMapOf(
        0 to AppContext.getString(R.string.RecordSettingLanguage10),
        1 to AppContext.getString(R.string.AlarmSettingViewLanguage3),
        2 to AppContext.getString(R.string.AlarmSettingViewLanguage4),
        3 to AppContext.getString(R.string.AlarmSettingViewLanguage5)
    )

    fun getAlarmOptions(): LinkedHashMap<Int, String> = linkedMapOf(
        0 to AppContext.getString(R.string.AlarmSettingViewLanguage15),
        1 to AppContext.getString(R.string.NewUILanguage143),
        2 to AppContext.getString(R.string.AlarmSettingViewLanguage4),
        3 to AppContext.getString(R.string.NewUILanguage144)
    )

    // ---- Sentinel values ----
    val SENTINEL_SHORT: UShort = 0xFFFFu

    /** Key lists not tied to one lock user ask for the sentinel user id. */
    object UserKeyTypes {
        /**
         * Returns SENTINEL_SHORT, which is 0xFFFF, the largest UShort value.
         */
        fun defaultUserId(): UShort = SENTINEL_SHORT
    }
    /**
     * Holds the 32-bit all-ones value in a Long, so it stays positive instead of becoming -1 as an
     * Int would.
     */
    val SENTINEL_LONG: Long = 0xFFFFFFFFL

    /**
     * The keys are not contiguous, so a lookup for an absent key returns null and callers must
     * handle that.
     */
    val CODE_BY_KEY: Map<Int, Byte> = mapOf(
        0x09 to 8, 0x03 to 2, 0x02 to 1, 0x17 to 15, 0x05 to 4,
        0x13 to 12, 0x0A to 9, 0x16 to 14, 0x04 to 3, 0x06 to 5,
        0x08 to 7, 0x14 to 13, 0x07 to 6, 0x10 to 11
    )

    /**
     * Each key is a single-bit power of two, and the values are exactly the type codes that
     * getIconResId maps to specific icons.
     */
    val BIT_FLAG_CODES: Map<Int, Byte> = mapOf(
        1 to 0, 2 to 1, 4 to 2, 8 to 3, 16 to 5,
        32 to 6, 64 to 7, 128 to 8, 256 to 14
    )
}
