package com.renvovio.wxdoorbell.lockset.viewmodel

import androidx.lifecycle.ViewModel
import app.ota.LansFile
import app.ota.LansItem
import app.ota.OtaCodec
import com.google.gson.Gson
import com.renvovio.wxdoorbell.lockset.LangNameCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/** Fetches the list of language packs the lock's config points at, and a pack's bytes. */
class LanguagePackModel : ViewModel() {

    /** updated: the list brought language names the cache did not have yet. */
    class Fetch(val packs: List<LansItem>, val updated: Boolean)

    suspend fun loadLanguagePacks(url: String): Fetch = withContext(Dispatchers.IO) {
        val packs = if (url.isBlank()) emptyList() else try {
            Gson().fromJson(URL(OtaCodec.resolveUrl(url)).readText(), LansFile::class.java)?.lans
        } catch (e: Exception) {
            null
        } ?: emptyList()
        val updated = packs.any { it.dev == 4 && !it.name.isNullOrBlank() && LangNameCache.getName(it.id) != it.name.trim() }
        LangNameCache.updateNames(packs)
        Fetch(packs, updated)
    }

    suspend fun download(url: String): ByteArray? = withContext(Dispatchers.IO) {
        try { URL(url).readBytes() } catch (e: Exception) { null }
    }
}
