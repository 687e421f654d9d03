/*
 * Shows the lock's settings in a list and turns each user edit into a device command sent through
 * the hosting activity, with a loading popup shown while the command runs. Edits arrive through
 * the adapter listener: the new value is written into the LockSetting, its row is redrawn, and the
 * setting is sent. A type 11 row starts a language-pack query instead, which the activity must
 * answer by calling onLanguageOtaConfig or onLanguageOtaTimeout. The activity reports each
 * command's outcome through setCommandResult, which reconciles the value in the adapter's row.
 */
package com.renvovio.wxdoorbell.lockset.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.App
import com.renvovio.wxdoorbell.databinding.FragmentLockSetBinding
import com.renvovio.wxdoorbell.lockset.ByteUtils
import com.renvovio.wxdoorbell.lockset.LockDisplayHelper
import com.renvovio.wxdoorbell.lockset.adapter.LockSetAdapter
import com.renvovio.wxdoorbell.lockset.adapter.SetItemDecoration
import com.renvovio.wxdoorbell.lockset.dialog.LanguageConfirmPopup
import com.renvovio.wxdoorbell.lockset.dialog.LanguageSelectPopup
import com.renvovio.wxdoorbell.lockset.dialog.SelectItemPopup
import com.renvovio.wxdoorbell.lockset.viewmodel.LanguagePackModel
import com.renvovio.wxdoorbell.lockset.viewmodel.LockSetViewModel
import app.lock.DeviceOperationListener
import app.ota.LangChoice
import app.ota.LangOtaConfig
import app.ota.LockSetting
import app.ota.OtaCodec
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.launch
import resources.AppContext

class LockSetFragment : BaseLockFragment() {

    val TAG: String = LockSetFragment::class.java.simpleName
    private lateinit var binding: FragmentLockSetBinding
    private lateinit var adapter: LockSetAdapter
    private val activityViewModel: LockSetViewModel by activityViewModels()
    private val languageModel: LanguagePackModel by viewModels()

    /**
     * Kept after a successful query because confirmLanguageDownload later needs its mode, max and
     * names.
     */
    private var langConfig: LangOtaConfig? = null
    /**
     * Stored when the language popup opens so the download confirmation title can join names from
     * the same list.
     */
    private var langChoices: List<LangChoice> = emptyList()
    /**
     * True only while a language query is pending, so only the first config or timeout is handled.
     */
    private var waitingLanguageQuery = false

    override fun getTagStr(): String = TAG

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentLockSetBinding.inflate(inflater, container, false)
        adapter = LockSetAdapter()
        adapter.mListener = (object : DeviceOperationListener {
            override fun onStatusChanged(
                position: Int, setting: LockSetting, newSetItemValue: Int
            ) {
                setting.setCurValueScaled(newSetItemValue)
                adapter.notifyItemChanged(position)
                sendSetCommand(setting)
            }

            override fun onConfirmed(
                position: Int, setting: LockSetting, isChecked: Boolean
            ) {
                // Rows of typeOne are on/off: checked stores maxValue and unchecked stores
                // minValue.
                if (adapter.getItemViewType(position) == LockSetAdapter.typeOne) {
                    setting.curValue = if (isChecked) setting.maxValue else setting.minValue
                } else {
                    if (isChecked) {
                        // Other rows take the midpoint when checked, e.g. min 0 and max 10 give 5.
                        // Unchecked stores 0 whatever minValue is.
                        setting.curValue = (setting.maxValue + setting.minValue) / 2
                    } else {
                        setting.curValue = 0
                    }
                }
                adapter.notifyItemChanged(position)
                sendSetCommand(setting)
            }

            override fun onRemoved(position: Int, setting: LockSetting) {
                adapter.notifyItemChanged(position)
                sendSetCommand(setting)
            }

            override fun onAdded(position: Int, setting: LockSetting) {
                // The language row (type 11) queries the device for language packs before any
                // picker is shown.
                if (setting.type == 11.toByte()) {
                    queryLanguagePack()
                } else {
                    showSelectDialog(position, setting)
                }
            }
        })
        return binding.root
    }

    override fun getFragmentTitle(): String = AppContext.getString(R.string.NewUILanguage103)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each change to the shared list replaces the adapter's whole item list.
        activityViewModel.getLockSetList().observe(viewLifecycleOwner) { setAdapterData() }

        // The decoration gets the adapter's items list at creation, with 16 dp converted to
        // pixels.
        binding.recyclerView.addItemDecoration(
            SetItemDecoration(adapter.items, ByteUtils.dpToPx(16))
        )
        binding.recyclerView.adapter = adapter
    }

    private fun setAdapterData() {
        adapter.setItems(activityViewModel.getLockSetList().value)
    }

    private fun sendSetCommand(setting: LockSetting) {
        lockSetActivity?.showLoadingPop()
        lockSetActivity?.setDeviceFuns(setting)
    }

    // ── 语言包查询 ──

    private fun queryLanguagePack() {
        // The flag is set before the query goes out so the reply is not dropped, and langConfig is
        // cleared so a stale config cannot be used.
        waitingLanguageQuery = true
        langConfig = null
        lockSetActivity?.showLoadingPop()
        lockSetActivity?.queryLanguageOta()
    }

    fun onLanguageOtaConfig(data: ByteArray) {
        // Replies that arrive with no pending query, or after a timeout was handled, are ignored.
        if (!waitingLanguageQuery) return
        val config = OtaCodec.parseConfig(data)
        // Unparseable data is handled like a timeout. The flag is still true here, so the fallback
        // dialog is shown.
        if (config == null) {
            onLanguageOtaTimeout()
            return
        }
        waitingLanguageQuery = false
        langConfig = config

        // Tied to the view lifecycle, so the fetch is cancelled if the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val rawUrl = config.path.orEmpty()
            val fetch = languageModel.loadLanguagePacks(rawUrl)
            // If the fragment was detached during the fetch, only the loading popup is closed.
            if (!isAdded) {
                lockSetActivity?.dismissLoadingPop()
                return@launch
            }
            lockSetActivity?.dismissLoadingPop()
            // A changed pack list redraws the language row.
            if (fetch.updated) {
                adapter.findFirstByType(11)?.let { adapter.notifyItemChanged(it.first) }
            }
            val choices = OtaCodec.buildChoices(config, fetch.packs)
            // With no choices, the language row falls back to the generic option picker.
            if (choices.isEmpty()) {
                adapter.findFirstByType(11)?.let { showSelectDialog(it.first, it.second) }
            } else {
                showLanguagePopup(choices)
            }
        }
    }

    fun onLanguageOtaTimeout() {
        if (!waitingLanguageQuery) return
        waitingLanguageQuery = false
        lockSetActivity?.dismissLoadingPop()
        adapter.findFirstByType(11)?.let { showSelectDialog(it.first, it.second) }
    }

    // ── 多语言弹窗 ──

    private fun showLanguagePopup(choices: List<LangChoice>) {
        langChoices = choices
        // Becomes -1 when no choice is marked current.
        val initialIndex = choices.indexOfFirst { it.current }
        val popupView = LanguageSelectPopup(requireActivity(), choices, initialIndex)
        popupView.setListener { choice ->
            if (choice.current) return@setListener
            if (choice.installed) {
                switchInstalledLanguage(choice.id)
            } else if (choice.pack != null) {
                confirmLanguageDownload(choice)
            }
        }
        XPopup.Builder(context).dismissOnTouchOutside(false)
            .asCustom(popupView).show()
    }

    private fun switchInstalledLanguage(langId: Int) {
        adapter.findFirstByType(11)?.let { (_, setting) ->
            if (setting.curValue != langId) {
                setting.curValue = langId
                sendSetCommand(setting)
            }
        }
    }

    private fun confirmLanguageDownload(choice: LangChoice) {
        val pack = choice.pack ?: return
        val config = langConfig ?: return

        // Mode 1 shows a toast and stops without starting a download.
        if (config.mode == 1) {
            App.showToast(AppContext.getString(R.string.NewUILanguage314))
            return
        }

        val title = String.format(
            AppContext.getString(R.string.NewUILanguage565),
            OtaCodec.joinNames(config, langChoices),
            choice.name
        )

        val rawUrl = pack.url.orEmpty()
        // Only a non-blank URL goes through resolveUrl. A blank one is passed on as it is.
        val url = if (rawUrl.isNotBlank()) OtaCodec.resolveUrl(rawUrl) else rawUrl
        XPopup.Builder(
            context,
        ).dismissOnBackPressed(false)
            .asCustom(
                LanguageConfirmPopup(
                    requireContext(),
                    title
                ) {
                    // Runs only when the user confirms. The activity receives the pack model, the
                    // config's mode and max, the chosen id, size, URL and the pack as JSON.
                    lockSetActivity?.beginLanguagePack(
                        languageModel,
                        config.mode,
                        config.max,
                        choice.id,
                        pack.size,
                        url,
                        OtaCodec.toJson(pack)
                    )
                })
            .show()
    }

    // ── 通用选择弹窗 ──

    private fun showSelectDialog(position: Int, setting: LockSetting) {
        val options = LockDisplayHelper.getOptionsForSetAlt(setting)
        if (options.isEmpty()) return
        val values = options.keys.toList()
        // Becomes -1 when curValue is not one of the option keys.
        val currentIndex = values.indexOf(setting.curValue)
        val popupView = SelectItemPopup(
            requireActivity(), options.values.toList(), currentIndex
        )
        popupView.setListener(object : SelectItemPopup.SelectListener {
            override fun onItemSelected(content: String, position: Int) {
                // Maps the chosen label back to its key by matching text. If labels repeat, the
                // first key wins.
                val selectedValue = options.entries.firstOrNull { it.value == content }?.key
                // A label with no key still sends the setting, unchanged. A matched key is sent
                // only when it differs from curValue.
                if (selectedValue == null || selectedValue != setting.curValue) {
                    if (selectedValue != null) {
                        setting.curValue = selectedValue
                    }
                    sendSetCommand(setting)
                }
            }
        })
        XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .asCustom(popupView)
            .show()
    }

    // ── 命令回调 ──

    fun setCommandResult(setting: LockSetting, isSuccess: Boolean, isGet: Boolean = false) {
        // Only the first adapter row whose type matches is updated. With no such row, nothing
        // happens.
        val adapterData = adapter.findFirstByType(setting.type)
        if (adapterData != null) {
            var index = adapterData.first
            var adapterSetting = adapterData.second
            // On success the adapter's value is copied into the reported setting.
            if (isSuccess) {
                setting.curValue = adapterSetting.curValue
            } else {
                // On failure the adapter row is set back to the reported setting's value. A toast
                // is shown only for a failed set, not a failed get.
                adapterSetting.curValue = setting.curValue
                if (!isGet) {
                    App.showToast(AppContext.getString(R.string.RecordSettingLanguage6))
                }
            }
            adapter.notifyItemChanged(index)
        }
    }
}
