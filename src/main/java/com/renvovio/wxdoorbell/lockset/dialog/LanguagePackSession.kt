package com.renvovio.wxdoorbell.lockset.dialog

import androidx.lifecycle.lifecycleScope
import app.ota.LangOtaResp
import com.renvovio.wxdoorbell.App
import com.renvovio.wxdoorbell.R
import com.renvovio.wxdoorbell.lockset.LockSetActivity
import com.renvovio.wxdoorbell.lockset.viewmodel.LanguagePackModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import resources.AppContext

/**
 * One language pack transfer to the lock: the pack is downloaded, announced with its info JSON,
 * then sent in the pieces the lock asks for (offset and largest size in each of its replies).
 */
class LanguagePackSession(private val activity: LockSetActivity, private val model: LanguagePackModel) {
    private var job: Job? = null
    private var bin: ByteArray? = null
    private var langId = 0

    fun start(mode: Int, max: Int, id: Int, size: Long, url: String, infoJson: String) {
        langId = id
        activity.languageOtaSession = true
        activity.showLoadingPop()
        job = activity.lifecycleScope.launch {
            val data = model.download(url)
            if (data == null || data.isEmpty()) {
                fail()
                return@launch
            }
            bin = data
            activity.sendLanguageOta(PACKET_INFO, 0, data.size, infoJson.toByteArray())
        }
    }

    fun onOtaResponse(resp: LangOtaResp) {
        val data = bin ?: return
        val offset = resp.offset.toInt()
        if (offset >= data.size) {
            activity.dismissLoadingPop()
            activity.onLanguageOtaDone(11)
            return
        }
        val end = minOf(data.size, offset + maxOf(1, resp.max.toInt()))
        activity.sendLanguageOta(PACKET_DATA, offset, data.size, data.copyOfRange(offset, end))
    }

    fun onTransferTimeout() = fail()

    /** Back during a transfer stops it. */
    fun handleBackPressed(): Boolean {
        if (bin == null && job?.isActive != true) return false
        fail()
        return true
    }

    fun release() {
        job?.cancel()
        bin = null
    }

    private fun fail() {
        release()
        activity.languageOtaSession = false
        activity.languagePackSession = null
        activity.dismissLoadingPop()
        App.showToast(AppContext.getString(R.string.NewUILanguage314))
    }

    companion object {
        const val PACKET_INFO: Byte = 1
        const val PACKET_DATA: Byte = 2
    }
}
