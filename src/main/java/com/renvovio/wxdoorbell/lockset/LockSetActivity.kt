/*
 * Hosts the door-lock settings screen: a single container into which lock-manager, key, user-key,
 * event-record, settings, firmware and OTA pages are swapped through switchFragment, each added to
 * the back stack. Lock replies arrive in onRecvCommand, which dispatches on the command byte
 * either to the view models or to whichever fragment currently sits in the container, while send
 * timeouts arrive in sendCommandTimeout keyed by command tag. Connection readiness is coordinated
 * by three pending callbacks (child connect, unlock/OTA, login-gated page) that onBleConnected and
 * onBleOpened resolve in that priority order. Login is settled by checkInputPassword and
 * checkInputPasswordResult, which fall back to a password dialog, a stored or server-issued key,
 * or a challenge-response. The companion keeps a weak reference to the live instance so static
 * callers can request or cancel a connection.
 */
package com.renvovio.wxdoorbell.lockset

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Html
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.arialyy.aria.util.CommonUtil
import com.renvovio.libpush.R as PushR
import com.renvovio.wxdoorbell.App
import com.renvovio.wxdoorbell.MainActivity
import com.renvovio.wxdoorbell.R
import com.renvovio.wxdoorbell.api.DoorbellApi2
import com.renvovio.wxdoorbell.bleconfig.BleManager
import com.renvovio.wxdoorbell.databinding.ActivityLockSetBinding
import com.renvovio.wxdoorbell.databinding.PopEventOperateBinding
import com.renvovio.wxdoorbell.electronickey.ElectronicKeyVo
import com.renvovio.wxdoorbell.lockset.dialog.AuthenticationPopupView
import com.renvovio.wxdoorbell.lockset.dialog.LanguagePackSession
import com.renvovio.wxdoorbell.lockset.fragment.AddKeyFragment
import com.renvovio.wxdoorbell.lockset.fragment.AddKeySetFragment
import com.renvovio.wxdoorbell.lockset.fragment.AddUserKeyFragment
import com.renvovio.wxdoorbell.lockset.fragment.AddUserKeySetFragment
import com.renvovio.wxdoorbell.lockset.fragment.BLELockManagerFragment
import com.renvovio.wxdoorbell.lockset.fragment.BaseLockFragment
import com.renvovio.wxdoorbell.lockset.fragment.EventRecordListFragment
import com.renvovio.wxdoorbell.lockset.fragment.EventRecordUpFragment
import com.renvovio.wxdoorbell.lockset.fragment.FirmwareUpdateFragment
import com.renvovio.wxdoorbell.lockset.fragment.LockKeyFragment
import com.renvovio.wxdoorbell.lockset.fragment.LockManagerFragment
import com.renvovio.wxdoorbell.lockset.fragment.LockSetFragment
import com.renvovio.wxdoorbell.lockset.fragment.OtaUpdateFragment
import com.renvovio.wxdoorbell.lockset.fragment.UserKeyDetailFragment
import com.renvovio.wxdoorbell.lockset.fragment.UserKeysFragment
import com.renvovio.wxdoorbell.lockset.pojo.LockInfoInfo
import com.renvovio.wxdoorbell.lockset.pojo.LockKey
import com.renvovio.wxdoorbell.lockset.pojo.LockUserKey
import com.renvovio.wxdoorbell.lockset.pojo.LockUserVo
import com.renvovio.wxdoorbell.lockset.viewmodel.FirmwareUpdateModel
import com.renvovio.wxdoorbell.lockset.viewmodel.LanguagePackModel
import com.renvovio.wxdoorbell.lockset.viewmodel.LockSetViewModel
import com.renvovio.wxdoorbell.model.BaseDevice
import com.renvovio.wxdoorbell.model.ShareDeviceVo
import com.renvovio.wxdoorbell.nfc.NfcCpLogo2Activity
import com.renvovio.wxdoorbell.nfc.NfcLogo2Activity
import com.renvovio.wxdoorbell.sqlcipher.bellezo.BelleZoDB2
import com.renvovio.wxdoorbell.sqlcipher.lockserver.LockMemberList2
import com.renvovio.wxdoorbell.view.DeviceFragment
import com.renvovio.wxdoorbell.view.UpdateActivity
import com.renvovio.wxdoorbell.widget.BubbleLayout
import com.lxj.xpopup.core.BasePopupView
import com.trello.rxlifecycle3.android.ActivityEvent
import com.yalantis.ucrop.UCrop
import app.ota.FrameHeader
import app.ota.FramePacket
import app.ota.LangOtaResp
import app.ota.LockSetting
import app.keyutil.KeyFormatUtils
import app.ota.LockSetCmd
import app.click.ViewClicks
import app.holder.IndexedPayload
import app.holder.TypedData
import app.data.AuthResult
import app.data.BleDeviceEvent
import app.data.UuidTimeResult
import app.bellezo.BelleZo
import app.ble.BatteryCache
import app.media.AppLog
import app.media.AppUtils
import app.media.ByteUtils
import app.media.DateUtils
import app.media.ImageUtils
import app.media.MediaStorage
import app.ui.popup.AnchoredPopupWindow
import resources.AppContext
import resources.CacheKeys
import model2.NamedCount
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnInputConfirmListener

import com.renvovio.wxdoorbell.lockset.LockDisplayHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 门锁设置首页
 */
class LockSetActivity : LockBaseActivity(), View.OnClickListener {
    private val TAG = LockSetActivity::class.java.simpleName
    lateinit var binding:ActivityLockSetBinding
    /**
     * Set in getIntentExtra to "" when the extra is missing; the normal (non-firmware) start path
     * finishes the screen on an empty value. It is also the suffix of the SAVE_KEY preference and
     * the key into BatteryCache.
     */
    lateinit var uuid: String
    /**
     * Device passed in the intent; its runtime type (ShareDeviceVo or ElectronicKeyVo) decides the
     * restricted mode in onCreate, and its deviceFunc decides the first screen in
     * shouldEnterSettingOnOpen and is the baseline for capability reporting.
     */
    @get:JvmName("getDeviceInfo_2")
    var deviceInfo: BaseDevice? = null
    /**
     * Last capability value reported during this screen's life; null until the first report, after
     * which command 0x01 compares against it instead of deviceInfo so an unchanged value is not
     * reported twice.
     */
    private var uploadedDeviceFunc: Int? = null

    /**
     * Read from the intent; when true onCreate opens a firmware or OTA page instead of the manager
     * page, and isUpdateActivity returns it to the base class.
     */
    var isFirmwareUp = false
    var bleName = ""
    /**
     * Defaults to 0xFF when the intent has no value; a state of 0x03 sends onCreate straight to
     * FirmwareUpdateFragment.
     */
    var bleDeviceState: Byte = 0xff.toByte()
    /**
     * When true, backing out of the root manager page first brings MainActivity to the top, and
     * shouldEnterSettingOnOpen always returns true.
     */
    private var isBleLockDeviceConnectActivity = false
    /**
     * Computed once in onCreate; when true, the first screen skips login and checkInputPassword
     * swallows status codes 1, 4 and 5.
     */
    private var isSharedNoLockManager = false
    var displayName = ""
    var headPath = ""
    /**
     * Holds the current password dialog so a new one, a success or a cancel can call n() on it
     * before it is replaced.
     */
    var authPopupView: BasePopupView? = null
    /**
     * Monitor for showInputPasswordDialog, so building and swapping authPopupView happens under
     * one lock.
     */
    private val lock = Any()

    /**
     * Work for a page that needs a logged-in lock; it runs only when a password check reports
     * 0x00, and is dropped when the user refuses to turn Bluetooth on.
     */
    private var pendingBleAction: (() -> Unit)? = null
    /**
     * Created on first use in showMessagePopWindows and kept for reuse.
     */
    private var popupWindow: AnchoredPopupWindow? = null
    private val viewModel: LockSetViewModel by viewModels()
    private val firmwareUpdateModel: FirmwareUpdateModel by viewModels()
    /**
     * Released in onDestroy and whenever beginLanguagePack starts a replacement.
     */
    var languagePackSession: LanguagePackSession? = null
    /**
     * While true, 0x11 replies whose second byte is 0x04 and tag-17 timeouts are routed to
     * languagePackSession instead of the firmware path; onLanguageOtaDone sets it back to false.
     */
    var languageOtaSession = false

    companion object {
        private const val VERIFY_KEY_TYPE_DB = 0
        private const val VERIFY_KEY_TYPE_NET = 1
        /**
         * onRequestPermissionsResult resets notFinishWhenPause only for this request code.
         */
        private const val TYPE_REQUEST_PERMISSION = 100
        private const val REQUEST_CODE_SELECT_IMAGE = 101
        private const val REQUEST_UPDATE = 102
        private const val REQUEST_OTHER_ACTIVITY = 103
        private const val REQUEST_OPEN_BLE = 10
        /**
         * Prefix joined with the uuid to form the preference key that gotoLockKeyFragment and
         * gotoLockUserKeyFragment compare against the MD5 of the login token.
         */
        private const val SAVE_KEY = "lock_data_cache_key"

        //资源申请返回码
        fun getTypeRequestPermission(): Int {
            // The companion getters expose these private constants to callers outside the class.
            return TYPE_REQUEST_PERMISSION
        }

        fun getRequestCodeSelectImage(): Int {
            return REQUEST_CODE_SELECT_IMAGE
        }

        fun getSaveKey(): String {
            return SAVE_KEY
        }

        //单例弱引用
        private var alive: WeakReference<LockSetActivity>? = null

        /**
         * 离线密码页的连接保障：已连接直接执行 onReady，未连接则触发连接，成功后执行 onReady，失败执行 onFail。
         * 若 alive 为空或 isFinishing 返回 false。
         */
        @JvmStatic
        fun connectForQuataNor(onReady: Runnable, onFail: Runnable): Boolean {
            // A true result only means the request was handed to ensureBleConnected; the outcome
            // comes later through onReady or onFail, and onReady may already have run before this
            // returns when the lock is connected.
            val activity = alive?.get() ?: return false
            if (activity.isFinishing) return false
            activity.ensureBleConnected({ onReady.run() }, { onFail.run() })
            return true
        }

        /**
         * 取消离线密码页触发的连接。
         */
        @JvmStatic
        fun cancelQuataNorConnect() {
            // Acts only while a child-page connect is pending, so a connection started by the
            // unlock or settings flows is never torn down from here.
            val activity = alive?.get() ?: return
            if (activity.pendingConnectAction == null) return
            activity.cancelChildConnect()
        }
    }

    /**
     * Set by markUnlockDisconnect and cleared on every successful connect; while set, onDisconnecd
     * only refreshes the manager page instead of falling through to the base handling.
     */
    private var ignoreDisconnectExit = false
    /**
     * Set by the three connect helpers and never set back to false inside this class; other code
     * reads it through shouldKeepBleAfterLockOp.
     */
    private var keepBleAfterMenu = false
    /**
     * Minutes from the intent; 0 means the phone's own time-zone offset is used when the device
     * clock is set.
     */
    var timeZoneOffset = 0
    /**
     * Capability flags from the intent; BaseDevice.hasLockRecordUp on them chooses between the
     * record-menu button and the direct clear icon.
     */
    var iviewsFunc = 0
    /**
     * Set when status 0x06 starts a challenge login; an unrecognised verification result then
     * closes the screen instead of retrying with a key.
     */
    private var isChallengeAuth = false
    /**
     * Set after the first BLE verification failure; getBelleZo then ignores the cached key and
     * asks the server again, and a second failure only shows a toast.
     */
    private var isVerifyKey = false
    /**
     * Set after a 0x00 password result; ensureBleLockReady skips the connect popup only when this
     * and the connection are both true.
     */
    private var bleLockLoggedIn = false
    /**
     * Cleared when Bluetooth is refused, when a connect times out and when a verification result
     * arrives while it is set.
     */
    var legacyUnlockPending = false

    /**
     * Success/failure pair for the offline password page's connect; both are set together in
     * ensureBleConnected and cleared together on success, failure or cancel.
     */
    private var pendingConnectAction: (() -> Unit)? = null
    private var pendingConnectFail: (() -> Unit)? = null
    /**
     * Shared slot for unlock and firmware-update connects, so a later request of either kind
     * replaces an earlier one.
     */
    private var pendingUnlockAction: (() -> Unit)? = null
    /**
     * Set by gotoLogoSet; only a 0x13 reply of frame type 0 arriving while it is set opens a logo
     * page.
     */
    private var waitingLogoType = false

    // ============================================================
    // region 生命周期
    // ============================================================
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        // alive is set before anything else so the companion helpers can reach this instance as
        // soon as it exists.
        super.onCreate(savedInstanceState)
        alive = WeakReference(this)
        binding = ActivityLockSetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Guarded registration avoids the exception EventBus throws on registering the same
        // subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initEvent()
        // Must run before any field read below, since uuid, isFirmwareUp, bleDeviceState and
        // deviceInfo all come from the intent here.
        getIntentExtra()
        AppLog.logVerbose(TAG, "isFirmwareUp$isFirmwareUp")
        // Firmware entry: state 0x03 opens FirmwareUpdateFragment with no lock info, any other
        // state opens OtaUpdateFragment; the uuid is not checked on this path.
        if (isFirmwareUp) {
            if(bleDeviceState.toInt() == 0x03) {
                AppLog.logVerbose(TAG, "bleDeviceState" + bleDeviceState.toInt())
                Log.i(TAG, "bleDeviceState" + bleDeviceState.toInt())
                gotoFirmwareUpdateFragment(null)

            }else {
                gotoOtaUpdateFragment()
            }
        } else {
            // A BLE lock in state 0x03 goes to the firmware page even without the firmware flag;
            // the early return also skips registering the two observers below.
            if (useBle && bleDeviceState.toInt() == 0x03) {
                gotoFirmwareUpdateFragment(null)
                return
            }
            if (uuid.isEmpty()) {
                finish()
                return
            }
            if (useBle) {
                switchFragment(BLELockManagerFragment())
            } else {
                switchFragment(LockManagerFragment())
            }
            // A local copy lets the safe casts below work on a stable value rather than a mutable
            // property.
            val deviceInfo = deviceInfo
            val share = deviceInfo as? ShareDeviceVo
            val e = deviceInfo as? ElectronicKeyVo
            // 共享设备无 Lock_manager 权限，或电子钥匙设备
            isSharedNoLockManager = (share != null && share.per?.split(",")?.contains("Lock_manager") != true)
                    || e != null
            // Restricted devices, and BLE devices whose first screen is not settings, just drop
            // the loading popup; an unconnected BLE lock goes through ensureBleLockReady with an
            // empty action, which connects and logs in; otherwise the device info request starts
            // the login handshake.
            if (isSharedNoLockManager || (useBle && !shouldEnterSettingOnOpen())) {
                dismissLoadingPop()
            } else if (useBle && !isBleConnected) {
                ensureBleLockReady {}
            } else {
                showLoadingPop()
                getDeviceInfo()
            }
        }

        // Each non-empty batch of event records read from the lock is tagged with the uuid and
        // pushed to the server.
        viewModel.getEventRecordsObservable().observe(this) {
            if (!it.isNullOrEmpty()) {
                val bleDeviceEvent = BleDeviceEvent(uuid, it)
                bleLockOpenEventPush(bleDeviceEvent)
            }
        }

        // Battery is reported only when it differs from BatteryCache; the cache is updated before
        // the request, so a repeated emission with the same value is not reported again even if
        // the first report failed.
        viewModel.getLockInfoLive().observe(this){
            it?.let {
                if(BatteryCache.getBattery(uuid)!= it.bat){
                    BatteryCache.setBattery(uuid,it.bat)
                    DoorbellApi2.getInstance().reportDeviceStatus(uuid,it.bat,null,null,bindUntilEvent<Any>(ActivityEvent.DESTROY),
                        object : DoorbellApi2.ResultCallback<Any?, String>() {
                            override fun onFailure3(msg: String?) {
                                AppLog.logVerbose(TAG, msg)
                            }

                            override fun onSuccess(result: Any?) {
                            }
                        })
                }
            }
        }
    }

    /**
     * The session is released before super.onDestroy so its cleanup still runs with a live
     * activity.
     */
    override fun onDestroy() {
        languagePackSession?.release()
        languagePackSession = null
        // alive is cleared only if it still points here, so a newer instance that already replaced
        // the reference keeps it.
        if (alive?.get() === this) alive = null
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        closeBleManager()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun eventBusMessage(t: IndexedPayload) {
        when (t.position) {
            1 -> {
                val raw = t.projection as FramePacket
                sender.send(
                    0x13,
                    LockSetCmd.FACTORY.buildRaw(0x13.toShort(), raw.toBytes())
                )
            }

            2 -> {
                val logo = t.projection as NamedCount
                otaLogoUpdate(0x00, 0x03, logo.count, logo.name)
            }

            // 发送退出帧
            3 -> {
                val exitFrame = FramePacket(2, 0, 0, null)
                sender.send(
                    0x13,
                    LockSetCmd.FACTORY.buildRaw(0x13.toShort(), exitFrame.toBytes())
                )
            }
        }
    }

    override fun onBackPressed() {
        // An active language-pack session gets the first chance to consume Back.
        languagePackSession?.takeIf { it.handleBackPressed() }?.let { return }

        // More than one back-stack entry means an inner page is showing; some inner pages
        // intercept Back, the rest fall through to the default pop at the end.
        if (supportFragmentManager.backStackEntryCount > 1) {
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            // While a key is being added, Back asks for confirmation; confirming calls exitAddKey
            // and, when the fragment names a back-stack target, pops up to and including the
            // AddKeySetFragment entry. Without an add in progress the same pop happens
            // immediately.
            if (fragment is AddKeyFragment) {
                if (fragment.keyAdding) {
                    XPopup.Builder(this).dismissOnBackPressed(true)
                        .asConfirm(
                            AppContext.getString(PushR.string.NewUILanguage181), null,
                            AppContext.getString(PushR.string.ConfigViewLanguage12),
                            AppContext.getString(PushR.string.NewUILanguage185),
                            {
                                exitAddKey()
                                if (!TextUtils.isEmpty(fragment.popBackStack)) {
                                    supportFragmentManager.popBackStack(
                                        AddKeySetFragment::class.java.simpleName,
                                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                                    )
                                }
                            }, null, false,
                            R.layout.dialog_function_ensure
                        ).show()
                    return
                } else if (!TextUtils.isEmpty(fragment.popBackStack)) {
                    supportFragmentManager.popBackStack(
                        AddKeySetFragment::class.java.simpleName,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    return
                }
            } else if (fragment is AddUserKeyFragment) {
                // Same as the electronic-key case, except the user-key command gets the fragment's
                // type and the pop target is the fragment's own popBackStack name.
                if (fragment.keyAdding) {
                    XPopup.Builder(this).dismissOnBackPressed(true)
                        .asConfirm(
                            AppContext.getString(PushR.string.NewUILanguage181), null,
                            AppContext.getString(PushR.string.ConfigViewLanguage12),
                            AppContext.getString(PushR.string.NewUILanguage185),
                            {
                                exitAddUserKey(fragment.type)
                                if (!TextUtils.isEmpty(fragment.popBackStack)) {
                                    supportFragmentManager.popBackStack(
                                        fragment.popBackStack,
                                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                                    )
                                }
                            },
                            null, false, R.layout.dialog_function_ensure
                        ).show()
                    return
                } else if (!TextUtils.isEmpty(fragment.popBackStack)) {
                    supportFragmentManager.popBackStack(
                        fragment.popBackStack,
                        FragmentManager.POP_BACK_STACK_INCLUSIVE
                    )
                    return
                }
            } else if (fragment is AddKeySetFragment) {
                // finish() does not return, so super.onBackPressed below still runs for the admin
                // setup pages.
                if (fragment.isAdmin) {
                    finish()
                }
            } else if (fragment is AddUserKeySetFragment) {
                if (fragment.isAdmin) {
                    finish()
                }
            } else if (fragment is FirmwareUpdateFragment) {
                // An update in progress asks before leaving; otherwise Back pops normally.
                if (fragment.isUpdate) {
                    showExitFirmwareUpDialog()
                    return
                }
            }
            super.onBackPressed()
        } else {
            // Root entry: a root firmware page never pops on Back, and only the exit dialog (shown
            // while updating) can close the screen.
            val fragment1: Fragment? = supportFragmentManager.findFragmentById(R.id.container)
            if (fragment1 is FirmwareUpdateFragment) {
                if (fragment1.isUpdate) {
                    showExitFirmwareUpDialog()
                }
                return
            }
            // Any root page other than a manager page simply closes the screen.
            if (fragment1 !is LockManagerFragment && fragment1 !is BLELockManagerFragment) {
                finish()
                return
            }
            // Opened from the connect flow: MainActivity is brought forward with CLEAR_TOP and
            // SINGLE_TOP so the intermediate screens are dropped rather than stacked.
            if (isBleLockDeviceConnectActivity) {
                val intent = Intent(this, MainActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                this.startActivity(intent)
            }
            finish()
        }
    }
    // endregion

    // ============================================================
    // region 点击事件
    // ============================================================
    override fun onClick(view: View?) {
        // All clicks wired in initEvent land here and are dispatched by view id.
        if(view==null)return
        if (view.id == R.id.back_button) {
            onBackPressed()
        } else if (view.id == R.id.tv_title) {
            // The title area acts as a delete action; what is deleted depends on the page in the
            // container.
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            if (fragment is AddKeySetFragment) {
                // Only the edit view of AddKeySetFragment with a loaded item deletes; the add view
                // ignores the tap.
                if (fragment.viewType == AddKeySetFragment.getViewEditType()) {
                    //删除数据
                    fragment.item?.let {
                        XPopup.Builder(view.context)
                            .dismissOnBackPressed(true)
                            .asConfirm(
                                AppContext.getString(PushR.string.NewUILanguage116),
                                null,
                                AppContext.getString(PushR.string.ConfigViewLanguage12),
                                AppContext.getString(PushR.string.ConfigViewLanguage1),
                                {
                                    showLoadingPop()
                                    deleteKey(it)
                                },
                                null, false, R.layout.dialog_function_ensure
                            )
                            .show()
                    }
                }
            } else if (fragment is UserKeyDetailFragment) {
                fragment.lockUserVo?.let {
                    XPopup.Builder(view.context)
                        .dismissOnBackPressed(true)
                        .asConfirm(
                            AppContext.getString(PushR.string.NewUILanguage116),
                            null,
                            AppContext.getString(PushR.string.ConfigViewLanguage12),
                            AppContext.getString(PushR.string.ConfigViewLanguage1),
                            {
                                showLoadingPop()
                                // The user is deleted by sending a LockUserKey that carries the
                                // user id, LockDisplayHelper.SENTINEL_SHORT as key id and 0xFF in
                                // both byte fields, the same shape deleteUserPopup sends.
                                deleteUserKey(
                                    LockUserKey(
                                        it.userId,
                                        LockDisplayHelper.SENTINEL_SHORT,
                                        0xFF.toByte(),
                                        0xFF.toByte()
                                    )
                                )
                            },
                            null, false, R.layout.dialog_function_ensure
                        ).show()
                }

            }
        } else if (view.id == R.id.button4) {
            val fragment = supportFragmentManager.findFragmentById(R.id.container)

            // The record menu opens only on the event record list and is anchored to
            // binding.button.
            if (fragment is EventRecordListFragment) {
                val button1 = binding.button
                showMessagePopWindows(button1)
            }
        } else if (view.id == R.id.image_view1) {
           showClearEventRecordPop()
        }
    }
    // endregion

    // ============================================================
    // region 布局操作
    // ============================================================
    /**
     * 页面加载时，获取页面使用的参数
     */
    private fun getIntentExtra() {
        // Missing string extras become "" so later isEmpty checks work; a missing device state
        // becomes 0xFF.
        uuid = intent.getStringExtra("uuid") ?: ""
        bleName = intent.getStringExtra("bleName") ?: ""
        timeZoneOffset = intent.getIntExtra("timeZoneOffset", 0)
        iviewsFunc = intent.getIntExtra("iviews_func", 0)
        bleDeviceState = intent.getByteExtra("ble_device_state", 0xFF.toByte())
        isFirmwareUp = intent.getBooleanExtra("isFirmwareUpdate", false)
        isBleLockDeviceConnectActivity = intent.getBooleanExtra(
            "isBleDeviceLockConnectActivity", false
        )
        // A missing or wrongly typed extra yields null, which later branches treat as an ordinary
        // unrestricted device with deviceFunc 0.
        deviceInfo = intent.getSerializableExtra("settingMainDeviceInfo") as? BaseDevice
        displayName = intent.getStringExtra("deviceName") ?: ""
    }

    /**
     * 根据调用场景决定首屏进设置还是开锁。
     */
    private fun shouldEnterSettingOnOpen(): Boolean {
        // Example: launched normally with deviceFunc 5, this returns false and onCreate only
        // dismisses the loading popup; deviceFunc 0 or no device returns true and starts the
        // login.
        if (isBleLockDeviceConnectActivity) return true
        return (deviceInfo?.deviceFunc ?: 0) == 0
    }
    // endregion

    // ============================================================
    // region page操作
    // ============================================================
    fun changeTitle(title: String) {
        binding.titleText.text = title
    }

    fun getBelleZo() {
        // A cached key is used only when it is non-empty and no retry is under way; otherwise the
        // server issues a token, which is stored and then verified. A null success result leads to
        // no verification at all.
        val bean = BelleZoDB2.getInstance().dao.findByUuid(uuid)
        if (bean != null && bean.key.isNotEmpty() && !isVerifyKey) {
            verifyKey(bean.key)
        } else {
            DoorbellApi2.getInstance().setDeviceModel(
                uuid, 1, bindUntilEvent<Any>(ActivityEvent.DESTROY),
                object : DoorbellApi2.ResultCallback<AuthResult, String>() {
                    override fun onFailure3(msg: String?) {
                        App.showToast(AppContext.getString(PushR.string.tv_verification_failed))
                        // Without a key the lock cannot be verified, so a failed request closes
                        // the screen.
                        finish()
                    }

                    override fun onSuccess(t: AuthResult?) {
                        t?.let {
                            BelleZoDB2.getInstance().dao.insert(BelleZo(uuid, it.authToken))
                            verifyKey(it.authToken)
                        }
                    }
                })
        }
    }

    /**
     * 获取门锁设备的记录时间，再拉取事件记录
     */
    fun getBleDeviceRecordTime() {
        // Two-step fetch: the server's record timestamp for this uuid becomes the starting point
        // of the event record request, passed to getEventRecords with arguments 0 and 2; a failure
        // is only logged.
        DoorbellApi2.getInstance().fetchDeviceDetail(
            uuid, bindUntilEvent<Any>(ActivityEvent.DESTROY),
            object : DoorbellApi2.ResultCallback<UuidTimeResult, String>() {
                override fun onFailure3(msg: String?) {
                    AppLog.logVerbose(TAG, msg)
                }

                override fun onSuccess(t: UuidTimeResult?) {
                    AppLog.logVerbose(TAG, "recordTime" + t?.timeStamp)
                    t?.let {
                        getEventRecords(t.timeStamp, 0, 2)

                    }
                }
            })
    }

    /**
     * 跳转记录页面
     */
    fun gotoEventRecordListFragment() {
        switchFragment(EventRecordListFragment())
    }

    fun gotoEventRecordUpFragment() {
        switchFragment(EventRecordUpFragment())
    }
    // endregion

    // ============================================================
    // region 跳转fragment
    // ============================================================
    fun gotoFirmwareUpdateFragment(lockInfo: LockInfoInfo?) {
        // Lock info may be null, as when onCreate opens this page from the device state alone.
        val operationFragment = FirmwareUpdateFragment()
        val bundle = Bundle()
        bundle.putSerializable("lockInfoInfo", lockInfo)
        operationFragment.arguments = bundle
        switchFragment(operationFragment)
    }

    fun gotoOtaUpdateFragment() {
        switchFragment(OtaUpdateFragment())
    }

    /**
     * 锁设置fragment
     */
    fun gotoLockSetFragment() {
        // Does nothing until the settings list exists; when every setting has been received the
        // page opens at once, otherwise all settings are requested and the 0x02 handler opens the
        // page once the last one arrives.
        val lockSetList = viewModel.getLockSetList().value ?: return

        val o: LockSetting? = lockSetList.firstOrNull { !it.recvValue }
        if (o == null) {
            switchFragment(LockSetFragment())
        } else {
            showLoadingPop()
            getDeviceFunsSettingAll()
        }
    }

    fun gotoLockKeyFragment() {
        // 验证 App.getLoginToken() 的MD5 是否与保存的SAVE_KEY 一致
        if (CommonUtil.getStrMd5(App.getLoginToken()) != App.getPrefs()
                .getString(SAVE_KEY + uuid, "")
        ) {
            showLoadingPop()
            DoorbellApi2.getInstance().fetchLockMembers(
                uuid, object : DoorbellApi2.ResultCallback<List<LockMemberList2.LockMember?>, String>() {
                    override fun onFailure3(msg: String?) {
                        dismissLoadingPop()
                        switchFragment(LockKeyFragment())
                    }

                    override fun onSuccess(result: List<LockMemberList2.LockMember?>?) {
                        dismissLoadingPop()
                        switchFragment(LockKeyFragment())
                    }
                })
        } else {
            switchFragment(LockKeyFragment())
        }
    }

    fun gotoLockUserKeyFragment() {

        // Same refresh-then-open rule as gotoLockKeyFragment, for the user key list.
        if (CommonUtil.getStrMd5(App.getLoginToken()) != App.getPrefs()
                .getString(SAVE_KEY + uuid, "")
        ) {
            showLoadingPop()
            DoorbellApi2.getInstance().fetchLockMembers(
                uuid, object : DoorbellApi2.ResultCallback<List<LockMemberList2.LockMember?>, String>() {
                    override fun onFailure3(msg: String?) {
                        dismissLoadingPop()
                        switchFragment(UserKeysFragment())
                    }

                    override fun onSuccess(result: List<LockMemberList2.LockMember?>?) {
                        dismissLoadingPop()
                        switchFragment(UserKeysFragment())
                    }
                })
        } else {
            switchFragment(UserKeysFragment())
        }
    }

    fun gotoUserKeyDetailsFragment(lockUserVo: LockUserVo, userName: String) {
        val userKeyDetailFragment = UserKeyDetailFragment()
        val bundle = Bundle()
        bundle.putSerializable("lockUserVo", lockUserVo)
        bundle.putString("userName", userName)
        userKeyDetailFragment.arguments = bundle
        switchFragment(userKeyDetailFragment)
    }

    /**
     * 跳转 添加电子钥匙fragment 设置昵称、权限
     */
    fun gotoAddKeyFragment(url: String, nickName: String, perm: Byte, type: Byte) {
        val addKeyFragment = AddKeyFragment()
        val bundle = Bundle()
        bundle.putString("headUrl", url)
        bundle.putString("nickName", nickName)
        bundle.putByte("perm", perm)
        bundle.putByte("type", type)
        addKeyFragment.arguments = bundle
        switchFragment(addKeyFragment)
    }

    /**
     * 跳转 添加电子钥匙设置fragment 重置、删除等
     */
    fun gotoAddKeySetFragment(viewType: Int, item: LockKey?) {
        val addKeySetFragment = AddKeySetFragment()
        val bundle = Bundle()
        bundle.putInt("viewType", viewType) //页面类型
        item?.let {
            bundle.putSerializable("model", it)
        }
        addKeySetFragment.arguments = bundle
        switchFragment(addKeySetFragment)
    }

    /**
     * 跳转 添加电子钥匙设置fragment（设置管理员）
     */
    fun gotoAddKeySetFragment(viewType: Int, isAdminAdd: Boolean) {
        val addKeySetFragment = AddKeySetFragment()
        val bundle = Bundle()
        bundle.putInt("viewType", viewType)
        bundle.putBoolean("isAdminAdd", isAdminAdd)
        addKeySetFragment.arguments = bundle
        switchFragment(addKeySetFragment)
    }

    /**
     * 跳转 添加用户钥匙fragment 设置昵称、权限
     */
    fun gotoAddUserKeyFragment(
        url: String,
        nickName: String,
        perm: Byte,
        type: Byte,
        userId: Int?, backType: Int
    ) {
        val addKeyFragment = AddUserKeyFragment()
        val bundle = Bundle()
        // A missing user id is passed on as 65535.
        bundle.putInt("userId", userId ?: 65535)
        bundle.putString("headUrl", url)
        bundle.putString("nickName", nickName)
        bundle.putByte("perm", perm)
        bundle.putByte("type", type)
        bundle.putInt("backType", backType)
        addKeyFragment.arguments = bundle
        switchFragment(addKeyFragment)
    }

    /**
     * 跳转 添加用户钥匙设置fragment 重置、删除等
     */
    fun gotoAddUserKeySetFragment(viewType: Int, item: LockUserKey?) {
        val addKeySetFragment = AddUserKeySetFragment()
        val bundle = Bundle()
        bundle.putInt("viewType", viewType) //页面类型
        item?.let {
            bundle.putSerializable("model", it)
        }
        addKeySetFragment.arguments = bundle
        switchFragment(addKeySetFragment)
    }

    /**
     * 跳转 添加用户钥匙设置fragment（设置管理员）
     */
    fun gotoAddUserKeySetFragment(viewType: Int, isAdminAdd: Boolean) {
        val addKeySetFragment = AddUserKeySetFragment()
        val bundle = Bundle()
        bundle.putInt("viewType", viewType)
        bundle.putBoolean("isAdminAdd", isAdminAdd)
        addKeySetFragment.arguments = bundle
        switchFragment(addKeySetFragment)
    }

    /**
     * 切换 fragment；设置管理员页显示时只允许切到添加钥匙相关页面
     */
    fun switchFragment(fragment: BaseLockFragment) {
        // While an admin setup page is showing, only the four add pages may replace it. Example:
        // an admin AddKeySetFragment is current and LockSetFragment is requested, so the switch is
        // logged and dropped; AddKeyFragment would go through.
        val current = supportFragmentManager.findFragmentById(R.id.container)
        val adminSetShowing = (current is AddKeySetFragment && current.isAdmin)
                || (current is AddUserKeySetFragment && current.isAdmin)
        if (adminSetShowing && fragment !is AddKeySetFragment && fragment !is AddUserKeySetFragment
            && fragment !is AddKeyFragment && fragment !is AddUserKeyFragment
        ) {
            AppLog.logVerbose(TAG, "设置管理员页显示中，拦截功能页切换：" + fragment.getTagStr())
            return
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_right_in,
            R.anim.slide_left_out,
            R.anim.slide_left_in,
            R.anim.slide_right_out
        )
        // Every page replaces the container and is added to the back stack under getTagStr(), so
        // onBackPressed's entry count and name-based pops work against these entries.
        transaction.replace(R.id.container, fragment)
        transaction.addToBackStack(fragment.getTagStr())
        transaction.commit()
    }
    // endregion

    // ============================================================
    // region 蓝牙连接与相关逻辑事件
    // ============================================================
    /**
     * 各子页面点开前的统一连接保障。
     * 已连接且已登录：直接 onReady()。
     * 否则：显示连接弹窗 → 打开 BLE / 连接 → 登录成功后执行 onReady()。
     */
    fun ensureBleLockReady(onReady: () -> Unit) {
        // When the precheck fails, onReady is not stored, so the request is lost and the user must
        // tap again once permissions are granted.
        if (!bleLockPrecheckWithGuide()) {
            AppLog.logVerbose(TAG, "蓝牙锁前置检查未通过（权限/定位），等用户处理")
            return
        }
        keepBleAfterMenu = true
        val connected = isBleConnected
        // Both conditions are needed: a connected but not logged-in lock still has to pass the
        // password check first.
        if (connected && bleLockLoggedIn) {
            onReady()
            return
        }
        // The action is stored before the popup appears; with a live link only the login is
        // restarted, and checkInputPassword or checkInputPasswordResult runs the action on a 0x00
        // result.
        pendingBleAction = onReady
        showBleConnectPopup()
        if (connected) {
            getDeviceInfo()
            return
        }
        // With Bluetooth off the request waits for onBleOpened, which connects because
        // pendingBleAction is set.
        if (isBleOpen()) {
            AppLog.logVerbose(TAG, "门锁管理页内触发连接 bleName=$bleName")
            bleLockConnecting = true
            bleLockBleName = bleName
            connectBleLock(bleName)
        } else {
            AppLog.logVerbose(TAG, "系统蓝牙未开启，申请开启")
            openBleForLock()
        }
    }

    /**
     * 固件更新前的连接保障：已连接直接 onReady()，未连接则连接成功后关闭弹窗再执行 onReady()。
     */
    fun ensureBleLockReadyForOta(onReady: () -> Unit) {
        // Unlike ensureBleLockReady, no login is required here; the connect itself is enough, and
        // onBleConnected runs the wrapped action, which closes the popup first.
        if (!bleLockPrecheckWithGuide()) {
            AppLog.logVerbose(TAG, "蓝牙锁前置检查未通过（权限/定位），等用户处理")
            return
        }
        keepBleAfterMenu = true
        if (isBleConnected) {
            dismissBleConnectPopup()
            onReady()
            return
        }
        pendingUnlockAction = {
            dismissBleConnectPopup()
            onReady()
        }
        showBleConnectPopup()
        if (isBleOpen()) {
            AppLog.logVerbose(TAG, "门锁管理页内触发连接（固件更新）bleName=$bleName")
            bleLockConnecting = true
            bleLockBleName = bleName
            connectBleLock(bleName)
        } else {
            AppLog.logVerbose(TAG, "系统蓝牙未开启，申请开启")
            openBleForLock()
        }
    }

    /**
     * 取消待连接的开锁操作：清除回调且不执行，避免延迟连上后自动触发用户无意开锁。
     */
    fun abandonUnlockConnect() {
        // Only clears state; it neither disconnects nor closes the connect popup.
        pendingUnlockAction = null
        bleLockConnecting = false
    }

    /**
     * 开锁：页内连接保障后执行写入操作。
     * 已连接：直接 onReady()；未连接：显示连接弹窗 → 打开 BLE → 连接。
     */
    fun ensureBleLockReadyForUnlock(onReady: () -> Unit) {
        // Does not set keepBleAfterMenu and does not close the popup on the connected path;
        // onReady is run as given.
        if (!bleLockPrecheckWithGuide()) {
            AppLog.logVerbose(TAG, "蓝牙锁前置检查未通过（权限/定位），等用户处理")
            return
        }
        if (isBleConnected) {
            onReady()
            return
        }
        pendingUnlockAction = onReady
        showBleConnectPopup()
        if (isBleOpen()) {
            AppLog.logVerbose(TAG, "门锁管理页内触发连接（开锁）bleName=$bleName")
            bleLockConnecting = true
            bleLockBleName = bleName
            connectBleLock(bleName)
        } else {
            AppLog.logVerbose(TAG, "系统蓝牙未开启，申请开启")
            openBleForLock()
        }
    }

    /**
     * 离线密码页的连接保障：已连接直接执行，蓝牙名为空直接失败，否则连接后回调。
     */
    private fun ensureBleConnected(onReady: () -> Unit, onFail: () -> Unit) {
        // Unlike the other helpers there is no precheck and no popup; an empty bleName fails
        // synchronously before anything is stored.
        keepBleAfterMenu = true
        if (isBleConnected) {
            onReady()
            return
        }
        if (bleName.isEmpty()) {
            onFail()
            return
        }
        pendingConnectAction = onReady
        pendingConnectFail = onFail
        if (isBleOpen()) {
            AppLog.logVerbose(TAG, "离线密码页触发连接 bleName=$bleName")
            bleLockConnecting = true
            bleLockBleName = bleName
            connectBleLock(bleName)
            return
        }
        AppLog.logVerbose(TAG, "系统蓝牙未开启，申请开启")
        openBleForLock()
    }

    /**
     * Guarded so it only undoes a connect this page started; it calls BleManager disconnect with
     * argument 14.
     */
    private fun cancelChildConnect() {
        if (pendingConnectAction == null) return
        pendingConnectAction = null
        pendingConnectFail = null
        bleLockConnecting = false
        BleManager.getInstance().disconnect(14)
    }

    /**
     * The fail callback is read and both fields cleared before it runs, so a callback that
     * immediately starts a new connect does not have its new callbacks wiped.
     */
    private fun failPendingConnect() {
        pendingConnectAction = null
        val fail = pendingConnectFail
        pendingConnectFail = null
        bleLockConnecting = false
        fail?.invoke()
    }

    /**
     * Lets the base class know a child-page connect is in progress.
     */
    override fun isChildBleConnect(): Boolean {
        return pendingConnectAction != null
    }

    fun shouldKeepBleAfterLockOp(): Boolean {
        return keepBleAfterMenu
    }

    fun showBgMain(show: Boolean) {
        binding.imageView1.visibility =
            if (show) View.VISIBLE
            else View.GONE
    }

    /**
     * INVISIBLE rather than GONE keeps the title area's space, so the header does not shift when
     * the delete action hides.
     */
    fun showDeleteButton(show: Boolean) {
        binding.titleView.visibility =
            if (show) View.VISIBLE
            else View.INVISIBLE
    }

    fun showTopImage(show: Boolean) {
        binding.imageView2.visibility =
            if (show) View.VISIBLE
            else View.INVISIBLE
    }

    /**
     * Devices whose record upload capability is present use the menu button, whose popup offers
     * upload and clear; others use the clear icon directly.
     */
    fun showEventButton(show: Boolean) {
        // 共享设备类型 "17" 时隐藏记录按钮
        val sd = deviceInfo as? ShareDeviceVo
        // Shared devices of type "17" hide both record controls whatever show is.
        if (sd != null && "17" == sd.device) {
            binding.button.visibility = View.INVISIBLE
            binding.imageView1.visibility = View.INVISIBLE
            return
        }
        if (BaseDevice.hasLockRecordUp(iviewsFunc)) {
            binding.button.visibility =
                if (show) View.VISIBLE
                else View.INVISIBLE
        } else {
            binding.imageView1.visibility =
                if (show) View.VISIBLE
                else View.INVISIBLE
        }
    }



    @SuppressLint("CheckResult")
    fun initEvent() {
        // All four controls are routed through onClick so the dispatch by id lives in one place.
        ViewClicks.clicks(binding.backButton).subscribe { this.onClick(it) }
        ViewClicks.clicks(binding.titleView).subscribe { this.onClick(it) }
        ViewClicks.clicks(binding.button).subscribe { this.onClick(it) }
        ViewClicks.clicks(binding.imageView1).subscribe { this.onClick(it) }
    }

    /**
     * 轮询任务：随页面生命周期取消
     */
    fun startRepeatingTaskWithCoroutines(intervalMillis: Long, task: suspend () -> Unit) {
        // Runs the task at once, then waits intervalMillis between runs; the loop ends only when
        // lifecycleScope is cancelled with the activity, or when the task throws.
        lifecycleScope.launch {
            while (true) {
                task()
                delay(intervalMillis)
            }
        }
    }


    fun showExitFirmwareUpDialog() {
        // Back cannot dismiss this dialog; only confirming closes the screen.
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .hasBlurBg(false)
            .asConfirm(
                AppContext.getString(PushR.string.LiveViewLanguage11_1),
                AppContext.getString(PushR.string.DeviceVersionLanguage6),
                AppContext.getString(PushR.string.ConfigViewLanguage12),
                AppContext.getString(PushR.string.ConfigViewLanguage1),
                {
                    finish()
                }, null, false,
                R.layout.dialog_function_ensure
            )
            .show()
    }

    private fun showInputPasswordDialog() {
        // The previous dialog gets n() and is replaced under the lock, so at most one dialog
        // reference is kept.
        synchronized(lock) {
            val authenticationPopupView = AuthenticationPopupView(this@LockSetActivity)
            authenticationPopupView.setCallbacks(
                object : OnInputConfirmListener {
                    override fun onConfirm(text: String?) {
                        if (text != null) {
                            // Only passwords of 6 to 16 characters are sent; for example "12345"
                            // shows a toast and leaves the dialog open for another try.
                            if (text.length in 6..16) {
                                authPopupView?.n()
                                showLoadingPop()
                                verifyPassword(text)
                            } else {
                                Toast.makeText(this@LockSetActivity, AppContext.getString(PushR.string.NewUILanguage110), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                },
                object : OnCancelListener {
                    // Cancelling the password closes the whole screen, since nothing past the
                    // login can work without it.
                    override fun onCancel() {
                        authPopupView?.n()
                        finish()
                    }
                })
            authPopupView?.n()
            authPopupView = XPopup.Builder(this@LockSetActivity).dismissOnTouchOutside(true).dismissOnBackPressed(
                true
            ).hasShadowBg(true).hasBlurBg(false).dismissOnBackPressed(false)
                .asCustom(authenticationPopupView).show()
        }
    }

    /**
     * 显示清空事件对话框
     */
    private fun showClearEventRecordPop() {
        // Button labels are coloured with small HTML snippets; confirming with no loaded records
        // only shows a toast, otherwise getEventRecords is called with 0, 0 and 3.
        val builder = XPopup.Builder(this)
        val content1 = AppContext.getString(PushR.string.NewUILanguage276)
        val content2 =
            String.format(Locale.ENGLISH,"<font color=\"%s\"><b>%s</b></font>", "#6D7690", AppContext.getString(PushR.string.ConfigViewLanguage12))
        val content3 = Html.fromHtml(content2)
        val content4 =
            String.format(Locale.ENGLISH,"<font color=\"%s\"><b>%s</b></font>", "#F04042", AppContext.getString(PushR.string.NewUILanguage277))
        builder.asConfirm(
            null,
            content1,
            content3,
            Html.fromHtml(content4),
            {
                if (viewModel.getEventRecordsLive().value.isNullOrEmpty()){
                    App.showToast(AppContext.getString(PushR.string.description2))
                } else getEventRecords(0, 0, 3)
            }, null, false,
            R.layout.dialog_function_warm
        ).show()
    }

    private fun showMessagePopWindows(view: View) {
        // A stored popup is reshown only when it is not already visible; otherwise a new one is
        // built and stored in its place.
        if (popupWindow != null && !popupWindow!!.isShowing) {
            popupWindow!!.showDropDownAt(
                view,
                2,
                0,
                0,
                -AppUtils.dpToPx(App.getInstance(), 12f)
            )
        } else {
            val message = PopEventOperateBinding.inflate(
                LayoutInflater.from(
                    this
                ), null, false
            )
            message.bubble.look = BubbleLayout.Look.TOP
            message.bubble.bubbleColor = Color.WHITE
            // The arrow sits 152dp minus 25dp, that is 127dp converted to pixels, from the
            // bubble's start.
            message.bubble.lookPosition =
                AppUtils.dpToPx(App.getInstance(), 152f) - AppUtils.dpToPx(App.getInstance(), 25f)
            // The upload entry is offered only when the device has record upload capability.
            if (BaseDevice.hasLockRecordUp(iviewsFunc)) {
                message.layoutSecond.visibility = View.VISIBLE
            } else {
                message.layoutSecond.visibility = View.GONE
            }

            message.layoutSecond.setOnClickListener {
                popupWindow!!.dismiss()
                gotoEventRecordUpFragment()
            }
            message.layoutFirst.setOnClickListener {
                popupWindow!!.dismiss()
                showClearEventRecordPop()
            }
            popupWindow = AnchoredPopupWindow.Builder
                .create(this, message.root)
                .setDimAmount(0.5f)
                .build()
            popupWindow!!.showDropDownAt(
                view,
                2,
                0,
                0,
                -AppUtils.dpToPx(App.getInstance(), 12f)
            )
        }
    }

    /**
     * 跳转到升级
     */
    fun goToActivityUpdate() {
        // notFinishWhenPause is set before leaving, and this screen finishes right after starting
        // the update page.
        notFinishWhenPause = true
        val intent = Intent(this, UpdateActivity::class.java)
        intent.putExtra(CacheKeys.deviceKey, deviceInfo)
        startActivityForResult(intent, REQUEST_UPDATE)
        finish()
    }

    fun gotoLogoSet() {
        // Requests the lock's logo information as a type-0 frame; the 0x13 reply opens the
        // matching logo page, and tag 19 timing out clears the waiting flag.
        showLoadingPop()
        waitingLogoType = true
        val frame = FramePacket(0, 0, 0, null)
        sender.send(
            0x13,
            LockSetCmd.FACTORY.buildRaw(0x13.toShort(), frame.toBytes())
        )
    }

    private fun bleLockOpenEventPush(event: BleDeviceEvent) {
        // Upload result is only logged.
        DoorbellApi2.getInstance().pushBleLockOpenEvents(event, bindUntilEvent<Any>(ActivityEvent.DESTROY)) {
            AppLog.logVerbose(TAG, it)
        }
    }
    // endregion

    // ============================================================
    // region 处理蓝牙连接和数据回调函数
    // ============================================================
    /**
     * 蓝牙连接成功：同步时间，并执行等待中的操作。
     */
    override fun onBleConnected() {
        // A fresh connection clears any earlier unlock-disconnect mark and the connecting flag.
        ignoreDisconnectExit = false
        bleLockConnecting = false
        // 时区偏移（分钟）换算成秒推送到设备
        val zoneOffset = if (timeZoneOffset == 0) {DateUtils.timezoneOffsetMinutes()}
        else {timeZoneOffset}
        val offsetSec = zoneOffset * 60
        AppLog.logVerbose(TAG, "连接成功同步时间 offsetSec=$offsetSec")
        BleManager.getInstance().sendCmdV(offsetSec)

        // The manager page is told first, whichever pending request, if any, is then served.
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is BLELockManagerFragment) {
            fragment.onBleConnectedUpdate()
        }
        // 子页内连接保障成功回调
        pendingConnectAction?.let {
            pendingConnectAction = null
            pendingConnectFail = null
            it.invoke()
            return
        }
        // 开锁连接回调：执行延迟的操作
        pendingUnlockAction?.let {
            pendingUnlockAction = null
            it.invoke()
            return
        }
        // A login-gated action is not run here; getDeviceInfo restarts the login, and the action
        // runs once the password check reports 0x00.
        pendingBleAction?.let {
            getDeviceInfo()
        }
    }

    /**
     * Bluetooth was turned on in answer to a request; the lock is connected for whichever pending
     * request exists, in the same priority as onBleConnected, and nothing happens with none
     * pending.
     */
    override fun onBleOpened() {
        // 子页内连接保障：BLE 已打开，触发连接到该锁
        pendingConnectAction?.let {
            bleLockConnecting = true
            bleLockBleName = bleName
            connectBleLock(bleName)
            return
        }
        // 开锁连接
        pendingUnlockAction?.let {
            bleLockConnecting = true
            bleLockBleName = bleName
            connectBleLock(bleName)
            return
        }
        pendingBleAction?.let {
            bleLockConnecting = true
            bleLockBleName = bleName
            connectBleLock(bleName)
        }
    }

    /**
     * Refusing Bluetooth fails the child-page request through its callback and drops the other
     * pending requests silently, then lets the manager page reset its connect state.
     */
    override fun onBleOpenRefused() {
        super.onBleOpenRefused()
        if (pendingConnectAction != null) {
            failPendingConnect()
        }
        pendingBleAction = null
        // 用户拒绝开蓝牙 → 清开锁状态
        pendingUnlockAction = null
        legacyUnlockPending = false
        val fragment = supportFragmentManager.findFragmentById(R.id.container) as? BLELockManagerFragment
        fragment?.onConnectTimeoutHandle()
    }

    /**
     * Challenge data is only meaningful to the manager page; with another page showing it is
     * dropped.
     */
    override fun onChallengeData(data: ByteArray) {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is BLELockManagerFragment) {
            fragment.onRecvChallenge(data)
        }
    }

    override fun onChallengeResultData(typeValue: Byte, flag: Byte) {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        if (fragment is BLELockManagerFragment) {
            fragment.onChallengeResult(typeValue, flag)
        }
    }

    /**
     * A timeout fails a pending child-page connect and ends any legacy unlock wait before the
     * manager page is told.
     */
    override fun onConnectTimeoutHandle() {
        if (pendingConnectAction != null) {
            failPendingConnect()
        }
        legacyUnlockPending = false
        if (supportFragmentManager.findFragmentById(R.id.container) is BLELockManagerFragment) {
            (supportFragmentManager.findFragmentById(R.id.container) as BLELockManagerFragment).onConnectTimeoutHandle()
        }
    }

    /**
     * 蓝牙断开：开锁后断开时只刷新页面；子页内连接中断开时回调失败；其余走父类处理。
     */
    override fun onDisconnecd() {
        // After markUnlockDisconnect, a disconnect only refreshes the manager page, posted to the
        // UI thread because this callback may come from elsewhere.
        if (ignoreDisconnectExit) {
            runOnUiThread {
                (supportFragmentManager.findFragmentById(R.id.container) as? BLELockManagerFragment)?.onBleConnectedUpdate()
            }
            return
        }
        // During a child-page connect the disconnect is ignored while BleManager linkState is 0,
        // and otherwise fails the request; in both cases the base handling is skipped.
        if (pendingConnectAction != null) {
            if (BleManager.getInstance().linkState == 0) return
            failPendingConnect()
            return
        }
        super.onDisconnecd()
    }

    override fun onFirmwareUpdateProgress(progress: Int, isUpdating: Boolean) {
        // Progress is posted to the main thread before it reaches the model.
        lifecycleScope.launch(Dispatchers.Main) {
            firmwareUpdateModel.setOtaStatus(progress, isUpdating)
        }
    }

    override fun isUpdateActivity(): Boolean {
        return isFirmwareUp
    }

    // endregion

    // ============================================================
    // region 接口回调处理
    // ============================================================
    /**
     * 向设备发送指令超时
     */
    override fun sendCommandTimeout(sendBean: CommandSender.Command) {
        // Timeouts are matched on the command's tag, and each tag has its own recovery.
        when (sendBean.tag) {
            TAG_ENTER -> {
                var openLock = false
                var enterSetting = false
                // For the entry command, the recv flags of the 0x08 and 0x01 sub-commands are
                // collected; if both were answered the timeout is tolerated and the screen stays
                // open.
                sendBean.cmdList.forEach {
                    if (it.cmd.toShort().toInt() == 0x08) {
                        openLock = it.recv
                    } else if (it.cmd.toShort().toInt() == 0x01) {
                        enterSetting = it.recv
                    }
                }
                if (openLock && enterSetting) {
                    println("收到这两个指令，也可以使用，就是不能添加设备")
                    return
                }
                dismissLoadingPop()
                App.showToast(AppContext.getString(PushR.string.AlarmSettingViewLanguage16))
                finish()
            }

            2 -> {
                dismissLoadingPop()
                App.showToast(AppContext.getString(PushR.string.AlarmSettingViewLanguage16))
            }

            // The settings that timed out are recovered from the sent bytes by dropping the first
            // 6 and last 4, so the command must be at least 10 bytes. Example: a 16-byte command
            // yields bytes 6 to 11, which are parsed as settings entries and all marked failed.
            3 -> {
                dismissLoadingPop()
                App.showToast(AppContext.getString(PushR.string.NewUILanguage104))
                val bytes = sendBean.command
                setDeviceFunsSetResult(
                    LockSetCmd(
                        bytes.copyOfRange(
                            6,
                            bytes.size - 4
                        )
                    ), true
                )
            }

            5 -> {
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                if (fragment is LockKeyFragment) {
                    fragment.setRefreshTimeout()
                }
            }

            7 -> {
                dismissLoadingPop()
                App.showToast(AppContext.getString(PushR.string.NewUILanguage106))
            }

            9 -> {
                dismissLoadingPop()
                App.showToast(AppContext.getString(PushR.string.NewUILanguage107))
                finish()
            }

            // Logo request timed out: the wait flag is cleared so a late reply is not acted on,
            // and listeners receive TypedData(1, null).
            19 -> {
                waitingLogoType = false
                EventBus.getDefault().post(TypedData(1, null))
                dismissLoadingPop()
            }

            // Tag 17 is shared: outside a language-pack transfer listeners get the same
            // TypedData(1, null) notice, during one the session handles the timeout itself.
            17 -> {
                if (!languageOtaSession) {
                    EventBus.getDefault().post(TypedData(1, null))
                    dismissLoadingPop()
                } else {
                    languagePackSession?.onTransferTimeout()
                }
            }

            21 -> {
                dismissLoadingPop()
                (supportFragmentManager.findFragmentById(R.id.container) as? LockSetFragment)
                    ?.onLanguageOtaTimeout()
            }
        }
    }

    override fun onRecvCommand(recvData: LockSetCmd) {
        // Commands not listed fall into the empty else branch and are ignored.
        when (recvData.cmd.toInt()) {
            0x01 -> {
                // The view model gets the reply before the capability check below.
                viewModel.dispatchReceived(recvData, uuid)
                dismissLoadingPop()
                val data = recvData.data
                // Example: data starting 05 00 00 00 reads little-endian as 5; if the last known
                // value (uploaded, else deviceInfo, else 0) differs, 5 is reported and remembered
                // before the request finishes.
                if (data != null && data.size >= 4) {
                    val deviceFuncData =
                        ByteUtils.readLittleEndianInt(data)
                    val old = uploadedDeviceFunc ?: deviceInfo?.deviceFunc ?: 0
                    if (old != deviceFuncData) {
                        uploadedDeviceFunc = deviceFuncData
                        DoorbellApi2.getInstance().reportDeviceStatus(
                            uuid,
                            null,
                            null,
                            deviceFuncData,
                            bindUntilEvent<Any>(ActivityEvent.DESTROY),
                            object : DoorbellApi2.ResultCallback<Any?, String>() {
                                override fun onFailure3(msg: String?) {
                                    AppLog.logVerbose(TAG, "能力集上报失败 msg=$msg")
                                }

                                override fun onSuccess(result: Any?) {

                                }
                            }
                        )
                    }
                }
            }

            0x02 -> {
                viewModel.dispatchReceived(recvData, uuid)
                // Counterpart of gotoLockSetFragment: once no setting is still waiting for its
                // value, the loading popup closes and the settings page opens.
                val lockSetList = viewModel.getLockSetList().value
                lockSetList?.let {
                    val notee = it.firstOrNull { item -> !item.recvValue }
                    if (notee == null) {
                        dismissLoadingPop()
                        switchFragment(LockSetFragment())
                    }
                }

            }

            0x04 -> {
                viewModel.dispatchReceived(recvData, uuid)
            }

            0x05 -> {
                viewModel.dispatchReceived(recvData, uuid)
            }

            0x06 -> addKeyResult(recvData)
            0x07 -> delKeyResult(recvData)
            0x0e -> {
                // Byte 0 is the operation type and byte 1 the result code; with no data the
                // manager page receives 0 and 0xFF.
                val operationType = recvData.data?.get(0)?.toInt() ?: 0
                val resultCode = recvData.data?.get(1) ?: 0xFF.toByte()
                (supportFragmentManager.findFragmentById(R.id.container) as? BLELockManagerFragment)
                    ?.onLegacyLockResult(operationType.toByte(), resultCode)
            }

            0x08 -> checkInputPassword(recvData)

            0x0c -> delUserKeyResult(recvData)

            0x03 -> setDeviceFunsSetResult(recvData)

            0x0B -> addUserKeyResult(recvData)

            0x09 -> checkInputPasswordResult(recvData)

            0x0a -> viewModel.dispatchReceived(recvData, uuid)
            0x10 -> viewModel.dispatchReceived(recvData, uuid)

            0x0f -> {
                // 设置时间返回
                val data = recvData.data
                // Byte 0 is the result; without data the low byte of
                // LockDisplayHelper.SENTINEL_SHORT is used. Results 0 and -1 (0xFF) are both
                // passed on to the manager page and any other value is ignored.
                val result = if (data != null) data[0]
                else LockDisplayHelper.SENTINEL_SHORT.toByte()
                if (result.toInt() == 0x00) {
                    AppLog.logVerbose(TAG, "SET_TIME  成功")
                    (supportFragmentManager.findFragmentById(R.id.container) as? BLELockManagerFragment)?.onSetTimeSuccess()
                } else if (result.toInt() == -1) {
                    AppLog.logVerbose(TAG, "SET_TIME 失败")
                    (supportFragmentManager.findFragmentById(R.id.container) as? BLELockManagerFragment)?.onSetTimeSuccess()
                }
            }

            0x12 -> viewModel.dispatchReceived(recvData, uuid)
            0x14 -> viewModel.dispatchReceived(recvData, uuid)
            0x15 -> {
                (supportFragmentManager.findFragmentById(R.id.container) as? LockSetFragment)
                    ?.onLanguageOtaConfig(recvData.data ?: byteArrayOf())
            }
            0x11 -> {
                // languageOtaSession 时优先交给语言包 session
                val payload = recvData.data
                // A language-pack reply is recognised by a second byte of 0x04 while a session is
                // active.
                if (languageOtaSession && payload != null && payload.size > 1 && payload[1] == 0x04.toByte()) {
                    LangOtaResp.parse(payload)?.let { languagePackSession?.onOtaResponse(it) }
                } else {
                    // A transfer reply is at least 5 bytes and starts 01 03 02, for example 01 03
                    // 02 00 10; such replies go to listening pages as TypedData(3, ...), anything
                    // else goes to the firmware model.
                    val isOtaTransfer = payload != null && payload.size > 4
                            && payload[0] == 0x01.toByte()
                            && payload[1] == 0x03.toByte()
                            && payload[2] == 0x02.toByte()
                    if (isOtaTransfer) {
                        EventBus.getDefault().post(TypedData(3, recvData))
                    } else {
                        firmwareUpdateModel.onReceive(recvData, uuid)
                    }
                }
            }
            0x13 -> {
                val logoFrameHead = FrameHeader(recvData.data)
                // Frame type 0 answers gotoLogoSet; it closes the loading popup and is acted on
                // only while waitingLogoType is set, so a late reply after a timeout opens
                // nothing.
                if (logoFrameHead.type.toInt() == 0x00) {
                    dismissLoadingPop()
                    if (waitingLogoType) {
                        waitingLogoType = false
                        val logoType = logoFrameHead.flags
                        val s = "数据类型---- $logoType"
                        println(s)
                        // The header flags choose the logo page: 0 opens NfcLogo2Activity with
                        // type 1, 1 opens NfcCpLogo2Activity with the transport flag, and anything
                        // else only shows a toast.
                        when (logoType.toInt()) {
                            0 -> {
                                notFinishWhenPause = true
                                val intent = Intent(
                                    this, NfcLogo2Activity::class.java
                                )
                                intent.putExtra("type", 1)
                                intent.putExtra("logoType", logoFrameHead.flags)
                                intent.putExtra("byteData", recvData.data)
                                startActivityForResult(intent, REQUEST_OTHER_ACTIVITY)
                            }


                            1 -> {
                                notFinishWhenPause = true
                                val intent = Intent(
                                    this, NfcCpLogo2Activity::class.java
                                )
                                intent.putExtra("logoType", logoFrameHead.flags)
                                intent.putExtra("byteData", recvData.data)
                                intent.putExtra("useBle", useBle)
                                startActivityForResult(intent, REQUEST_OTHER_ACTIVITY)
                            }

                            else -> App.showToast(AppContext.getString(PushR.string.NewUILanguage314))
                        }
                    }
                } else {
                    // Frames of other types are passed on as TypedData(0, ...) for whatever page
                    // is listening.
                    EventBus.getDefault().post(TypedData(0, recvData))
                }
            }

            else -> {}
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picked image: scaled with bounds of 1080 by 1080, saved as head_upload.jpg in the head
        // directory, exposed through the app's ".selector.provider" FileProvider, then cropped by
        // UCrop to a square of at most 512 pixels as JPEG at quality 80.
        if (requestCode == REQUEST_CODE_SELECT_IMAGE) {
            if (resultCode == RESULT_OK) {
                try {
                    val selectedImageUri = data?.data
                    if (selectedImageUri != null) {
                        //裁剪并且压缩
                        val bitmap2 = ImageUtils.scaleBitmap(
                            MediaStore.Images.Media.getBitmap(
                                this.contentResolver, selectedImageUri
                            ), 1080, 1080
                        )
                        val headDir = MediaStorage.getHeadDir()
                        val dir = File(headDir)
                        if (!dir.exists()) {
                            dir.mkdirs()
                        }
                        val fromFile = "${headDir}head_upload.jpg"

                        if (bitmap2 != null) {
                            AppUtils.saveBitmap(bitmap2, fromFile)
                        }
                        val uri = FileProvider.getUriForFile(
                            applicationContext,
                            applicationContext.packageName + ".selector.provider", File(fromFile)
                        )
                        val options = UCrop.Options()
                        options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
                        options.setCompressionQuality(80)
                        headPath = MediaStorage.getHeadDir()
                        val dir2 = File(headPath)
                        if (!dir2.exists()) {
                            dir2.mkdirs()
                        }
                        // The crop target is named by the current time in whole seconds, so each
                        // crop writes a new file; headPath keeps that name for the crop result.
                        headPath = headPath + (System.currentTimeMillis() / 1000) + ".jpg"
                        UCrop.of(uri, Uri.fromFile(File(headPath)))
                            .withAspectRatio(1f, 1f)  //裁剪比例
                            .withMaxResultSize(512, 512) //输出尺寸
                            .withOptions(options).start(this)
                    } else {
                        // With no image or on any failure the pause flag is reset, since no crop
                        // screen will return to reset it; a non-OK pick result leaves it as it
                        // was.
                        notFinishWhenPause = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    notFinishWhenPause = false
                }
            }

        } else if (requestCode == UCrop.REQUEST_CROP) {
            // The cropped file's path goes to whichever avatar page is showing;
            // UserKeyDetailFragment also receives true.
            notFinishWhenPause = false
            if (resultCode == RESULT_OK && data != null && UCrop.getOutput(data) != null) {
                val fragment = supportFragmentManager.findFragmentById(R.id.container)
                if (fragment is AddKeySetFragment) {
                    fragment.setAvatar(headPath)
                } else if (fragment is AddUserKeySetFragment) {
                    fragment.setAvatar(headPath)
                } else if (fragment is UserKeyDetailFragment) {
                    fragment.setAvatar(headPath, true)
                }
            }

        } else if (requestCode == REQUEST_UPDATE || requestCode == REQUEST_OTHER_ACTIVITY) {
            //从其他页面返回
            notFinishWhenPause = false
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == TYPE_REQUEST_PERMISSION) {
            notFinishWhenPause = false
        }
    }
    // endregion

    // ============================================================
    // region 各种获取数据回调处理
    // ============================================================
    private fun addKeyResult(recvData: LockSetCmd) {
        // Reply layout: bytes 0 to 1 big-endian key id, byte 2 type, byte 3 permission; shorter
        // replies are ignored, and only AddKeyFragment receives the key.
        val result = recvData.data
        if (result != null && result.size >= 4) {
            val newKeyId = LockSetCmd.FACTORY.readShortBe(result, 0)
            val type: Byte = result[2]
            val perm: Byte = result[3]
            val lockKey = LockKey(newKeyId, type, perm)
            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            if (fragment is AddKeyFragment) {
                fragment.addKeyCommandResult(lockKey)
            }
        }
    }

    private fun addUserKeyResult(recvData: LockSetCmd) {
        AppLog.logVerbose(TAG, "recvData$recvData")
        val result = recvData.data

        // Reply layout: bytes 0 to 1 user id and 2 to 3 key id (both big-endian), byte 4 type,
        // byte 5 permission, byte 6 error; the LockUserKey carries the error in its last field and
        // the permission is only logged.
        if (result != null && result.size >= 7) {
            val userId = LockSetCmd.FACTORY.readShortBe(result, 0)
            val newKeyId = LockSetCmd.FACTORY.readShortBe(result, 2)
            val type = result[4]
            val perm: Byte = result[5]
            val err = result[6]
            val lockKey = LockUserKey(userId, newKeyId, type, err)
            AppLog.logVerbose(
                TAG,
                "userId" + userId.toUShort() + "keyId" +
                        newKeyId.toUShort() + "type " + type + "perm " + perm + " err" + err
            )
            AppLog.logVerbose(TAG, "addUserKeyResult$lockKey")

            val fragment = supportFragmentManager.findFragmentById(R.id.container)
            if (fragment is AddUserKeyFragment) {
                fragment.addKeyCommandResult(lockKey)
            }
        }
    }

    private fun checkInputPassword(recvData: LockSetCmd) {
        AppLog.logVerbose(TAG, "recvData$recvData")
        val result = recvData.data
        result?.let {
            val bleContainer =
                supportFragmentManager.findFragmentById(R.id.container) as? BLELockManagerFragment

            // 开锁中 / 共享无管理权限时，忽略 1/4/5 这三个设置管理员相关的状态
            val unlockFlow = legacyUnlockPending || (bleContainer?.isUnlocking ?: false)
                    || isSharedNoLockManager
            val swallowFlow = unlockFlow &&
                    (it[0].toInt() == 1 || it[0].toInt() == 4 || it[0].toInt() == 5)
            if(swallowFlow){
                AppLog.logVerbose(TAG, "开锁中/分享无管理权限：忽略设置管理员提示 code=${it[0].toInt()}")
                return
            }

            when (it[0].toInt()) {
                0x00 -> {
                    // 成功直接进入设置页面
                    dismissLoadingPop()
                    // When holdUnlockWaitPopup is true, the connect popup stays up for the
                    // unlock that follows.
                    if (!holdUnlockWaitPopup) dismissBleConnectPopup()
                    // Login is complete, so the waiting page action runs once and is cleared.
                    bleLockLoggedIn = true
                    pendingBleAction?.invoke()
                    pendingBleAction = null
                }

                0x01 -> {
                    // 弹出密码输入框
                    dismissLoadingPop()
                    dismissBleConnectPopup()
                    showInputPasswordDialog()
                }
                0x04 -> {
                    // 进入设置管理员（电子钥匙）
                    dismissLoadingPop()
                    dismissBleConnectPopup()
                    pendingBleAction = null
                    // The pending page action is dropped because the admin setup page replaces it,
                    // and the opened page then limits switchFragment to the add pages.
                    gotoAddKeySetFragment(AddKeySetFragment.getViewAddType(), true)
                }
                0x05 -> {
                    // 进入设置管理员（用户钥匙）
                    dismissLoadingPop()
                    dismissBleConnectPopup()
                    gotoAddUserKeySetFragment(AddUserKeySetFragment.VIEW_ADD, true)
                }

                0x02 -> {
                    // Sending is paused while the key or the challenge is fetched from the server.
                    // checkInputPasswordResult resumes it when sendState is true.
                    pauseSend()
                    getBelleZo()
                }

                0x06 -> {
                    // The flag makes an unrecognised verification result close the screen rather
                    // than retry with a key.
                    isChallengeAuth = true
                    pauseSend()
                    challengeLogin(result)
                }


                else -> {}
            }
        }
    }

    /**
     * 挑战登录：把设备下发的挑战数据交给服务端计算应答，再回传设备校验
     */
    private fun challengeLogin(data: ByteArray) {
        // Challenge layout: byte 1 type, byte 2 length, then the challenge bytes. Only type 1 with
        // 16 bytes is accepted; for example a 19-byte reply 00 01 10 followed by 16 bytes sends
        // Base64 of bytes 3 to 18 to the server.
        if (data.size < 3) {
            AppLog.logVerbose(TAG, "挑战登录 数据长度不足: " + AppUtils.toHexString(data))
            return
        }
        val type = data[1]
        val length = data[2].toInt() and 0xff
        if (type.toInt() == 1 && length == 16 && data.size >= length + 3) {
            val challenge = Base64.encodeToString(data.copyOfRange(3, length + 3), Base64.NO_WRAP)
            val deviceType = KeyFormatUtils.getDeviceType(deviceInfo)
            DoorbellApi2.getInstance().requestChallengeResponse(
                uuid, 1, challenge, deviceType, bindUntilEvent<Any>(ActivityEvent.DESTROY),
                object : DoorbellApi2.ResultCallback<String, String>() {
                    override fun onFailure3(msg: String?) {
                        AppLog.logVerbose(TAG, "挑战登录接口失败 msg=$msg")
                        // "no device", compared without case, means the server no longer knows the
                        // device, so the app returns home with a refreshed list; any other failure
                        // just closes the screen.
                        if ("no device".equals(msg, ignoreCase = true)) {
                            App.showToast(AppContext.getString(PushR.string.LiveViewLanguage51))
                            dismissBleConnectPopup()
                            DeviceFragment.backHomeAndRefreshDevices(this@LockSetActivity)
                            finish()
                            return
                        }
                        App.showToast(AppContext.getString(PushR.string.tv_verification_failed))
                        finish()
                    }

                    override fun onSuccess(result: String?) {
                        // A null answer is treated as a failure with no message; otherwise the
                        // Base64 answer is decoded and returned to the lock for checking.
                        if (result == null) {
                            onFailure3(null)
                            return
                        }
                        verifyChallenge(Base64.decode(result, Base64.NO_WRAP))
                    }
                })
            return
        }
        // A malformed challenge is only logged.
        AppLog.logVerbose(TAG, "挑战登录 数据格式错误: " + AppUtils.toHexString(data))
    }


    private fun checkInputPasswordResult(recvData: LockSetCmd) {
        AppLog.logVerbose("checkInputPasswordResult", "recvData$recvData")
        dismissLoadingPop()
        dismissBleConnectPopup()
        // When sendState is true, sending is resumed before the result is handled. The same
        // flag decides whether a wrong password closes the screen or shows the dialog again.
        val sendState = sendState
        if (sendState) {
            startSend()
        }
        val result = recvData.data
        if (result != null) {
            when (result[0].toInt()) {
                0x00 -> {
                    // 校验成功
                    if (!sendState && !legacyUnlockPending) App.showToast(AppContext.getString(PushR.string.NewUILanguage111))
                    isChallengeAuth = false
                    authPopupView?.n()
                    // Legacy unlock: the manager page is told the key was accepted and, over BLE,
                    // lock info is read; the pending page action is not run on this path.
                    if (legacyUnlockPending) {
                        legacyUnlockPending = false
                        (supportFragmentManager.findFragmentById(R.id.container) as? BLELockManagerFragment)?.onLegacyKeyVerified()
                        if (useBle) {
                            getLockInfo()
                            return
                        }
                    } else {
                        // As in onBleConnected, an offset of 0 falls back to the phone's
                        // time zone.
                        if (useBle) setDeviceTime(
                            (if (timeZoneOffset == 0) DateUtils.timezoneOffsetMinutes() else timeZoneOffset) * 60
                        )
                        // Normal login marks the lock logged in and runs the waiting page action
                        // once; over BLE the device clock is set first and lock info is read
                        // afterwards.
                        bleLockLoggedIn = true
                        pendingBleAction?.invoke()
                        pendingBleAction = null
                        if (useBle) {
                            getLockInfo()
                            return
                        }
                    }
                }

                0x01 -> {
                    App.showToast(AppContext.getString(PushR.string.NewUILanguage112))
                    // Wrong password: an automatic verification closes the screen, a typed one
                    // reopens the dialog.
                    if (sendState) finish() else showInputPasswordDialog()
                }

                0x02 -> {
                    App.showToast(AppContext.getString(PushR.string.NewUILanguage113))
                    if (sendState) finish() else showInputPasswordDialog()
                }

                // Codes 0x03, 0x05 and 0x06 always close the screen; 0x04 only shows a message.
                0x03 -> {
                    App.showToast(AppContext.getString(PushR.string.NewUILanguage114))
                    finish()
                }

                0x04 -> {
                    App.showToast(AppContext.getString(PushR.string.NewUILanguage115))
                }

                0x05 -> {
                    App.showToast(AppContext.getString(PushR.string.NewUILanguage190))
                    finish()
                }

                0x06 -> {
                    App.showToast(AppContext.getString(PushR.string.NewUILanguage486))
                    finish()
                }

                else -> {
                    // A failed challenge login closes the screen without retrying.
                    if (isChallengeAuth) {
                        isChallengeAuth = false
                        finish()
                        return
                    }
                    // Over BLE the first failure sets isVerifyKey and fetches a fresh key from the
                    // server, bypassing the cache; a second failure only shows the toast.
                    if (useBle) {
                        if (this.isVerifyKey) {
                            App.showToast(AppContext.getString(PushR.string.tv_verification_failed))
                            return
                        }
                        // 首次失败先获取密钥重试一次
                        this.isVerifyKey = true
                        getBelleZo()
                        return
                    }
                    App.showToast(AppContext.getString(PushR.string.tv_verification_failed))

                    if (sendState) finish() else showInputPasswordDialog()
                }
            }
        }
    }


    private fun delKeyResult(recvData: LockSetCmd) {
        val result = recvData.data
        // Same layout as addKeyResult; only AddKeySetFragment receives the deleted key.
        if (result != null && result.size >= 4) {
            val newKeyId = LockSetCmd.FACTORY.readShortBe(result, 0)
            val type = result[2]
            val perm: Byte = result[3]
            val lockKey = LockKey(newKeyId, type, perm)
            val fragment1: Fragment? = supportFragmentManager.findFragmentById(R.id.container)
            if (fragment1 is AddKeySetFragment) {
                fragment1.delKeyCommandResult(lockKey)
            }

        }
    }

    private fun delUserKeyResult(recvData: LockSetCmd) {
        AppLog.logVerbose(TAG, "recvData$recvData")
        val result = recvData.data

        // Same seven-byte layout as addUserKeyResult; the detail page gets the single-key result
        // and the list page the user result.
        if (result != null && result.size >= 7) {
            val userId = LockSetCmd.FACTORY.readShortBe(result, 0)
            val newKeyId = LockSetCmd.FACTORY.readShortBe(result, 2)
            val type = result[4]
            val perm: Byte = result[5]
            val err = result[6]
            val lockKey = LockUserKey(userId, newKeyId, type, err)
            AppLog.logVerbose(TAG, "删除用户钥匙$lockKey")

            val fragment1: Fragment? = supportFragmentManager.findFragmentById(R.id.container)
            if (fragment1 is UserKeyDetailFragment) {
                fragment1.delKeyCommandResult(lockKey)
            } else if (fragment1 is UserKeysFragment) {
                fragment1.delUserCommandResult(lockKey)
            }

        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A touch-down that no view consumed hides the soft keyboard for the focused view; the
        // event still goes to the default handling.
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager //隐藏软键盘
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (currentFocus != null) {
                val view = currentFocus
                view?.let {
                    if (it.windowToken != null) {
                        imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
            }
        }
        return super.onTouchEvent(event)
    }
    // endregion

    // ============================================================
    // region 键值设置  门锁用户设置
    // ============================================================
    /**
     * 弹出删除对话框
     */
    fun deleteUserKeyPopup(lockUserKey: LockUserKey, keyName: String) {
        // The title is the delete prompt followed by keyName; confirming shows the loading popup
        // and sends the delete.
        XPopup.Builder(this)
            .dismissOnBackPressed(true)
            .asConfirm(
                AppContext.getString(PushR.string.ShareManagerLanguage2) + keyName, null,
                AppContext.getString(PushR.string.ConfigViewLanguage12),
                AppContext.getString(PushR.string.ConfigViewLanguage1),
                {
                    showLoadingPop()
                    deleteUserKey(lockUserKey)
                },
                null, false, R.layout.dialog_function_ensure
            ).show()
    }
    // endregion

    fun clearMutableLockUserKeyDetailList() {
        // Only resets the view model's user-key count.
        viewModel.resetUserKeyCount()
    }

    /**
     * 设置锁设备返回结果
     */
    private fun setDeviceFunsSetResult(recvData: LockSetCmd, isTimeout: Boolean = false) {
        val bytes = recvData.data
        bytes?.let {
            var index = 0
            // Settings come as entries of id, length and value bytes. Example: 05 01 00 07 01 02
            // gives id 5 success (value 0), then from index 3 id 7 failure, then index 6 ends the
            // loop; on a timeout every entry is reported as failed.
            while (index + 1 < it.size) {
                val id = it[index]
                val length = it[index + 1].toInt()
                // The check keeps the first value byte inside the array; a zero-length entry is
                // skipped but still advances the index by 2.
                if (length >= 1 && index + length + 1 < it.size) {
                    val value = if (!isTimeout) it[index + 2].toInt() == 0 else false
                    setCommandResult(id, value, isTimeout)
                }
                index += length + 2
            }
        }
        // The loading popup closes even when there was no data.
        dismissLoadingPop()
    }

    /**
     * 设置锁 结果接收
     */
    private fun setCommandResult(type: Byte, isSuccess: Boolean, isTimeout0: Boolean) {
        //获取已返回的列表，
        val f = viewModel.getLockSetList().value?.firstOrNull { it.type == type }
        f?.let { lockSet: LockSetting ->
            val fragment1: Fragment? = supportFragmentManager.findFragmentById(R.id.container)
            if (fragment1 is LockSetFragment) {
                fragment1.setCommandResult(lockSet, isSuccess, isTimeout0)
            }
        }
    }

    /**
     * 弹出删除用户对话框
     */
    fun deleteUserPopup(memberId: UShort, keyName: String) {
        // Deletes a whole user by sending the member id with LockDisplayHelper.SENTINEL_SHORT as
        // key id and 0xFF in both byte fields.
        XPopup.Builder(this)
            .dismissOnBackPressed(true)
            .asConfirm(
                AppContext.getString(PushR.string.ShareManagerLanguage2) + keyName, null,
                AppContext.getString(PushR.string.ConfigViewLanguage12),
                AppContext.getString(PushR.string.ConfigViewLanguage1),
                {
                    showLoadingPop()
                    deleteUserKey(
                        LockUserKey(
                            memberId,
                            LockDisplayHelper.SENTINEL_SHORT,
                            0xFF.toByte(),
                            0xFF.toByte()
                        )
                    )
                },
                null, false, R.layout.dialog_function_ensure
            ).show()
    }
    // endregion

    // ============================================================
    // region 蓝牙参数处理
    // ============================================================
    fun markUnlockDisconnect() { ignoreDisconnectExit = true }

    /** 语言包 OTA 结束，结束 session 并刷新设置项。 */
    fun onLanguageOtaDone(lockSetId: Int) {
        // Ends routing of language replies and timeouts to the session before the settings flag is
        // refreshed.
        languageOtaSession = false
        languagePackSession = null
        viewModel.updateLockSetFlag(lockSetId)
        App.showToast(AppContext.getString(PushR.string.ShareSettingViewLanguage17))
    }

    /**
     * 发起语言包 OTA。
     */
    fun beginLanguagePack(
        model: LanguagePackModel, otaId: Int, osdX: Int, osdY: Int,
        iTransmissionType: Long, url: String, infoJson: String
    ) {
        // Any earlier session is released first; the new one is stored before start() so replies
        // and timeouts routed through languagePackSession during the transfer reach it.
        languagePackSession?.release()
        val s = LanguagePackSession(this, model)
        languagePackSession = s
        s.start(otaId, osdX, osdY, iTransmissionType, url, infoJson)
    }
    // endregion
}
