/*
 * Lists a lock's firmware entries in a two-column grid and sends a tapped entry to an update
 * screen. On view creation it shows a loading popup, arms a 15-second timeout, asks the hosting
 * activity for lock info, and, when BLE is not in use, registers a session callback and sends
 * command 110. Entries come from the shared view model's lock-info LiveData or from event 111 on
 * that callback, and both paths cancel the timeout. onDestroyView cancels the timeout, removes the
 * callback and clears the collected list.
 */
package com.renvovio.wxdoorbell.lockset.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.lock.LockInfoListener
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.App
import com.renvovio.wxdoorbell.api.DeviceClient
import com.renvovio.wxdoorbell.databinding.FragmentOtaUpdateBinding
import com.renvovio.wxdoorbell.lockset.LockSetActivity
import com.renvovio.wxdoorbell.lockset.adapter.FirmwareInfoAdapter
import com.renvovio.wxdoorbell.lockset.pojo.LockInfo
import com.renvovio.wxdoorbell.lockset.pojo.LockInfoInfo
import com.renvovio.wxdoorbell.lockset.viewmodel.LockSetViewModel
import com.renvovio.wxdoorbell.view.SettingActivity
import kotlinx.coroutines.launch
import app.media.AppLog
import resources.AppContext

class OtaUpdateFragment : BaseLockFragment() {
    private val TAG: String = OtaUpdateFragment::class.java.simpleName
    private lateinit var binding: FragmentOtaUpdateBinding
    private lateinit var adapter: FirmwareInfoAdapter
    private val activityViewModel: LockSetViewModel by activityViewModels()
    override fun getFragmentTitle(): String {
        return AppContext.getString(R.string.SetgingViewLanguage5)
    }

    override fun getTagStr(): String {
        return TAG
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOtaUpdateBinding.inflate(inflater, container, false)
        adapter = FirmwareInfoAdapter()
        adapter.mListener = object : LockInfoListener {
            override fun onLockInfo(lockInfoInfo: LockInfoInfo) {
                // An entry whose dev value converts to byte zero opens the activity-level update;
                // any other entry opens the firmware update fragment for that entry.
                if (lockInfoInfo.dev.toByte() == 0.toByte()) {
                    lockSetActivity?.goToActivityUpdate()
                } else {
                    lockSetActivity?.gotoFirmwareUpdateFragment(lockInfoInfo)
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The handler runs on the main looper and outlives the view, so a pending timeout would
        // otherwise still toast and call finish() after the view is gone.
        handler.removeMessages(TAG_TIMEOUT)
        if (SettingActivity.client != null) {
            SettingActivity.removeAvClientCallBack(avClientCallback)
        }
        // The fragment instance can outlive its view, so clearing here keeps a recreated view from
        // showing old entries.
        data.clear()
    }

    private val TAG_TIMEOUT = 1
    /**
     * Returning false leaves the message unhandled, but only TAG_TIMEOUT is ever posted here.
     */
    private val handler: Handler = Handler(Looper.getMainLooper()) { msg: Message ->
        if (msg.what == TAG_TIMEOUT) {
            lockSetActivity?.dismissLoadingPop()
            App.showToast(AppContext.getString(R.string.AlarmSettingViewLanguage16))
            finish()
        }
        false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lockSetActivity?.showLoadingPop()
        // The observer is bound to the view lifecycle, so it stops with the view and is attached
        // again on each new view.
        activityViewModel.getLockInfoLive().observe(viewLifecycleOwner) {
            handler.removeMessages(TAG_TIMEOUT) ///获取到锁信息移除超时
            lockSetActivity?.dismissLoadingPop()
            setWifiBleAdapterData()
        }
        // If neither the LiveData nor event 111 cancels this within 15000 ms, the timeout handler
        // closes the fragment.
        handler.sendEmptyMessageDelayed(TAG_TIMEOUT, 15000)
        if (lockSetActivity?.useBle == false) {
            lifecycleScope.launch {
                if (SettingActivity.client != null) {
                    SettingActivity.addAvClientCallBack(avClientCallback)
                    // ByteArray(0x01) is a one-element array holding a single zero byte.
                    SettingActivity.client.sendCommand(
                        110,
                        ByteArray(0x01),
                        0
                    )
                }
            }
        }
        // Lock info is requested in every mode, including when the session command above was also
        // sent.
        sendGetLockInfoCommand()

        binding.apply {
            recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
            recyclerView.adapter = adapter
        }
    }

    private fun sendGetLockInfoCommand() {
        lockSetActivity?.getLockInfo()
    }

    var data: MutableList<LockInfoInfo> = mutableListOf()
    private fun setWifiBleAdapterData() {
        // Fresh entries are appended and then made distinct by equality, keeping the first copy;
        // for example data [A] plus live [A, B] gives [A, A, B], then [A, B].
        val lockInfoLive = activityViewModel.getLockInfoLive().value?.info?.toMutableList() ?: mutableListOf()
        data.addAll(lockInfoLive)
        data = data.distinct().toMutableList<LockInfoInfo>()
        adapter.setInfoList(data)
    }

    /**
     * Entries are appended without removing duplicates, so each repeated event 111 adds another
     * row.
     */
    fun setAdapterDataOld(lockInfoInfo: LockInfoInfo) {
            data.add(lockInfoInfo)
        adapter.setInfoList(data)
    }

    private val avClientCallback: DeviceClient.SessionListener = object : DeviceClient.SessionListener {
        override fun onNotify(uid: String?, event: Int, data: ByteArray, user: Any?) {
            when (event) {
                111 -> {
                    handler.removeMessages(TAG_TIMEOUT)
                    // The payload must hold at least 64 bytes: bytes 0 to 31 are read as the
                    // current version and bytes 32 to 63 as the new version.
                    val byte32 = ByteArray(32)
                    val byte32Version = ByteArray(32)
                    System.arraycopy(data, 0, byte32, 0, 32)
                    System.arraycopy(data, 32, byte32Version, 0, 32)

                    AppLog.logVerbose(TAG,"version" + byte32.decodeToString().trim() + ",newVersion" + byte32Version.decodeToString().trim())
                    // Only the current version reaches the entry; the new version is only logged.
                    val lockInfoInfo = LockInfoInfo(byte32.decodeToString().trim(),"",0 ,lockSetActivity?.deviceInfo?.device?:"")
                    lockSetActivity?.dismissLoadingPop()
                    setAdapterDataOld(lockInfoInfo)
                }
                // These events cancel the timeout and hand off to the activity's disconnect
                // handling.
                27, -35125, -35124 -> {
                    handler.removeMessages(TAG_TIMEOUT)
                    lockSetActivity?.onDisconnecd()
                }
            }
        }

        override fun onSessionChanged(uid: String?, status: Int) {
        }
    }
}
