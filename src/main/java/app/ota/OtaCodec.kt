/*
 * Parses a LansFile listing and a LangOtaConfig with Gson, then merges them into LangChoice
 * entries. buildChoices reads the config's rese and resc strings as bitmasks, makes a choice per
 * listed item with dev 4, then one per set bit lacking an item; joinNames, toJson and resolveUrl
 * format the results.
 */
package app.ota

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renvovio.wxdoorbell.lockset.LockDisplayHelper

object OtaCodec {

    private val gson = Gson()

    fun parseItems(text: String): List<LansItem> {
        val file = gson.fromJson(text, LansFile::class.java)
        return file?.lans ?: emptyList()
    }

    fun parseConfig(bytes: ByteArray?): LangOtaConfig? {
        if (bytes == null || bytes.isEmpty()) return null
        val text = String(bytes, Charsets.UTF_8).trim()
        // Non-brace text and malformed JSON both yield null.
        if (!text.startsWith("{")) return null
        return try {
            gson.fromJson(text, LangOtaConfig::class.java)
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Null, blank, non-numeric or out-of-range input gives 0, so a missing mask has no bits set.
     */
    fun parseLongOrZero(value: String?): Long {
        if (value.isNullOrBlank()) return 0L
        return try {
            value.trim().toLong()
        } catch (_: Exception) {
            0L
        }
    }

    fun hasBit(value: Long, id: Int): Boolean {
        // Bits 63 and up or negative ids are false. Example: value 5, id 2 shifts to 1, so true.
        if (id !in 0..62) return false
        return ((value ushr id) and 1L) == 1L
    }

    fun buildChoices(config: LangOtaConfig, items: List<LansItem>): List<LangChoice> {
        val reserveName = parseLongOrZero(config.rese)
        val reserveChecksum = parseLongOrZero(config.resc)
        val union = reserveName or reserveChecksum
        val result = ArrayList<LangChoice>()
        val existingIds = HashSet<Int>()
        // Duplicate listed ids each produce a choice.
        for (item in items.filter { it.dev == 4 }) {
            existingIds.add(item.id)
            val choice = createChoice(config, item.id, item, reserveName, reserveChecksum)
            if (choice != null) result.add(choice)
        }
        // Set bits lacking a listed item follow, with a null item.
        for (id in 0 until 63) {
            if (!hasBit(union, id)) continue
            if (existingIds.contains(id)) continue
            val choice = createChoice(config, id, null, reserveName, reserveChecksum)
            if (choice != null) result.add(choice)
        }
        return result
    }

    fun createChoice(
        config: LangOtaConfig,
        id: Int,
        item: LansItem?,
        reserveName: Long,
        reserveChecksum: Long
    ): LangChoice? {
        // Ids with no flag name are dropped, listed ones included.
        val name = LockDisplayHelper.getFlagName(id) ?: return null
        val dynamicLang = hasBit(reserveName, id)
        val fixedLang = hasBit(reserveChecksum, id)
        // Example: resc bit alone gives fixed; both bits give dynamic, not fixed; neither gives
        // canReplace false.
        val isFixed = fixedLang && !dynamicLang
        val canReplace = dynamicLang || fixedLang
        val isCurrent = id == config.cur
        return LangChoice(
            id,
            name,
            canReplace,
            isCurrent,
            item,
            dynamicLang,
            isFixed
        )
    }

    fun joinNames(config: LangOtaConfig, choices: List<LangChoice>): String {
        val reserveChecksum = parseLongOrZero(config.resc)
        val names = choices
            .filter { hasBit(reserveChecksum, it.id) }
            .map { it.name }
        // Empty input gives an empty string.
        return names.joinToString("、")
    }

    /**
     * url is omitted; null name or crc become empty strings.
     */
    fun toJson(item: LansItem): String {
        val obj = JsonObject().apply {
            addProperty("dev", item.dev)
            addProperty("id", item.id)
            addProperty("name", item.name ?: "")
            addProperty("size", item.size)
            addProperty("crc", item.crc ?: "")
        }
        return obj.toString()
    }

    private const val LANG_OTA_BASE = "http://ota.firmware.example/OTA/"

    /**
     * Paths starting with http, https too, pass unchanged.
     */
    fun resolveUrl(path: String): String =
        if (path.startsWith("http")) path else LANG_OTA_BASE + path
}
