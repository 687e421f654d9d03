/*
 * Drives the home device screen. It shows App.devices either as a refreshable list or grid, or as
 * a single-device page, and starts remote, BLE and combined WiFi-plus-BLE unlocks from either
 * view. NotifyPresenter loads the list and reports back through showRefreshResult and
 * showSystemNotify, while the chosen single device is remembered in app preferences by id and list
 * source so refreshes can return to it. Every unlock first passes confirmThenVerify and
 * UnlockManager, whose success runs the stored afterUnlockVerified action or a signed server
 * request. BLE work is event driven through bleLockDataListener, and a group of flags coordinates
 * the IoT and BLE halves of a dual unlock so that at most one toast reports the outcome.
 */
package com.renvovio.wxdoorbell.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricPrompt;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.renvovio.libpush.R;
import com.renvovio.libscan.activity.CaptureActivity;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.adapter.DeviceListAdapter;
import com.renvovio.wxdoorbell.adapter.SingleDeviceEventsAdapter;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.api.DeviceClient;
import com.renvovio.wxdoorbell.api.HttpHelper;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.bleconfig.BleManager;
import com.renvovio.wxdoorbell.bleconfig.DeviceAutoSearchActivity;
import com.renvovio.wxdoorbell.bleconfig.pojo.ScanBle;
import com.renvovio.wxdoorbell.databinding.FragmentDeviceHomeBinding;
import com.renvovio.wxdoorbell.dialog.CustomPartShadowPopupView;
import com.renvovio.wxdoorbell.dialog.PasswordBottomSheetDialog;
import com.renvovio.wxdoorbell.dialog.xpopup.CustomBottomDeviceSharePopup;
import com.renvovio.wxdoorbell.dialog.xpopup.CustomLockSetWaitPopup;
import com.renvovio.wxdoorbell.dialog.xpopup.CustomPopupMsg;
import com.renvovio.wxdoorbell.electronickey.ElectronicKeySettingActivity;
import com.renvovio.wxdoorbell.electronickey.ElectronicKeyVo;
import com.renvovio.wxdoorbell.live.TouchLockable;
import com.renvovio.wxdoorbell.lockset.LockSetActivity;
import com.renvovio.wxdoorbell.lockset.pojo.LockInfo;
import com.renvovio.wxdoorbell.model.AddUserVo;
import com.renvovio.wxdoorbell.model.BaseDevice;
import com.renvovio.wxdoorbell.model.LockEventInfo;
import com.renvovio.wxdoorbell.model.MainDeviceInfo;
import com.renvovio.wxdoorbell.model.NetModel;
import com.renvovio.wxdoorbell.model.ShareDeviceVo;
import com.renvovio.wxdoorbell.sqlcipher.bellezo.BelleZoDB2;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;
import com.renvovio.wxdoorbell.widget.CustomDeviceSelectSpinner;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxFragment;

import app.ble.BatteryCache;
import app.bellezo.BelleZo;
import app.click.ViewClicks;
import app.ota.LockSetCmd;
import app.data.ApiResponse;
import app.data.AuthResult;
import app.data.BleDeviceEvent;
import app.data.BleDeviceEventInfo;
import app.data.CommandPacket;
import app.data.DeviceListData;
import app.data.ExtraInfoResult;
import app.data.IsNeedResult;
import app.data.MessageListResult;
import com.lxj.xpopup.XPopup;
import app.keyutil.KeyFormatUtils;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import contract.DeviceActionListener;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import app.presenter.NotifyPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import resources.AppContext;
import resources.CacheKeys;
import resources.LocaleUtil;
import app.network.TimedMessageQueue;
import app.network.UnlockManager;
import app.media.AppLog;
import app.media.AppUtils;
import app.media.DateUtils;
import app.media.PermissionPrefs;
import app.media.PermissionUtils;
import app.media.ViewAnimations;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Implements View.OnClickListener for the header and single-page buttons, DeviceActionListener so
 * NotifyPresenter can push refresh results and notices, and
 * CustomLockSetWaitPopup.LockSetWaitListener so closing the BLE wait popup stops the search.
 * Network calls bound with bindUntilEvent(FragmentEvent.DESTROY) stop delivering to this fragment
 * once it is destroyed.
 */
public class DeviceFragment extends RxFragment implements View.OnClickListener, DeviceActionListener, CustomLockSetWaitPopup.LockSetWaitListener {

    // 单设备详情页当前选中的设备下标。
    private int showDevicePosition = -1;

    // 单设备详情页正在展示的设备 uid 和 eventType，用于事件消息请求。
    private String deviceUid = "", deviceEventType = "";

    /**
     * Set to true just before every deliberate disconnect, so onDisconnected can tell an intended
     * drop from a lost link and skip the link-lost toast; it goes back to false when the link
     * comes up again.
     */
    private boolean autoDisconnect = false;

    /**
     * Static so other screens can set it; while true, refushView and showRefreshResult do not jump
     * back to the remembered single device, and showDeviceSinglePage clears it again.
     */
    public static boolean isAddDevice = false;

    /**
     * Created once in initView and reused across view rebuilds; getNewMessage feeds it each
     * device's events, and its onOpenEvents callback switches MainActivity to the events page.
     */
    private SingleDeviceEventsAdapter singleDeviceEventsAdapter;

    /**
     * Request code passed to BleManager.requestEnable when handlerNext finds Bluetooth switched
     * off.
     */
    private final int REQUEST_OPEN_BLE = 0x0a;

    /**
     * Created lazily on the first confirmed unlock and kept until onDestroyView releases it; it
     * runs the verification and answers through the callback built in initUnLocked.
     */
    private UnlockManager unlockManager;
    /**
     * Request code for the password screen UnlockManager starts through onStartPasswordActivity;
     * onActivityResult matches on it.
     */
    private final int REQUEST_USER_PASSWORD = 0x03;
    /**
     * Target of the pending unlock, set by confirmThenVerify and read by requestOpenLock.
     * UnlockManager receives the value current when it is first created.
     */
    private String unlockUid = "";
    // 安全验证通过后要执行的开锁动作，为空时走远程开锁。
    private Runnable afterUnlockVerified;
    /**
     * Every unlock entry point here sets it to 0, so sendChallengeUnlockReq sends 1; the
     * non-challenge command-15 success path passes it unchanged to sendByteCmdAlt.
     */
    private byte lockType = 0; // Lock type
    /**
     * Set by challengeUnlock and cleared by sendChallengeUnlockReq; while true, command 8 with
     * first byte 6 and both command-15 outcomes lead on to the unlock request.
     */
    private boolean isChallengeUnlock = false; // Is challenge unlock
    /**
     * The fields from here through bleFailToast track one WiFi-challenge unlock in which an IoT
     * command and a BLE challenge run side by side; resetWifiDualUnlock restores every one of them
     * before each attempt. iotUnlockStarted is set only when BLE was not already linked to this
     * lock, so a dual attempt over an existing link runs the BLE half alone.
     */
    private boolean wifiDualUnlock = false;
    private boolean iotUnlockStarted = false;
    /**
     * Latched by finishHomeIot so a late reply, timeout or session event cannot settle the IoT
     * half a second time.
     */
    private boolean iotFinished = false;
    /**
     * True once command 100 has gone out; homeIotCallback then neither sends again nor treats an
     * offline notice as failure.
     */
    private boolean iotCmdSent = false;
    private boolean bleUnlockDone = false;
    /**
     * Set when BLE is ready before the IoT command has been sent; sendHomeIotUnlock, or a failing
     * finishHomeIot, then sends the parked BLE request.
     */
    private boolean bleUnlockWaitingCmd = false;
    /**
     * Once the BLE unlock request is out, an IoT success no longer drops the link, so the BLE
     * result can still arrive and be reported.
     */
    private boolean bleUnlockCmdSent = false;
    /**
     * The two ResultSet flags say each half has reported; showDualFailIfNeeded waits for both
     * before showing a failure.
     */
    private boolean iotResultSet = false;
    private boolean bleResultSet = false;
    /**
     * Either success flag being true suppresses the failure toast for the whole attempt.
     */
    private boolean iotSuccess = false;
    private boolean bleSuccess = false;
    /**
     * Guards showDualSuccess and showDualFailIfNeeded so one attempt shows at most one toast.
     */
    private boolean dualToastShown = false;
    /**
     * Time in milliseconds when the IoT command was sent, 0 when not sent; sendBleUnlockAfterIot
     * keeps the BLE request 5 seconds behind it.
     */
    private long iotUnlockAt = 0L;
    /**
     * String resource for the IoT failure reason, 0 until finishHomeIot records one.
     */
    private int iotFailToast = 0;
    /**
     * String resource for the BLE failure reason; resetWifiDualUnlock starts it at the generic
     * failure text so a BLE timeout still has a message.
     */
    private int bleFailToast = 0;
    /**
     * Client this fragment opened itself when SettingActivity had none; closeHomeIot releases only
     * this one and leaves the shared client alone.
     */
    private DeviceClient ownIotClient;

    /**
     * Set in onCreateView and cleared in onDestroyView; onResume and setUserVisibleHint check it
     * because they can run without a view.
     */
    private FragmentDeviceHomeBinding binding;
    /**
     * Created in onCreateView and detached in onDestroyView; the null checks around refresh calls
     * cover the time between those.
     */
    private NotifyPresenter presenter;
    private DeviceListAdapter deviceListAdapter;
    /**
     * True while the single-device page is shown; showDeviceTypeSingle flips it,
     * showDeviceSelectSingle sets it, and showRefreshResult forces it back to false.
     */
    private boolean deviceShowType = false;
    private String TAG = "DeviceFragment>>>>";
    /**
     * Latest system notice from showSystemNotify, kept so refushView can redraw the banner after
     * the view is rebuilt.
     */
    private String content;

    /**
     * Device count from the last successful refresh; gotoAddDevice refuses to open the add flow
     * once it reaches 20.
     */
    private int myDeviceNum = 0;
    /**
     * Registered in onCreate and launched by gotoScanActivity; its callback routes the scanned
     * text.
     */
    private ActivityResultLauncher<Intent> startScanActivity;
    /**
     * Replaced on each showWaitDialog call, which dismisses a previous one still on screen first.
     */
    public AlertDialog waitDialog;

    /**
     * Values of the response func field that decide a scan outcome: the user_info value adds a
     * friend, the device_share value accepts a shared device.
     */
    private static final String SCAN_FUNC_USER_INFO = "user_info";
    private static final String SCAN_FUNC_DEVICE_SHARE = "device_share";

    // 单设备展示时记忆的选中设备 id 和来源。
    private static final String SINGLE_DEVICE_SELECT_ID = "singleDeviceSelectId";
    private static final String SINGLE_DEVICE_SELECT_SOURCE = "singleDeviceSelectSource";

    /**
     * Static flag set by backHomeAndRefreshDevices; refushView consumes it to reload the list, and
     * onCreateView clears it for a fresh view.
     */
    public static boolean isDeviceDataChanged = false;

    // 当前要通过蓝牙连接的设备。
    private BaseDevice connectBleDevice;
    // 蓝牙管理对象
    private BleManager bleManager;

    // BLE倒计时。
    private CountDownTimer bleTimer = null;
    /**
     * One minute, used both as the BLE scan length in startScan and as the countdown after which
     * the search is given up.
     */
    public final static long BLE_SEARCH_COUNTDOWN = 1 * 60 * 1000;
    /**
     * Wait popup shown while scanning for the lock; this fragment is its listener, and
     * dismissWaitPopup and lockSetBleConnectCancel close it on the UI thread.
     */
    private CustomLockSetWaitPopup lockSetWaitPopup = null;
    /**
     * Keeps the location prompt in checkPhoneBLeStatus to one showing per fragment instance; later
     * attempts go straight to handlerNext.
     */
    private boolean hasShowTipDialog = false;

    /**
     * 搜索到的待连接蓝牙。
     */
    private ScanBle connectScanBle = null;

    // 是否已重新获取过蓝牙密钥。
    private boolean isVerifyKey = false;
    // 蓝牙连接成功后是否跳转门锁设置页。
    private boolean isGoLockSet = false;

    /**
     * Bound to the looper of the thread that builds the fragment, normally the main one, so its
     * messages and the IoT timeout and BLE delay runnables posted on it run there.
     */
    private final Handler handler = new Handler(Looper.myLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // Posted 1500 ms after a slide completes in scorllFinish; re-enabling touch and
                // resetting the slider lets the user slide again.
                case MSG_TOUCH:
                    if (null != itemUnlockView) {
                        if (itemUnlockView instanceof TouchLockable) {
                            ((TouchLockable) itemUnlockView).setCanTouch(true);
                            ((TouchLockable) itemUnlockView).resetTouchState();
                        }
                    }
                    break;

                // Marks the drop as intended before disconnecting, so onDisconnected shows no
                // link-lost toast.
                case MSG_DISCONNECT_BLE: {
                    if (null != bleManager) {
                        //发送断开连接指令
                        autoDisconnect = true;
                        bleManager.disconnect(15);
                    }
                }
            }

            // Returning false lets Handler fall through to its own handleMessage, which does
            // nothing here.
            return false;
        }
    });
    /**
     * Both are constant expressions, which lets the switch above use them as case labels although
     * they are declared after it.
     */
    private final int MSG_TOUCH = 1;
    private final int MSG_DISCONNECT_BLE = 2;

    // 单设备页的滑动开锁控件
    private View itemUnlockView = null;

    /**
     * Single listener instance added and removed by checkBleListener. It starts a connection when
     * the target name is seen, runs the post-connect step when the link comes up, and decodes lock
     * frames and challenge data into unlock, settings and event-push actions.
     */
    BleManager.BleCallbackAdapter bleLockDataListener = new BleManager.BleCallbackAdapter() {
        @Override
        public void onDeviceFound(ScanBle scanBle) {
            // 搜索到与待连接设备同名的蓝牙时发起连接。
            if (null != connectBleDevice && Objects.equals(connectBleDevice.getBleName(), scanBle.getName())) {
                // Matching is by BLE name only, against connectBleDevice; scanning stops before
                // connecting, and connectScanBle keeps the scan record so onDisconnected can read
                // its advertisement status.
                AppLog.logVerbose(TAG, "connect  :" + scanBle.toString() + "connectBleDevice.getBleName() " + connectBleDevice.getBleName());
                if (null != bleManager) {
                    bleManager.stopScan();
                }
                connectScanBle = scanBle;
                bleManager.connectInternal(scanBle, true);
            }
        }

        @SuppressLint("CheckResult")
        @Override
        public void onDisconnected() {
            // Despite its name this callback also handles the link coming up: when getLinkState()
            // returns 1, the connected steps run and the toast check below is skipped.
            if (null != bleManager && bleManager.getLinkState() == 1) {
                autoDisconnect = false;
                // Connected only to open lock settings: the clock offset is sent, the search is
                // stopped and LockSetActivity opens; isGoLockSet is cleared first so a reconnect
                // does not repeat this.
                if (isGoLockSet) {
                    isGoLockSet = false;
                    int timeZoneOffset = getBleDeviceTimeZoneOffset();
                    // A device offset of 0 falls back to the phone's offset, and the value is
                    // multiplied by 60; a fallback of 480 gives 28800.
                    int unlockTime = (timeZoneOffset == 0 ? DateUtils.timezoneOffsetMinutes() : timeZoneOffset) * 60;
                    bleManager.sendCmdV(unlockTime);
                    lockSetBleConnected();
                    dismissWaitPopup();
                    goToLockSetActivity();
                    return;
                }
                if (null != connectBleDevice) {
                    // Advertisement status 3 sends the user to LockSetActivity in firmware-update
                    // mode instead of unlocking; the scan record is then dropped so it is not
                    // reused.
                    if (null != connectScanBle && connectScanBle.getBleAdv().status == 3) {
                        goToLockSetActivityFirmwareUp(connectScanBle.getName());
                        connectScanBle = null;
                    } else if (bleManager.hasDeviceType()) {
                        // When the IoT half of a dual unlock has already succeeded, the fresh link
                        // is only released, with no BLE unlock sent.
                        if (wifiDualUnlock && iotUnlockStarted && iotSuccess) {
                            releaseBleAfterIotSuccess();
                        } else {
                            challengeUnlock();
                        }
                    } else {
                        getBelleZo(connectBleDevice.getUid());
                    }
                }
                // Runs for every connected case, stopping the search timer and scan once the link
                // is up.
                lockSetBleConnected();
            }
            // Only drops not marked by autoDisconnect reach the link-lost toast; getActivity() is
            // called here, off the UI thread, to post it.
            if (null != bleManager && bleManager.getLinkState() != 1 && !autoDisconnect) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        App.showToast(AppContext.getString(R.string.LiveViewLanguage43));
                    }
                });
            }
        }

        @Override
        public void onConnectTimeout() {
        }

        /**
         * 收到蓝牙设备发送过来的消息
         *
         * @param data
         */
        @Override
        public void onSecureData(byte[] data) {
            // A frame carries 6 leading and 4 trailing bytes around a 2-byte little-endian
            // command, 2 more bytes that are read and discarded, and the payload; a 14-byte frame
            // leaves a 4-byte inner block and an empty recvData.
            if (data == null || data.length < 14) return;
            data = Arrays.copyOfRange(data, 6, data.length - 4);
            short cmd = LockSetCmd.FACTORY.readShortLe(data, 0);
            LockSetCmd.FACTORY.readShortLe(data, 2);
            byte[] recvData = Arrays.copyOfRange(data, 4, data.length);

            AppLog.logVerbose(TAG, "recvData" + Arrays.toString(recvData));

            // Frames are ignored when no target device is set, so stray notifications after a
            // reset do nothing.
            if (null != connectBleDevice) {

                switch (cmd) {
                    // During a challenge unlock a command-8 frame whose first byte is 6 triggers
                    // the unlock request; otherwise it is ignored.
                    case 8:
                        if (isChallengeUnlock && recvData.length >= 1 && recvData[0] == 6) {
                            sendChallengeUnlockReq();
                        }
                        break;

                    // Command 9 is answered by its first byte: 0 proceeds, 1 to 5 show their own
                    // messages and keep the link, 6 shows a message and disconnects, and anything
                    // else is a verification failure.
                    case 9:
                        if (recvData.length < 1) {
                            break;
                        }
                        switch (recvData[0]) {
                            case 0:
                                // Code 0 is the accepted case: the time-zone offset stored on the
                                // device record, times 60, is sent (the phone's offset when it is
                                // 0), then lock info is requested.
                                bleManager.sendCmdV((getBleDeviceTimeZoneOffset() == 0 ? DateUtils.timezoneOffsetMinutes() : getBleDeviceTimeZoneOffset()) * 60);
                                sendGetLockInfo();
                                break;
                            case 1:
                                App.showToast(AppContext.getString(R.string.NewUILanguage112));
                                break;
                            case 2:
                                App.showToast(AppContext.getString(R.string.NewUILanguage113));
                                break;
                            case 3:
                                App.showToast(AppContext.getString(R.string.NewUILanguage114));
                                break;
                            case 4:
                                App.showToast(AppContext.getString(R.string.NewUILanguage115));
                                break;
                            case 5:
                                App.showToast(AppContext.getString(R.string.NewUILanguage190));
                                break;
                            case 6:
                                App.showToast(AppContext.getString(R.string.NewUILanguage486));
                                dismissWaitPopup();
                                autoDisconnect = true;
                                if (null != bleManager) {
                                    bleManager.disconnect(16);
                                }
                                break;

                            // Locks with a device type disconnect at once on an unknown code; the
                            // rest get one retry with a key fetched from the server.
                            default:
                                if (bleManager != null) {
                                    if (bleManager.hasDeviceType()) {
                                        App.showToast(AppContext.getString(R.string.LiveViewLanguage67));
                                        dismissWaitPopup();
                                        autoDisconnect = true;
                                        bleManager.disconnect(16);
                                        return;
                                    }
                                }
                                // On the second failure only a toast is shown and the link is left
                                // as it is.
                                if (isVerifyKey) {
                                    App.showToast(AppContext.getString(R.string.tv_verification_failed));
                                } else {
                                    if (connectBleDevice != null) {
                                        // Set before getBelleZo, so that call skips the stored key
                                        // and asks the server. It also makes the next verification
                                        // failure final.
                                        isVerifyKey = true;
                                        getBelleZo(connectBleDevice.getUid());
                                    }
                                }
                                break;
                        }
                        break;

                    // Needs two bytes with the first being 0; the second byte 0 means success, any
                    // other value failure, and either way the popup closes and the link is
                    // dropped. Frames with a nonzero first byte change nothing.
                    case 14:
                        if (recvData.length >= 2 && recvData[0] == 0) {
                            if (recvData[1] == 0) {
                                AppLog.logVerbose(TAG, "开锁成功");
                                App.showToast(AppContext.getString(R.string.LiveViewLanguage7));
                            } else {
                                AppLog.logVerbose(TAG, "开锁失败");
                                App.showToast(AppContext.getString(R.string.LiveViewLanguage8));
                            }
                            dismissWaitPopup();
                            if (null != bleManager) {
                                autoDisconnect = true;
                                bleManager.disconnect(16);
                            }
                        }
                        break;

                    // First byte 0 continues the unlock, through sendBleUnlockAfterIot in
                    // challenge mode or sendByteCmdAlt otherwise; -1 (0xFF) still continues a
                    // challenge but does nothing outside one.
                    case 15:
                        if (recvData.length < 1) {
                            break;
                        }
                        if (recvData[0] == 0) {
                            AppLog.logVerbose(TAG, "SET_TIME  成功");
                            if (isChallengeUnlock) {
                                sendBleUnlockAfterIot();
                                break;
                            }
                            bleManager.sendByteCmdAlt(lockType);
                        } else if (recvData[0] == -1) {
                            AppLog.logVerbose(TAG, "SET_TIME 失败（继续开锁）");
                            if (isChallengeUnlock) {
                                sendBleUnlockAfterIot();
                            }
                        }
                        break;

                    // Payload is JSON lock info, parsed and used for battery reporting in
                    // handleLockInfo.
                    case 16:
                        handleLockInfo(recvData);
                        break;

                    // Event upload: a 7-byte header (2-byte LE total, 2-byte LE offset, fg,
                    // reserved, cent) followed by 8-byte records. A 23-byte payload leaves 16
                    // bytes, i.e. two records; a 20-byte payload leaves 13, one record, with the
                    // last 5 bytes skipped by the loop bound.
                    case 18:
                        AppLog.logVerbose(TAG, "recvData" + Arrays.toString(recvData));
                        if (recvData.length >= 10) {
                            final short total = LockSetCmd.FACTORY.readShortLe(recvData, 0);
                            final short offset = LockSetCmd.FACTORY.readShortLe(recvData, 2);
                            final byte fg = recvData[4];
                            final byte reserved = recvData[5];
                            final byte cent = recvData[6];
                            AppLog.logVerbose(TAG, "total：" + (int) total + " offset" + (int) offset + " cent" + (int) cent);
                            byte[] res = new byte[recvData.length - 7];
                            System.arraycopy(recvData, 7, res, 0, res.length);
                            AppLog.logVerbose(TAG, "res" + Arrays.toString(res));
                            String username = App.getInstance().getUserInfo().getUsername();
                            String uid = connectBleDevice.getUid();
                            final BleDeviceEvent bleDeviceEvent = new BleDeviceEvent(uid);
                            List<BleDeviceEventInfo> infoList = new ArrayList<>();
                            final int len = 8;
                            for (int i = 0; i + len <= res.length; i += len) {
                                // Each record holds a 4-byte timestamp, a 2-byte id, an event byte
                                // and a channel byte, the last two read as unsigned 0 to 255.
                                long timeStamp = LockSetCmd.FACTORY.readUInt(res, i, false);
                                int id = LockSetCmd.FACTORY.readShort(res, i + 4, false);
                                int event = LockSetCmd.FACTORY.toUnsigned(res[i + 6]);
                                int chanel = LockSetCmd.FACTORY.toUnsigned(res[i + 7]);
                                String eventId = String.valueOf(id);
                                // Event and channel become two upper-case hex digits, so event 10
                                // gives "0A".
                                String eventCode = String.format("%02X", event);
                                String keyUid = String.format("%02X", chanel);
                                String appUser = LockEventInfo.connectedPushAppUser(event, chanel, username);

                                BleDeviceEventInfo info = new BleDeviceEventInfo(eventId, eventCode, keyUid, timeStamp, appUser);

                                infoList.add(info);
                                AppLog.logVerbose(TAG, "timeStamp：" + timeStamp + " id" + id + " event" + event + " type" + chanel);
                            }
                            bleDeviceEvent.setInfoList(infoList);
                            // Each frame builds its own list, and only a frame whose fg is 0 is
                            // pushed, and only when it holds at least one record.
                            if (fg == 0) {// 是否最后一条
                                AppLog.logVerbose(TAG, "bleDeviceEvent: " + bleDeviceEvent);
                                if (!infoList.isEmpty()) {
                                    bleLockOpenEventPush(bleDeviceEvent);
                                }
                            }
                        }
                        break;
                }
            }

        }


        @Override
        public void onChallenge(byte[] data) {
            // Data under 10 bytes is ignored; the same 6-byte head and 4-byte tail are stripped as
            // for secure frames.
            if (data == null || data.length < 10) return;
            byte[] payload = Arrays.copyOfRange(data, 6, data.length - 4);
            int pos = 0;
            byte mode = 0;
            byte[] keyData = null;
            // The payload is a TLV list: a length byte counting the tag plus value, a tag byte,
            // then length-1 value bytes. [2,4,1, 17,2,<16 bytes>] yields mode 1 and a 16-byte key;
            // tag 2 is taken only at exactly 16 bytes.
            while (pos + 2 <= payload.length) {
                int len = payload[pos] & 0xFF;
                byte tag = payload[pos + 1];
                // A zero length or one running past the end stops parsing, so a truncated entry
                // cannot be read out of range.
                if (len < 1 || pos + 1 + len > payload.length) break;
                byte[] value = Arrays.copyOfRange(payload, pos + 2, pos + 1 + len);
                if (tag == 4 && value.length >= 1) mode = value[0];
                else if (tag == 2 && value.length == 16)
                    keyData = value;
                pos += 1 + len;
            }
            // Without a key entry nothing is sent and the link stays open.
            if (keyData == null) return;
            final byte keyMode = mode;
            String bleUid = connectBleDevice != null ? connectBleDevice.getUid() : "";
            // Mode 2 is sent to the server as operation 3 and any other mode as 2; the key goes as
            // Base64 without line breaks, and the server's answer is relayed to the lock.
            ApiClient.getInstance().sendOperation(bleUid,
                    keyMode == 2 ? 3 : 2,
                    Base64.encodeToString(keyData, Base64.NO_WRAP),
                    KeyFormatUtils.getDeviceType(connectBleDevice), bindUntilEvent(FragmentEvent.DESTROY), new ApiClient.ResultCallback<String, String>() {
                        @Override
                        public void onFailure3(String msg) {
                            AppLog.logVerbose(TAG, "挑战应答接口失败 msg=" + msg);
                            // "no device" ends the attempt and returns to MainActivity with the
                            // list flagged for reload.
                            if ("no device".equalsIgnoreCase(msg)) {
                                App.showToast(AppContext.getString(R.string.LiveViewLanguage51));
                                dismissWaitPopup();
                                autoDisconnect = true;
                                if (null != bleManager) {
                                    bleManager.disconnect(16);
                                }
                                backHomeAndRefreshDevices(getActivity());
                                return;
                            }
                            // Within a dual unlock, a failure of the mode-1 request only records
                            // the BLE half; the toast waits for the IoT half via
                            // showDualFailIfNeeded.
                            if (wifiDualUnlock && iotUnlockStarted && keyMode == 1) {
                                bleResultSet = true;
                                bleSuccess = false;
                                bleUnlockDone = true;
                                if ("not sharing time".equalsIgnoreCase(msg)) {
                                    bleFailToast = R.string.NewLanguage202;
                                } else if ("no per".equalsIgnoreCase(msg)) {
                                    bleFailToast = R.string.NewUILanguage525;
                                } else {
                                    bleFailToast = R.string.LiveViewLanguage8;
                                }
                                showDualFailIfNeeded();
                                disconnectAfterWifiUnlock();
                                return;
                            }
                            // Outside dual mode the message picks the toast; a mode other than 1
                            // or 2 with an unknown message shows none, but the popup still closes
                            // and the link drops.
                            if ("not sharing time".equalsIgnoreCase(msg)) {
                                App.showToast(AppContext.getString(R.string.NewLanguage202));
                            } else if ("no per".equalsIgnoreCase(msg)) {
                                App.showToast(AppContext.getString(R.string.NewUILanguage525));
                            } else if (keyMode == 1) {
                                App.showToast(AppContext.getString(R.string.LiveViewLanguage8));
                            } else if (keyMode == 2) {
                                App.showToast(AppContext.getString(R.string.NewLanguage321));
                            }
                            dismissWaitPopup();
                            autoDisconnect = true;
                            if (null != bleManager) {
                                bleManager.disconnect(16);
                            }
                        }

                        @Override
                        public void onSuccess(String resultData) {
                            // A null answer is handled as a failure with a null message, which
                            // falls through to the per-mode generic toast.
                            if (resultData == null) {
                                onFailure3(null);
                                return;
                            }
                            // The decoded server answer goes back to the lock with the same mode
                            // byte it asked with.
                            byte[] response = Base64.decode(resultData, Base64.NO_WRAP);
                            bleManager.sendCmdN(keyMode, response);
                        }
                    });
        }

        @Override
        public void onUnlockResult(byte status, byte result) {
            // Status -82 carries an unlock result and is folded into the dual state when one is
            // running; status 21 uses its own texts. In both, result 0 succeeds, 22 has its own
            // message and anything else fails; other statuses are ignored.
            if (status == -82) {
                if (wifiDualUnlock && iotUnlockStarted) {
                    bleResultSet = true;
                    bleSuccess = result == 0;
                    bleUnlockDone = true;
                    // Result 22 keeps its own message so showDualFailIfNeeded can prefer it over
                    // the IoT reason.
                    bleFailToast = (result == 22) ? R.string.NewUILanguage486 : R.string.LiveViewLanguage8;
                    if (bleSuccess) {
                        showDualSuccess(R.string.LiveViewLanguage7);
                    } else {
                        showDualFailIfNeeded();
                    }
                    disconnectAfterWifiUnlock();
                } else {
                    if (result == 0) {
                        App.showToast(AppContext.getString(R.string.LiveViewLanguage7));
                    } else if (result == 22) {
                        App.showToast(AppContext.getString(R.string.NewUILanguage486));
                    } else {
                        App.showToast(AppContext.getString(R.string.LiveViewLanguage8));
                    }
                    dismissWaitPopup();
                    if (null != bleManager) {
                        autoDisconnect = true;
                        bleManager.disconnect(16);
                    }
                }
            } else if (status == 21) {
                if (result == 0) {
                    App.showToast(AppContext.getString(R.string.NewLanguage320));
                } else if (result == 22) {
                    App.showToast(AppContext.getString(R.string.NewUILanguage486));
                } else {
                    App.showToast(AppContext.getString(R.string.NewLanguage321));
                }
                dismissWaitPopup();
                if (null != bleManager) {
                    autoDisconnect = true;
                    bleManager.disconnect(16);
                }
            }
        }

        @Override
        public void onScanStarted() {

        }

        @Override
        public void onScanStopped() {

        }

    };

    @SuppressLint("CheckResult")
    private void handleLockInfo(byte[] bleInfoBuffer) {
        try {
            String infoJson = new String(bleInfoBuffer, StandardCharsets.UTF_8);
            LockInfo info = new Gson().fromJson(infoJson, LockInfo.class);
            if (info == null) {
                return;
            }
            BaseDevice bleDevice = connectBleDevice;
            String bleUid = bleDevice != null ? bleDevice.getUid() : "";
            // Without a target uid the reading cannot be tied to a device, so nothing is cached or
            // sent.
            if (TextUtils.isEmpty(bleUid)) {
                return;
            }
            if (BatteryCache.getBattery(bleUid) != info.getBat()) {
                BatteryCache.setBattery(bleUid, info.getBat());
                ApiClient.getInstance().reportDeviceStatus(bleUid,
                        info.getBat(),
                        null,
                        null,
                        bindUntilEvent(FragmentEvent.DESTROY),
                        new ApiClient.ResultCallback<Object, String>() {
                            @Override
                            public void onFailure3(String msg) {
                                AppLog.logVerbose(TAG, "电量上报失败 msg=" + msg);
                            }

                            @Override
                            public void onSuccess(Object data) {
                            }
                        });
            }
        } catch (Exception e) {
            AppLog.logVerbose(TAG, "LOCK_INFO 解析失败 " + e);
        }
    }

    /**
     * 监听item中的控件
     */
    private final DeviceListAdapter.LayoutClickListener onLayoutClickListener = new DeviceListAdapter.LayoutClickListener() {
        // Taps past the end of App.devices trigger a list refresh. Active electronic keys, device
        // type "17" and WiFi challenge locks open lock settings; inactive keys do nothing;
        // everything else opens the live view.
        @Override
        public void onItemClick(View v, int position) {
            if (App.devices.size() != 0 && App.devices.size() > position) {
                if (App.devices.get(position) instanceof ElectronicKeyVo) {
                    ElectronicKeyVo electronicKey = (ElectronicKeyVo) App.devices.get(position);
                    if (electronicKey.isActive()) { // 电子锁需要根据是否已授权判断是否可以打开
                        gotoLockSetFromHome(position);
                    }
                    return;
                } else if ("17".equals(App.devices.get(position).getDevice()) || App.devices.get(position).isWifiChallengeLock()) {// 跳转配置
                    gotoLockSetFromHome(position);
                    return;
                }
                LiveViewBaseActivity.gotoLiveActivity(getActivity(), App.devices.get(position).getOrientation(), App.devices.get(position).getDevice()
                        , 0, position, null, App.devices.get(position).getHeadUrl(), 0);
            } else if (null != presenter) {
                presenter.refresh();
            }
        }

        // Unlock button: electronic keys that canUnlock, WiFi challenge locks and type "17"
        // devices become the BLE target with lockType 0 and isGoLockSet cleared; other devices use
        // the remote openLock path.
        @Override
        public void onAlarmClick(View v, int position) {
            if (position >= App.devices.size()) {
                return;
            }
            BaseDevice basicDevice = App.devices.get(position);
            if (basicDevice instanceof ElectronicKeyVo) {
                ElectronicKeyVo electronicKey = (ElectronicKeyVo) basicDevice;
                if (electronicKey.canUnlock()) {
                    // 电子锁通过蓝牙开锁
                    isGoLockSet = false;
                    connectBleDevice = basicDevice;
                    lockType = 0;
                    beginBleUnlock();
                }
            } else if (basicDevice.isWifiChallengeLock()) {
                isGoLockSet = false;
                connectBleDevice = basicDevice;
                lockType = 0;
                beginWifiChallengeUnlock();
            } else if ("17".equals(basicDevice.getDevice())) {
                isGoLockSet = false;
                connectBleDevice = basicDevice;
                lockType = 0;
                beginBleUnlock();
            } else {
                openLock(basicDevice.getUid());
            }
        }

        // Opens the share popup for that row; the bounds check guards against a stale position
        // after the list shrank.
        @Override
        public void onMoreClick(View v, int position) {
            if (position >= App.devices.size()) {
                return;
            }
            setDeviceShowPopup(position);

        }

        // Picks the settings screen by device class; each gets the list position, and electronic
        // keys also receive the key object.
        @Override
        public void onWifiClick(View v, int position) {
            if (position >= App.devices.size()) {
                return;
            }
            Intent intent;
            if (App.devices.get(position) instanceof ElectronicKeyVo) {
                intent = new Intent(getActivity(), ElectronicKeySettingActivity.class);
                intent.putExtra("ekey_device", (ElectronicKeyVo) App.devices.get(position));
            } else if (App.devices.get(position) instanceof ShareDeviceVo) {
                intent = new Intent(getActivity(), ShareDeviceSettingActivity.class);
            } else {
                intent = new Intent(getActivity(), SettingActivity.class);
            }
            intent.putExtra("position", position);
            startActivity(intent);
        }
    };

    /**
     * After confirmation and verification, clears any old dual-unlock state and starts the
     * permission, Bluetooth and scan chain; the lock itself is unlocked once the link comes up in
     * onDisconnected.
     */
    private void beginBleUnlock() {
        String bleUid = connectBleDevice != null ? connectBleDevice.getUid() : "";
        confirmThenVerify(bleUid, () -> {
            resetWifiDualUnlock();
            checkPhoneBLeStatus();
        });
    }

    /**
     * Stores the target and the action to run after verification, then asks for confirmation.
     * Confirming creates UnlockManager on first use and verifies with the saved my_unlock_type
     * preference (-1 when unset); cancelling drops the action so a later success cannot run it.
     */
    private void confirmThenVerify(String uid, Runnable action) {
        unlockUid = uid;
        afterUnlockVerified = action;
        new XPopup.Builder(getContext()).dismissOnBackPressed(Boolean.FALSE).asConfirm(AppContext.getString(R.string.LiveViewLanguage35),
                null,
                AppContext.getString(R.string.ConfigViewLanguage12),
                AppContext.getString(R.string.ConfigViewLanguage1),
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (unlockManager == null) {
                            initUnLocked();
                        }
                        int type = App.getPrefs().getInt("my_unlock_type", -1);
                        unlockManager.verify(false, type);
                    }
                },
                new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        afterUnlockVerified = null;
                    }
                }, false, R.layout.custom_xpopup_center_confirm).show();
    }

    /**
     * UnlockManager may ask for a password, show a biometric prompt or start a password screen;
     * every successful route ends in dispatchVerifiedUnlock.
     */
    private void initUnLocked() {
        unlockManager = new UnlockManager(unlockUid, (AppCompatActivity) getActivity(), new UnlockManager.UnlockCallback() {
            @Override
            public void onPasswordEntered(String password) {
                showWaitDialog();
                // The entered password is checked by the server; only a "success" reply continues,
                // "safe_password error" gets the wrong-password text and anything else a generic
                // error.
                ApiClient.getInstance().verifySafePassword(password,
                        new ApiClient.ValueCallback2<String>() {
                            @Override
                            public void onResult(String msg) {
                                cancelWaitDialog();
                                if ("success".equalsIgnoreCase(msg)) {
                                    dispatchVerifiedUnlock();
                                } else if ("safe_password error".equalsIgnoreCase(msg)) {
                                    App.showToast(AppContext.getString(R.string.ModifyPWDViewLanguage6));
                                } else {
                                    App.showToast(AppContext.getString(R.string.tips21));
                                }
                            }
                        });
            }

            @Override
            public void onShowBiometricPrompt(BiometricPrompt biometricPrompt, BiometricPrompt.PromptInfo promptInfo) {
                // Below API 28 the biometric prompt is not shown, and nothing else follows from
                // this callback.
                if (Build.VERSION.SDK_INT >= 28) {
                    biometricPrompt.authenticate(promptInfo);
                }
            }

            @Override
            public void onStartPasswordActivity(Intent intent) {
                startActivityForResult(intent, REQUEST_USER_PASSWORD);
            }

            @Override
            public void onSuccess() {
                dispatchVerifiedUnlock();
            }
        });
    }

    /**
     * Reads and clears the pending action before running it, so one verification runs one action;
     * with no action it falls back to the remote unlock for unlockUid.
     */
    private void dispatchVerifiedUnlock() {
        Runnable action = afterUnlockVerified;
        afterUnlockVerified = null;
        if (action != null) {
            action.run();
        } else {
            requestOpenLock();
        }
    }

    // 开锁。
    private void openLock(String uid) {
        // A null action makes a successful verification call requestOpenLock.
        confirmThenVerify(uid, null);
    }

    /**
     * Sends the signed unlock for unlockUid; only "success" schedules the timed message for that
     * uid, while every other reply cancels it and shows the matching toast.
     */
    private void requestOpenLock() {
        ApiClient.getInstance().sendSignedRequest(unlockUid, bindUntilEvent(FragmentEvent.DESTROY),
                new ApiClient.ValueCallback2<String>() {
                    @Override
                    public void onResult(String resultData) {
                        if ("device offline".equals(resultData)) {
                            TimedMessageQueue.getInstance().cancel(unlockUid);
                            App.showToast(AppContext.getString(R.string.LiveViewLanguage12));
                        } else if ("success".equals(resultData)) {
                            TimedMessageQueue.getInstance().schedule(unlockUid);
                            App.showToast(AppContext.getString(R.string.LiveViewLanguage71));
                        } else if ("not sharing time".equalsIgnoreCase(resultData)) {
                            TimedMessageQueue.getInstance().cancel(unlockUid);
                            App.showToast(AppContext.getString(R.string.NewLanguage202));
                        } else {
                            // 其他失败也取消定时消息
                            TimedMessageQueue.getInstance().cancel(unlockUid);
                            App.showToast(AppContext.getString(R.string.LiveViewLanguage8));
                        }
                    }
                });
    }

    private static void showServerToken(final View view) throws Exception {
        App.showToast(ServerConfig.getToken());
    }

    /**
     * Reads the stored zone offset from the two device classes that carry it; 0 comes back for
     * none, which callers replace with the phone's offset.
     */
    private int getBleDeviceTimeZoneOffset() {
        if (connectBleDevice == null) {
            return 0;
        }
        if (connectBleDevice instanceof MainDeviceInfo) {
            return ((MainDeviceInfo) connectBleDevice).getTime_zone();
        }
        if (connectBleDevice instanceof ShareDeviceVo) {
            return ((ShareDeviceVo) connectBleDevice).getTime_zone();
        }
        return 0;
    }

    /**
     * Uses the key stored for this uid unless it is empty or a retry is under way; otherwise asks
     * the server, stores the returned token and verifies with it. A server failure only shows an
     * error toast.
     */
    private void getBelleZo(String uid) {
        BelleZo belleZo2 = BelleZoDB2.getInstance().getDao().findByUuid(uid);
        if (belleZo2 != null && !belleZo2.getKey().isEmpty() && !isVerifyKey) {
            AppLog.logVerbose(TAG, "db belleZo found");
            verifyKey(belleZo2.getKey());
        } else {
            ApiClient.getInstance().setDeviceModel(uid, 1, bindUntilEvent(FragmentEvent.DESTROY),
                    new ApiClient.ResultCallback<AuthResult, String>() {
                        @Override
                        public void onFailure3(String msg) {
                            App.showToast(AppContext.getString(R.string.tips21));
                        }

                        @Override
                        public void onSuccess(AuthResult res) {
                            BelleZo belleZo3 = new BelleZo(uid, res.getAuthToken());
                            BelleZoDB2.getInstance().getDao().insert(belleZo3);
                            verifyKey(res.getAuthToken());
                        }
                    });
        }
    }

    private void checkPhoneBLeStatus() {
        // The location prompt is shown at most once; its continuation, or the direct call, enters
        // handlerNext.
        if (!PermissionUtils.isLocationReady(getContext(), true) && !hasShowTipDialog) {
            hasShowTipDialog = true;
            PermissionUtils.showScanPrompt(getActivity(), this::handlerNext);
        } else {
            handlerNext();
        }
    }

    /**
     * Sends the key as a JSON string, e.g. {"key_id":0,"sign":"<key>"}, through sendCmdT; it
     * relies on bleManager being set, which onCreateView does.
     */
    private void verifyKey(String key) {
        JsonObject json = new JsonObject();
        json.addProperty("key_id", 0);
        json.addProperty("sign", key);
        bleManager.sendCmdT(json.toString());
    }

    /**
     * Uploads parsed lock events; the reply is only logged.
     */
    private void bleLockOpenEventPush(BleDeviceEvent bleDeviceEvent) {
        ApiClient.getInstance().pushBleEvents(bleDeviceEvent, bindUntilEvent(FragmentEvent.DESTROY),
                new ApiClient.ValueCallback2<String>() {
                    @Override
                    public void onResult(String msg) {
                        AppLog.logVerbose(TAG, msg);
                    }
                });
    }

    /**
     * 初始化监听事件
     */
    @SuppressLint({"CheckResult", "ClickableViewAccessibility"})
    private void initEvent() {

        // Click streams from the header, network banner and single-page buttons all go into
        // onClick, which dispatches on view id.
        ViewClicks.clicks(binding.moreIcon).subscribe(this::onClick);
        ViewClicks.clicks(binding.cameraIcon).subscribe(this::onClick);

        //网络不可连接
        ViewClicks.clicks(binding.networkLoss).subscribe(this::onClick);

        ViewClicks.clicks(binding.bellIv).subscribe(this::onClick);
        // Pull-to-refresh on the list asks the presenter to reload; showRefreshResult ends the
        // spinner.
        binding.listRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (null != presenter) {
                    presenter.refresh();
                }
            }
        });

        // Pull-to-refresh on the single page reloads the whole device list and ends the spinner at
        // once without waiting for the reply.
        binding.singleRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (showDevicePosition < App.devices.size()) {
                    getNewDeviceList(showDevicePosition);
                    binding.singleRefreshLayout.finishRefresh(0, true, null);
                }
            }
        });
        //列表中单个功能监听
        deviceListAdapter.setOnLayoutClickListener(onLayoutClickListener);

        binding.singlePageTypeIcon.setOnClickListener(this);

        ViewClicks.clicks(binding.singleMore).subscribe(r -> onClick(r));
        ViewClicks.clicks(binding.ivArrow).subscribe(r -> onClick(r));
        ViewClicks.clicks(binding.singleDeviceSetting).subscribe(r -> onClick(r));
        ViewClicks.clicks(binding.singleShare).subscribe(r -> onClick(r));
        ViewClicks.clicks(binding.singleVideo).subscribe(r -> onClick(r));
        ViewClicks.clicks(binding.singleEventsMore).subscribe(r -> onClick(r));

        //单设备 的 事件 事件被点击
        singleDeviceEventsAdapter.setEventItemListener(new SingleDeviceEventsAdapter.EventItemListener() {
            @Override
            public void onOpenEvents() {
                // Broadcasts a page change and a refresh, then selects tab 1 of the bottom bar;
                // nothing happens once the fragment is detached.
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity != null) {
                    getActivity().sendBroadcast(new Intent("com.renvovio.wxdoorbell.api.ACTION_NEED_CHANGE_PAGE"));
                    getActivity().sendBroadcast(new Intent("com.renvovio.wxdoorbell.api.ACTION_NEED_TO_REFRESH"));
                    mainActivity.refreshBottomBar(1);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Dispatches on view id; the add, camera, network, switch and single-page buttons each
        // have a case, and any other id is ignored.
        switch (v.getId()) {
            case R.id.more:
            case R.id.bell_iv:
                gotoAddDevice();
                break;

            case R.id.camera:
                checkCamera();
                break;


            // The device picker anchors below the list layout, or below the title bar on the one
            // device setup matched by checkPopDialogCompatible; the arrow icon flips while it is
            // open.
            case R.id.ivArrow:
                //单设备 、多设备切换
                v = binding.deviceListLayout;
                if (checkPopDialogCompatible()) {
                    v = binding.titleBar;
                }

                new XPopup.Builder(getContext())
                        .atView(v)
                        .hasShadowBg(false)
                        .autoFocusEditText(true)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow(BasePopupView popupView) {
                                binding.arrowImage.setImageResource(R.mipmap.ic_regular_triangle);
                            }

                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                binding.arrowImage.setImageResource(R.mipmap.ic_arrival_triangle);
                            }
                        })
                        .asCustom(new CustomPartShadowPopupView(getContext(), new CustomDeviceSelectSpinner.DeviceSelectListener() {

                            @Override
                            public void onSelect(int position, Object item) {
                                AppLog.logVerbose(TAG, "position" + position + "item" + item.toString());
                                showDeviceSelectSingle(position);

                            }

                            @Override
                            public void onVisibilityChanged(boolean isShowing) {


                            }
                        }))
                        .show();
                break;
            //单设备 模式  切换为  列表模式
            case R.id.singlePageTypeIcon:
                // The list-mode icon toggles between the single page and the list.
                showDeviceTypeSingle();
                break;

            // Same settings routing as the list row, using the single page's device.
            case R.id.singleDeviceSetting://配置

                Intent intent;
                if (showDevicePosition >= App.devices.size()) {
                    return;
                }
                if (App.devices.get(showDevicePosition) instanceof ElectronicKeyVo) {
                    intent = new Intent(getActivity(), ElectronicKeySettingActivity.class);
                    intent.putExtra("ekey_device", (ElectronicKeyVo) App.devices.get(showDevicePosition));
                } else if (App.devices.get(showDevicePosition) instanceof ShareDeviceVo) {
                    intent = new Intent(getActivity(), ShareDeviceSettingActivity.class);
                } else {
                    intent = new Intent(getActivity(), SettingActivity.class);
                }
                intent.putExtra("position", showDevicePosition);
                startActivity(intent);
                break;
            case R.id.SingleShare://分享
                if (showDevicePosition >= App.devices.size()) {
                    return;
                }
                setDeviceShowPopup(showDevicePosition);
                break;
            // The password sheet is opened for the shown device's uid.
            case R.id.SingleMore://密码

                if (showDevicePosition >= App.devices.size()) {
                    return;
                }
                showPasswordBottomSheet(App.devices.get(showDevicePosition).getUid());
                break;

            case R.id.singleVideo:


                // Opens the live view for the shown device, or refreshes when the index is no
                // longer valid.
                if (App.devices.size() != 0 && App.devices.size() > showDevicePosition) {

                    LiveViewBaseActivity.gotoLiveActivity(getActivity(), App.devices.get(showDevicePosition).getOrientation(), App.devices.get(showDevicePosition).getDevice()
                            , 0, showDevicePosition, null, App.devices.get(showDevicePosition).getHeadUrl(), 0);
                } else {
                    if (null != presenter) {
                        presenter.refresh();
                    }
                }
                break;

            case R.id.networkLoss:
                getContext().startActivity(new Intent(getContext(), NoNetworkActivity.class));
                break;


        }
    }

    /**
     * 根据Build.BRAND 判断兼容
     *
     * @return
     */
    private boolean checkPopDialogCompatible() {
        // Matches exactly one combination, VIVO on API 27 with a 720 x 1520 screen; any other
        // setup returns false.
        int screenWidth = XPopupUtils.n(App.getInstance());
        int screenHeight = AppUtils.getScreenHeight(getActivity());

        return Build.BRAND.equalsIgnoreCase("VIVO") && Build.VERSION.SDK_INT == 27 && screenWidth == 720 && screenHeight == 1520;
    }

    /**
     * 列表模式点击分享
     *
     * @param infoPosition
     */
    private void doShare(int infoPosition) {
        // A device with no shares yet opens the share setup for it; otherwise the user's share
        // list opens.
        if (infoPosition >= App.devices.size()) {
            return;
        }
        if (App.devices.get(infoPosition).getTotal() == 0) {
            Intent intent = new Intent(getContext(), ShareToFriendSettingActivity.class);
            intent.putExtra(CacheKeys.baseDeviceKey, App.devices.get(infoPosition));
            intent.putExtra("entrance", 0);
            getActivity().startActivity(intent);
        } else {
            getActivity().startActivity(new Intent(getContext(), MyShareActivity.class));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate because launchers from registerForActivityResult must exist
        // before the fragment starts.
        startScanActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK && null != result.getData()) {
                    Bundle bundle = result.getData().getExtras();
                    if (null != bundle) {
                        String code = bundle.getString("result");
                        // Empty codes and codes whose host ServerConfig.isAllowedHost rejects get
                        // the same invalid-code toast before any request or parse.
                        if (TextUtils.isEmpty(code)) {
                            App.showToast(AppContext.getString(R.string.NewLanguage384));
                            return;
                        }
                        if (!ServerConfig.isAllowedHost(code)) {
                            App.showToast(AppContext.getString(R.string.NewLanguage384));
                            return;
                        }

                        // Web codes are fetched with a wait dialog; anything else is parsed
                        // locally as an ExtraInfoResult.
                        if (code.startsWith("http")) {
                            showWaitDialog();

                            // OkHttp runs these callbacks on a background thread, so the body is
                            // read there and all view work is posted to the UI thread.
                            HttpHelper.buildRequest("扫描", code, false).enqueue(new Callback() {
                                @Override
                                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            cancelWaitDialog();
                                            // Network failures show a toast only for share-accept
                                            // links; others only close the dialog.
                                            if (KeyFormatUtils.isShareAcceptUrl(code)) {
                                                App.showToast(AppContext.getString(R.string.NewLanguage384));
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                                    String resultData = null;
                                    if (response.body() != null) {
                                        resultData = response.body().string();
                                    }
                                    final String finalResultData = resultData;
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            if (!TextUtils.isEmpty(finalResultData)) {

                                                try {
                                                    Gson gson = new Gson();
                                                    // The reply is first parsed with an untyped payload
                                                    // to read func; electronic-key shares are settled at
                                                    // once, and user_info replies are parsed again with
                                                    // AddUserVo.
                                                    Type type = new TypeToken<NetModel<ApiResponse<Object>>>() {
                                                    }.getType();
                                                    NetModel<ApiResponse<Object>> response = gson.fromJson(finalResultData, type);
                                                    String func = scanResultFunc(response);
                                                    if (KeyFormatUtils.isElectronicAuthShare(code, func)) {
                                                        cancelWaitDialog();
                                                        if (response != null && "success".equalsIgnoreCase(response.getMessage())) {
                                                            onScanAcceptElectronicKey();
                                                        } else if (response != null) {
                                                            String authMessage = KeyFormatUtils.getAuthErrorMessage(response.getMessage());
                                                            App.showToast(TextUtils.isEmpty(authMessage) ? AppContext.getString(R.string.NewLanguage384) : authMessage);
                                                        }
                                                        return;
                                                    }

                                                    if (response != null && "success".equalsIgnoreCase(response.getMessage()) && SCAN_FUNC_USER_INFO.equals(func)) {
                                                        Type type2 = new TypeToken<NetModel<ApiResponse<AddUserVo>>>() {
                                                        }.getType();
                                                        NetModel<ApiResponse<AddUserVo>> response2 = gson.fromJson(finalResultData, type2);
                                                        // The wait dialog stays open for addFriends, which
                                                        // closes it on either outcome.
                                                        if (response2.getResultData() != null && response2.getResultData().getData() != null) {
                                                            addFriends(response2.getResultData().getData());
                                                        } else {
                                                            cancelWaitDialog();
                                                        }
                                                    } else {
                                                        cancelWaitDialog();
                                                        if (response != null) {
                                                            if ("success".equalsIgnoreCase(response.getMessage())) {
                                                                if (SCAN_FUNC_DEVICE_SHARE.equals(func)) {
                                                                    onScanAcceptDeviceShare();
                                                                }
                                                            } else if ("suid exist".equalsIgnoreCase(response.getMessage())) {
                                                                if (null != presenter) {
                                                                    presenter.refresh();
                                                                }
                                                            } else if ("Sharing upper limit".equalsIgnoreCase(response.getMessage())) {
                                                                App.showToast(AppContext.getString(R.string.ShareSettingViewLanguage13));
                                                            } else if ("added to myself".equalsIgnoreCase(response.getMessage())) {

                                                            } else if ("use myself".equalsIgnoreCase(response.getMessage())) {
                                                                App.showToast(AppContext.getString(R.string.NewLanguage385));
                                                            } else {
                                                                App.showToast(AppContext.getString(R.string.NewLanguage384));
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    AppLog.logDebug("DeviceFragment", "扫码失败onResponse: " + e.getMessage());
                                                    App.showToast(AppContext.getString(R.string.NewLanguage384));
                                                    cancelWaitDialog();
                                                }
                                            } else {
                                                cancelWaitDialog();
                                            }
                                        }
                                    });
                                }
                            });
                        } else {

                            ExtraInfoResult parse = ExtraInfoResult.parse(code);
                            handlerQRcodeData(parse);
                        }

                    }
                }

            }
        });
    }

    private void onScanAcceptDeviceShare() {
        // isAddDevice stops the coming refresh from jumping back to the remembered single device,
        // so the list shows the new entry.
        isAddDevice = true;
        App.showToast(AppContext.getString(R.string.NewLanguage386));
        if (null != presenter) {
            presenter.refresh();
        }
    }

    private void onScanAcceptElectronicKey() {
        isAddDevice = true;
        App.showToast(AppContext.getString(R.string.ShareSettingViewLanguage11));
        if (null != presenter) {
            presenter.refresh();
        }
    }

    /**
     * The three app-specific actions handled by mReceiver.
     */
    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.renvovio.wxdoorbell.api.ACTION_DEVICE_OFFLINE");
        intentFilter.addAction("com.renvovio.wxdoorbell.api.ACTION_NET_STATE_CHANGE");
        intentFilter.addAction("com.renvovio.wxdoorbell.api.ACTION_NET_CHECK_STATE");

        return intentFilter;
    }

    /**
     * Registered in onCreateView and unregistered in onDestroyView. Device-offline reloads the
     * list, a network change animates the banner, and a check result replaces the banner text.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.renvovio.wxdoorbell.api.ACTION_DEVICE_OFFLINE".equals(intent.getAction())) {
                if (null != presenter) {
                    presenter.refresh();
                }
            } else if ("com.renvovio.wxdoorbell.api.ACTION_NET_STATE_CHANGE".equals(intent.getAction())) {
                showNetErrorStatus(true);
            } else if ("com.renvovio.wxdoorbell.api.ACTION_NET_CHECK_STATE".equals(intent.getAction())) {
                binding.networkStateText.setText(intent.getStringExtra("check"));

            }
        }
    };


    private void getNewDeviceList(int position) {
        // 未选择单设备时不刷新
        if (App.getInstance().getLongPref(SINGLE_DEVICE_SELECT_ID, 0L) == 0L) {
            return;
        }
        ApiClient.getInstance().getUserInfo(
                new ApiClient.ResultCallback<DeviceListData, String>() {
                    @Override
                    public void onFailure3(String msg) {
                    }

                    @Override
                    public void onSuccess(DeviceListData response) {
                        // The shared list is cleared and refilled in place, so adapters holding
                        // App.devices see the new contents.
                        App.devices.clear();
                        response.fillAll(App.devices);
                        // 刷新后优先保持刚才选中的设备；不能沿用刷新前的旧下标。
                        int nextSelectIndex = findSavedSingleDeviceIndex();
                        if (nextSelectIndex < 0 && position >= 0 && position < App.devices.size()) {
                            nextSelectIndex = position;
                        }
                        // Priority: the remembered device, then the old index if still valid.
                        // Setting deviceShowType to true before showDeviceTypeSingle makes its
                        // toggle land on false, so the list view shows; that call also clears the
                        // memory.
                        if (nextSelectIndex >= 0) {
                            showDeviceSelectSingle(nextSelectIndex);
                            return;
                        }
                        if (App.devices.size() > 0) {
                            deviceListAdapter.notifyDataSetChanged();
                            deviceShowType = true;
                            showDeviceTypeSingle();
                        } else {
                            binding.listRefreshLayout.setVisibility(View.VISIBLE);
                            binding.singleRefreshLayout.setVisibility(View.GONE);
                            setNoDataViewVisible();
                        }
                    }
                });
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The locale is applied before inflating so the layout picks up the chosen language.
        LocaleUtil.applyLocale(getContext());
        binding = FragmentDeviceHomeBinding.inflate(inflater, container, false);
        // From API 33 the overload with an export flag is used; the older one has no flag.
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(mReceiver, getFilter(), Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(mReceiver, getFilter());
        }

        this.presenter = new NotifyPresenter(this);
        // A new view starts without a pending reload; refushView then decides from the list
        // contents.
        isDeviceDataChanged = false;

        bleManager = BleManager.getInstance();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is removed here to pair with its registration in onCreateView.
        getActivity().unregisterReceiver(mReceiver);
        if (null != presenter) {
            this.presenter.detachView();
            this.presenter = null;
        }

        binding = null;
        if (null != unlockManager) {
            unlockManager.release();
            unlockManager = null;
        }
        itemUnlockView = null;

        // The search timer is stopped so its onFinish cannot fire against a destroyed view.
        if (null != bleTimer) {
            bleTimer.cancel();
            bleTimer = null;
        }
        if (null != bleManager) {
            // The listener is removed before the disconnect, so the drop does not reach
            // onDisconnected; the link is marked intended, closed and released, and any IoT
            // session is closed last.
            checkBleListener(false, 6);
            bleManager.stopScan();
            autoDisconnect = true;
            bleManager.disconnect(17);
            bleManager.release();
        }
        closeHomeIot();
    }

    private void checkBleListener(boolean isAddListener, int from) {

        // Adds or removes the same listener object; onViewCreated, onResume and a visible hint add
        // it, while onPause, a hidden hint and onDestroyView remove it.
        if (isAddListener) {
            if (null != bleManager) {
                bleManager.addBleListener(bleLockDataListener);
            }
        } else {
            if (null != bleManager) {
                bleManager.removeBleListener(bleLockDataListener);
            }
        }
    }

    private void setDeviceShowPopup(int position) {
        CustomBottomDeviceSharePopup customBottomDeviceSharePopup = new CustomBottomDeviceSharePopup(getContext(), position);
        // Group share goes to doShare and QR share to QrShareActivity; an out-of-range QR position
        // returns before the popup is dismissed.
        customBottomDeviceSharePopup.setItemClickListener(new CustomBottomDeviceSharePopup.SharePopupItemListener() {
            @Override
            public void onItemClick(String type, int pos) {

                if ("shareGroup".equals(type)) { //分组分享
                    doShare(pos);
                } else if ("qrcode".equals(type)) {
                    if (pos >= App.devices.size()) {
                        return;
                    }
                    gotoQrShareActivity(App.devices.get(pos).getUid());
                }
                customBottomDeviceSharePopup.dismiss();
            }
        });
        new XPopup.Builder(getContext())
                .dismissOnTouchOutside(true)
                .asCustom(customBottomDeviceSharePopup)
                .show();
    }


    private void gotoQrShareActivity(String UID) {
        Intent intent = new Intent(getContext(), QrShareActivity.class);
        intent.putExtra("UID", UID);
        startActivity(intent);
    }

    private void setMessageListView(boolean haveData) {
        // Posted to the UI thread because getNewMessage may call it from a network callback.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (haveData) {
                    binding.singleEventsRecyclerView.setVisibility(View.VISIBLE);
                    binding.noMessageImage.setVisibility(View.GONE);
                    binding.noMessageText.setVisibility(View.GONE);
                } else {
                    binding.singleEventsRecyclerView.setVisibility(View.GONE);
                    binding.noMessageImage.setVisibility(View.VISIBLE);
                    binding.noMessageText.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    private void setNoDataViewVisible() {
        // No-device state: the list area hides and the empty layout with its add bell appears.
        binding.deviceListLayout.setVisibility(View.GONE);
        binding.noDataLayout.setVisibility(View.VISIBLE);
        binding.bellIv.setVisibility(View.VISIBLE);
    }

    /**
     * 多设备展示和单设备展示控制初始化
     */
    private void initView() {

        // Adapters survive view recreation and are reattached to the new RecyclerViews.
        if (null == deviceListAdapter) {
            deviceListAdapter = new DeviceListAdapter(getContext());
        }
        // Layout type 1 leaves the RecyclerView's existing layout manager; any other value uses a
        // 2-column grid.
        if (AppUtils.getLayoutType() != 1) {
            binding.deviceRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        }
        binding.deviceRecyclerView.setAdapter(deviceListAdapter);
        binding.deviceRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        binding.listRefreshLayout.setEnableRefresh(true);

        if (null == singleDeviceEventsAdapter) {
            singleDeviceEventsAdapter = new SingleDeviceEventsAdapter(getContext());
        }
        binding.singleEventsRecyclerView.setAdapter(singleDeviceEventsAdapter);

        // On the matched VIVO setup the title bar is made shorter so the device picker anchored to
        // it fits.
        if (checkPopDialogCompatible()) {
            ViewGroup.LayoutParams lp = binding.titleBar.getLayoutParams();
            lp.height = XPopupUtils.dp2px(App.getInstance(), 50.0F) - XPopupUtils.r(null);
            binding.titleBar.setLayoutParams(lp);
        }

    }

    /*
     * 切换单多设备模式
     * */
    private void showDeviceTypeSingle() {
        // Empty lists stay in list mode. The remembered device is cleared so later refreshes do
        // not switch back; entering single mode starts at index 0, and showDeviceSinglePage then
        // remembers that device.
        if (App.devices.isEmpty()) {
            return;
        }
        //取消记忆上次选中的设备
        clearSingleDeviceSelect();
        deviceShowType = !deviceShowType;
        if (deviceShowType) {
            showDevicePosition = 0;
            binding.singlePageTypeIcon.setImageResource(R.mipmap.ic_type_single);
            binding.listRefreshLayout.setVisibility(View.GONE);
            binding.singleRefreshLayout.setVisibility(View.VISIBLE);
            showDeviceSinglePage();

        } else {
            binding.singlePageTypeIcon.setImageResource(R.mipmap.ic_type_list);
            binding.listRefreshLayout.setVisibility(View.VISIBLE);
            binding.singleRefreshLayout.setVisibility(View.GONE);
            binding.titleText.setText(AppContext.getString(R.string.NewLanguage141));
        }

    }

    /**
     * 选择某个指定设备在单设备页面
     *
     * @param position
     */
    private void showDeviceSelectSingle(int position) {
        // Out-of-range positions are ignored, so a picker selection made before a refresh cannot
        // index past the list.
        if (position < 0 || position >= App.devices.size()) {
            return;
        }
        showDevicePosition = position;
        AppLog.logVerbose(TAG, "showDeviceSelectSingle" + "1" + deviceShowType);
        deviceShowType = true;

        binding.singlePageTypeIcon.setImageResource(R.mipmap.ic_type_single);
        binding.listRefreshLayout.setVisibility(View.GONE);
        binding.singleRefreshLayout.setVisibility(View.VISIBLE);
        showDeviceSinglePage();
    }

    private void showDeviceSinglePage() {
        // A bad index becomes 0, and the shown device is saved at once, so the next refresh
        // returns to it.
        if (App.devices == null || App.devices.size() <= 0) {
            setNoDataViewVisible();
            return;
        }
        isAddDevice = false;
        if (showDevicePosition == -1) {
            showDevicePosition = 0;
        }
        if (showDevicePosition >= App.devices.size()) {
            showDevicePosition = 0;
        }
        BaseDevice device = App.devices.get(showDevicePosition);
        saveSingleDeviceSelect(device);
        boolean isElectronicKey = device instanceof ElectronicKeyVo;
        //列表模式全部-》单独模式
        resetDefaultVisibility();

        if (isElectronicKey) {
            applyElectronicKeySinglePage();
        } else if ("17".equals(device.getDevice())) {
            binding.singleVideo.setVisibility(View.GONE);
            binding.wifiLabel.setVisibility(View.INVISIBLE);
            binding.wifiSignalText.setVisibility(View.INVISIBLE);
        }

        // Type "16" also hides video; the check runs separately, so it applies whatever the branch
        // above chose.
        if ("16".equals(device.getDevice())) {
            binding.singleVideo.setVisibility(View.GONE);
        }

        //获取当前UID
        deviceUid = device.getUid();
        deviceEventType = device.getDeviceEventType();
        //获取当前设备名称
        String deviceName = device.getName();
        binding.titleText.setText(deviceName);
        binding.singleDeviceName.setText(deviceName);
        setOnlineWifiBatteryState(device, binding.onlineStateText, binding.wifiSignalText, binding.wifiSignalUnit, binding.onlineStateDot);

        setOperateUnlockShareState(device);

        // Electronic keys have no event feed, so only the empty message state is shown.
        if (isElectronicKey) {
            setMessageListView(false);
        } else {
            setDeviceImageType(device.getDeviceImageType(), binding.deviceImage);
            setLateEventText(deviceEventType);
            getNewMessage(deviceUid, deviceEventType);
        }

    }

    private void resetDefaultVisibility() {
        binding.singleVideo.setVisibility(View.VISIBLE);
        binding.wifiLabel.setVisibility(View.VISIBLE);
        binding.wifiSignalText.setVisibility(View.VISIBLE);
        binding.wifiSignalUnit.setVisibility(View.VISIBLE);
        binding.lateEventText.setVisibility(View.VISIBLE);
        binding.lateEventTime.setVisibility(View.VISIBLE);
        binding.deviceImage.setVisibility(View.VISIBLE);
        binding.electronicKeyImage.setVisibility(View.GONE);
    }

    /**
     * The battery views are made invisible rather than gone, so the layout keeps their space as
     * the ordinary lock page does.
     */
    private void applyElectronicKeySinglePage() {
        binding.singleVideo.setVisibility(View.GONE);
        binding.wifiLabel.setVisibility(View.GONE);
        binding.wifiSignalText.setVisibility(View.GONE);
        binding.wifiSignalUnit.setVisibility(View.GONE);
        binding.lateEventText.setVisibility(View.GONE);
        binding.lateEventTime.setVisibility(View.GONE);
        // 电子钥匙页也复用门锁普通状态的电量/WiFi区域，需先回到初始隐藏态。
        binding.batteryLabel.setVisibility(View.INVISIBLE);
        binding.batteryValue.setVisibility(View.INVISIBLE);
        binding.batteryView.setVisibility(View.INVISIBLE);
        binding.deviceImage.setVisibility(View.GONE);
        binding.electronicKeyImage.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化在线、电池、WiFi、事件文字
     */
    private void setOnlineWifiBatteryState(BaseDevice device, TextView onlineOfflineState, TextView wifiSignalText, TextView wifiSignalStrengthUnit, View onlineOfflineStateView) {
        // Both battery icons and the WiFi text start cleared each call; the branches below fill
        // only what applies to this device.
        binding.batteryView.setVisibility(View.GONE);
        binding.batteryView2.setVisibility(View.GONE);
        wifiSignalText.setText("-");
        wifiSignalStrengthUnit.setText("");
        if (device instanceof ElectronicKeyVo) {
            ElectronicKeyVo electronicKey = (ElectronicKeyVo) device;
            String statusText = KeyFormatUtils.getStatusText(electronicKey.getStatus());
            if (TextUtils.isEmpty(statusText)) {
                onlineOfflineState.setVisibility(View.GONE);
                onlineOfflineStateView.setVisibility(View.GONE);
            } else {
                onlineOfflineState.setVisibility(View.VISIBLE);
                onlineOfflineStateView.setVisibility(View.VISIBLE);
                onlineOfflineState.setText(statusText);
                int stateBg = electronicKey.isActive() ? R.drawable.bg_dot_theme_color : R.drawable.bg_dot_french_grey;
                onlineOfflineStateView.setBackground(ContextCompat.getDrawable(getContext(), stateBg));
            }
            setBatteryView(false, null);
            return;
        }
        if ("17".equals(device.getDevice())) {
            // For type "17", a flag that showBattery rejects is overwritten with -1 on the device
            // object before the battery row is drawn.
            if (!BaseDevice.showBattery(device.getBatDisplayEn())) {
                device.setBatDisplayEn(-1);
            }
            setBatteryView(true, device);
            return;
        }
        boolean showWifiBleBattery = device.isWifiChallengeLock();
        // A standby mode below -1 hides the online dot; only WiFi challenge locks then show a
        // battery.
        if (device.getStandby_mode() < -1) {
            onlineOfflineState.setVisibility(View.GONE);
            onlineOfflineStateView.setVisibility(View.GONE);
            setBatteryView(showWifiBleBattery, showWifiBleBattery ? device : null);
            return;
        } else if (device.getOnline_type() == 21) {//wifi在线
            if (device.getStandby_mode() == 1) {  //待机
                onlineOfflineState.setVisibility(View.GONE);
                onlineOfflineStateView.setVisibility(View.GONE);
            } else {
                onlineOfflineState.setText(AppContext.getString(R.string.DeviceViewLanguage54));
                onlineOfflineState.setVisibility(View.VISIBLE);
                onlineOfflineStateView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_dot_theme_color));
                onlineOfflineStateView.setVisibility(View.VISIBLE);
            }
            setBatteryView(true, device);

            // A signal of 0 shows "-"; otherwise, for example, -60 gives the middle strength text
            // and "-60dB".
            int signalStrength = device.getRssi();
            if (signalStrength == 0) {  //wifi信号强度为0
                wifiSignalText.setText("-");
                wifiSignalStrengthUnit.setText("");
            } else {
                wifiSignalText.setVisibility(View.VISIBLE);
                wifiSignalText.setText(getWifiText(signalStrength));
                wifiSignalStrengthUnit.setText(signalStrength + "dB");
            }
            return;
        } else {  //wifi不在线

            // BLE online shows no state in standby modes 0 and 1 and a grey BLE-online label
            // otherwise; WiFi challenge locks still get the battery row.
            if (device.getOnline_type() == 20) {     //蓝牙在线
                if (device.getStandby_mode() == 0 || device.getStandby_mode() == 1) {//蓝牙待机
                    onlineOfflineState.setVisibility(View.GONE);
                    onlineOfflineStateView.setVisibility(View.GONE);
                } else {
                    onlineOfflineStateView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_dot_french_grey));
                    onlineOfflineStateView.setVisibility(View.VISIBLE);
                    onlineOfflineState.setText(AppContext.getString(R.string.DeviceViewLanguage53));
                    onlineOfflineState.setVisibility(View.VISIBLE);
                }
                setBatteryView(showWifiBleBattery, showWifiBleBattery ? device : null);
            } else {//蓝牙不在线
                onlineOfflineStateView.setVisibility(View.GONE);
                onlineOfflineState.setVisibility(View.GONE);
                setBatteryView(showWifiBleBattery, showWifiBleBattery ? device : null);
            }

        }
    }

    private void setBatteryView(boolean needBatteryView, BaseDevice device) {
        setBatteryView(needBatteryView, device, false);
    }

    /**
     * device must be non-null when needBatteryView is true; every caller here passes one then.
     * Battery -1 or a rejected display flag makes the row invisible, 255 shows the icon at level
     * -1 with "- %", 0 and up show e.g. "87 %", and other negatives show "- %".
     */
    private void setBatteryView(boolean needBatteryView, BaseDevice device, boolean bleFallback) {
        binding.batteryLabel.setVisibility(View.GONE);
        binding.batteryValue.setVisibility(View.GONE);
        binding.battery2Label.setVisibility(View.GONE);
        binding.battery2Value.setVisibility(View.GONE);

        if (needBatteryView) {
            binding.batteryLabel.setVisibility(View.VISIBLE);
            binding.batteryValue.setVisibility(View.VISIBLE);
            binding.batteryLabel.setText(AppContext.getString(R.string.NewUILanguage14));
            if (device.getBattery() != -1 && (bleFallback || BaseDevice.showBattery(device.getBatDisplayEn()))) {
                int battery = device.getBattery();
                if (battery == 255) {
                    binding.batteryView.setVisibility(View.VISIBLE);
                    binding.batteryView.setBatteryLevel(-1);
                    binding.batteryValue.setText("- %");
                } else if (battery >= 0) {
                    binding.batteryValue.setText(String.format("%d %%", device.getBattery()));
                } else {
                    binding.batteryValue.setText("- %");
                }
            } else {
                binding.batteryLabel.setVisibility(View.INVISIBLE);
                binding.batteryValue.setVisibility(View.INVISIBLE);
                binding.batteryView.setVisibility(View.INVISIBLE);
            }
            // Function bit 32 adds a second battery; the first label becomes "...1" and the second
            // follows the same value rules.
            if (BaseDevice.hasFunc(device.getIviews_func(), 32)) {
                binding.batteryLabel.setText(AppContext.getString(R.string.NewUILanguage14) + "1");
                binding.battery2Label.setText(AppContext.getString(R.string.NewUILanguage14) + "2");
                binding.battery2Label.setVisibility(View.VISIBLE);
                binding.battery2Value.setVisibility(View.VISIBLE);
                if (device.getBattery2() != -1 && (bleFallback || BaseDevice.showBattery(device.getBatDisplayEn()))) {
                    int battery2 = device.getBattery2();
                    if (battery2 == 255) {
                        binding.battery2Label.setVisibility(View.VISIBLE);
                        binding.batteryView2.setVisibility(View.VISIBLE);
                        binding.batteryView2.setBatteryLevel(-1);
                        binding.battery2Value.setText("- %");
                    } else if (battery2 >= 0) {
                        binding.battery2Value.setText(String.format("%d %%", device.getBattery2()));
                    } else {
                        binding.battery2Value.setText("- %");
                    }
                } else {
                    binding.battery2Label.setVisibility(View.INVISIBLE);
                    binding.battery2Value.setVisibility(View.INVISIBLE);
                    binding.batteryView2.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            binding.batteryLabel.setVisibility(View.INVISIBLE);
            binding.batteryValue.setVisibility(View.INVISIBLE);
            binding.batteryView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置设备图标
     *
     * @param devName
     * @param imgView
     */
    private void setDeviceImageType(String devName, ImageView imgView) {
        // Unknown type names leave whatever image the view already had.
        if ("lock".equals(devName)) {
            imgView.setImageResource(R.mipmap.ic_product_lock);
        } else if ("camera".equals(devName)) {
            imgView.setImageResource(R.mipmap.ic_product_camera);
        } else if ("catEye".equals(devName)) {
            imgView.setImageResource(R.mipmap.ic_product_cat_eye);
        } else if ("bleLock".equals(devName)) {
            imgView.setImageResource(R.mipmap.ic_product_ble_lock2);
        }
    }

    private void setOperateUnlockShareState(BaseDevice device) {
        // Electronic keys hide share and password, show the grantor label when there is one, and
        // show the slider only when canUnlock.
        if (device instanceof ElectronicKeyVo) {
            ElectronicKeyVo electronicKey = (ElectronicKeyVo) device;
            binding.singleShare.setVisibility(View.GONE);
            binding.singleMore.setVisibility(View.GONE);
            String identityText = KeyFormatUtils.getGrantorLabel(electronicKey);
            if (TextUtils.isEmpty(identityText)) {
                binding.singleIdentityText.setVisibility(View.GONE);
            } else {
                binding.singleIdentityText.setText(identityText);
                binding.singleIdentityText.setVisibility(View.VISIBLE);
            }
            if (electronicKey.canUnlock()) {
                showSingleUnlockSlider();
            } else {
                binding.unlockContainer.setVisibility(View.GONE);
            }
            return;
        }

        boolean hasPer = true;
        if (device instanceof MainDeviceInfo) {
            MainDeviceInfo mainDevice = (MainDeviceInfo) device;
            binding.singleShare.setVisibility(View.VISIBLE);
            binding.singleIdentityText.setVisibility(View.GONE);
            if (mainDevice.hasTemporaryPasswordFun()) {
                binding.singleMore.setVisibility(View.VISIBLE);
            } else {
                binding.singleMore.setVisibility(View.GONE);
            }
        } else if (device instanceof ShareDeviceVo) {
            ShareDeviceVo shareDeviceVo = (ShareDeviceVo) device;
            binding.singleMore.setVisibility(View.GONE);
            binding.singleShare.setVisibility(View.GONE);
            binding.singleIdentityText.setText(String.format("%s:%s", AppContext.getString(R.string.HistoryViewLanguage2), shareDeviceVo.getRealm()));
            binding.singleIdentityText.setVisibility(View.VISIBLE);
            // Shared devices get the slider only when their permissions include "Video_intercom".
            hasPer = shareDeviceVo.getPer().contains("Video_intercom");
        }
        // The slider needs no unlock limit and permission, and is hidden in standby mode 1 or when
        // only BLE is online, since those need the phone nearby.
        if (device.getUnlockLimit() == 0 && hasPer) {
            if (device.getStandby_mode() == 1 || device.getOnline_type() == 20) {//待机和蓝牙需要手机操作
                binding.unlockContainer.setVisibility(View.GONE);
            } else {//WIFI和(仅WIFI在线与WIFI蓝牙在线)
                binding.unlockContainer.setVisibility(View.VISIBLE);
                if (null == itemUnlockView) {
                    // The slider view is inflated once and reused across devices; the scroll
                    // listener is set again each time.
                    itemUnlockView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.item_unlock_type_singel_device_2, null);
                    binding.unlockContainer.addView(itemUnlockView);

                }
                if (itemUnlockView instanceof TouchLockable) {
                    itemUnlockView.setAlpha(1f);
                    ((TouchLockable) itemUnlockView).setUnlockScrollListener(scrolledToEnd -> scorllFinish(scrolledToEnd));
                }
            }
        } else {
            binding.unlockContainer.setVisibility(View.GONE);
        }
        // Type-based overrides come last: "17" always gets the slider, and "16" gets it only as a
        // WiFi challenge lock.
        if ("17".equals(device.getDevice())) {
            showSingleUnlockSlider();
        } else if ("16".equals(device.getDevice())) {
            if (device.isWifiChallengeLock()) {
                showSingleUnlockSlider();
            } else {
                binding.unlockContainer.setVisibility(View.GONE);
            }
        }
    }

    private void showSingleUnlockSlider() {
        binding.unlockContainer.setVisibility(View.VISIBLE);
        if (null == itemUnlockView) {
            itemUnlockView = LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.item_unlock_type_singel_device_2, null);
            binding.unlockContainer.addView(itemUnlockView);

        }
        if (itemUnlockView instanceof TouchLockable) {
            itemUnlockView.setAlpha(1f);
            ((TouchLockable) itemUnlockView).setUnlockScrollListener(scrolledToEnd -> scorllFinish(scrolledToEnd));
        }
    }

    /**
     * 根据事件类型显示最近事件文字
     */
    private void setLateEventText(String eventType) {
        // Event type "6", "0" and "1" each have a label; any other value keeps the previous text.
        if ("6".equals(eventType)) {
            binding.lateEventText.setText(AppContext.getString(R.string.NewUILanguage11));
        } else if ("0".equals(eventType)) {
            binding.lateEventText.setText(AppContext.getString(R.string.NewUILanguage12));
        } else if ("1".equals(eventType)) {
            binding.lateEventText.setText(AppContext.getString(R.string.NewUILanguage13));
        }
    }

    /**
     * 获取最新消息记录,并显示到界面
     */
    @SuppressLint("CheckResult")
    private void getNewMessage(String deviceUid, String deviceEventType) {
        ApiClient.getInstance().fetchDeviceStatus(deviceUid, deviceEventType,
                new ApiClient.ResultCallback<MessageListResult, String>() {
                    @Override
                    public void onFailure3(String msg) {
                        setMessageListView(false);
                    }

                    @Override
                    public void onSuccess(MessageListResult response) {
                        // Each event prepares its extra fields and image URLs before the adapter
                        // receives the list.
                        if (response.getEventList().size() > 0) {
                            setMessageListView(true);

                            for (MessageEntity messageEntity : response.getEventList()) {
                                messageEntity.initOtherPara();
                                messageEntity.initImgUrlPara();
                            }
                        } else {
                            setMessageListView(false);
                        }
                        //最新消息记录
                        if (response.getOneList().size() > 0) {
                            MessageEntity messageEntity = response.getOneList().get(0);
                            long timeLong = messageEntity.getTime_stamp();
                            String timeStr = "";
                            // The newest event shows a today label with hour and minute on the
                            // same day, otherwise a localized date from its seconds timestamp;
                            // with none the time reads "-".
                            if (DateUtils.isSameDay(timeLong)) {
                                timeStr = AppContext.getString(R.string.NewUILanguage10) + " " + DateUtils.formatHourMinute(timeLong);
                            } else {
                                timeStr = DateUtils.formatLocalizedFromSeconds(timeLong);
                            }
                            binding.lateEventTime.setText(timeStr);
                        } else {
                            binding.lateEventTime.setText("-");
                        }
                        singleDeviceEventsAdapter.setData(response.getEventList());
                    }
                });
    }

    /**
     * 根据信号强度返回WiFi信号描述
     *
     * @param onlineStatusText
     * @return
     */
    private String getWifiText(int onlineStatusText) {
        String wifiSignal = "";
        // -45 and above is the strongest text, -85 to -46 the middle one, below -85 the weakest;
        // -60 gives the middle text.
        if (onlineStatusText >= -45) {
            wifiSignal = AppContext.getString(R.string.NewUILanguage387);
        } else if (onlineStatusText < -45 && onlineStatusText >= -85) {
            wifiSignal = AppContext.getString(R.string.NewUILanguage388);
        } else if (onlineStatusText < -85) {
            wifiSignal = AppContext.getString(R.string.NewUILanguage389);
        }
        return wifiSignal;
    }

    /// 单设备展示 向右走完时 调用此方法
    public void scorllFinish(boolean isLast) {

        // The slider is locked during the attempt and MSG_TOUCH unlocks it 1500 ms later whatever
        // the outcome.
        if (null != itemUnlockView) {
            if (itemUnlockView instanceof TouchLockable) {
                ((TouchLockable) itemUnlockView).setCanTouch(false);
            }
        }

        BaseDevice device = App.devices.get(showDevicePosition);
        // WiFi challenge locks run the dual unlock; electronic keys and type "17" use BLE; other
        // devices unlock remotely only when isLast is false.
        if (device.isWifiChallengeLock()) {
            connectBleDevice = device;
            isGoLockSet = false;
            lockType = 0;
            beginWifiChallengeUnlock();
        } else if (device instanceof ElectronicKeyVo || "17".equals(device.getDevice())) {//电子锁和门禁需要使用手机操作开锁
            connectBleDevice = App.devices.get(showDevicePosition);
            isGoLockSet = false;
            lockType = 0;
            beginBleUnlock();
        } else {
            if (!isLast) {
                unLock();
            }
        }
        handler.sendEmptyMessageDelayed(MSG_TOUCH, 1500);
    }

    ///手动触发开锁逻辑
    private void unLock() {
        // Index guard before the remote unlock of the shown device.
        if (showDevicePosition >= App.devices.size()) {
            return;
        }
        openLock(App.devices.get(showDevicePosition).getUid());
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initEvent attaches listeners to the adapters initView creates, and
        // refushView needs both.
        checkBleListener(true, 1);
        initView();
        initEvent();
        refushView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run before a view exists, so the refresh needs a binding.
        if (binding != null) {
            refushView();
        }
        checkBleListener(true, 2);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is removed while paused, so BLE frames arriving in the background are not
        // handled here.
        checkBleListener(false, 3);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // With a pager this can be called before the view exists, hence the binding check; it also
        // adds or removes the BLE listener with visibility.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (null != binding) {
                refushView();
            }
        }
        checkBleListener(isVisibleToUser, 4);
    }


    /**
     * 展示网络状态布局
     */
    private void showNetErrorStatus(boolean anim) {

        // The animated form is used for broadcasts, the direct one when redrawing after a refresh.
        if (App.getInstance().isNetworkConnected()) {
            if (anim) {
                ViewAnimations.collapseView(binding.networkLoss);
            } else {
                binding.networkLoss.setVisibility(View.GONE);
            }

        } else {
            if (anim) {
                binding.networkStateText.setText(R.string.NewLanguage104);
                ViewAnimations.expandView(binding.networkLoss, AppUtils.dpToPx(getContext(), 45.0F));
            } else {
                binding.networkLoss.setVisibility(View.VISIBLE);
            }

        }

    }


    public void refushView() {

        AppLog.logVerbose(TAG, "refushViewApp.devices.size()" + App.devices.size());

        // An empty list or the changed flag forces work here: an empty list starts the list's
        // refresh (its listener has the presenter load the devices, the first sync after login),
        // otherwise the presenter reloads.
        if (App.devices.size() == 0 || isDeviceDataChanged) {
            isDeviceDataChanged = false;

            if (App.devices.size() == 0) {
                binding.listRefreshLayout.autoRefresh();
            } else {
                if (null != presenter) {
                    presenter.refresh();
                }
            }
        } else if (LiveViewBaseActivity.isEnterlive) {
            LiveViewBaseActivity.isEnterlive = false;
            if (null != deviceListAdapter) {
                deviceListAdapter.notifyDataSetChanged();
            }
        }
        // The remembered single device is restored unless a fresh add is being shown.
        if (!isAddDevice) {
            showUserSelectDetailPage();
        }

        // The notice stored by showSystemNotify is redrawn after the view is rebuilt.
        if (!TextUtils.isEmpty(content)) {
            binding.systemNotifyView.setText(content);
            binding.systemNotifyView.setVisibility(View.VISIBLE);
        } else {
            binding.systemNotifyView.setVisibility(View.GONE);
        }
        showNetErrorStatus(false);
    }


    /**
     * 自动显示最近一次选中的设备
     */
    private void showUserSelectDetailPage() {
        // Jumps to the remembered device only when it is still in the list; otherwise the current
        // view stays.
        if (App.devices == null || App.devices.size() <= 0) {
            return;
        }
        int index = findSavedSingleDeviceIndex();
        if (index >= 0) {
            showDeviceSelectSingle(index);
        }
    }

    // 记忆本地单设备的上次选中
    private void saveSingleDeviceSelect(BaseDevice device) {
        // Id and list source together identify the row, since ids alone may repeat across list
        // sources.
        App.getInstance().setLongPref(SINGLE_DEVICE_SELECT_ID, device.getId());
        App.getInstance().setIntPref(SINGLE_DEVICE_SELECT_SOURCE, device.getListSource());
    }

    // 清除记忆的单设备选中
    private void clearSingleDeviceSelect() {
        // 0 for the id and -1 for the source mean nothing is remembered.
        App.getInstance().setLongPref(SINGLE_DEVICE_SELECT_ID, 0L);
        App.getInstance().setIntPref(SINGLE_DEVICE_SELECT_SOURCE, -1);
    }

    // 按 id + source 找当前选中设备；source 为负时只按 id 匹配非电子钥匙设备。
    private int findSavedSingleDeviceIndex() {
        long singleDeviceId = App.getInstance().getLongPref(SINGLE_DEVICE_SELECT_ID, 0L);
        if (singleDeviceId == 0L) {
            return -1;
        }
        int singleDeviceSource = App.getInstance().getIntPref(SINGLE_DEVICE_SELECT_SOURCE, -1);
        // A source below 0 matches by id among non-key devices only; a saved id of 42 with source
        // -1 picks the first such device with id 42.
        for (int i = 0; i < App.devices.size(); i++) {
            BaseDevice device = App.devices.get(i);
            if (singleDeviceSource >= 0) {
                if (device.isSameListItem(singleDeviceSource, singleDeviceId)) {
                    return i;
                }
            } else if (!((device instanceof ElectronicKeyVo)) && device.getId() == singleDeviceId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void showRefreshResult(boolean result, int allDeviceNum) {
        // A successful refresh returns to list mode with the new count, then restores the
        // remembered single device unless isAddDevice is set; a failure only stops the spinner.
        if (result) {
            AppLog.logVerbose(TAG, "自动刷新" + App.devices.size());
            myDeviceNum = allDeviceNum;
            deviceListAdapter.notifyDataSetChanged();
            binding.singleRefreshLayout.setVisibility(View.GONE);
            binding.listRefreshLayout.setVisibility(View.VISIBLE);
            if (App.devices.size() == 0) {
                binding.deviceListLayout.setVisibility(View.GONE);
                binding.noDataLayout.setVisibility(View.VISIBLE);
                binding.bellIv.setVisibility(View.VISIBLE);
            } else {
                binding.titleText.setText(AppContext.getString(R.string.NewLanguage141));
                this.deviceShowType = false;
                binding.singlePageTypeIcon.setImageResource(R.mipmap.ic_type_list);
                binding.deviceListLayout.setVisibility(View.VISIBLE);
                binding.noDataLayout.setVisibility(View.GONE);
                binding.bellIv.setVisibility(View.GONE);
            }
            binding.listRefreshLayout.finishRefresh(0, true, null);
            if (!isAddDevice) {
                showUserSelectDetailPage();
            }
        } else {
            binding.listRefreshLayout.finishRefresh(0, false, null);
        }
    }


    @Override
    public void showSystemNotify(String content) {
        // Stored even when empty, so refushView hides the banner later; non-empty notices also go
        // to MainActivity.
        this.content = content;
        if (TextUtils.isEmpty(content)) {
            ViewAnimations.collapseView(binding.systemNotifyView);
        } else {
            binding.systemNotifyView.setText(this.content);
            ViewAnimations.expandView(binding.systemNotifyView, (int) getContext().getResources().getDimension(R.dimen.system_notify_height));
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null) {
                activity.setDingSystemContent(content);
            }
        }


    }

    /**
     * 检查相机权限，已授权时跳转扫码
     */
    private void checkCamera() {
        boolean isCamera = true;
        // Check camera permissions
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            isCamera = false;
        }
        if (isCamera == false) {
            new XPopup.Builder(getContext()).asConfirm(
                            AppContext.getString(R.string.tv_permission_requested),
                            String.format(AppContext.getString(R.string.permission_12), AppContext.getString(R.string.dingding_app_name)),
                            AppContext.getString(R.string.ConfigViewLanguage12),
                            AppContext.getString(R.string.permission_11), new OnConfirmListener() {
                                @Override
                                public void onConfirm() {

                                    boolean isNeedRequest = PermissionPrefs.getInstance(App.getInstance()).needsPermissionRationale(Manifest.permission.CAMERA, getActivity());
                                    // With a rationale to show, the system request runs with code
                                    // 101; because it goes through ActivityCompat on the activity,
                                    // the result reaches the activity. Otherwise the app settings
                                    // open.
                                    if (isNeedRequest) {
                                        ActivityCompat.requestPermissions(getActivity(),
                                                new String[]{Manifest.permission.CAMERA},
                                                101);
                                    } else {
                                        AppUtils.openAppSettings(getContext());
                                    }
                                }

                            }, null, false, R.layout.custom_xpopup_center_confirm)
                    .show();

        } else {
            gotoScanActivity();
        }
    }


    /**
     * 跳转添加设备
     */
    private void gotoAddDevice() {
        // Up to 19 devices the add flow opens after resetting isSettingIn; at 20 or more a limit
        // toast appears.
        if (myDeviceNum < 20) {
            SharedPreferences sharedPreferences = getContext().getSharedPreferences("PageDataConfig", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("isSettingIn", false);
            edit.apply();
            startActivity(new Intent(getActivity(), DeviceAutoSearchActivity.class));
        } else {
            App.showToast(AppContext.getString(R.string.DeviceViewLanguage50));
        }

    }

    private void gotoLockSetFromHome(int position) {
        if (position >= App.devices.size()) {
            return;
        }
        // Opening settings from a row marks isGoLockSet, so a BLE connection made meanwhile sends
        // the clock offset and opens settings again.
        connectBleDevice = App.devices.get(position);
        isGoLockSet = true;
        goToLockSetActivity();
    }

    /**
     * 跳转至扫描界面
     */
    private void gotoScanActivity() {
        startScanActivity.launch(new Intent(getContext(), CaptureActivity.class));
    }

    private String scanResultFunc(NetModel<ApiResponse<Object>> response) {

        // Returns null when the reply or its result data is missing, which matches no func value.
        if (null != response && null != response.getResultData()) {
            return response.getResultData().getFunc();
        }
        return null;
    }

    /// 等待扫码对方同意添加好友
    @SuppressLint("CheckResult")
    private void addFriends(AddUserVo addUserVo) {
        ApiClient.getInstance().setFriendStatus(addUserVo.getSuid(), bindUntilEvent(FragmentEvent.DESTROY),
                new ApiClient.ResultCallback<IsNeedResult, String>() {
                    @Override
                    public void onFailure3(String msg) {
                        cancelWaitDialog();
                        messageEscape(msg);
                    }

                    @Override
                    public void onSuccess(IsNeedResult response) {
                        cancelWaitDialog();
                        // isNeed 1 selects the other confirmation text; non-success messages go to
                        // messageEscape.
                        if (("success").equals(response.getMessage())) {
                            String NeedType = AppContext.getString(R.string.NewUILanguage66);
                            if (response.getIsNeed() == 1) {
                                NeedType = AppContext.getString(R.string.NewUILanguage67);
                            }
                            App.showToast(NeedType);
                        } else {
                            messageEscape(response.getMessage());
                        }

                    }
                });
    }

    private void messageEscape(String showMsg) {
        // Only "friend exist" gets a toast; other failures are silent.
        if (("friend exist").equals(showMsg)) {
            App.showToast(AppContext.getString(R.string.NewUILanguage66));
        }
    }

    /**
     * 扫码获取  用户信息
     *
     * @param info
     */
    private void handlerQRcodeData(ExtraInfoResult info) {
        if (info != null) {
            // Only type 1000 with an "a" extra opens AddFriendActivity; every other code, and a
            // null result, falls through to the invalid-code toast.
            switch (info.getType()) {
                // 二维码用于加好友
                case 1000:
                    Map<String, Object> extras = info.getExtras();
                    if (extras.containsKey("a")) {
                        String uName = (String) extras.get("a");
                        Intent intent = new Intent(getContext(), AddFriendActivity.class);
                        intent.putExtra("account", uName);
                        startActivity(intent);
                        return;
                    }
                    break;
            }
        }
        App.showToast(AppContext.getString(R.string.NewLanguage384));

    }

    private void showPasswordBottomSheet(String uid) {
        // The dismissal callback is empty; the sheet handles the uid on its own.
        PasswordBottomSheetDialog dialog = new PasswordBottomSheetDialog(getContext(), uid, () -> {
        });
        new XPopup.Builder(getContext())
                .hasShadowBg(true)
                .hasBlurBg(Boolean.TRUE)
                .dismissOnBackPressed(Boolean.FALSE)
                .enableDrag(false)
                .moveUpToKeyboard(Boolean.FALSE)
                .asCustom(dialog)
                .show();
    }

    /**
     * 显示加载中Dialog
     */
    public void showWaitDialog() {
        // An open dialog is dismissed first, so repeated calls leave one dialog on screen.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        waitDialog = new AlertDialog.Builder(getContext(), R.style.CustomDialogStyle).create();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.dialog_login_normal, null);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        waitDialog.setContentView(view);
    }

    public static void backHomeAndRefreshDevices(Activity activity) {
        // The flag is set even without an activity, so the next refushView reloads the list;
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward instead of stacking a
        // new one.
        DeviceFragment.isDeviceDataChanged = true;
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * 隐藏Dialog
     */
    private void cancelWaitDialog() {
        // Safe to call when no dialog was ever shown.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }


    /**
     * 文字message。
     */
    public void showTextViewDialog(String text) {

        new XPopup.Builder(getActivity())
                .dismissOnBackPressed(Boolean.FALSE)
                .asCustom(new CustomPopupMsg(getActivity(), text))
                .show();
    }

    /**
     * Called when the wait popup closes: the timer and scan stop, but an existing link is left
     * open.
     */
    @Override
    public void onDismiss() {
        if (null != bleTimer) {
            bleTimer.cancel();
        }
        if (null != bleManager) {
            bleManager.stopScan();
        }
    }

    private void startScan() {
        AppLog.logVerbose(TAG, "startScan" + bleManager);
        if (null != bleManager) {
            // Scans for BLE_SEARCH_COUNTDOWN; onDeviceFound connects when the target name appears.
            bleManager.startScan(BLE_SEARCH_COUNTDOWN);
        }

    }

    private void countdown() {
        // 防止上一个残留
        if (bleTimer != null) {
            bleTimer.cancel();
            bleTimer = null;
        }
        bleTimer = new CountDownTimer(BLE_SEARCH_COUNTDOWN, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {  // 定时过程

            }

            @Override
            public void onFinish() {    // 定时完成
                // In a dual unlock a timeout marks the BLE half as failed and reports only if IoT
                // also failed; otherwise the search is cancelled and a not-found dialog shown.
                if (wifiDualUnlock && iotUnlockStarted) {
                    bleResultSet = true;
                    bleSuccess = false;
                    bleUnlockDone = true;
                    if (null != bleTimer) {
                        bleTimer.cancel();
                    }
                    if (null != bleManager)
                        bleManager.stopScan();

                    showDualFailIfNeeded();
                    return;
                }
                lockSetBleConnectCancel();
                showTextViewDialog(AppContext.getString(R.string.NewUILanguage262));
            }
        }.start();
    }


    private void lockSetBleConnectCancel() {
        // Also clears isGoLockSet, so a later connection does not open lock settings.
        isGoLockSet = false;
        if (null != bleTimer)
            bleTimer.cancel();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != lockSetWaitPopup) {
                    lockSetWaitPopup.dismiss();
                }
            }
        });
        if (null != bleManager)
            bleManager.stopScan();
    }

    private void goToLockSetActivity() {
        // The link is marked as intended first so the settings screen can take it over without a
        // link-lost toast; device details go along by class.
        autoDisconnect = true;
        Intent intent = new Intent(getActivity(), LockSetActivity.class);
        intent.putExtra("use_ble", true);
        intent.putExtra("isFirmwareUpdate", false);

        if (null != connectBleDevice) {
            intent.putExtra("bleName", connectBleDevice.getBleName());
            intent.putExtra("uuid", connectBleDevice.getUid());
            if (connectBleDevice instanceof MainDeviceInfo) {
                MainDeviceInfo mainDeviceInfo = (MainDeviceInfo) connectBleDevice;
                intent.putExtra("timeZoneOffset", mainDeviceInfo.getTime_zone());
                intent.putExtra("iviews_func", mainDeviceInfo.getIviews_func());
                intent.putExtra("settingMainDeviceInfo", mainDeviceInfo);

            } else if (connectBleDevice instanceof ShareDeviceVo) {
                intent.putExtra("timeZoneOffset", ((ShareDeviceVo) connectBleDevice).getTime_zone());
                intent.putExtra("iviews_func", ((ShareDeviceVo) connectBleDevice).getIviews_func());
                intent.putExtra("settingMainDeviceInfo", ((ShareDeviceVo) connectBleDevice));
            } else if (connectBleDevice instanceof ElectronicKeyVo) {
                intent.putExtra("settingMainDeviceInfo", ((ElectronicKeyVo) connectBleDevice));
            }

        }
        startActivity(intent);
    }


    private void goToLockSetActivityFirmwareUp(String name) {
        // Only the BLE name is passed, with state 3 and the firmware-update flag, since the device
        // record is not used here.
        Intent intent = new Intent(getActivity(), LockSetActivity.class);
        intent.putExtra("bleName", name);
        intent.putExtra("use_ble", true);
        intent.putExtra("ble_device_state", (byte) 3);
        intent.putExtra("isFirmwareUpdate", true);
        startActivity(intent);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回结果。
        if (requestCode == REQUEST_USER_PASSWORD) {
            if (null != unlockManager) {
                unlockManager.handleActivityResult(requestCode, resultCode);
            }
            if (resultCode == Activity.RESULT_OK) {
                dispatchVerifiedUnlock();
            } else {
                afterUnlockVerified = null;
            }
        }
    }

    private void challengeUnlock() {
        // Sets challenge mode, sends the phone's clock offset times 60, unlike the command-9 path
        // which prefers the device's offset, and requests lock info; the command-15 and command-8
        // replies continue the unlock.
        isChallengeUnlock = true;
        int time = DateUtils.timezoneOffsetMinutes();
        int unlockTime = time * 60;
        bleManager.sendCmdV(unlockTime);
        sendGetLockInfo();
    }

    private void beginWifiChallengeUnlock() {
        String bleUid = connectBleDevice != null ? connectBleDevice.getUid() : "";
        confirmThenVerify(bleUid, () -> {
            resetWifiDualUnlock();
            wifiDualUnlock = true;
            // BLE counts as ready only when already linked to a target whose name equals this
            // lock's BLE name; otherwise the IoT half starts, and the BLE chain runs in both
            // cases.
            boolean bleReady = bleManager != null
                    && bleManager.getLinkState() == 1
                    && bleManager.getTargetDevice() != null
                    && connectBleDevice != null
                    && connectBleDevice.getBleName().equals(bleManager.getTargetDevice().getName());
            if (!bleReady) {
                iotUnlockStarted = true;
                beginHomeIotUnlock();
            }
            checkPhoneBLeStatus();
        });
    }

    private void beginHomeIotUnlock() {
        // A missing uid fails the IoT half at once, so a dual attempt cannot wait on it.
        if (connectBleDevice == null || TextUtils.isEmpty(connectBleDevice.getUid())) {
            finishHomeIot(false, R.string.LiveViewLanguage8);
            return;
        }
        // A 30-second timeout covers the whole IoT half; sendHomeIotUnlock shortens it to 15
        // seconds once the command is out.
        handler.removeCallbacks(iotTimeoutRunnable);
        handler.postDelayed(iotTimeoutRunnable, 30 * 1000L);
        // An open SettingActivity client is reused when it accepts the command; otherwise its
        // callback is removed and a client of its own is built.
        DeviceClient currentClient = SettingActivity.client;
        if (currentClient != null) {
            SettingActivity.addAvClientCallBack(homeIotCallback);
            if (sendHomeIotUnlock(currentClient)) {
                return;
            }
            SettingActivity.removeAvClientCallBack(homeIotCallback);
        }
        if (connectBleDevice.getId() <= 0) {
            finishHomeIot(false, R.string.LiveViewLanguage8);
            return;
        }
        String uid = connectBleDevice.getUid();
        // Devices without a type are treated as "16" for the new client.
        String deviceType = TextUtils.isEmpty(connectBleDevice.getDevice()) ? "16" : connectBleDevice.getDevice();
        ApiClient.getInstance().getLiveToken(connectBleDevice.getId(), bindUntilEvent(FragmentEvent.DESTROY),
                new ApiClient.ResultCallback<String, String>() {
                    @Override
                    public void onFailure3(String msg) {
                        int failToast = R.string.LiveViewLanguage8;
                        if ("device offline".equalsIgnoreCase(msg)) {
                            failToast = R.string.LiveViewLanguage12;
                        } else if ("not sharing time".equalsIgnoreCase(msg)) {
                            failToast = R.string.NewLanguage202;
                        }
                        finishHomeIot(false, failToast);
                    }

                    @Override
                    public void onSuccess(String token) {
                        // A token arriving after the attempt ended or was reset is dropped.
                        if (iotFinished || !iotUnlockStarted) {
                            return;
                        }
                        if (TextUtils.isEmpty(token)) {
                            finishHomeIot(false, R.string.tips21);
                            return;
                        }
                        // The command is not sent here. homeIotCallback.onSessionChanged sends it once
                        // this client reports a non-negative status.
                        ownIotClient = new DeviceClient(uid, deviceType, token, homeIotCallback);
                    }
                });
    }

    private boolean sendHomeIotUnlock(DeviceClient client) {
        // When a username exists it is sent first in a packet tagged 244 through command 1000;
        // command 100 then follows with a 1-byte buffer and length 0, and only a -1 return counts
        // as failure.
        if (App.getInstance().getUserInfo() != null
                && !TextUtils.isEmpty(App.getInstance().getUserInfo().getUsername())) {
            byte[] uidCmd = new CommandPacket(
                    244,
                    App.getInstance().getUserInfo().getUsername().getBytes()
            ).toBytes();
            client.sendCommand(1000, uidCmd, uidCmd.length);
        }
        if (client.sendCommand(100, new byte[1], 0) == -1) {
            return false;
        }
        // Records the send time for the BLE spacing and frees any BLE request parked in
        // bleUnlockWaitingCmd.
        iotCmdSent = true;
        iotUnlockAt = System.currentTimeMillis();
        handler.removeCallbacks(iotTimeoutRunnable);
        handler.postDelayed(iotTimeoutRunnable, 15 * 1000L);
        if (bleUnlockWaitingCmd) {
            bleUnlockWaitingCmd = false;
            sendBleUnlockAfterIot();
        }
        return true;
    }

    private void sendBleUnlockAfterIot() {
        // Outside a dual unlock the BLE request goes out at once; after an IoT success BLE is
        // released instead; after an IoT failure before any send it goes out at once; before the
        // IoT send it waits.
        if (!wifiDualUnlock || !iotUnlockStarted) {
            sendChallengeUnlockReq();
            return;
        }
        if (iotSuccess) {
            releaseBleAfterIotSuccess();
            return;
        }
        if (iotFinished && iotUnlockAt <= 0) {
            sendChallengeUnlockReq();
            return;
        }
        if (iotUnlockAt <= 0) {
            bleUnlockWaitingCmd = true;
            return;
        }
        // Keeps the BLE request 5 seconds after the IoT command: sent at t and ready at t+2 s
        // gives a 3 s delay, ready at t+7 s gives -2 s and sends now.
        long due = 5 * 1000L - (System.currentTimeMillis() - iotUnlockAt);
        handler.removeCallbacks(bleDelayRunnable);
        if (due > 0) {
            handler.postDelayed(bleDelayRunnable, due);
        } else {
            sendChallengeUnlockReq();
        }
    }

    private final Runnable iotTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Fires when the IoT half takes too long and counts as a failure with the generic
            // text.
            finishHomeIot(false, R.string.LiveViewLanguage8);
        }
    };

    private final Runnable bleDelayRunnable = new Runnable() {
        @Override
        public void run() {
            // Sends the BLE unlock request once the 5-second spacing has passed.
            sendChallengeUnlockReq();
        }
    };

    private void finishHomeIot(boolean success, int toastRes) {
        // Only the first outcome counts; later timeouts and notifications return here.
        if (iotFinished) {
            return;
        }
        iotFinished = true;
        iotResultSet = true;
        iotSuccess = success;
        if (!success) {
            iotFailToast = toastRes;
        }
        closeHomeIot();
        // Success releases an idle BLE link and shows the success text; failure sends any parked
        // BLE request, so BLE can still open the lock, and reports only if BLE also failed.
        if (success) {
            releaseBleAfterIotSuccess();
            showDualSuccess(toastRes);
        } else {
            if (bleUnlockWaitingCmd) {
                bleUnlockWaitingCmd = false;
                sendChallengeUnlockReq();
            }
            showDualFailIfNeeded();
        }
    }

    private void releaseBleAfterIotSuccess() {
        handler.removeCallbacks(bleDelayRunnable);
        bleUnlockWaitingCmd = false;
        // If the BLE request is already out, the link is kept so its result can still be reported;
        // otherwise the BLE half is closed as done.
        if (!bleUnlockCmdSent) {
            bleUnlockDone = true;
            bleResultSet = true;
            if (null != bleTimer) {
                bleTimer.cancel();
                bleTimer = null;
            }
            if (null != bleManager) {
                bleManager.stopScan();
                autoDisconnect = true;
                bleManager.disconnect(16);
            }
        }
    }

    private void closeHomeIot() {
        // Stops the timeout and drops this callback from the shared client, releasing only a
        // client this fragment made.
        handler.removeCallbacks(iotTimeoutRunnable);
        SettingActivity.removeAvClientCallBack(homeIotCallback);
        if (ownIotClient != null) {
            ownIotClient.release();
            ownIotClient = null;
        }
    }

    private void showDualSuccess(int toastRes) {
        // The first success wins; the popup closes and its text is shown.
        if (dualToastShown) {
            return;
        }
        dualToastShown = true;
        dismissWaitPopup();
        App.showToast(AppContext.getString(toastRes));
    }

    private void showDualFailIfNeeded() {
        // Reports only after both halves have reported and both failed. The BLE result-22 text
        // wins; otherwise a recorded IoT reason replaces the BLE one, e.g. an offline IoT failure
        // with a generic BLE failure shows the offline text.
        if (dualToastShown || !iotResultSet || !bleResultSet || iotSuccess || bleSuccess) {
            return;
        }
        dualToastShown = true;
        dismissWaitPopup();
        int useToast = bleFailToast;
        if (bleFailToast != R.string.NewUILanguage486 && iotFailToast != 0) {
            useToast = iotFailToast;
        }
        App.showToast(AppContext.getString(useToast));
    }

    private void resetWifiDualUnlock() {
        // Cancels pending runnables and closes any IoT session before the flags are cleared, so
        // nothing from a previous attempt acts on the new one.
        handler.removeCallbacks(iotTimeoutRunnable);
        handler.removeCallbacks(bleDelayRunnable);
        closeHomeIot();
        wifiDualUnlock = false;
        iotUnlockStarted = false;
        iotFinished = false;
        iotCmdSent = false;
        bleUnlockDone = false;
        bleUnlockWaitingCmd = false;
        bleUnlockCmdSent = false;
        iotResultSet = false;
        bleResultSet = false;
        iotSuccess = false;
        bleSuccess = false;
        dualToastShown = false;
        iotUnlockAt = 0;
        iotFailToast = 0;
        bleFailToast = R.string.LiveViewLanguage8;
    }

    private void disconnectAfterWifiUnlock() {
        handler.removeCallbacks(bleDelayRunnable);
        // Clearing iotUnlockAt here means a later sendBleUnlockAfterIot no longer sees a sent IoT
        // command.
        iotUnlockAt = 0;
        autoDisconnect = true;
        if (null != bleManager) {
            bleManager.disconnect(16);
        }
    }

    private final DeviceClient.SessionListener homeIotCallback = new DeviceClient.SessionListener() {
        @Override
        public void onSessionChanged(String uid, int status) {
            // Both callbacks hop to the UI thread and ignore events once the fragment is detached,
            // the attempt is over, or no attempt is running.
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A status of 0 or more on this fragment's own client sends the unlock; a
                    // negative status on it means offline. Once the command is out, session
                    // changes are ignored.
                    if (!isAdded() || iotFinished || !iotUnlockStarted || iotCmdSent) {
                        return;
                    }
                    if (status >= 0 && ownIotClient != null) {
                        if (!sendHomeIotUnlock(ownIotClient)) {
                            finishHomeIot(false, R.string.LiveViewLanguage8);
                        }
                    } else if (ownIotClient != null) {
                        finishHomeIot(false, R.string.LiveViewLanguage12);
                    }
                }
            });
        }

        @Override
        public void onNotify(String uid, int cmd, byte[] data, Object obj) {
            if (getActivity() == null) {
                return;
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded() || iotFinished || !iotUnlockStarted) {
                        return;
                    }
                    // Reply 101: first byte 1 and -2 both count as success with different texts,
                    // -1 and anything else as failure; empty data reads as 0, a failure.
                    if (cmd == 101) {
                        byte result = data != null && data.length > 0 ? data[0] : 0;
                        if (result == 1) {
                            finishHomeIot(true, R.string.LiveViewLanguage7);
                        } else if (result == -2) {
                            finishHomeIot(true, R.string.LiveViewLanguage71);
                        } else if (result == -1) {
                            finishHomeIot(false, R.string.LiveViewLanguage70);
                        } else {
                            finishHomeIot(false, R.string.LiveViewLanguage8);
                        }
                    } else if ((cmd == 27
                            || cmd == -35124
                            || cmd == -35125) && !iotCmdSent) {
                        finishHomeIot(false, R.string.LiveViewLanguage12);
                    }
                }
            });
        }
    };


    private void handlerNext() {
        //申请定位权限
        if (PermissionUtils.requestLocationPermissions(getActivity())) {
            //判断定位是否打开
            if (!PermissionUtils.isLocationServiceEnabled(getActivity(), true)) {
                PermissionUtils.showLocationSettingsPrompt((AppCompatActivity) requireActivity());
            } else {
                //需要蓝牙权限和蓝牙开启
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) && !PermissionUtils.requestBluetoothPermissions(getActivity())) {
                    return;
                }
                // With Bluetooth off the system enable request is shown and the search does not
                // start here.
                if (null != bleManager && bleManager.isBluetoothEnabled()) {
                    startCountdownSearch();
                } else if (null != bleManager) {
                    bleManager.requestEnable(getActivity(), REQUEST_OPEN_BLE);
                } else {
                    startCountdownSearch();
                }
            }
        }
    }


    private void startCountdownSearch() {
        // The countdown runs in every case. Already linked to this lock, the connected handling
        // runs at once; not linked, a scan starts with the wait popup; linked to another lock,
        // nothing starts beyond the countdown.
        countdown();
        if (bleManager.getLinkState() == 1 && null != bleManager.getTargetDevice()) {
            if (bleManager.getTargetDevice().getName().equals(connectBleDevice.getBleName())) {
                bleLockDataListener.onDisconnected();
            }
        } else {
            startScan();
            lockSetWaitPopup = new CustomLockSetWaitPopup(getActivity());
            lockSetWaitPopup.setListener(this);

            new XPopup.Builder(getActivity())
                    .hasBlurBg(Boolean.TRUE)
                    .dismissOnTouchOutside(true)
                    .isDestroyOnDismiss(false)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .asCustom(lockSetWaitPopup)
                    .show();
        }
    }

    private void sendGetLockInfo() {
        if (null != bleManager) {
            // Asks for lock info; the reply arrives as command 16 and feeds handleLockInfo.
            bleManager.sendFrame(LockSetCmd.FACTORY.buildGetInfo());
        }
    }

    private void sendChallengeUnlockReq() {
        // After an IoT success the BLE request is skipped and the link released instead.
        if (wifiDualUnlock && iotUnlockStarted && iotSuccess) {
            releaseBleAfterIotSuccess();
            return;
        }
        // Ends challenge mode and marks the BLE request as sent, so an IoT success no longer drops
        // this link; lockType 0 sends 1, any other value 2.
        isChallengeUnlock = false;
        bleUnlockCmdSent = true;
        byte alarmstate;
        if (lockType != 0) {
            alarmstate = 2;
        } else {
            alarmstate = 1;
        }
        bleManager.sendAutoByteCmd(alarmstate);
    }

    private void dismissWaitPopup() {
        // Posted to the UI thread because BLE and network callbacks call it from other threads.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != lockSetWaitPopup) {
                    lockSetWaitPopup.dismiss();
                }

            }
        });

    }

    private void lockSetBleConnected() {
        // Used once the link is up: the timeout and scan stop so the countdown does not report a
        // failed search.
        if (null != bleTimer) {
            bleTimer.cancel();
        }
        if (null != bleManager) {
            bleManager.stopScan();
        }
    }

}
