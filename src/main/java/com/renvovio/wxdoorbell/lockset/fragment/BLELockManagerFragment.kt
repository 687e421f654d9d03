/*
 * Runs the lock management screen. It builds a grid menu from the shared view model and the device
 * type, hosts a slide control that locks or unlocks, and shows battery, signal and the latest
 * unlock time. Unlocking a Wi-Fi challenge lock can run two paths at once: an IoT command sent
 * over a DeviceClient session, and a BLE time sync followed by a challenge exchange. A set of
 * per-attempt flags, reset in startBleUnlock, decides which single toast is shown and when the
 * hold on the wait popup is released. On the BLE side, onRecvChallenge sends the lock's challenge
 * key to the server, and ChallengeResponseCallback writes the server reply back to the lock, whose
 * verdict arrives in onChallengeResult.
 */
package com.renvovio.wxdoorbell.lockset.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager

import app.keyutil.KeyFormatUtils

import com.renvovio.libpush.R
import com.renvovio.libpush.model.PushInfo
import com.renvovio.wxdoorbell.App
import com.renvovio.wxdoorbell.api.DeviceClient
import com.renvovio.wxdoorbell.api.DoorbellApi2
import com.renvovio.wxdoorbell.bleconfig.BleManager
import com.renvovio.wxdoorbell.databinding.FragmentBlelockManagerBinding
import com.renvovio.wxdoorbell.electronickey.ElectronicAuthLogActivity
import com.renvovio.wxdoorbell.electronickey.ElectronicKeyListActivity
import com.renvovio.wxdoorbell.electronickey.ElectronicKeyVo
import com.renvovio.wxdoorbell.live.TouchLockable
import com.renvovio.wxdoorbell.lockset.adapter.BLELockMenuAdapter
import com.renvovio.wxdoorbell.lockset.viewmodel.LockSetViewModel
import com.renvovio.wxdoorbell.model.BaseDevice
import com.renvovio.wxdoorbell.model.LockEventInfo
import com.renvovio.wxdoorbell.model.ShareDeviceVo
import com.renvovio.wxdoorbell.quatanor.QuataNorListActivity
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity
import com.renvovio.wxdoorbell.view.DeviceFragment
import com.renvovio.wxdoorbell.view.SettingActivity
import com.trello.rxlifecycle3.android.FragmentEvent

import app.lock.BLELockMenuItem
import app.media.AppLog
import app.media.DateUtils
import util.UnlockEventTypes
import app.data.CommandPacket
import app.data.MessageListResult
import app.network.UnlockManager
import app.ble.BatteryCache
import resources.AppContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * BLE/Wi-Fi 锁设备管理页（`fragment_blelock_manager`）。
 *
 * 支持 BLE 直连、Wi-Fi 双路开锁与电子钥匙访客模式，
 * 通过 [BLELockMenuAdapter] 展示功能菜单。
 */
class BLELockManagerFragment : BaseLockFragment() {

    /**
     * Set in onCreateView. Code that can run from timers, IoT callbacks or teardown checks
     * isInitialized before touching the binding.
     */
    lateinit var binding: FragmentBlelockManagerBinding

    /**
     * Used for logging, returned by getTagStr and also read by the nested
     * ChallengeResponseCallback.
     */
    val TAG: String = BLELockManagerFragment::class.java.getSimpleName()

    /**
     * Request code for the password activity that UnlockManager asks to start; onActivityResult
     * matches on it.
     */
    private val REQUEST_USER_PASSWORD = 3

    /**
     * Scoped to the host activity, so its flag LiveData is shared with the other lock screens;
     * every flag change rebuilds the menu.
     */
    private val activityViewModel: LockSetViewModel by activityViewModels()

    /**
     * Created on the first unlock confirmation and reused after that; released and cleared in
     * onDestroyView.
     */
    private var unlockManager: UnlockManager? = null

    /**
     * Backing list handed to the adapter; refreshMenu swaps its contents through replaceItems.
     */
    private val menuItems = ArrayList<BLELockMenuItem>()

    private lateinit var menuAdapter: BLELockMenuAdapter

    // 1：开锁，2：上锁
    private var challengeAction: Byte = 1

    /**
     * Inflated once by initUnlockView and added to linear2; it stays null when an electronic key
     * cannot unlock.
     */
    private var unlockView: View? = null

    // 已显示的最近开锁时间戳，只显示更新的时间
    private var shownUnlockStamp: Long = 0L

    // ------------------------------------------------------------------ //
    // Wi-Fi 双路开锁：公网 IoT 与蓝牙同时进行
    // ------------------------------------------------------------------ //
    private var iotUnlockStarted = false
    /**
     * True once the BLE path has ended, whether by result, timeout, server failure or cancellation
     * after an IoT success. Together with iotFinished it gates releasing holdUnlockWaitPopup.
     */
    private var blePathDone = false
    /**
     * Session opened only when the shared SettingActivity client is missing or its send fails;
     * closeIotSession releases it.
     */
    private var ownIotClient: DeviceClient? = null
    /**
     * Null while the IoT path is pending, then true or false once finishIotUnlock runs. True stops
     * any BLE unlock that has not started yet.
     */
    private var iotUnlockResult: Boolean? = null
    /**
     * Written only while a dual unlock is running; showDualUnlockFailIfNeeded needs both results
     * to be false.
     */
    private var bleUnlockResult: Boolean? = null
    /**
     * Makes finishIotUnlock act once per attempt, so a timeout that fires after a reply, or a
     * second reply, is ignored.
     */
    private var iotFinished = false
    /**
     * Once true, handleIotConnect stops sending and disconnect codes no longer end the IoT path
     * early; only a reply or the 15 s timeout ends it.
     */
    private var iotCmdSent = false
    /**
     * Once the BLE challenge request is out, an IoT success no longer tears the BLE link down;
     * onChallengeResult finishes that path instead.
     */
    private var bleUnlockCmdSent = false
    /**
     * Wall-clock time the IoT command was sent. Zero means not sent; sendBleUnlockAfterIot uses it
     * to keep the challenge 5 s behind the IoT command.
     */
    private var iotUnlockAt = 0L
    /**
     * Set when BLE became ready before the IoT command was sent. A successful send or an IoT
     * failure releases the waiting challenge.
     */
    private var bleUnlockWaitingCmd = false
    // 已发起对时，等待对时成功后发送挑战
    private var unlockChallengePending = false
    /**
     * Ensures each dual attempt shows at most one result toast.
     */
    private var dualUnlockToastShown = false
    /**
     * Zero means the IoT path has not reported a failure tip.
     */
    private var iotFailToast = 0
    /**
     * Reset to the generic failure tip at the start of each Wi-Fi unlock; it is overwritten when
     * the BLE path reports a specific reason.
     */
    private var bleFailToast = 0

    /**
     * Posted on linear2 to delay the challenge request; every place that ends the BLE path removes
     * it.
     */
    private val bleUnlockRunnable = Runnable { sendChallengeReq() }
    /**
     * IoT watchdog. beginIotUnlock arms it for 30 s, and it is re-armed for 15 s once the command
     * is sent.
     */
    private val iotTimeout = Runnable { finishIotUnlock(false, R.string.LiveViewLanguage8) }

    /**
     * Both callbacks hop to the UI thread so the unlock flags are only touched there; if the
     * fragment has no activity the event is dropped.
     */
    private val iotCallback = object : DeviceClient.SessionListener {
        override fun onSessionChanged(uid: String?, state: Int) {
            activity?.runOnUiThread { handleIotConnect(state) }
        }

        override fun onNotify(uid: String?, cmd: Int, data: ByteArray?, extra: Any?) {
            activity?.runOnUiThread { handleIotResult(cmd, data) }
        }
    }

    /**
     * Acts only on the fragment's own client. The shared client path leaves ownIotClient null, so
     * its state changes do nothing here. A state of zero or more sends the command, and a negative
     * state fails the path with the same tip used for a device-offline response.
     */
    private fun handleIotConnect(state: Int) {
        if (!isAdded || iotFinished || !iotUnlockStarted || iotCmdSent) return
        val iotClient = ownIotClient
        if (state >= 0 && iotClient != null) {
            if (!sendIotUnlockCmd(iotClient)) {
                finishIotUnlock(false, R.string.LiveViewLanguage8)
            }
            return
        }
        if (iotClient != null) {
            finishIotUnlock(false, R.string.LiveViewLanguage12)
        }
    }

    /**
     * Codes 27, -35125 and -35124 end the IoT path as failed only before the command is sent. A
     * reply with code 101 carries the verdict in its first byte, and empty or null data reads as
     * 0, which is a generic failure. For example, byte -2 counts as success but with a different
     * tip than byte 1.
     */
    private fun handleIotResult(cmd: Int, data: ByteArray?) {
        if (!isAdded || iotFinished || !iotUnlockStarted) return
        if (cmd == 27 || cmd == -35125 || cmd == -35124) {
            if (!iotCmdSent) finishIotUnlock(false, R.string.LiveViewLanguage12)
            return
        }
        if (cmd != 101) return

        val result: Byte = data?.getOrNull(0) ?: 0
        when (result.toInt()) {
            1 -> finishIotUnlock(true, R.string.LiveViewLanguage7)
            -2 -> finishIotUnlock(true, R.string.LiveViewLanguage71)
            -1 -> finishIotUnlock(false, R.string.LiveViewLanguage70)
            else -> finishIotUnlock(false, R.string.LiveViewLanguage8)
        }
    }

    /**
     * Without a uid nothing starts, and iotUnlockStarted stays false, so the unlock runs as BLE
     * only. The timeout is armed before any branch so every later path ends. The shared client is
     * tried first; if its send fails, the callback is detached and a token is fetched to open a
     * dedicated session.
     */
    private fun beginIotUnlock() {
        val uid = lockSetActivity?.uuid
        if (uid.isNullOrEmpty()) return

        iotUnlockStarted = true
        scheduleIotTimeout(30_000L)

        val client = SettingActivity.client
        if (client != null) {
            SettingActivity.addAvClientCallBack(iotCallback)
            if (sendIotUnlockCmd(client)) return
            SettingActivity.removeAvClientCallBack(iotCallback)
        }

        val deviceId = unlockDeviceId()
        // No usable device id means no token can be requested, so the IoT path fails at once.
        if (deviceId <= 0L) {
            finishIotUnlock(false, R.string.LiveViewLanguage8)
            return
        }

        // Bound to fragment DESTROY, so the callback is dropped after the fragment is destroyed.
        DoorbellApi2.getInstance()
            .getLiveToken(deviceId, bindUntilEvent<Any>(FragmentEvent.DESTROY), object : DoorbellApi2.ResultCallback<String, String>() {
                override fun onSuccess(token: String?) {
                    // Guards against a token that arrives after the attempt already finished, for
                    // example after the 30 s timeout.
                    if (iotFinished || !iotUnlockStarted) return
                    if (token.isNullOrEmpty()) {
                        finishIotUnlock(false, R.string.tips21)
                        return
                    }
                    // The command is not sent here; handleIotConnect sends it when this session
                    // reports a non-negative state. The device type falls back to "16" when there
                    // is no device info.
                    ownIotClient = DeviceClient(
                        uid,
                        lockSetActivity?.deviceInfo?.device ?: "16",
                        token,
                        iotCallback
                    )
                }

                override fun onFailure3(msg: String?) {
                    // Maps known server messages to tips; any other message, including null, gets
                    // the generic failure tip.
                    val failTip = when {
                        "device offline".equals(msg, ignoreCase = true) -> R.string.LiveViewLanguage12
                        "not sharing time".equals(msg, ignoreCase = true) -> R.string.NewLanguage202
                        else -> R.string.LiveViewLanguage8
                    }
                    finishIotUnlock(false, failTip)
                }
            })
    }

    /**
     * Prefers the id on the activity's device info. Otherwise it looks the uid up in App.devices
     * and returns the first match, or 0 when nothing is found.
     */
    private fun unlockDeviceId(): Long {
        val deviceInfo = lockSetActivity?.deviceInfo
        if (deviceInfo != null && deviceInfo.id > 0L) return deviceInfo.id
        val uuid = lockSetActivity?.uuid ?: return 0L
        val device = App.devices.firstOrNull { it.uid == uuid }
        return device?.id ?: 0L
    }

    /**
     * Removing first keeps a single pending timeout. Before the view exists no timeout is armed at
     * all.
     */
    private fun scheduleIotTimeout(delayMs: Long) {
        if (!::binding.isInitialized) return
        binding.linear2.removeCallbacks(iotTimeout)
        binding.linear2.postDelayed(iotTimeout, delayMs)
    }

    /**
     * When a username is available it first sends command 244 wrapped in command 1000; that result
     * is not checked. Only the return of command 100 decides success, where -1 means failure. On
     * success the method records the send time, shortens the watchdog to 15 s and releases a BLE
     * challenge that was waiting for it.
     */
    private fun sendIotUnlockCmd(client: DeviceClient): Boolean {
        val unlockPwd = App.getInstance().userInfo?.username
        if (!unlockPwd.isNullOrEmpty()) {
            val setRemoteUnlockPwd = CommandPacket(244, unlockPwd.toByteArray(Charsets.UTF_8)).toBytes()
            client.sendCommand(1000, setRemoteUnlockPwd, setRemoteUnlockPwd.size)
        }
        if (client.sendCommand(100, ByteArray(1), 0) == -1) {
            return false
        }
        iotCmdSent = true
        iotUnlockAt = System.currentTimeMillis()
        scheduleIotTimeout(15_000L)
        AppLog.logVerbose(TAG, "IoT 开锁指令已发送")
        if (bleUnlockWaitingCmd) {
            bleUnlockWaitingCmd = false
            sendBleUnlockAfterIot()
        }
        return true
    }

    /**
     * Decides when the BLE challenge goes out. For a Wi-Fi unlock with IoT running: if the command
     * was sent at t=0 and BLE is ready at 1200 ms, the delay is 5000 - 1200 = 3800 ms; if BLE is
     * ready at 6000 ms the delay is -1000, so it sends now. If IoT ended without sending, it sends
     * at once. If IoT has not sent yet, it waits on the flag. Lock actions and other locks send
     * immediately.
     */
    private fun sendBleUnlockAfterIot() {
        if (challengeAction == 1.toByte() && iotUnlockStarted && iotUnlockResult == true) {
            cancelPendingBleAfterIotSuccess()
            return
        }
        if (challengeAction == 1.toByte() && iotUnlockStarted && isWifiChallengeLock()) {
            if (iotFinished && iotUnlockAt <= 0L) {
                sendChallengeReq()
                return
            }
            if (iotUnlockAt <= 0L) {
                bleUnlockWaitingCmd = true
                return
            }
            val elapsed = System.currentTimeMillis() - iotUnlockAt
            val delay = 5000L - elapsed
            binding.linear2.removeCallbacks(bleUnlockRunnable)
            if (delay > 0) {
                binding.linear2.postDelayed(bleUnlockRunnable, delay)
            } else {
                sendChallengeReq()
            }
        } else {
            sendChallengeReq()
        }
    }

    /**
     * Last check before the lock is contacted. An IoT success that lands during the delay cancels
     * the BLE path here. The byte written is challengeAction, which is 1 for unlock and 2 for
     * lock.
     */
    private fun sendChallengeReq() {
        if (challengeAction == 1.toByte() && iotUnlockStarted && iotUnlockResult == true) {
            cancelPendingBleAfterIotSuccess()
            return
        }
        bleUnlockCmdSent = true
        BleManager.getInstance().sendByteCmd(challengeAction)
    }

    /**
     * Handles the server's reply to the safe password check. Only "success", compared without
     * case, continues to the unlock; a wrong password and every other reply only show a tip.
     */
    private fun handleUnlockVerify(msg: String?) {
        if ("success".equals(msg, ignoreCase = true)) {
            startBleUnlock()
        } else if ("safe_password error".equals(msg, ignoreCase = true)) {
            App.showToast(AppContext.getString(R.string.ModifyPWDViewLanguage6))
        } else {
            App.showToast(AppContext.getString(R.string.tips21))
        }
    }

    /**
     * The first success of an attempt closes the popup and shows the tip. A later success from the
     * other path only tries to release the hold.
     */
    private fun showDualUnlockSuccess(tipRes: Int) {
        if (dualUnlockToastShown) {
            releaseHoldIfSettled()
            return
        }
        dualUnlockToastShown = true
        dismissUnlockWait()
        App.showToast(AppContext.getString(tipRes))
    }

    /**
     * Shows a failure only when both paths have reported false. The IoT tip is preferred unless
     * IoT has no tip or BLE reported result code 22. For example, an IoT tip for an offline device
     * plus a generic BLE failure shows the IoT tip, while a BLE code 22 shows the BLE tip.
     */
    private fun showDualUnlockFailIfNeeded() {
        if (dualUnlockToastShown || iotUnlockResult != false || bleUnlockResult != false) {
            releaseHoldIfSettled()
            return
        }
        dualUnlockToastShown = true
        dismissUnlockWait()
        val tipRes = if (bleFailToast != R.string.NewUILanguage486 && iotFailToast != 0) iotFailToast else bleFailToast
        App.showToast(AppContext.getString(tipRes))
    }

    /**
     * The popup is dismissed, but the hold flag is cleared only when both paths have settled.
     */
    private fun dismissUnlockWait() {
        lockSetActivity?.dismissBleConnectPopup()
        releaseHoldIfSettled()
    }

    /**
     * Runs once per attempt and always closes the IoT session first. Success cancels any BLE work
     * not yet sent. Failure releases a BLE challenge that was waiting for the IoT command, so BLE
     * can still unlock on its own.
     */
    private fun finishIotUnlock(success: Boolean, tipRes: Int) {
        if (iotFinished) return
        iotFinished = true
        iotUnlockResult = success
        if (!success) iotFailToast = tipRes
        closeIotSession()

        if (success) {
            cancelPendingBleAfterIotSuccess()
            showDualUnlockSuccess(tipRes)
        } else {
            if (bleUnlockWaitingCmd) {
                bleUnlockWaitingCmd = false
                sendChallengeReq()
            }
            showDualUnlockFailIfNeeded()
        }
    }

    /** 公网已开锁成功：立即结束蓝牙等待，不再等待 BLE 结果。 */
    private fun cancelPendingBleAfterIotSuccess() {
        // If the challenge request has already been sent, the method returns after clearing the
        // waits and leaves the BLE result to onChallengeResult. Otherwise the BLE path counts as
        // done, the hold is dropped and the link is disconnected.
        if (::binding.isInitialized) {
            binding.linear2.removeCallbacks(bleUnlockRunnable)
        }
        bleUnlockWaitingCmd = false
        unlockChallengePending = false
        lockSetActivity?.abandonUnlockConnect()
        if (bleUnlockCmdSent) return
        blePathDone = true
        lockSetActivity?.holdUnlockWaitPopup = false
        disconnectAfterWifiLockOp()
    }

    /** 蓝牙路径已结束，且公网开锁未进行或已结束时释放 hold。 */
    private fun releaseHoldIfSettled() {
        // An attempt that never started IoT counts as IoT done, so BLE-only flows release the hold
        // as soon as BLE finishes.
        val iotDone = !iotUnlockStarted || iotFinished
        if (blePathDone && iotDone) {
            lockSetActivity?.holdUnlockWaitPopup = false
        }
    }

    /**
     * Runs at the start of each Wi-Fi unlock, when IoT finishes and in onDestroyView. It clears
     * the watchdog, the callback on the shared client and the own session.
     */
    private fun closeIotSession() {
        if (::binding.isInitialized) {
            binding.linear2.removeCallbacks(iotTimeout)
        }
        SettingActivity.removeAvClientCallBack(iotCallback)
        ownIotClient?.release()
        ownIotClient = null
    }

    /** Wi-Fi 挑战锁在开关锁操作结束后断开蓝牙（除非需要保持连接）。 */
    private fun disconnectAfterWifiLockOp() {
        // Does nothing for other locks. It clears iotUnlockAt and the delayed challenge in all
        // cases, then disconnects only when the activity does not ask to keep BLE, marking the
        // disconnect on the activity first.
        if (!isWifiChallengeLock()) return
        binding.linear2.removeCallbacks(bleUnlockRunnable)
        iotUnlockAt = 0L
        val keepBle = lockSetActivity?.shouldKeepBleAfterLockOp() == true
        if (keepBle) return
        lockSetActivity?.markUnlockDisconnect()
        BleManager.getInstance().disconnect(0)
    }

    /**
     * A lock counts as a Wi-Fi challenge lock if the device info says so, or if the connected BLE
     * advertisement has ble_type 5.
     */
    private fun isWifiChallengeLock(): Boolean {
        val deviceFunc = lockSetActivity?.deviceInfo
        if (deviceFunc != null && deviceFunc.isWifiChallengeLock()) return true
        val adv = BleManager.getInstance().targetDevice?.bleAdv
        return adv != null && adv.ble_type.toInt() == 5
    }

    /**
     * 连接超时后的清理：重置标志、取消待发定时器并复位滑块。
     */
    fun onConnectTimeoutHandle() {
        // The IoT flag is read before any state changes. With IoT running, the timeout counts as a
        // BLE failure with the generic tip, so a combined failure toast appears if IoT also
        // failed. The slider is re-enabled in every case.
        val hadIot = iotUnlockStarted
        unlockChallengePending = false
        blePathDone = true
        if (::binding.isInitialized) {
            binding.linear2.removeCallbacks(bleUnlockRunnable)
        }
        if (hadIot) {
            bleUnlockResult = false
            bleFailToast = R.string.LiveViewLanguage8
            showDualUnlockFailIfNeeded()
        } else if (lockSetActivity?.holdUnlockWaitPopup == true) {
            dismissUnlockWait()
        }
        releaseHoldIfSettled()
        (unlockView as? TouchLockable)?.resetTouchState()
        (unlockView as? TouchLockable)?.setCanTouch(true)
    }

    /** 是否已发起对时、正在等待发送开锁挑战。 */
    internal val isUnlocking: Boolean
        get() = unlockChallengePending

    // ------------------------------------------------------------------ //
    // 生命周期
    // ------------------------------------------------------------------ //

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentBlelockManagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * A key-id command is sent only when deviceFunc is non-zero. The menu adapter is set up before
     * the observers, because observeViewModel callbacks call refreshMenu, which uses it.
     * Registration on EventBus comes last and is undone in onDestroyView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lockSetActivity?.showBgMain(true)

        val deviceInfo = lockSetActivity?.deviceInfo
        val deviceFunc = deviceInfo?.deviceFunc ?: 0
        if (deviceFunc != 0) {
            lockSetActivity?.uuid?.let {
                activityViewModel.sendKeyIdCommand(it, deviceFunc)
            }
        }

        initMenu()
        observeViewModel()
        initElectronicKeyUnlock()
        loadLastUnlockTime()
        loadCachedBattery()
        updateSignalIcon()
        EventBus.getDefault().register(this)
    }

    /**
     * The result is forwarded to UnlockManager, and RESULT_OK alone continues straight to the
     * unlock.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_USER_PASSWORD) {
            unlockManager?.handleActivityResult(requestCode, resultCode)
            if (resultCode == Activity.RESULT_OK) startBleUnlock()
        }
    }

    /**
     * Pending runnables and the IoT session are cleared while the binding still exists. The hold
     * is dropped so the activity's wait popup is not left blocked after this view is gone.
     */
    override fun onDestroyView() {
        if (::binding.isInitialized) {
            binding.linear2.removeCallbacks(bleUnlockRunnable)
            binding.linear2.removeCallbacks(iotTimeout)
        }
        closeIotSession()
        lockSetActivity?.holdUnlockWaitPopup = false
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        unlockManager?.release()
        unlockManager = null
        unlockView = null
    }

    override fun getTagStr(): String = TAG

    /**
     * Uses the device name, then a non-empty display name, then a default string.
     */
    override fun getFragmentTitle(): String =
        lockSetActivity?.deviceInfo?.name
            ?: lockSetActivity?.displayName?.takeIf { it.length > 0 }
            ?: AppContext.getString(R.string.NewUILanguage31)

    // ------------------------------------------------------------------ //
    // 初始化
    // ------------------------------------------------------------------ //

    private fun initMenu() {
        // Four columns. refreshMenu runs once with the current values, and the observers rebuild
        // the menu after that.
        menuAdapter = BLELockMenuAdapter(menuItems) { item -> onClickMenu(item) }
        binding.lockList.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.lockList.adapter = menuAdapter
        refreshMenu()
    }

    private fun observeViewModel() {
        // Every observed flag rebuilds the whole menu list from current values rather than
        // patching single items.
        activityViewModel.getFlag1Status().observe(viewLifecycleOwner) { refreshMenu() }
        activityViewModel.getFlag12Status().observe(viewLifecycleOwner) { refreshMenu() }
        activityViewModel.getLockSetList().observe(viewLifecycleOwner) { refreshMenu() }
        activityViewModel.getFlag15Status().observe(viewLifecycleOwner) { refreshMenu() }
        activityViewModel.getFlag17Status().observe(viewLifecycleOwner) { refreshMenu() }
        activityViewModel.getFlag21Status().observe(viewLifecycleOwner) { refreshMenu() }

        // Electronic keys return early because initElectronicKeyUnlock picks their layout.
        activityViewModel.getFlag18Enabled().observe(viewLifecycleOwner) { enabled ->
            if (lockSetActivity?.deviceInfo is ElectronicKeyVo) return@observe
            initUnlockView(enabled!!)
        }

        // LockInfo 更新时刷新电量显示
        activityViewModel.getLockInfoLive().observe(viewLifecycleOwner) { info ->
            info?.let { updateBatteryUi(it.bat) }
        }
    }

    /**
     * Only the first call inflates a view, so a later change to the flag does not swap the layout.
     * The slide listener reports whether the user slid to lock.
     */
    private fun initUnlockView(enabled: Boolean) {
        if (unlockView == null) {
            val layoutId = if (enabled) R.layout.item_unlock_type_1 else R.layout.item_unlock_type_2
            unlockView = LayoutInflater.from(requireContext()).inflate(layoutId, binding.linear2, false)
            binding.linear2.addView(unlockView!!)
            (unlockView as? TouchLockable)?.setUnlockScrollListener { isLock ->
                onSlideFinish(isLock)
            }
            unlockView?.findViewById<ImageView>(R.id.img_left)?.setColorFilter(Color.BLACK)
            unlockView?.findViewById<ImageView>(R.id.img_right)?.setColorFilter(Color.BLACK)
        }
    }

    private fun initElectronicKeyUnlock() {
        // Ignored for non-key devices. A key that cannot unlock hides the slider area; otherwise
        // its lock-operation right picks the layout.
        val belleZo = lockSetActivity?.deviceInfo as? ElectronicKeyVo ?: return
        if (belleZo.canUnlock()) {
            initUnlockView(belleZo.canLockOp())
        } else {
            binding.linear2.visibility = View.GONE
        }
    }

    // ------------------------------------------------------------------ //
    // 菜单
    // ------------------------------------------------------------------ //

    private fun refreshMenu() {
        // Item order follows the add order below. Electronic keys and shared devices without
        // "Lock_manager" in their comma-separated permission string return early. For example,
        // "Lock_open,Lock_manager" passes; the entries are compared exactly, without trimming.
        val allowLockManager = ArrayList<BLELockMenuItem>()
        val deviceInfo = lockSetActivity?.deviceInfo

        if (deviceInfo is ElectronicKeyVo) {
            // 电子钥匙：有管理权限时才显示云端钥匙与授权记录
            if (deviceInfo.hasManage()) {
                allowLockManager.add(cloudEkeyMenuItem())
                allowLockManager.add(authLogMenuItem())
                binding.cardBattery.visibility = View.VISIBLE
            } else {
                binding.cardBattery.visibility = View.GONE
            }
            menuAdapter.replaceItems(allowLockManager)
            return
        }

        if (deviceInfo is ShareDeviceVo) {
            val per = deviceInfo.per?.split(",")
            if (per == null || !per.contains("Lock_manager")) {
                menuAdapter.replaceItems(emptyList())
                binding.cardBattery.visibility = View.GONE
                return
            }
        }
        binding.cardBattery.visibility = View.VISIBLE

        // Each flag's current value adds its item only when enabled; a flag with no value yet adds
        // nothing.
        activityViewModel.getFlag12Status().value?.takeIf { it.enable }?.let {
            allowLockManager.add(keyMenuItem(2))
        }
        activityViewModel.getFlag1Status().value?.takeIf { it.enable }?.let {
            allowLockManager.add(keyMenuItem(1))
        }
        activityViewModel.getLockSetList().value?.takeIf { it.isNotEmpty() }?.let {
            allowLockManager.add(lockSetMenuItem())
        }
        activityViewModel.getFlag17Status().value?.takeIf { it.enable }?.let {
            allowLockManager.add(eventRecordMenuItem())
        }
        activityViewModel.getFlag21Status().value?.takeIf { it.enable }?.let {
            allowLockManager.add(logoMenuItem())
        }
        // The challenge-switch check runs twice so the order becomes cloud key, offline password,
        // then authorization log.
        if (hasBleChallengeSwitchLock(deviceInfo)) {
            allowLockManager.add(cloudEkeyMenuItem())
        }
        if (hasOtp(deviceInfo)) {
            allowLockManager.add(quataNorMenuItem())
        }
        if (hasBleChallengeSwitchLock(deviceInfo)) {
            allowLockManager.add(authLogMenuItem())
        }

        activityViewModel.getFlag15Status().value?.takeIf { it.enable }?.let {
            allowLockManager.add(otaMenuItem())
        }

        menuAdapter.replaceItems(allowLockManager)
    }

    /** BLE 挑战开关锁（0x80/0x100） */
    private fun hasBleChallengeSwitchLock(device: BaseDevice?): Boolean {
        // The device's own function bits are used when non-zero, otherwise the activity's. Either
        // bit is enough: 0x180 and 0x80 both return true.
        val func = device?.takeIf { it.iviews_func != 0 }?.iviews_func
            ?: lockSetActivity?.iviewsFunc
            ?: 0
        return BaseDevice.hasFunc(func, 128) || BaseDevice.hasFunc(func, 256)
    }

    /** 离线密码（0x400） */
    private fun hasOtp(device: BaseDevice?): Boolean {
        // Same source choice as hasBleChallengeSwitchLock, testing bit 1024 only.
        val func = device?.takeIf { it.iviews_func != 0 }?.iviews_func
            ?: lockSetActivity?.iviewsFunc
            ?: 0
        return BaseDevice.hasFunc(func, 1024)
    }

    // 菜单类型：1 钥匙，2 用户钥匙，3 锁设置，4 OTA，5 事件记录，6 Logo，7 云端钥匙，8 授权记录，9 离线密码
    private fun keyMenuItem(type: Int) = BLELockMenuItem(
        R.mipmap.ic_blelock_menu_user,
        AppContext.getString(R.string.NewUILanguage117), type
    )

    private fun lockSetMenuItem() = BLELockMenuItem(
        R.mipmap.ic_blelock_menu_setting,
        AppContext.getString(R.string.NewUILanguage103), 3
    )

    private fun eventRecordMenuItem() = BLELockMenuItem(
        R.mipmap.ic_blelock_menu_event,
        AppContext.getString(R.string.Replay_theater), 5
    )

    private fun logoMenuItem() = BLELockMenuItem(
        R.mipmap.ic_blelock_menu_gallery,
        AppContext.getString(R.string.NewUILanguage453), 6
    )

    private fun otaMenuItem() = BLELockMenuItem(
        R.mipmap.ic_blelock_menu_firmware,
        AppContext.getString(R.string.SetgingViewLanguage5), 4
    )

    private fun quataNorMenuItem() = BLELockMenuItem(
        R.mipmap.ic_device_temporary_pwd,
        AppContext.getString(R.string.NewUILanguage527), 9
    )


    private fun cloudEkeyMenuItem() = BLELockMenuItem(
        R.mipmap.ic_blelock_menu_electronickey,
        AppContext.getString(R.string.NewUILanguage487), 7
    )

    private fun authLogMenuItem() = BLELockMenuItem(
        R.mipmap.ic_blelock_menu_oplog,
        AppContext.getString(R.string.NewUILanguage459), 8
    )

    /**
     * OTA has its own readiness check. Offline password, cloud key and authorization log open
     * activities without waiting for BLE. The remaining types first pass ensureBleLockReady.
     */
    private fun onClickMenu(item: BLELockMenuItem) {
        if (item.type == 4) {
            lockSetActivity?.ensureBleLockReadyForOta {
                lockSetActivity?.gotoOtaUpdateFragment()
            }
            return
        }
        if (item.type == 9) {
            val intent = Intent(requireContext(), QuataNorListActivity::class.java)
            intent.putExtra("uid", lockSetActivity?.uuid)
            intent.putExtra("bleName", lockSetActivity?.bleName)
            // A missing offset is passed as 0.
            intent.putExtra("timeZoneOffset", lockSetActivity?.timeZoneOffset ?: 0)
            startActivity(intent)
            return
        }
        if (item.type == 7) {
            val intent = Intent(requireContext(), ElectronicKeyListActivity::class.java)
            val deviceInfo = lockSetActivity?.deviceInfo
            val belleZo = deviceInfo as? ElectronicKeyVo
            intent.putExtra("uid", lockSetActivity?.uuid)
            // List type 1 marks an electronic key, 0 a device the user owns.
            intent.putExtra("listType", if (belleZo != null) 1 else 0)
            // A key's own rights are used. Otherwise flag 18 decides the lock right, and
            // KeyFormatUtils turns it into the bitmask.
            val hasLockOp = belleZo?.canLockOp()
                ?: (activityViewModel.getFlag18Enabled().value == true)
            val operationBitmask = belleZo?.operationBitmask
                ?: KeyFormatUtils.toAccessType(hasLockOp)
            intent.putExtra("operationBitmask", operationBitmask)
            startActivity(intent)
            return
        }

        if (item.type == 8) {
            val intent = Intent(requireContext(), ElectronicAuthLogActivity::class.java)
            intent.putExtra("uid", lockSetActivity?.uuid)
            startActivity(intent)
            return
        }
        // Types not matched below do nothing after the BLE check.
        lockSetActivity?.ensureBleLockReady {
            lockSetActivity?.apply {
                when (item.type) {
                    1 -> gotoLockKeyFragment()
                    2 -> gotoLockUserKeyFragment()
                    3 -> gotoLockSetFragment()
                    5 -> gotoEventRecordListFragment()
                    6 -> gotoLogoSet()
                }
            }
        }
    }

    // ------------------------------------------------------------------ //
    // 开锁逻辑
    // ------------------------------------------------------------------ //

    private fun onSlideFinish(isLock: Boolean) {
        // The slider is locked for 1500 ms and then reset whatever the outcome. Locking starts at
        // once, while unlocking first needs user confirmation.
        challengeAction = if (isLock) 2 else 1
        (unlockView as? TouchLockable)?.setCanTouch(false)
        binding.linear2.postDelayed({
            (unlockView as? TouchLockable)?.resetTouchState()
            (unlockView as? TouchLockable)?.setCanTouch(true)
        }, 1500)

        if (isLock) {
            startBleUnlock()
        } else {
            confirmThenVerifyUnlock()
        }
    }

    private fun confirmThenVerifyUnlock() {
        // The manager keeps the uid from its first creation for the life of this view.
        val activity = activity as? AppCompatActivity ?: return
        val uid = lockSetActivity?.uuid.orEmpty()
        if (unlockManager == null) {
            unlockManager = UnlockManager(uid, activity, object : UnlockManager.UnlockCallback {
                override fun onPasswordEntered(psd: String) {
                    // The entered password is checked by the server, and handleUnlockVerify
                    // decides whether to unlock.
                    DoorbellApi2.getInstance().verifySafePassword(psd) { msg ->
                        handleUnlockVerify(msg)
                    }
                }

                override fun onShowBiometricPrompt(biometricPrompt: BiometricPrompt, promptInfo: BiometricPrompt.PromptInfo) {
                    // API 28+ 在此 authenticate
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // Below API 28 the prompt is not started here.
                        biometricPrompt.authenticate(promptInfo)
                    }
                }

                override fun onStartPasswordActivity(intent: Intent) {
                    startActivityForResult(intent, REQUEST_USER_PASSWORD)
                }

                override fun onSuccess() {
                    startBleUnlock()
                }
            })
        }
        // Reads the saved unlock method, or -1 when none is stored.
        val pwdNum = App.getPrefs().getInt("my_unlock_type", -1)
        unlockManager?.verify(false, pwdNum)
    }

    /**
     * A Wi-Fi unlock must pass the activity precheck, then resets every per-attempt flag and
     * closes any old session before holding the popup. IoT starts only when BLE is not yet
     * connected; with BLE already connected, only the BLE path runs. Locks and other devices clear
     * the IoT state. Both cases then wait for the activity to make BLE ready.
     */
    private fun startBleUnlock() {
        val activity = lockSetActivity
        if (challengeAction == 1.toByte() && isWifiChallengeLock()) {
            // 未通过 BLE 校验时不触发公网 IoT
            if (activity == null || !activity.bleLockPrecheckWithGuide()) return

            iotUnlockResult = null
            bleUnlockResult = null
            dualUnlockToastShown = false
            iotFailToast = 0
            bleFailToast = R.string.LiveViewLanguage8
            iotFinished = false
            iotCmdSent = false
            blePathDone = false
            bleUnlockWaitingCmd = false
            bleUnlockCmdSent = false
            iotUnlockStarted = false
            iotUnlockAt = 0L
            closeIotSession()

            activity.holdUnlockWaitPopup = true
            if (activity.isBleConnected) {
                activity.showBleConnectPopup()
            } else {
                beginIotUnlock()
            }
        } else {
            iotUnlockAt = 0L
            iotUnlockStarted = false
            if (::binding.isInitialized) {
                binding.linear2.removeCallbacks(bleUnlockRunnable)
            }
        }

        activity?.ensureBleLockReadyForUnlock {
            // IoT may succeed while BLE is still connecting; BLE is then abandoned.
            if (iotUnlockResult == true) {
                cancelPendingBleAfterIotSuccess()
                return@ensureBleLockReadyForUnlock
            }
            unlockSwitch()
        }
    }

    /**
     * The choice depends only on BleManager's current secure mode.
     */
    private fun unlockSwitch() {
        if (BleManager.getInstance().isSecureMode) {
            unlockChallenge()
        } else {
            unlockLegacy()
        }
    }

    /**
     * Arms the pending flag before the time sync so that onSetTimeSuccess goes on to the lock
     * command.
     */
    fun onLegacyKeyVerified() {
        unlockChallengePending = true
        BleManager.getInstance().sendCmdV(setTimeOffsetSecond())
    }

    /**
     * An IoT success cancels BLE first. Without a pending flag the sync is ignored. In secure mode
     * the challenge goes through the IoT delay logic; otherwise it sends the older byte, where
     * unlock (1) becomes 0 and lock (2) becomes 1.
     */
    fun onSetTimeSuccess() {
        if (iotUnlockResult == true && iotUnlockStarted && challengeAction == 1.toByte()) {
            cancelPendingBleAfterIotSuccess()
            return
        }
        if (unlockChallengePending) {
            unlockChallengePending = false
            if (BleManager.getInstance().isSecureMode) {
                sendBleUnlockAfterIot()
                return
            }
            val legacyAction = if (challengeAction == 1.toByte()) 0 else 1
            BleManager.getInstance().sendAutoByteCmd(legacyAction.toByte())
        }
    }

    /**
     * Arms the pending flag, syncs time, and also asks the activity for lock info.
     */
    private fun unlockChallenge() {
        unlockChallengePending = true
        BleManager.getInstance().sendCmdV(setTimeOffsetSecond())
        lockSetActivity?.getLockInfo()
    }

    /**
     * Sets the activity's pending flag and asks it for key data; the time sync is started later in
     * onLegacyKeyVerified.
     */
    private fun unlockLegacy() {
        lockSetActivity?.legacyUnlockPending = true
        lockSetActivity?.getBelleZo()
    }

    /**
     * Converts minutes to seconds. An offset of 480 gives 28800. Zero is treated as unset, so the
     * device's own time zone is used.
     */
    private fun setTimeOffsetSecond(): Int {
        val offset = lockSetActivity?.timeZoneOffset ?: 0
        return if (offset != 0) offset * 60 else DateUtils.timezoneOffsetMinutes() * 60
    }

    /**
     * Channel 0xAE carries the unlock verdict, and it counts as dual only while IoT is running;
     * channel 0x15 carries the lock verdict. The BLE path is marked done and the link handled
     * before any toast. Result code 22 maps to its own tip on both channels; other channels show
     * nothing.
     */
    fun onChallengeResult(chanelNum: Byte, nResultCode: Byte) {
        val dualUnlock = chanelNum == 0xAE.toByte() &&
                iotUnlockStarted
        blePathDone = true
        if (!dualUnlock) dismissUnlockWait()
        disconnectAfterWifiLockOp()
        if (chanelNum == 0xAE.toByte()) {
            if (nResultCode.toInt() == 0) {
                if (dualUnlock) {
                    bleUnlockResult = true
                    showDualUnlockSuccess(R.string.LiveViewLanguage7)
                } else {
                    App.showToast(AppContext.getString(R.string.LiveViewLanguage7))
                }
            } else if (dualUnlock) {
                bleUnlockResult = false
                bleFailToast = when (nResultCode.toInt()) {
                    22 -> R.string.NewUILanguage486
                    else -> R.string.LiveViewLanguage8
                }
                showDualUnlockFailIfNeeded()
            } else if (nResultCode.toInt() == 22) {
                App.showToast(AppContext.getString(R.string.NewUILanguage486))
            } else {
                App.showToast(AppContext.getString(R.string.LiveViewLanguage8))
            }
        } else if (chanelNum.toInt() == 0x15) {
            if (nResultCode.toInt() == 0) {
                App.showToast(AppContext.getString(R.string.NewLanguage320))
            } else if (nResultCode.toInt() == 22) {
                App.showToast(AppContext.getString(R.string.NewUILanguage486))
            } else {
                App.showToast(AppContext.getString(R.string.NewLanguage321))
            }
        }
    }

    /**
     * Channel 0 answers the legacy unlock byte and channel 1 the lock byte sent in
     * onSetTimeSuccess. Other channels only end the wait.
     */
    fun onLegacyLockResult(chanelNum: Byte, nResultCode: Byte) {
        blePathDone = true
        dismissUnlockWait()
        disconnectAfterWifiLockOp()
        when (chanelNum) {
            0.toByte() -> {
                if (nResultCode.toInt() == 0) {
                    AppLog.logVerbose(TAG, "旧锁开锁成功")
                    App.showToast(AppContext.getString(R.string.LiveViewLanguage7))
                } else {
                    AppLog.logVerbose(TAG, "旧锁开锁失败")
                    App.showToast(AppContext.getString(R.string.LiveViewLanguage8))
                }
            }
            1.toByte() -> {
                if (nResultCode.toInt() == 0) {
                    AppLog.logVerbose(TAG, "旧锁上锁成功")
                    App.showToast(AppContext.getString(R.string.NewLanguage320))
                } else {
                    AppLog.logVerbose(TAG, "旧锁上锁失败")
                    App.showToast(AppContext.getString(R.string.NewLanguage321))
                }
            }
        }
    }

    /**
     * Frames under 10 bytes are dropped. Each TLV entry starts with a length byte that counts the
     * type byte plus the value, so [0x11, 0x02, 16 bytes] yields a 16-byte key and the next entry
     * starts 18 bytes later. A zero length or an entry that runs past the end stops parsing.
     * Without a 16-byte key nothing is sent.
     */
    fun onRecvChallenge(rspTlv: ByteArray?) {
        if (rspTlv == null || rspTlv.size < 10) return

        // 去掉 6 字节头和 4 字节尾后按 TLV 解析
        val tlvBytes = rspTlv.copyOfRange(6, rspTlv.size - 4)
        var key: ByteArray? = null
        var action: Byte = 0
        var i = 0
        while (i + 2 <= tlvBytes.size) {
            val one = tlvBytes[i].toInt() and 0xFF
            val two = tlvBytes[i + 1]
            if (one < 1 || i + 1 + one > tlvBytes.size) break
            val value = tlvBytes.copyOfRange(i + 2, i + 1 + one)
            when (two) {
                0x02.toByte() -> if (value.size == 16) key = value
                0x04.toByte() -> if (value.size >= 1) action = value[0]
            }
            i += one + 1
        }
        if (key == null) return

        val bleActivity = lockSetActivity
        // Action byte 0x02 maps to operation 3; any other value, including a missing action, maps
        // to 2.
        val action2: Int = if (action == 0x02.toByte()) {
            // 关锁
            3
        } else {
            2
        }

        val unionId =
            bleActivity?.uuid ?: ""

        val devType = KeyFormatUtils.getDeviceType(bleActivity?.deviceInfo)
        // The 16-byte key is sent to the server as single-line Base64.
        val keyStr = Base64.encodeToString(key, Base64.NO_WRAP)
        // The callback gets the action parsed from the challenge, not the fragment's
        // challengeAction, and is bound to fragment DESTROY.
        DoorbellApi2.getInstance().sendOperation(
            unionId, action2, keyStr, devType,
            bindUntilEvent<Any>(FragmentEvent.DESTROY),
            ChallengeResponseCallback(
                action,
                this@BLELockManagerFragment
            )
        )
    }

    /**
     * Holds the fragment explicitly and reads and writes its dual-unlock flags directly, so its
     * failure handling follows the same settle rules.
     */
    private class ChallengeResponseCallback(
        private val challengeAction: Byte,
        private val fragment: BLELockManagerFragment
    ) : DoorbellApi2.ResultCallback<String, String>() {

        override fun onFailure3(msg: String?) {
            AppLog.logVerbose(fragment.TAG, "挑战应答接口失败 msg=$msg")
            // "no device" means the device is gone: this closes the popup, returns to the device
            // list and finishes the activity.
            if ("no device".equals(msg, ignoreCase = true)) {
                App.showToast(AppContext.getString(R.string.LiveViewLanguage51))
                fragment.lockSetActivity?.dismissBleConnectPopup()
                DeviceFragment.backHomeAndRefreshDevices(fragment.activity)
                fragment.lockSetActivity?.finish()
                return
            }
            // Counts as dual only for action 1 while IoT is running. The BLE failure is recorded
            // with a mapped tip, and the combined-failure check decides whether to show it.
            val dualUnlock = challengeAction == 1.toByte() &&
                    fragment.iotUnlockStarted
            if (dualUnlock) {
                fragment.bleUnlockResult = false
                fragment.blePathDone = true
                fragment.bleFailToast = when {
                    "not sharing time".equals(msg, ignoreCase = true) -> R.string.NewLanguage202
                    "no per".equals(msg, ignoreCase = true) -> R.string.NewUILanguage525
                    else -> R.string.LiveViewLanguage8
                }
                fragment.showDualUnlockFailIfNeeded()
                fragment.disconnectAfterWifiLockOp()
                return
            }
            // Outside dual mode the tip goes by message first, then by action; other action values
            // show no tip.
            if ("not sharing time".equals(msg, ignoreCase = true)) {
                App.showToast(AppContext.getString(R.string.NewLanguage202))
            } else if ("no per".equals(msg, ignoreCase = true)) {
                App.showToast(AppContext.getString(R.string.NewUILanguage525))
            } else if (challengeAction == 1.toByte()) {
                App.showToast(AppContext.getString(R.string.LiveViewLanguage8))
            } else if (challengeAction == 2.toByte()) {
                App.showToast(AppContext.getString(R.string.NewLanguage321))
            }
            fragment.blePathDone = true
            fragment.dismissUnlockWait()
        }

        override fun onSuccess(rspData: String?) {
            // A null reply is handled as a failure with no message, giving the generic tip.
            if (rspData == null) {
                onFailure3(null)
                return
            }
            // The Base64 reply is decoded and written to the lock with the same action byte, and
            // the lock answers in onChallengeResult.
            val keyData = Base64.decode(rspData, Base64.NO_WRAP)
            BleManager.getInstance().sendCmdN(challengeAction, keyData)
        }
    }

    /**
     * Called when a BLE connection is established so the signal icon shows the fresh RSSI.
     */
    fun onBleConnectedUpdate() {
        updateSignalIcon()
    }

    /**
     * Buckets RSSI in dBm. For example, -70 is below -60 but at least -75, so it gets level 3. No
     * target device shows the no-signal icon.
     */
    private fun updateSignalIcon() {
        val rssi = BleManager.getInstance().targetDevice?.rssi
        val res = when {
            rssi == null -> R.mipmap.ic_blelock_signal_none
            rssi >= -60 -> R.mipmap.ic_blelock_signal_4
            rssi >= -75 -> R.mipmap.ic_blelock_signal_3
            rssi >= -90 -> R.mipmap.ic_blelock_signal_2
            else -> R.mipmap.ic_blelock_signal_1
        }
        binding.imgUnlock2.setImageResource(res)
    }

    // ------------------------------------------------------------------ //
    // 最近开锁时间
    // ------------------------------------------------------------------ //

    private fun loadLastUnlockTime() {
        // Electronic keys never show the last unlock time.
        if (lockSetActivity?.deviceInfo is ElectronicKeyVo) {
            binding.txtSwip.visibility = View.GONE
            return
        }
        // Requests status type "6" for this uid. No result, or a failure, leaves the line
        // invisible so it keeps its layout space.
        lockSetActivity?.uuid?.let { uuid ->
            DoorbellApi2.getInstance().fetchDeviceStatus(uuid, "6", object : DoorbellApi2.ResultCallback<MessageListResult, String>() {
                override fun onSuccess(result: MessageListResult?) {
                    val latest = latestUnlockStamp(result)
                    if (latest > 0) {
                        updateLastUnlockTime(latest)
                    } else {
                        binding.txtSwip.visibility = View.INVISIBLE
                    }
                }

                override fun onFailure3(msg: String?) {
                    binding.txtSwip.visibility = View.INVISIBLE
                }
            })
        }
    }

    /**
     * Scans both message lists and keeps the largest stamp among unlock events. The message's own
     * stamp is used when positive, otherwise the parsed event's stamp. Unparsable entries are
     * skipped, and empty input returns 0.
     */
    private fun latestUnlockStamp(result: MessageListResult?): Long {
        var latest = 0L
        fun consider(list: List<MessageEntity>?) {
            if (list == null) return
            for (entity in list) {
                val info = LockEventInfo.analysisData(entity.info) ?: continue
                if (!isUnlockEvent(info)) continue
                val stamp: Long = entity.time_stamp.takeIf { it > 0L } ?: info.time_stamp
                if (stamp > latest) latest = stamp
            }
        }
        consider(result?.eventList)
        consider(result?.oneList)
        return latest
    }

    /**
     * Runs on the main thread and accepts only pushes for this lock's uid that parse as unlock
     * events. The event's stamp wins when positive, otherwise the push stamp is used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBleLockEventPush(push: PushInfo) {
        if (lockSetActivity?.deviceInfo is ElectronicKeyVo) return
        if (push.uid != lockSetActivity?.uuid) return

        val info = LockEventInfo.analysisData(push.info) ?: return
        if (!isUnlockEvent(info)) return
        updateLastUnlockTime(info.time_stamp.takeIf { it > 0 } ?: push.timeStamp)
    }

    /**
     * Stamps are in seconds, which is why they are multiplied by 1000. An older stamp is ignored,
     * while an equal one re-renders. Today's time shows as a prefix plus hour and minute, other
     * days as a full date.
     */
    private fun updateLastUnlockTime(stamp: Long) {
        if (stamp <= 0 || stamp < shownUnlockStamp) return
        shownUnlockStamp = stamp
        binding.txtSwip.visibility = View.VISIBLE
        val timeText = if (DateUtils.isToday(java.util.Date(stamp * 1000))) {
            AppContext.getString(R.string.NewUILanguage10) + " " +
                    DateUtils.formatHourMinute(stamp)
        } else {
            DateUtils.formatDateTimeFromSeconds(stamp)
        }
        binding.txtSwip.text =
            AppContext.getString(R.string.NewUILanguage11) + " " + timeText
    }

    /**
     * Shows a cached battery value immediately, if there is one, before lock info arrives.
     */
    private fun loadCachedBattery() {
        val activity = lockSetActivity ?: return
        val uuid = activity.uuid ?: return
        if (BatteryCache.hasBattery(uuid)) {
            updateBatteryUi(BatteryCache.getBattery(uuid))
        }
    }

    /**
     * Converts a percentage to a fraction: 85 becomes 0.85f, and -1 is passed through as -1f.
     */
    private fun updateBatteryUi(bat: Int) {
        binding.batteryLevel.visibility = View.VISIBLE
        binding.batteryLevel.setBatteryLevel(
            if (bat == -1) -1f else bat / 100f
        )
    }

    /**
     * 判断锁事件是否为开锁：LOCK 看事件类型 "10"，
     * BLE_PUSH / LOCK_PUSH 按十六进制事件类型判断。
     */
    private fun isUnlockEvent(info: LockEventInfo): Boolean =
        when (info.event_device) {
            "BLE_PUSH",
            "LOCK_PUSH",
            -> info.event_type?.toIntOrNull(16)?.let { UnlockEventTypes.isUnlockType(it) } == true
            "LOCK" -> "10" == info.event_type
            else -> false
        }

}
