/*
 * Base screen for lock settings that sends lock commands either over Bluetooth or through the
 * shared device client held by SettingActivity. The path is chosen once in onCreate from the
 * "use_ble" extra. Requests go into a CommandSender, and its listener turns sent and retried
 * commands into sendCommand2Device, which writes the bytes on the chosen link. Replies from either
 * link reach deleteWithMatchCmd, which splits a frame into commands, marks each one received on
 * the sender and passes it to the subclass through onRecvCommand. Subclasses fill in the hooks for
 * connection, challenge, timeout and firmware progress, and onPause and onDestroy tear the link
 * down.
 */
package com.renvovio.wxdoorbell.lockset

import android.content.Intent
import android.os.Bundle
import app.data.CommandPacket
import app.holder.TypedData
import app.ota.LockSetCmd
import app.ota.LockSetting
import com.google.gson.JsonObject
import com.renvovio.libpush.R
import com.renvovio.wxdoorbell.App
import com.renvovio.wxdoorbell.api.DeviceClient
import com.renvovio.wxdoorbell.bleconfig.BleManager
import com.renvovio.wxdoorbell.bleconfig.BleOtaManager
import com.renvovio.wxdoorbell.bleconfig.pojo.ScanBle
import com.renvovio.wxdoorbell.dialog.xpopup.CustomLockSetWaitPopup
import com.renvovio.wxdoorbell.lockset.pojo.LockKey
import com.renvovio.wxdoorbell.lockset.pojo.LockUserKey
import com.renvovio.wxdoorbell.sqlcipher.lockserver.LockServerDB2
import com.renvovio.wxdoorbell.view.SettingActivity
import com.lxj.xpopup.impl.LoadingPopupView
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import app.media.AppLog
import app.media.AppUtils
import app.media.PermissionUtils
import resources.AppContext
import resources.LocaleUtil

abstract class LockBaseActivity : RxAppCompatActivity() {
    /**
     * Assigned in onCreate, so any send helper called before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sender: CommandSender
    /**
     * Set only in BLE mode, so in session mode every manager?. call, such as connectBleLock or
     * openBleForLock, does nothing.
     */
    private var manager: BleManager? = null

    private var bleWaitPopup: CustomLockSetWaitPopup? = null
    private var loadingPopup: LoadingPopupView? = null
    /**
     * When true, a connect timeout keeps the wait popup open and shows no toast; the subclass hook
     * still runs.
     */
    var holdUnlockWaitPopup: Boolean = false

    /**
     * Tag for the combined getDeviceInfo request, so onRetry can resend only the parts still
     * unanswered.
     */
    val TAG_ENTER = 10001
    private val REQUEST_OPEN_BLE = 0x0A

    var useBle: Boolean = false

    /**
     * Used with bleLockConnecting: onDeviceFound connects only while the flag is set and the
     * scanned name is equal to this one.
     */
    var bleLockBleName: String? = null
    /**
     * Cleared on the first match, so a second scan hit for the same name does not start another
     * connect.
     */
    var bleLockConnecting = false
    /**
     * When true, a disconnect only finishes the screen, without the event or the toast.
     */
    var firmwareUpDone: Boolean = false
    /**
     * In session mode, onPause closes the client and finishes the screen unless this is set.
     */
    var notFinishWhenPause = false
    /**
     * Makes bleLockPrecheckWithGuide show its scan prompt at most once per screen.
     */
    var bleLockGuideShown: Boolean = false

    /**
     * Bridges the sender to the link: onSent and onRetry write the bytes, and onFailed hands the
     * command to the subclass.
     */
    private val listener = object : CommandSender.Listener {
        override fun onFailed(cmd: CommandSender.Command) {
            sendCommandTimeout(cmd)
        }

        override fun onRetry(cmd: CommandSender.Command) {
            // 进入设置的组合指令超时后只重发未收到回复的部分
            if (cmd.tag == TAG_ENTER) {
                sendCommand2DeviceWhileTimeOut(cmd.cmdList)
                return
            }
            // Any other command is resent whole, using its stored bytes.
            sendCommand2Device(cmd.command)
        }

        override fun onSent(cmd: CommandSender.Command) {
            sendCommand2Device(cmd.command)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleUtil.applyLocale(this)
        //底部导航栏隐藏
        AppUtils.hideNavigationBar(this)

        useBle = intent.getBooleanExtra("use_ble", false)
        // Created before the mode branch, so onDestroy's clearQueues is safe even when onCreate
        // finishes right away.
        sender = CommandSender(listener)

        if (useBle) {
            manager = BleManager.getInstance()
            manager?.addBleListener(bleListener)
            manager?.addProgressListener(otaListener)
        } else {
            // Session mode needs the shared client; without it the screen finishes at once and
            // registers no callback.
            if (SettingActivity.client != null) {
                SettingActivity.addAvClientCallBack(avClientCallback)
            } else {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_OPEN_BLE) {
            if (resultCode == RESULT_OK) {
                onBleOpened()
            } else {
                onBleOpenRefused()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (useBle) {
            // leaveLockSetting is queued before the listeners are removed and the link is dropped;
            // it is skipped when isUpdateActivity returns true.
            if (!isUpdateActivity()) leaveLockSetting()
            manager?.let { m ->
                m.removeBleListener(bleListener)
                m.removeProgressListener(otaListener)
                m.disconnect(13)
                m.stopScan()
            }
        } else {
            SettingActivity.removeAvClientCallBack(avClientCallback)
        }
        sender.clearQueues()
    }

    override fun onPause() {
        super.onPause()
        // In session mode, leaving the foreground ends the screen: it leaves setting mode, closes
        // the shared client and finishes.
        if (!useBle && !notFinishWhenPause) {
            if (SettingActivity.client != null) {
                if (!isUpdateActivity()) leaveLockSetting()
                SettingActivity.closeClient()
            }
            finish()
        }
    }

    override fun onStop() {
        super.onStop()
        LockServerDB2.closeInstance()
    }

    val bleListener = object : BleManager.BleCallbackAdapter {
        override fun onConnectTimeout() {
            // The flag is read once, so the dismiss step and the UI-thread block both act on the
            // same value even if it changes in between.
            val isHoldUnlock = holdUnlockWaitPopup
            if (!isHoldUnlock) {
                // The popup is dismissed on the callback thread; the toast and
                // onConnectTimeoutHandle run on the UI thread.
                dismissBleConnectPopup()
            }
            runOnUiThread {
                if (!isHoldUnlock && !isChildBleConnect()) {
                    App.showToast(AppContext.getString(R.string.SetgingViewLanguage27))
                }
                onConnectTimeoutHandle()
            }
        }

        override fun onScanStarted() {}

        override fun onScanStopped() {}

        override fun onDisconnected() {
            // A disconnect callback while linkState still reads 1 is treated as connected and
            // calls onBleConnected. Any other state, or no manager, calls onDisconnecd.
            manager?.let { if (it.linkState == 1) {
                onBleConnected()
            } else onDisconnecd() } ?: onDisconnecd()
        }

        override fun onChallenge(frame: ByteArray) = onChallengeData(frame)
        override fun onUnlockResult(cmdCode: Byte, status: Byte) = onChallengeResultData(cmdCode, status)
        override fun onSecureData(frame: ByteArray?) = onRecvLockData(frame)

        fun onConnectFailed() {
            val isHoldUnlock = holdUnlockWaitPopup
            if (!isHoldUnlock) {
                dismissBleConnectPopup()
            }
            runOnUiThread {
                if (!isHoldUnlock && !isChildBleConnect()) {
                    App.showToast(AppContext.getString(R.string.SetgingViewLanguage27))
                }
                onConnectTimeoutHandle()
            }
        }

        override fun onDeviceFound(scanBle: ScanBle?) {
            if (bleLockConnecting && scanBle != null && scanBle.name == bleLockBleName) {
                bleLockConnecting = false
                manager?.stopScan()
                manager?.connectInternal(scanBle, true)
            }
        }
    }

    val otaListener = object : BleOtaManager.ProgressListener {
        override fun onProgress(progress: Int, done: Boolean) {
            onFirmwareUpdateProgress(progress, done)
        }
    }

    /**
     * Subclasses return true to hide the connection-failed toast on timeout.
     */
    open fun isChildBleConnect(): Boolean = false

    abstract fun isUpdateActivity(): Boolean

    private fun onRecvLockData(data: ByteArray?) {
        deleteWithMatchCmd(data)
    }

    open fun onBleConnected() {}
    open fun onChallengeData(data: ByteArray) {}
    open fun onChallengeResultData(b0: Byte, b1: Byte) {}
    open fun onConnectTimeoutHandle() {}
    open fun onBleOpened() {}
    /**
     * The default dismisses the wait popup and cancels a pending scan-and-connect.
     */
    open fun onBleOpenRefused() {
        dismissBleConnectPopup()
        bleLockConnecting = false
    }
    /**
     * Runs on the UI thread. After a firmware update it just finishes; otherwise it posts
     * TypedData(2, null) on EventBus, shows a toast and finishes.
     */
    open fun onDisconnecd() {


        runOnUiThread {
            if (firmwareUpDone) {
                finish()
                return@runOnUiThread
            }
            val data = TypedData(2, null)
            EventBus.getDefault().post(data)

            App.showToast(AppContext.getString(R.string.LiveViewLanguage43))
            finish()
        }
    }


    abstract fun onFirmwareUpdateProgress(progress: Int, eof: Boolean)

    /**
     * Takes the payload between a 6-byte head and a 4-byte tail and reads 2-byte big-endian
     * command and length fields, with the length masked to 0..65535. For example, a payload of 00
     * 02 00 01 AA 00 05 00 00 gives command 2 with data AA, then command 5 with null data, and
     * ends at offset 9.
     */
    private fun deleteWithMatchCmd(cmd: ByteArray?) {
        if (cmd != null) {
            if (LockSetCmd.FACTORY.isValidFrame(cmd)) {
                AppLog.logVerbose("接受数据", ByteUtils.toHexString(cmd))

                // 一帧内可能包含多条指令：每条为 2 字节指令号 + 2 字节长度 + 数据
                val reps = cmd.copyOfRange(6, cmd.size - 4)
                var offset = 0
                // Fewer than 4 trailing bytes cannot hold a header and are ignored.
                while (reps.size - offset >= 4) {
                    val command = LockSetCmd.FACTORY.readShortBe(reps, offset).toShort()
                    val len =
                        LockSetCmd.FACTORY.readShortBe(reps, offset + 2).toInt() and 0xffff
                    if (len > 0) {
                        if (offset + 4 + len <= reps.size) {
                            val deleted = LockSetCmd(
                                command,
                                len.toShort(),
                                reps.copyOfRange(offset + 4, offset + 4 + len))
                            // The reply is marked received before the subclass sees it, so the
                            // sender's state is already updated inside onRecvCommand.
                            sender.markReceived(deleted.cmd.toInt())
                            onRecvCommand(deleted)
                        } else {
                            // The offset still advances by 4 + len, which passes the end and stops
                            // the loop; no later command in that frame is read.
                            AppLog.logVerbose(
                                "接受数据",
                                "数据长度和指令实际长度不符合"
                            )
                        }
                    } else {
                        // Zero-length commands are still delivered, with null data.
                        val deleted = LockSetCmd(command, len.toShort(), null)
                        sender.markReceived(deleted.cmd.toInt())
                        onRecvCommand(deleted)
                    }
                    offset += 4 + len
                }
            } else {
                AppLog.logVerbose(
                    "接受数据",
                    "数据校验错误" + ByteUtils.toHexString(cmd)
                )
            }


        }
    }

    /**
     * Rebuilds only the commands 8, 1 and 4 whose recv flag is false, using the same payloads as
     * getDeviceInfo, and sends them as one encoded frame. Other command numbers in the list are
     * skipped.
     */
    private fun sendCommand2DeviceWhileTimeOut(commands: List<CommandSender.RecvCmd>) {
        val cmds = ArrayList<LockSetCmd>()
        for (cmd in commands) {
            if (!cmd.recv && cmd.cmd.toShort() == 8.toShort()) {
                cmds.add(LockSetCmd(8, 0))
            } else if (!cmd.recv && cmd.cmd.toShort() == 1.toShort()) {
                cmds.add(LockSetCmd(1, null))
            } else if (!cmd.recv && cmd.cmd.toShort() == 4.toShort()) {
                cmds.add(LockSetCmd(4, byteArrayOf(0x00)))
            }
        }
        sendCommand2Device(LockSetCmd.FACTORY.encodeAll(cmds))
    }

    abstract fun onRecvCommand(cmd: LockSetCmd)
    abstract fun sendCommandTimeout(cmd: CommandSender.Command)

    /**
     * Session messages with ids 27, -35125 and -35124 count as a disconnect, 263 carries lock
     * data, and all others are ignored.
     */
    private val avClientCallback = object : DeviceClient.SessionListener {
        override fun onSessionChanged(uid: String?, handle: Int) {}

        override fun onNotify(uid: String?, msgId: Int, body: ByteArray?, extra: Any?) {
            when (msgId) {
                27, -35125, -35124 -> onDisconnecd()
                263 -> onRecvLockData(body)
                else -> {}
            }
        }
    }

    /**
     * BLE writes the frame as it is. Session mode wraps it in CommandPacket(0x0106, value, 100)
     * and sends it through the shared client. If that client is null, the bytes are dropped
     * without a log.
     */
    private fun sendCommand2Device(value: ByteArray?) {
        if (useBle) {
            AppLog.logVerbose("蓝牙 发送数据", ByteUtils.toHexString(value))
            manager?.sendFrame(value)
            return
        }
        val client = SettingActivity.client
        if (client != null) {
            val p = CommandPacket(0x0106, value, 100).toBytes()

            AppLog.logVerbose("发送数据", ByteUtils.toHexString(value))
            client.sendCommand(1000, p, p.size)
        }
    }


    /**
     * 发送提交口令
     */
    fun verifyPassword(psd: String) {
        // Uses send, while verifyKey and verifyChallenge use sendPriority with the same command
        // number 9.
        sender.send(9, LockSetCmd.FACTORY.buildPassword(psd))
    }


    /**
     * 发送提交秘钥
     */
    fun verifyKey(key: String) {
        // key_id is always 0, so the body is {"key_id":0,"sign":<key>}.
        val keyId = 0
        val jsonObject = JsonObject()
        jsonObject.addProperty("key_id", keyId)
        jsonObject.addProperty("sign", key)
        val json = jsonObject.toString()
        sender.sendPriority(9, LockSetCmd.FACTORY.buildNameSet(json))
    }

    /**
     * 发送提交Challenge响应
     */
    fun verifyChallenge(response: ByteArray) {
        sender.sendPriority(9, LockSetCmd.FACTORY.buildResponse(response))
    }


    /**
     * 获取设备功能状态合集
     */
    fun getDeviceFuns() {
        sender.send(1, LockSetCmd.FACTORY.buildFinish())
    }

    fun getDeviceInfo() {
        val list = listOf(LockSetCmd(8, 0), LockSetCmd(1, null), LockSetCmd(4, byteArrayOf(0x00)))
        // Commands 8, 1 and 4 travel in one frame, and the sender waits for a reply to each one
        // under TAG_ENTER.
        sender.sendAwaitingReplies(TAG_ENTER, listOf(8, 1, 4), LockSetCmd.FACTORY.encodeAll(list))
    }

    fun queryLanguageOta() {
        // Command 21 and sendLanguageOta's command 17 both use sendWithRetries, but with different
        // timing and retry arguments (4000, 0 against 20000, 1).
        sender.sendWithRetries(21, LockSetCmd.FACTORY.buildDisable(), 4000, 0)
    }
    fun sendLanguageOta(packetType: Byte, offset: Int, length: Int, extra: ByteArray) {
        sender.sendWithRetries(
            17,
            LockSetCmd.FACTORY.buildUpDataInfo(packetType, length, offset, extra),
            20000,
            1
        )
    }

    /**
     * 获取某些设备功能状态
     */
    fun getDeviceFunsSetting(settings: List<LockSetting>?) {
        // A null or empty list sends nothing.
        if (!settings.isNullOrEmpty()) {
            sender.send(2, LockSetCmd.FACTORY.buildSettings(settings))
        }
    }
    /**
     * 获取所有设备功能状态
     */
    fun getDeviceFunsSettingAll() {
        sender.send(2, LockSetCmd.FACTORY.buildGetInfo())
    }
    /**
     * 设置设备功能状态
     */
    fun setDeviceFuns(data: LockSetting) {
        sender.send(3, LockSetCmd.FACTORY.buildSettingsList(listOf(data)))
    }


    /**
     * 获取设备Key
     */
    fun getDeviceKeys() {
        sender.send(4, LockSetCmd.FACTORY.buildStatus())
    }

    /**
     * 获取key列表
     */
    fun getGetKeysList(offset: UShort) {
        // The UShort offset is sent through toShort, so offsets above 32767 go out as negative
        // shorts with the same 16 bits; 40000 becomes -25536.
        sender.sendIfAbsent(5, LockSetCmd.FACTORY.buildQueryUser(-1, offset.toShort()))
    }
    /**
     * 添加Key
     */
    fun addKey(id: Byte, psdType: Byte, valid: Byte, psd: String = "") {
        sender.send(6, LockSetCmd.FACTORY.buildCredential(id, psdType, valid, psd))
    }
    /**
     * 删除Key
     */
    fun deleteKey(key: LockKey) {
        sender.send(7, LockSetCmd.FACTORY.buildKeyCmd(key))
    }

    /**
     * 进入设置模式
     */
    fun enterLockSetting() {
        sender.send(8, LockSetCmd.FACTORY.buildMode(0))
    }

    /**
     * 退出设置模式
     */
    fun leaveLockSetting() {
        sender.send(8, LockSetCmd.FACTORY.buildMode(1))
    }
    /**
     * 获取所有门锁用户
     */
    fun getUserKeyList(offset: UShort) {
        AppLog.logVerbose("getUserKeyList", "发送 offset：$offset")
        // Uses sendIfAbsent with command 10, the same as getUserKeyListByUserId; only the first
        // builder argument (0 or 1) and the user id differ.
        sender.sendIfAbsent(
            10,
            LockSetCmd.FACTORY.buildUserKeysQuery(
                0,
                -1,
                offset.toShort(),
                null
            )
        )
    }
    /**
     * 根据userId获取门锁的用户权限
     */
    fun getUserKeyListByUserId(userId: UShort, offset: UShort) {
        sender.sendIfAbsent(
            10,
            LockSetCmd.FACTORY.buildUserKeysQuery(
                1,
                -1,
                offset.toShort(),
                userId
            )
        )
    }

    /**
     * 生成一个新的用户
     */
    fun addUserKey(
        region: Byte,
        userValid: Byte,
        type: Byte,
        psd: String = "",
        userId: UShort
    ) {
        sender.send(
            11,
            LockSetCmd.FACTORY.buildCredentialEx(
                region, userValid, type, psd, userId.toShort()
            )
        )
    }

    /**
     * 删除一个用户
     */
    fun deleteUserKey(key: LockUserKey) {
        sender.send(12, LockSetCmd.FACTORY.buildDelUserKey(key))
    }
    /**
     * 设置门锁时间
     */
    fun setDeviceTime(timestamp: Int) {
        sender.send(15, LockSetCmd.FACTORY.buildTimestamp(timestamp))
    }

    fun getLockInfo() {
        sender.send(16, LockSetCmd.FACTORY.buildReset())
    }

    fun otaLogoUpdate(pg: Byte, update: Byte, packetTotalSize: Int,url : String ) {
        // The body is {"url":"<url>"} encoded as UTF-8 and sent as the data of command 17.
        val json = String.format("{\"url\":\"%s\"}", url)
        val jsonBytes = json.toByteArray(Charsets.UTF_8)
        sender.send(17, LockSetCmd.FACTORY.buildUpData(pg, update, jsonBytes, packetTotalSize))
    }

    fun otaUpdate(pg: Byte, update: Byte, json: String = "") {
        sender.send(17, LockSetCmd.FACTORY.buildJsonData(pg, update, json))
    }

    /**
     * When omitted, packetTotalSize is the chunk size plus 10; a 256-byte chunk gives 266.
     */
    fun otaUpdateSendData(
        pg: Byte,
        update: Byte,
        upData: ByteArray,
        currentSize : Int = 0,
        packetTotalSize: Int = upData.size + 10
    ) {
        sender.send(17, LockSetCmd.FACTORY.buildUpData(pg, update, upData, currentSize, packetTotalSize))
    }

    fun getLockOtaUpdateType() {
        sender.send(17, LockSetCmd.FACTORY.buildEnable())
    }

    fun getEventRecords(entry: Long, direction: Byte, pageSize: Byte) {
        sender.send(18, LockSetCmd.FACTORY.buildLongValue(entry, direction, pageSize))
    }

    fun getEventRecordsByOffset(offset: Int, entry: Byte, pageSize: Byte) {
        sender.send(20, LockSetCmd.FACTORY.buildIntValue(offset, entry, pageSize))
    }

    /**
     * Returns sender.isPaused(), so it is true while sending is paused.
     */
    val sendState: Boolean
        get() = sender.isPaused()

    /**
     * 调用 [startSend] 重启发送器
     */
    fun pauseSend() {
        sender.pause()
    }

    fun startSend() {
        sender.resume()
    }

    fun showBleConnectPopup() {
        // Any popup already shown is dismissed and replaced, so only one wait popup stays
        // referenced.
        if (bleWaitPopup != null) {
            bleWaitPopup?.dismiss()
        }
        bleWaitPopup = CustomLockSetWaitPopup(this)

        XPopup.Builder(this)
            .m(true)
            .hasShadowBg(true)
            .p(false)
            .dismissOnTouchOutside(false)
            .asCustom(bleWaitPopup!!)
            .show()
    }

    fun showLoadingPop() {
        // Created once with isDestroyOnDismiss(false), so later calls show the same instance
        // again.
        if (loadingPopup == null) {
            loadingPopup = XPopup.Builder(this).dismissOnBackPressed(false)
                .isDestroyOnDismiss(false)
                .dismissOnTouchOutside(false).hasShadowBg(true)
                .asLoading("")
                .show() as LoadingPopupView
        } else {
            loadingPopup?.show()
        }
    }

    fun dismissLoadingPop() {
        loadingPopup?.dismiss()
    }

    fun dismissBleConnectPopup() {
        if (bleWaitPopup != null) {
            bleWaitPopup?.dismiss()
        }
        bleWaitPopup = null
    }

    fun connectBleLock(bleName: String) {
        // Does nothing in session mode, where manager is null.
        manager?.fastConnect(60000, bleName)
    }

    fun bleOtaStart(url: String) {
        val m = manager
        // OTA starts only when a manager exists and reports that it is ready; otherwise the call
        // is just logged.
        if (m != null && m.isOtaReady()) {
            m.startOta(url)
        } else {
            AppLog.logVerbose("bleOtaStart", "不支持")
        }
    }

    fun exitAddKey() {
        // Written straight to the link, bypassing the sender, so no reply is tracked and nothing
        // is retried.
        sendCommand2Device(LockSetCmd.FACTORY.buildCredential(0x02, 0x00, 0x00, ""))
    }

    fun exitAddUserKey(region: Byte) {
        // Like exitAddKey, this bypasses the sender, and it passes
        // LockDisplayHelper.SENTINEL_SHORT as the user id.
        sendCommand2Device(
            LockSetCmd.FACTORY.buildCredentialEx(
                0x02, region, 0x00, "", LockDisplayHelper.SENTINEL_SHORT.toShort()
            )
        )
    }

    /**
     * False in session mode or when linkState is not 1.
     */
    val isBleConnected: Boolean
        get() = (manager?.let { it.linkState == 1 } ?: false)

    /**
     * Status 2 opens the location settings prompt and returns false, 0 returns true, and any other
     * status returns false.
     */
    fun ensureBleLockPrecheck(): Boolean {
        when (PermissionUtils.getPermissionStatus(this)) {
            2 -> {
                PermissionUtils.showLocationSettingsPrompt(this)
                return false
            }
            0 -> {
                return true
            }
            else -> {
                return false
            }
        }
    }

    fun bleLockPrecheckWithGuide(): Boolean {
        // The first call while location is not ready shows the scan prompt, runs the precheck from
        // its callback and returns false; later calls go straight to ensureBleLockPrecheck.
        return if (!bleLockGuideShown && !PermissionUtils.isLocationReady(this, true)) {
            bleLockGuideShown = true
            PermissionUtils.showScanPrompt(this) { ensureBleLockPrecheck() }
            false
        } else {
            ensureBleLockPrecheck()
        }
    }

    fun openBleForLock() {
        // The result comes back to onActivityResult under REQUEST_OPEN_BLE.
        manager?.requestEnable(this, REQUEST_OPEN_BLE)
    }

    fun closeBleManager() {
        manager?.disconnect(14)
    }

    /**
     * False when there is no manager, as in session mode.
     */
    fun isBleOpen(): Boolean = manager?.isBluetoothEnabled() ?: false
}
