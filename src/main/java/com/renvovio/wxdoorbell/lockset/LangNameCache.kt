/*
 * Keeps id-to-name strings in SharedPreferences as one JSON object and loads it once into a map,
 * which reads and updates then share under a single lock. updateNames merges new names and
 * rewrites the whole object only when a name actually changed.
 */
package com.renvovio.wxdoorbell.lockset

import app.ota.LansItem
import com.renvovio.wxdoorbell.App
import org.json.JSONObject

object LangNameCache {
    private const val PREF_NAME = "lang_name_cache"
    private const val KEY_NAMES = "names"
    private val lock = Any()
    private var cache: MutableMap<Int, String>? = null // 内存备份

    private fun loadNames(): MutableMap<Int, String> {
        // Once loaded, the map is returned as is, and prefs are not read again even when they held
        // nothing.
        cache?.let { return it }
        val map = mutableMapOf<Int, String>()
        val json = App.getInstance().getSharedPreferences(PREF_NAME, android.content.Context.MODE_PRIVATE)
            .getString(KEY_NAMES, null)
        if (!json.isNullOrBlank()) {
            try {
                val obj = JSONObject(json)
                // Keys that are not integers and blank names are skipped; malformed JSON leaves
                // the map empty, and that empty map is cached.
                obj.keys().forEach { k ->
                    k.toIntOrNull()?.let { id ->
                        val name = obj.optString(k).trim()
                        if (name.isNotEmpty()) map[id] = name
                    }
                }
            } catch (_: Exception) {}
        }
        cache = map
        return map
    }

    // 仅查内存，不反复读prefs
    fun getName(id: Int): String? = synchronized(lock) { loadNames()[id] }

    /**
     * 批量更新 dev==4 的 LansItem，减少多次写 prefs 的开销
     */
    fun updateNames(items: List<LansItem>) {
        // Only items with dev 4 and a non-blank name count; names are stored trimmed, and entries
        // are never removed.
        val targets = items.filter { it.dev == 4 && !it.name.isNullOrBlank() }
        if (targets.isEmpty()) return

        synchronized(lock) {
            val map = loadNames()
            var changed = false
            for (item in targets) {
                val name = item.name?.trim().orEmpty()
                if (name.isNotEmpty() && map[item.id] != name) {
                    map[item.id] = name
                    changed = true
                }
            }
            if (changed) {
                // 真正有变化才写prefs
                saveToPrefs(map)
            }
        }
    }

    private fun saveToPrefs(map: Map<Int, String>) {
        val obj = JSONObject()
        for ((id, name) in map) {
            obj.put(id.toString(), name)
        }
        // apply writes asynchronously, and the in-memory map already holds the new names.
        App.getInstance()
            .getSharedPreferences(PREF_NAME, android.content.Context.MODE_PRIVATE)
            .edit()
            .putString(KEY_NAMES, obj.toString())
            .apply()
    }
}
