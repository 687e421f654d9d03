/*
 * Runs automatic Bluetooth discovery when adding a device. It first passes location,
 * location-service, Bluetooth-permission and adapter checks, then scans for up to three minutes
 * while a countdown timer inspects the collected results every five seconds. A single result that
 * waitUserForBoundBleLock does not flag is connected automatically after one second; otherwise the
 * results go into a list the user picks from. After that, BleManager callbacks and
 * BleBindManager's bindCallback decide whether to open the Wi-Fi config, lock settings, firmware
 * update or lock connection screen. scanBleList, connectScanBle and isConnecting carry state
 * between these callbacks, and setAutoTextClick(true, …) is the common reset on failure.
 */
package com.renvovio.wxdoorbell.bleconfig;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.adapter.BleListNewAdapter;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.bleconfig.pojo.BleAdv;
import com.renvovio.wxdoorbell.bleconfig.pojo.ScanBle;
import com.renvovio.wxdoorbell.databinding.ActivityDeviceAutoSearchBinding;
import com.renvovio.wxdoorbell.lockset.LockSetActivity;
import com.renvovio.wxdoorbell.model.BaseDevice;
import com.renvovio.wxdoorbell.model.MainDeviceInfo;
import com.renvovio.wxdoorbell.sqlcipher.bellezo.BelleZoDB2;
import com.renvovio.wxdoorbell.view.ConnectedDeviceModeActivity;
import com.renvovio.wxdoorbell.view.DeviceFragment;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import resources.AppContext;

import app.ota.LockSetCmd;

import app.data.AuthResult;

import app.ble.BatteryCache;

import app.media.PermissionUtils;
import app.media.DateUtils;
import app.media.AppUtils;
import app.media.AppLog;

import app.click.ViewClicks;

import app.bellezo.BelleZo;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 蓝牙配网 - 自动搜索设备页面
 */
public class DeviceAutoSearchActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = DeviceAutoSearchActivity.class.getSimpleName() + ">>>";
    public static final int REQUEST_CODE_CONFIG_WIFI = 0;
    /**
     * 3 × 60 × 1000 = 180000 ms. It is the CountDownTimer length and also the value passed to
     * manager.startScan, so the on-screen countdown and the scan are started with the same span.
     */
    public static final long BLE_SEARCH_COUNTDOWN = 3 * 60 * 1000;
    public static final int BLE_GOTO_BL_LIMIT = 1;

    private final int REQUEST_CODE_BLE_LIST = 1;
    /**
     * Request code for the Bluetooth-enable prompt. onActivityResult handles this code separately
     * and treats every other code as the result of a child screen.
     */
    private final int REQUEST_OPEN_BLE = 10;
    /**
     * Blocking progress dialog created by showWaitDialog while a connection or bind is in progress
     * and dismissed through cancelTimeout.
     */
    public AlertDialog waitDialog;

    private ActivityDeviceAutoSearchBinding binding;
    private BleManager manager;

    /**
     * Makes the location prompt in checkPhoneStatus appear at most once per activity instance;
     * later calls go straight to handlerNext.
     */
    private boolean hasShowTipDialog;
    /**
     * Device given to the last connect call. The BLE callbacks read its name and advertisement, so
     * connect assigns it before calling manager.connect.
     */
    private ScanBle connectScanBle;
    private CountDownTimer timer;
    /**
     * Blocks a second connect while one is pending. connect sets it; a failed connect or
     * setAutoTextClick(true, …) clears it.
     */
    private boolean isConnecting;
    private MediaPlayer mediaPlayer;
    /**
     * Results of the current search, kept unique by device name; cleared when a search restarts or
     * the countdown finishes.
     */
    private List<ScanBle> scanBleList;
    private BleListNewAdapter bleListNewAdapter;
    private BleBindManager bleBindManager;
    /**
     * True when a countdown was running at onPause, so onResume knows to restart the scan the
     * pause stopped.
     */
    private boolean scanStoppedOnPause;


    public DeviceAutoSearchActivity() {
        this.hasShowTipDialog = false;
        this.connectScanBle = null;
        this.isConnecting = false;
        this.scanBleList = new ArrayList<>();
        this.bleBindManager = new BleBindManager();
    }

    /**
     * The binding must exist before initView, and manager must be set before checkPhoneStatus,
     * because that call can reach startScan. The BLE listener is not registered here; onResume,
     * which follows onCreate, adds it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDeviceAutoSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        manager = BleManager.getInstance();
        initView();
        initEvent();
        scanBleList.clear();
        checkPhoneStatus();
    }

    private void initView() {
        binding.titleBar.titleText.setText(AppContext.getString(com.renvovio.libpush.R.string.AddDeviceLanguage1));
        binding.titleBar.confirmText.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage20));
        binding.avLoadding.setAnimation(R.raw.search_anim);
        binding.avLoadding.playAnimation();
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        // Each clickable view is routed to onClick. tv_bluetooth_next is the retry button and
        // tv_connecting_message retries the automatic connect.
        ViewClicks.clicks(binding.titleBar.confirmText).subscribe(this::onClick);
        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_bluetooth_next)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_connecting_message)).subscribe(this::onClick);
        // Puts the screen into the searching state: green text, playing animation, retry button
        // disabled.
        setAutoTextClick(false, false);
        if (AppUtils.isSoundEnabled()) {
            playSound();
        }
    }

    /**
     * 扫描到设备添加
     */
    private void handlerDeviceScanned(ScanBle scanBle) {
        // Duplicates are detected by name, not by object, so repeated advertisements from one
        // device add a single entry; scanning A, B, A leaves [A, B].
        if (scanBleList.size() > 0) {
            for (ScanBle info : scanBleList) {
                if (info.getName().equals(scanBle.getName())) {
                    return;
                }
            }
            scanBleList.add(scanBle);
        } else {
            scanBleList.add(scanBle);
        }
    }

    /**
     * 搜索倒计时
     */
    private void countdown() {
        // Cancels any earlier countdown so that only one timer drives checkCondition at a time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Ticks once per second over 180 s; onTick receives the remaining milliseconds.
        timer = new CountDownTimer(BLE_SEARCH_COUNTDOWN, 1000L) {
            @Override
            public void onTick(final long mss) {
                // Integer division truncates, so 179600 ms remaining shows as 179s.
                int seconds = (int) (mss / 1000);
                binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_countdown).setVisibility(View.VISIBLE);
                binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_countdown).setText(seconds + "s");
                checkCondition(seconds);
            }

            @Override
            public void onFinish() {
                // When the full span passes without a hand-off, the scan stops and the retry state
                // is shown with the result tip and countdown visible. The list is cleared so the
                // next search starts empty.
                manager.stopScan();
                setAutoTextClick(true, true);
                scanBleList.clear();
            }
        };
        timer.start();
    }

    /**
     * 每5秒检查一次扫描结果
     */
    private void checkCondition(int mss) {
        // The argument is whole seconds remaining, so results are examined when it is 175, 170 and
        // so on. A device found at 178 s is acted on at the 175 s check.
        if (mss % 5 == 0) {
            AppLog.logVerbose(TAG, "seconds:check" + mss);
            if (scanBleList.size() > 0) {
                // 跳转
                gotoConnectOrBlList();
            }
        }
    }

    /**
     * 跳转到连接页或列表页
     */
    private void gotoConnectOrBlList() {
        // Stopping the scan and the timer first ensures no later tick calls this method again
        // while the connect or list view is shown.
        stopCountdownSearch();
        // Automatic connect happens only when exactly one device was found and
        // waitUserForBoundBleLock returns false for it. A single flagged device falls through to
        // the list branch below.
        if (scanBleList.size() == 1 && !waitUserForBoundBleLock(scanBleList.get(0))) {
            binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_bluetooth_next).setVisibility(View.GONE);
            binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_scan_result_tip).setVisibility(View.GONE);
            binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_countdown).setVisibility(View.GONE);
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.ll_connecting).setVisibility(View.VISIBLE);
            ScanBle bleDeviceInfo1 = scanBleList.get(0);
            String bleName = bleDeviceInfo1.getName();
            binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_connecting_message).setText(bleName);
            // The one-second delay lets the connecting layout show before connect runs. connect's
            // isConnecting guard stops a duplicate attempt if the user also taps the device name.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect(bleDeviceInfo1);
                }
            }, 1000);

        } else if (scanBleList.size() > 0) {
            binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_bluetooth_next).setVisibility(View.GONE);
            binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_scan_result_tip).setVisibility(View.GONE);
            binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_countdown).setVisibility(View.GONE);
            binding.getRoot().<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.ll_ble_list).setVisibility(View.VISIBLE);

            // The adapter is created once and then reused; the retry button sets it to null so a
            // fresh one is built for the next search.
            if (bleListNewAdapter == null) {
                bleListNewAdapter = new BleListNewAdapter();
                binding.recyclerView.setAdapter(bleListNewAdapter);
                bleListNewAdapter.setOnItemClickListener(new BleListNewAdapter.OnBleSelectListener() {
                    @Override
                    public void onItemSelected(int position, ScanBle info) {
                        // Taps are ignored while a connect is pending. When getLinkState() returns
                        // 1, the current link is dropped with disconnect(10) before the chosen
                        // device is connected.
                        if (!isConnecting && info != null) {
                            manager.stopScan();
                            if (manager.getLinkState() == 1) {
                                manager.disconnect(10);
                            }
                            connect(info);
                        }
                    }
                });
            }
            // The adapter receives the same list instance this activity keeps filling.
            bleListNewAdapter.setBles(scanBleList);
        }
    }

    /**
     * 手机定位权限检查
     */
    private void checkPhoneStatus() {
        // The non-dismissible confirm dialog only delays the flow: its confirm button calls
        // handlerNext, which does the real permission and service checks. Once the dialog has been
        // shown, later calls skip it even if location is still not ready.
        if (!PermissionUtils.isLocationReady(this, true) && !hasShowTipDialog) {
            hasShowTipDialog = true;
            new XPopup.Builder(this)
                    .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asConfirm(
                            AppContext.getString(com.renvovio.libpush.R.string.tv_scan_prompt),
                            String.format(AppContext.getString(com.renvovio.libpush.R.string.AndroidLanguage6), AppContext.getString(com.renvovio.libpush.R.string.dingding_app_name)),
                            null,
                            AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1),
                            new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    handlerNext();
                                }
                            }, null, true, R.layout.custom_xpopup_center_confirm)
                    .show();
        } else {
            handlerNext();
        }
    }

    /**
     * 播放提示声音
     */
    private void playSound() {
        // createMediaPlayer may return null, so playback and the release in onDestroy both check
        // first.
        mediaPlayer = AppUtils.createMediaPlayer(this, R.raw.default_cn_tip);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * 跳往WiFi绑定列表
     */
    private void goToBleConfig() {
        // A RESULT_OK from this screen is forwarded by onActivityResult. The retry state is set
        // right away so the screen is usable when the user comes back.
        startActivityForResult(new Intent(DeviceAutoSearchActivity.this, BleConfigActivity.class), REQUEST_CODE_CONFIG_WIFI);
        setAutoTextClick(true, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_OPEN_BLE) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        } else {
            if (resultCode == RESULT_OK) {
                startCountdownSearch();
            } else {
                setAutoTextClick(true, false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The title-bar confirm text stops the search and opens the manual mode screen, leaving
        // this one in the retry state underneath.
        if (v.getId() == com.renvovio.libpush.R.id.tv_confirm) {
            stopCountdownSearch();
            startActivity(new Intent(DeviceAutoSearchActivity.this, ConnectedDeviceModeActivity.class));
            setAutoTextClick(true, false);
        } else if (v.getId() == R.id.back_button) {
            finish();
        } else if (v.getId() == R.id.tv_bluetooth_next) {
            // Retry resets the list, adapter and connect guard before the checks run again, so
            // results from the last search cannot trigger a hand-off.
            scanBleList.clear();
            bleListNewAdapter = null;
            isConnecting = false;
            checkPhoneStatus();
            // 初始状态
            DeviceAutoSearchActivity.this.setAutoTextClick(false, false);

        } else if (v.getId() == R.id.tv_connecting_message) {
            // Reconnects to the first found device, which is the one the automatic branch
            // displayed.
            connect(scanBleList.get(0));
        }
    }

    /**
     * 设置设备按钮可点击
     */
    private void setAutoTextClick(boolean isEnabled, boolean isScanFinish) {
        // Posted to the UI thread because BLE callbacks call this method. isEnabled=true is the
        // idle or retry state: the animation stops at progress 0.12, the button turns red, the
        // connecting and list views hide, and the timer is cancelled. isScanFinish additionally
        // shows the result tip and countdown, and only onFinish passes true.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isEnabled) {
                    isConnecting = false;
                    binding.avLoadding.cancelAnimation();
                    binding.avLoadding.setProgress(0.12f);
                    binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_bluetooth_next).setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage22));
                    binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_bluetooth_next).setTextColor(ContextCompat.getColor(DeviceAutoSearchActivity.this, R.color.res_color_red1));
                    binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_bluetooth_next).setVisibility(View.VISIBLE);
                    if (isScanFinish) {
                        binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_scan_result_tip).setVisibility(View.VISIBLE);
                        binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_countdown).setVisibility(View.VISIBLE);
                    } else {
                        binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_scan_result_tip).setVisibility(View.GONE);
                        binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_countdown).setVisibility(View.GONE);
                    }
                    binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.ll_connecting).setVisibility(View.GONE);
                    // Cancelling the timer here means entering the retry state from any path also
                    // ends the five-second checks.
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    binding.getRoot().<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.ll_ble_list).setVisibility(View.GONE);
                } else {
                    binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_bluetooth_next).setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage92));
                    binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_bluetooth_next).setTextColor(ContextCompat.getColor(DeviceAutoSearchActivity.this, R.color.res_color_green1));
                    binding.avLoadding.playAnimation();
                    binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_scan_result_tip).setVisibility(View.GONE);
                    binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_countdown).setVisibility(View.GONE);
                }
                // The button is clickable only in the retry state, so retry cannot be triggered
                // mid-search.
                binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_bluetooth_next).setEnabled(isEnabled);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (manager != null) {
            manager.removeBleListener(bleListener);
            manager.stopScan();
        }
        bleListener = null;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    /**
     * Shared callback set for BleManager. It is registered in onResume and removed in onPause and
     * onDestroy, so events arrive only while this screen is in the foreground.
     */
    private BleManager.BleListener bleListener = new BleManager.BleCallbackAdapter() {
        @Override
        public void onDisconnected() {
            // With getLinkState() equal to 1, the advertisement picks the next step. Status 3
            // opens the firmware update screen; ble_type 5 dismisses the dialog and opens Wi-Fi
            // config; any other type is sent through sendByteCmdAlt. With no advertisement, Wi-Fi
            // config opens.
            if (manager != null && manager.getLinkState() == 1) {
                if (connectScanBle != null && connectScanBle.getBleAdv() != null) {
                    AppLog.logVerbose(TAG, "bleAdv" + connectScanBle.getBleAdv());
                    if (connectScanBle.getBleAdv().status == 3) {
                        goToLockSetActivityFirmwareUp(connectScanBle.getName());
                        setAutoTextClick(true, false);
                    } else {
                        if (connectScanBle.getBleAdv().ble_type == 5) {
                            cancelTimeout();
                            goToBleConfig();
                        } else {
                            AppLog.logVerbose(TAG, "bleManager.sendByteCmdAlt()");
                            manager.sendByteCmdAlt(connectScanBle.getBleAdv().ble_type);
                        }
                    }
                } else {
                    cancelTimeout();
                    goToBleConfig();
                }
            }

            // The link state is read again here. Any value other than 1 dismisses the dialog,
            // shows a toast and restores the retry state.
            if (manager != null && manager.getLinkState() != 1) {
                cancelTimeout();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        App.showToast(AppContext.getString(com.renvovio.libpush.R.string.LiveViewLanguage43));
                    }
                });
                setAutoTextClick(true, false);
            }

        }

        @Override
        public void onScanStarted() {
        }

        @Override
        public void onSecureData(byte[] bytes) {
            // The frame needs at least 14 bytes: a 6-byte prefix, a 4-byte command header and a
            // 4-byte tail. A 20-byte frame gives a 10-byte packet and a 6-byte payload.
            if (bytes == null || bytes.length < 6 + 4 + 4) {
                return;
            }
            byte[] packet = Arrays.copyOfRange(bytes, 6, bytes.length - 4);
            // The command id is a little-endian short at packet offset 0; the short at offset 2 is
            // read and discarded.
            short cmdId = LockSetCmd.FACTORY.readShortLe(packet, 0);
            LockSetCmd.FACTORY.readShortLe(packet, 2);
            byte[] payload = Arrays.copyOfRange(packet, 4, packet.length);

            switch (cmdId) {
                case 15: {
                    if (payload.length < 1) {
                        break;
                    }
                    // A status byte of 0 is logged as success and -1 (0xFF) as failure; other
                    // values are ignored.
                    byte status = payload[0];
                    if (status == 0) {
                        AppLog.logVerbose(TAG, "SET_TIME  成功");
                    } else if (status == -1) {
                        AppLog.logVerbose(TAG, "SET_TIME 失败");
                    }
                    break;
                }
                case 13:
                    // Info packets go to BleBindManager, whose work is tied to this activity's
                    // DESTROY event and which reports back through bindCallback.
                    bleBindManager.handleInfoPacket(payload, connectScanBle, bindUntilEvent(ActivityEvent.DESTROY), bindCallback);
                    break;
                case 6: {
                    if (payload.length < 4) {
                        break;
                    }
                    // Payload layout: a short at 0 (ignored), the add type at 2 and the error code
                    // at 3. Only an error code of 0 counts as success.
                    LockSetCmd.FACTORY.readShortLe(payload, 0);
                    byte addType = payload[2];
                    byte err = payload[3];
                    AppLog.logVerbose(TAG, "err:" + err);
                    if (err == 0) {
                        AppLog.logVerbose(TAG, "添加成功");
                        if (bleBindManager.getBindResultValue() != null) {
                            // 添加绑定信息
                            BelleZo belleZo = new BelleZo(bleBindManager.getBindResultValue().getUuid(), bleBindManager.getBindResultValue().getAuthToken());
                            BelleZoDB2.getInstance().getDao().insert(belleZo);
                            BatteryCache.clearFunction(bleBindManager.getBindResultValue().getUuid());
                            BatteryCache.clearBattery(bleBindManager.getBindResultValue().getUuid());
                        }
                        cancelTimeout();
                        // 添加绑定成功后，发送时区时间戳
                        int timeZoneStamp = DateUtils.timezoneOffsetMinutes() * 60;
                        manager.sendCmdV(timeZoneStamp);
                        if (bleBindManager.getBindResultValue() != null) {
                            // Without a bind result there is no uuid to open the lock connection
                            // screen with, so the retry state is shown instead.
                            goToBleLockConnect(connectScanBle.getBleAdv().ble_type, bleBindManager.getBindResultValue().getUuid(), bleBindManager.getDeviceType());
                        } else {
                            setAutoTextClick(true, false);
                        }
                    } else {
                        // 添加失败
                        AppLog.logVerbose(TAG, "失败");
                        if (bleBindManager.getBindResultValue() != null) {
                            // If a bind result exists, the server-side model is reset through
                            // deleteBleLockKye before the retry state is shown.
                            deleteBleLockKye(bleBindManager.getBindResultValue().getUuid());
                        }
                        cancelTimeout();
                        setAutoTextClick(true, false);
                    }
                    break;
                }
                case 22:
                    bleBindManager.handleOtpResponse(payload);
                    break;
            }
        }

        @Override
        public void onConnectTimeout() {
            // Dismisses the dialog, restores the retry state and explains the timeout with a
            // toast.
            cancelTimeout();
            onScanStopped();
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.SetgingViewLanguage27));
            setAutoTextClick(true, false);
        }

        @Override
        public void onScanStopped() {
            AppLog.logVerbose(TAG, "onStopScan");
        }

        @Override
        public void onDeviceFound(ScanBle scanBle) {
            AppLog.logVerbose(TAG, "onScanBle:" + scanBle.getName());
            // Found devices only accumulate here; the next five-second check in checkCondition
            // acts on them.
            handlerDeviceScanned(scanBle);
        }
    };

    private final BleBindManager.BindCallback bindCallback = new BleBindManager.BindCallback() {
        @Override
        public void onStarted() {
            // Searches App.devices for a MainDeviceInfo whose device code is "17" and whose BLE
            // name matches the connected device. A match leads to the lock settings rebind;
            // otherwise the device list is marked changed and MainActivity is brought to the front
            // with CLEAR_TOP, ending this screen.
            cancelTimeout();
            String bleName = connectScanBle != null ? connectScanBle.getName() : "";
            MainDeviceInfo info = null;
            if (App.devices != null) {
                for (BaseDevice d : App.devices) {
                    if (d instanceof MainDeviceInfo && "17".equals(d.getDevice()) && bleName.equals(d.getBleName())) {
                        info = (MainDeviceInfo) d;
                        break;
                    }
                }
            }
            if (info != null) {
                goToLockSetActivityForRebind(info);
            } else {
                DeviceFragment.isDeviceDataChanged = true;
                Intent intent = new Intent(DeviceAutoSearchActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        }

        @Override
        public void onBound(AuthResult result) {
            // The follow-up steps run only after requestOtpIfNeeded calls back, and are skipped if
            // the activity is finishing. They repeat the success steps of command 6 without
            // inserting a local record.
            bleBindManager.requestOtpIfNeeded(bindUntilEvent(ActivityEvent.DESTROY), () -> {
                if (isFinishing()) return;
                cancelTimeout();
                BatteryCache.clearFunction(result.getUuid());
                BatteryCache.clearBattery(result.getUuid());
                int timeZoneStamp = DateUtils.timezoneOffsetMinutes() * 60;
                manager.sendCmdV(timeZoneStamp);
                goToBleLockConnect(connectScanBle.getBleAdv().ble_type, result.getUuid(), bleBindManager.getDeviceType());
            });
        }

        @Override
        public void onError(String message) {
            // Any bind error disconnects, resets the screen and shows the message in a dialog.
            connectBleDeviceFailed(message);
        }
    };

    /**
     * 删除绑定信息
     */
    private void deleteBleLockKye(String value) {
        // Calls setDeviceModel with 0 for the given uuid; both outcomes are ignored, and the
        // request is tied to DESTROY.
        DoorbellApi2.getInstance().setDeviceModel(value, 0, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<AuthResult, String>() {
            @Override
            public void onSuccess(AuthResult content) {
            }

            @Override
            public void onFailure2(String msg) {
            }
        });
    }

    /**
     * 取消进度dialog
     */
    @Override
    public void cancelTimeout() {
        // Exceptions from cancelling the dialog are caught and logged, so callers can use this
        // from any callback.
        try {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.cancel();
            }
        } catch (Exception e) {
            AppLog.logDebug(TAG, "cancelTimeout: ");
        }
    }

    /**
     * 显示加载对话框
     */
    public void showWaitDialog() {
        // An open dialog is cancelled before a new one is built, so at most one wait dialog is
        // open at a time.
        if (waitDialog != null && waitDialog.isShowing()) {
            try {
                waitDialog.cancel();
            } catch (Exception e) {
                AppLog.logDebug(TAG, "showWaitDialog: " + e);
            }
        }
        waitDialog = new AlertDialog.Builder(this, R.style.weight_default_dialog_style).create();
        View view = LayoutInflater.from(this).inflate(R.layout.cus_custom_progress_dialog_layout, null);
        waitDialog.setCanceledOnTouchOutside(false);
        // Returning true consumes every key, including Back, so the dialog closes only through
        // cancelTimeout.
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                return true;
            }
        });
        try {
            waitDialog.show();
            // The custom layout is applied after show(), and the dialog's window then takes this
            // view as its content.
            waitDialog.setContentView(view);

        } catch (Exception e) {
            AppLog.logDebug(TAG, "showWaitDialog: " + e);
        }
    }

    /**
     * 开始搜索
     */
    private void startCountdownSearch() {
        // The scan and the countdown always start together; stopCountdownSearch stops both.
        startScan();
        countdown();
    }

    /***
     * 搜索Scan设备
     */
    private void startScan() {
        AppLog.logVerbose(TAG, "startScan" + manager);
        if (manager != null) {
            manager.startScan(BLE_SEARCH_COUNTDOWN);
        }
    }

    /***
     * 停止搜索
     */
    private void stopCountdownSearch() {
        binding.avLoadding.cancelAnimation();
        binding.avLoadding.setProgress(0.12f);
        if (manager != null) {
            // Also resets the animation to the same idle frame (0.12) that setAutoTextClick uses.
            manager.stopScan();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the scan and detaches the listener, but the countdown keeps running;
        // onResume reattaches the listener and restarts a scan that was running.
        scanStoppedOnPause = timer != null;
        if (manager != null) {
            manager.stopScan();
            manager.removeBleListener(bleListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dismisses any wait dialog left open from before a child screen was opened.
        cancelTimeout();
        if (manager != null) {
            manager.addBleListener(bleListener);
        }
        // The scan restarts only if a countdown was running at pause and is still running now; the
        // flag is then cleared so a later resume does not rescan.
        if (scanStoppedOnPause && timer != null) {
            startScan();
        }
        scanStoppedOnPause = false;
    }

    /***
     * 处理权限请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only fine location is rechecked, whatever the request code. On denial a toast is shown
        // and the retry state follows; on success handlerNext runs the whole check chain again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tv_no_permission));
            binding.avLoadding.pauseAnimation();
            setAutoTextClick(true, false);
            return;
        }

        handlerNext();
    }

    /**
     * Each failed check returns early after starting its own request; that request's result
     * re-enters through onRequestPermissionsResult or onActivityResult. On Android 12 and later,
     * Bluetooth permissions are also required. The search starts only when every check passes.
     */
    private void handlerNext() {
        if (PermissionUtils.requestLocationPermissions(this)) {
            if (!PermissionUtils.isLocationServiceEnabled(getApplicationContext(), true)) {
                PermissionUtils.showLocationSettingsPrompt(this);
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!PermissionUtils.requestBluetoothPermissions(DeviceAutoSearchActivity.this)) {
                    return;
                }
            }
            if (manager != null && !manager.isBluetoothEnabled()) {
                //拉起蓝牙开关
                manager.requestEnable(this, REQUEST_OPEN_BLE);
                return;
            }
            startCountdownSearch();
        }
    }

    /***
     * 跳转锁设置页，带回配网信息
     */
    private void goToLockSetActivityForRebind(MainDeviceInfo mainDeviceInfo) {
        // Falls back to the device type from BleBindManager when the stored value is 0.
        int iviewsFunc = mainDeviceInfo.getIviews_func() != 0 ? mainDeviceInfo.getIviews_func() : bleBindManager.getDeviceType();

        Intent intent = new Intent(DeviceAutoSearchActivity.this, LockSetActivity.class);
        intent.putExtra("use_ble", true);
        intent.putExtra("isFirmwareUpdate", false);
        intent.putExtra("uuid", mainDeviceInfo.getUid());
        intent.putExtra("bleName", mainDeviceInfo.getBleName());
        intent.putExtra("timeZoneOffset", mainDeviceInfo.getTime_zone());
        intent.putExtra("iviews_func", iviewsFunc);
        intent.putExtra("settingMainDeviceInfo", mainDeviceInfo);
        startActivity(intent);
        finish();
    }

    /***
     * 跳转锁固件升级
     */
    private void goToLockSetActivityFirmwareUp(String bleName) {
        // Unlike the other hand-offs, this one does not finish the activity. The caller sets the
        // retry state, so this screen is usable on return.
        Intent intent = new Intent(DeviceAutoSearchActivity.this, LockSetActivity.class);
        intent.putExtra("bleName", bleName);
        intent.putExtra("use_ble", true);
        byte connect_ble_device_state = (byte) 3;
        // Passed as a byte, so the receiving screen must read it as a byte extra.
        intent.putExtra("ble_device_state", connect_ble_device_state);
        intent.putExtra("isFirmwareUpdate", true);
        startActivity(intent);
    }

    /***
     * 跳转锁状态页
     */
    private void goToBleLockConnect(byte ble_type, String uid, int iviews_func) {
        // ble_type is passed as a byte extra, and this screen finishes after the hand-off.
        Intent intent = new Intent(DeviceAutoSearchActivity.this, BleDeviceLockConnectActivity.class);
        intent.putExtra("deviceType", ble_type);
        intent.putExtra("uid", uid);
        intent.putExtra("iviews_func", iviews_func);
        startActivity(intent);
        finish();
    }

    /***
     * 连接设备
     */
    private void connect(ScanBle scanBle) {
        // A null device or a pending connect is ignored. connectScanBle is set before
        // manager.connect so the callbacks see the right device. An immediate false from connect
        // clears the guard and dialog and shows the retry state.
        if (scanBle == null) return;
        if (isConnecting) return;
        isConnecting = true;
        showWaitDialog();
        if (manager != null) {
            connectScanBle = scanBle;
            manager.stopScan();
            boolean bleConnect = manager.connect(scanBle);
            AppLog.logVerbose(TAG, "bleConnect:" + bleConnect);
            if (!bleConnect) {
                isConnecting = false;
                cancelTimeout();
                setAutoTextClick(true, false);
            }
            return;
        }
        // Without a manager no attempt is made; the guard and dialog are simply reset.
        isConnecting = false;
        cancelTimeout();
    }

    /**
     * 绑定流程失败 —— return scanning
     */
    private void connectBleDeviceFailed(String reason) {
        // Resets the UI, disconnects with code 12, then shows the reason so the user can start a
        // new search.
        setAutoTextClick(true, false);
        cancelTimeout();
        if (manager != null) {
            manager.disconnect(12);
        }
        showAddFailedDialog(reason);
    }

    private void showAddFailedDialog(String reason) {
        // The reason becomes the dialog title, and the confirm button has no action beyond
        // closing.
        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asConfirm(
                        reason,
                        null,
                        null,
                        AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1),
                        null, null, true, R.layout.custom_xpopup_center_confirm)
                .show();
    }

    private boolean waitUserForBoundBleLock(ScanBle scanBle) {
        // Returns true only for ble_type 3, 4 or 5 together with status 2. Type 4 with status 2
        // gives true, so even a single such device is shown in the list rather than connected
        // automatically.
        BleAdv bleAdv = scanBle == null ? null : scanBle.getBleAdv();
        if (bleAdv == null) return false;
        byte bleType = bleAdv.ble_type;
        return (bleType == 3
                || bleType == 4
                || bleType == 5)
                && bleAdv.status == 2;
    }

}
