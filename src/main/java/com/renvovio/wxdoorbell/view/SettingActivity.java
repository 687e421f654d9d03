/*
 * Settings screen for one owned device. initView takes a MainDeviceInfo from App.devices at the
 * intent's position, fills the rows and wires the click and switch listeners. onResume reloads the
 * device details from the server and registers the BLE listener again. Actions that need a live
 * device session set `status`, request a live token and build the static DeviceClient; the session
 * callback posts a delayed handler message that opens the screen chosen by `status`, under a 30 s
 * timeout and a key-blocking wait dialog. For some devices, lock setting goes through a 60 s BLE
 * scan and connect instead. Listeners added through addAvClientCallBack get every session event
 * this activity receives.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.apconfig.WiFiConfigFirstActivity;
import com.renvovio.wxdoorbell.api.DeviceClient;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.bleconfig.BleConfigFirstActivity;
import com.renvovio.wxdoorbell.bleconfig.BleManager;
import com.renvovio.wxdoorbell.bleconfig.pojo.ScanBle;
import com.renvovio.wxdoorbell.databinding.ActivitySettingBinding;
import com.renvovio.wxdoorbell.dialog.UpdateTipDialog;
import com.renvovio.wxdoorbell.dialog.xpopup.CustomLockSetWaitPopup;
import com.renvovio.wxdoorbell.dialog.xpopup.CustomPopupMsg;
import com.renvovio.wxdoorbell.lockset.LockSetActivity;
import com.renvovio.wxdoorbell.model.BaseDevice;
import com.renvovio.wxdoorbell.model.ConfigDeviceVo;
import com.renvovio.wxdoorbell.model.MainDeviceInfo;
import com.renvovio.wxdoorbell.model.NetModel;
import com.renvovio.wxdoorbell.model.ShareDeviceVo;
import com.renvovio.wxdoorbell.password.PasswordListActivity;
import com.renvovio.wxdoorbell.qrcodeconfig.QrConfigFirstActivity;
import com.renvovio.wxdoorbell.sqlcipher.bellezo.BelleZoDB2;
import com.renvovio.wxdoorbell.widget.CustomSwitchView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import resources.AppContext;
import resources.CacheKeys;

import app.data.MainDeviceResult;
import app.data.NetResult;

import app.message.DeviceSyncer;

import util.RecyclerViewUtil;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import app.media.AppLog;
import app.media.PermissionUtils;

import notify.SwitchStateUtil;

import app.click.ViewClicks;

/**
 * Implements LockSetWaitListener so the BLE wait popup can call onDismiss and stop the scan and
 * countdown when the popup is closed.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, CustomLockSetWaitPopup.LockSetWaitListener {

    /**
     * 0：无服务，1：推云，2：限时，4：猫眼带天气
     */
    public static final int GMS_TYPE_NULL = 0;
    /**
     * Of these service values, only zero is checked in this class: setItemStatus hides the
     * add-service row when `gms` is 0.
     */
    public static final int GMS_TYPE_CLOUD = 1;
    public static final int GMS_TYPE_TIME_LIMIT = 2;
    public static final int GMS_TYPE_CAT_EYE_WEATHER = 4;
    private final String TAG = "SettingActivity >>>";
    /**
     * Uses the same handler as TAG_RESP_TIMEOUT (-1), so the two `what` values must stay distinct.
     */
    private static final int TAG_LINK_IOT_SUCCESS = 1;
    /**
     * Only REQUEST_CODE_MODIFY_NAME is handled in onActivityResult; the timezone result passes
     * through to the superclass.
     */
    private static final int REQUEST_CODE_MODIFY_NAME = 0;
    private static final int REQUEST_CODE_TIMEZONE_SETTING = 1;
    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(SettingActivity.class);
    private ActivitySettingBinding binding;
    private boolean isDestroy;
    private MainDeviceInfo deviceInfo;
    /**
     * Index into App.devices taken from the intent. The value -1 means no position was supplied,
     * and initView then finishes the activity.
     */
    private int position = -1;
    private CountDownTimer timer;
    /**
     * Filled from getDeviceDetail. Its starting value of 0 keeps the add-service row hidden until
     * the server returns a nonzero value.
     */
    private int gms = 0;
    private static final int TAG_RESP_TIMEOUT = -1;
    // #设备版本升级的跳转逻辑
    public static final int STATUS_UPDATE = 1;
    // 闹钟
    public static final int STATUS_ALARM = 2;
    // SD卡
    public static final int STATUS_SDCARD = 3;
    // 升级重连
    public static final int STATUS_UPDATE_RECONNECT = 4;
    // 锁设置 蓝牙
    public static final int STATUS_LOCK_SET = 5;
    // -1:无, 1:升级, 2:闹钟  3：SD卡 4: 升级重连 5:锁设置
    public int status = -1;
    /**
     * Static, so one client is shared across instances of this screen and with the static
     * closeClient and pauseClient helpers. onDestroy releases it and sets it back to null.
     */
    public static DeviceClient client;

    /**
     * Limits the location scan prompt to once per activity instance; later taps go straight to
     * handlerNext.
     */
    private boolean hasShowTipDialog = false;
    private static final String FIRMWARE_UP = "FirmwareUpdate";
    private static final String LOCK_SET = "LockSetActivity";
    /**
     * Chooses which LockSetActivity variant the BLE disconnect callback opens. While it is empty,
     * onDisconnected matches neither case and opens nothing.
     */
    private String gotoBleType = "";

    /**
     * 60,000 ms, used both as the countdown timer length and as the fastConnect scan duration, so
     * the two expire together.
     */
    public static final long BLE_SEARCH_COUNTDOWN = 60 * 1000;
    private AlertDialog waitDialog;
    /**
     * Runs on the main looper so session callbacks can touch views and dialogs. handleMessage
     * returns false in every branch.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Drops any message that arrives after onDestroy, because the binding and dialogs are
            // gone by then.
            if (isDestroy) {
                return false;
            }
            switch (msg.what) {
                // Clearing `status` makes a late TAG_LINK_IOT_SUCCESS fall through to the default
                // branch of startActivityByStatus, so no screen opens after the timeout toast.
                case TAG_RESP_TIMEOUT:
                    status = -1;
                    if (waitDialog != null) {
                        waitDialog.cancel();
                    }
                    App.showToast(AppContext.getString(R.string.AlarmSettingViewLanguage16));
                    break;
                case TAG_LINK_IOT_SUCCESS:
                    // Removes the pending timeout and closes the wait dialog before navigating, so
                    // the timeout toast cannot fire after the new screen opens.
                    cancelTimeout();
                    startActivityByStatus();
                    // 重置
                    status = -1;
                    break;
            }
            return false;
        }
    });

    /**
     * 取消超时计时
     */
    private void cancelTimeout() {
        // Removes only the timeout message; a pending TAG_LINK_IOT_SUCCESS stays queued unless the
        // caller removes it too.
        handler.removeMessages(TAG_RESP_TIMEOUT);
        if (waitDialog != null) {
            waitDialog.cancel();
        }
    }

    private void initTimeout() {
        showWaitDialog();
        // A session must report success within 30,000 ms, or the TAG_RESP_TIMEOUT branch cancels
        // the dialog and shows a toast.
        handler.sendEmptyMessageDelayed(TAG_RESP_TIMEOUT, 30000);
    }

    /**
     * Reached only through TAG_LINK_IOT_SUCCESS. Both update states open LockSetActivity without
     * BLE and with the firmware flag set, while STATUS_LOCK_SET opens it with the flag cleared.
     * STATUS_SDCARD and STATUS_ALARM open their own screens.
     */
    private void startActivityByStatus() {
        switch (status) {
            case STATUS_UPDATE_RECONNECT:
                goToLockSetActivity(false, bleDeviceState, true);
                break;
            case STATUS_UPDATE:
                goToLockSetActivity(false, bleDeviceState, true);
                break;
            case STATUS_SDCARD:
                startActivity(new Intent(this, SDCardManageActivity.class));
                break;
            case STATUS_ALARM:
                startActivityAlarm();
                break;
            case STATUS_LOCK_SET:
                goToLockSetActivity(false, bleDeviceState, false);
                break;
            default:
                break;
        }
    }


    private void showWaitDialog() {
        // Dismisses any dialog still showing, so repeated calls never stack two wait dialogs; a
        // new dialog is built every time.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = new AlertDialog.Builder(this, R.style.transparent_dialog).create();
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.layout_progress_dialog, null);

        waitDialog.setCanceledOnTouchOutside(false);
        // Returning true consumes every key, including Back, so only cancelTimeout or
        // dismissWaitDialog can close the dialog.
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
                // 等待期间屏蔽所有按键
                return true;
            }
        });
        waitDialog.show();
        // The content view is set after show() so the inflated progress layout takes the place of
        // the builder's default dialog body.
        waitDialog.setContentView(view);
    }


    /**
     * Starts the 30 s timeout, then asks for a live token for the device id. A non-empty token
     * creates the DeviceClient, and the session callback later decides where to navigate. An empty
     * token or a failure cancels the timeout and shows a toast. Without deviceInfo the activity
     * just finishes.
     */
    public void getDeviceToken() {
        if (deviceInfo != null) {
            initTimeout();
            DoorbellApi2.getInstance().getLiveToken(deviceInfo.getId(), bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<String, String>() {
                @Override
                public void onSuccess(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        createClient(response);
                    } else {
                        cancelTimeout();
                        App.showToast(AppContext.getString(R.string.tips21));
                    }
                }

                @Override
                public void onFailure3(String msg) {
                    cancelTimeout();
                    // An invalid login token flags the device data as changed and closes this
                    // screen; any other failure only shows a toast.
                    if (DoorbellApi2.isTokenInvalid(msg)) {
                        App.showToast(AppContext.getString(R.string.LoginViewLanguage9));
                        DeviceFragment.isDeviceDataChanged = true;
                        finish();
                    } else {
                        cancelTimeout();
                        App.showToast(AppContext.getString(R.string.tips21));
                    }
                }
            });
        } else {
            finish();
        }
    }

    private void createClient(String token) {
        // The session events of the new client go to commandCallback, which drives the handler
        // messages and forwards each event to the registered external listeners.
        client = new DeviceClient(deviceInfo.getUid(), deviceInfo.getDevice(), token, commandCallback);
    }


    /**
     * Static flag. closeClient sets it, onCreate clears it, and onNotify reads it to skip the
     * disconnect toast for codes 27, -35124 and -35125 when the close came from this side.
     */
    private static boolean isUserCloseClient = false;

    public static void closeClient() {
        isUserCloseClient = true;
        if (client != null) {
            client.release();
        }
    }

    public static void pauseClient() {
        if (client != null) {
            client.pause();
        }
    }

    private final DeviceClient.SessionListener commandCallback = new DeviceClient.SessionListener() {
        @Override
        public void onSessionChanged(String sessionKey, int error) {
            // A non-negative error means success. Any pending success message is removed before a
            // new one is posted 800 ms later, so a burst of callbacks opens the target screen only
            // once.
            if (error >= 0) {
                handler.removeMessages(TAG_LINK_IOT_SUCCESS);
                Message message = new Message();
                message.what = TAG_LINK_IOT_SUCCESS;
                handler.sendMessageDelayed(message, 800);
            } else {
                // On failure the client is closed, which also sets isUserCloseClient. Device type
                // "9" with an update status gets the update tip dialog or a specific toast; every
                // other case gets a generic toast.
                cancelTimeout();
                closeClient();
                if (status == STATUS_UPDATE && "9".equals(deviceInfo.getDevice())) {
                    // The tip dialog is created once and reused for later failures.
                    if (tipDialog == null) {
                        tipDialog = new UpdateTipDialog();
                    }
                    try {
                        // A fragment that is already added is removed first, because adding the
                        // same fragment instance twice throws IllegalStateException.
                        if (tipDialog.isAdded()) {
                            getSupportFragmentManager().beginTransaction().remove(tipDialog).commit();
                        }
                        FragmentTransaction mFragTransaction = getSupportFragmentManager().beginTransaction();
                        mFragTransaction.add(tipDialog, UpdateTipDialog.class.getSimpleName());
                        // commitAllowingStateLoss lets the transaction run even if the activity
                        // state has already been saved, where commit would throw.
                        mFragTransaction.commitAllowingStateLoss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (status == STATUS_UPDATE_RECONNECT && "9".equals(deviceInfo.getDevice())) {
                    App.showToast(AppContext.getString(R.string.NewLanguage149));

                } else {
                    App.showToast(AppContext.getString(R.string.LiveViewLanguage12));
                }
            }
            // Every external listener gets the event after this activity's own handling. The loop
            // runs by index over a static list that onDestroy clears and sets to null.
            if (avClientCallbackMap != null && avClientCallbackMap.size() > 0) {
                for (int i = 0; i < avClientCallbackMap.size(); i++) {
                    avClientCallbackMap.get(i).onSessionChanged(sessionKey, error);
                }
            }
        }

        @Override
        public void onNotify(String sessionKey, int errorCode, byte[] data, Object object) {

            // Code 10003 also counts as a successful link, but it is scheduled after only 100 ms
            // instead of 800.
            if (errorCode == 10003) {
                handler.removeMessages(TAG_LINK_IOT_SUCCESS);
                Message message = new Message();
                message.what = TAG_LINK_IOT_SUCCESS;
                handler.sendMessageDelayed(message, 100);
            }
            // These three codes end the wait and cancel any pending navigation. The toast is shown
            // only when the session was not closed through closeClient.
            if (errorCode == 27 || errorCode == -35124 || errorCode == -35125) {
                if (!isUserCloseClient) {
                    cancelTimeout();
                    handler.removeMessages(TAG_LINK_IOT_SUCCESS);
                    App.showToast(AppContext.getString(R.string.LiveViewLanguage43));
                }
            }
            // Code 115 arriving with no payload stops the wait and shows a dialog with a single
            // dismiss button instead of a toast.
            if (errorCode == 115 && data == null) {
                cancelTimeout();
                handler.removeMessages(TAG_LINK_IOT_SUCCESS);
                new AlertDialog.Builder(SettingActivity.this)
                        .setMessage(AppContext.getString(R.string.LiveViewLanguage5).replace("\n", ""))
                        .setPositiveButton(AppContext.getString(R.string.ConfigViewLanguage1),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .create().show();
            }
            // The same forwarding as in onSessionChanged: each registered listener gets the raw
            // notify arguments unchanged.
            if (avClientCallbackMap != null && avClientCallbackMap.size() > 0) {
                for (int i = 0; i < avClientCallbackMap.size(); i++) {
                    avClientCallbackMap.get(i).onNotify(sessionKey, errorCode, data, object);
                }
            }
        }
    };
    private UpdateTipDialog tipDialog = null;

    /**
     * Decides the route to lock settings. Type "17" (or a Wi-Fi challenge lock) with LOCK_SET
     * opens LockSetActivity in BLE mode at once, without scanning. Type "17" with FIRMWARE_UP goes
     * through the permission checks and a BLE scan. Every other device uses the token and session
     * path. In that last case `status` becomes STATUS_LOCK_SET unless update_btn already set
     * STATUS_UPDATE.
     */
    private void goToLockSet() {
        if (("17".equals(deviceInfo.getDevice()) || deviceInfo.isWifiChallengeLock()) && LOCK_SET.equals(gotoBleType)) {
            goToLockSetActivity(true, bleDeviceState, false);
            return;
        }
        if ("17".equals(deviceInfo.getDevice())) {
            checkPhoneStatus();
            return;
        }
        if (status != STATUS_UPDATE) {
            status = STATUS_LOCK_SET;
        }
        getDeviceToken();
    }

    /**
     * The status byte read from the matched device's advertisement in onDeviceFound; it stays -1
     * until a device is found.
     */
    private byte bleDeviceState = -1;

    /**
     * The BLE name, timezone offset and advertised state are added only when evenUseBle is true.
     * The firmware flag, function info, uid and the whole device object are always sent.
     */
    private void goToLockSetActivity(boolean evenUseBle, Byte bleDeviceState, Boolean isFirmwareUpdate) {
        Intent intent = new Intent(SettingActivity.this, LockSetActivity.class);
        intent.putExtra("use_ble", evenUseBle);
        if (evenUseBle) {
            intent.putExtra("bleName", bleName);
            intent.putExtra("timeZoneOffset", deviceInfo.getTime_zone());
            intent.putExtra("ble_device_state", bleDeviceState);
        }
        intent.putExtra("isFirmwareUpdate", isFirmwareUpdate);
        intent.putExtra("iviews_func", deviceInfo.getIviews_func());
        intent.putExtra("uuid", deviceInfo.getUid());
        intent.putExtra("settingMainDeviceInfo", deviceInfo);
        startActivity(intent);
    }

    /**
     * If location is not ready and the prompt has not been shown yet, the prompt is shown and its
     * callback continues into handlerNext. Otherwise handlerNext runs directly.
     */
    private void checkPhoneStatus() {
        boolean isLocationReady = PermissionUtils.isLocationReady(this, true);
        if (!isLocationReady) {
            if (!hasShowTipDialog) {
                hasShowTipDialog = true;
                PermissionUtils.showScanPrompt(this, () -> handlerNext());
                return;
            }
        }
        handlerNext();
    }

    /**
     * Checks run in order: location permission, then location service, then on Android 12 (API 31)
     * and above the Bluetooth permissions, then whether the adapter is on. Any failed step returns
     * without scanning; only when all pass does the countdown scan start.
     */
    private void handlerNext() {
        if (PermissionUtils.requestLocationPermissions(this)) {
            //先检查 GPS 是否开启
            if (!PermissionUtils.isLocationServiceEnabled(getApplicationContext(), true)) {
                PermissionUtils.showLocationSettingsPrompt(this);
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!PermissionUtils.requestBluetoothPermissions(this)) {
                    return;
                }
            }
            if (manager != null && !manager.isBluetoothEnabled()) {
                // Asks the user to turn on Bluetooth under request code REQUEST_OPEN_BLE and stops
                // here; the scan is not started in this call.
                manager.requestEnable(this, REQUEST_OPEN_BLE);
                return;
            }
            startCountdownSearch();
        }
    }

    private void startActivityAlarm() {
        Intent intent = new Intent(this, AlarmSettingActivity.class);
        intent.putExtra("deviceType", deviceInfo.getDevice());
        startActivity(intent);
    }

    private void initView() {
        // Example: with three devices the valid positions are 0 to 2, so position 3 or a missing
        // extra (-1) finishes the activity.
        position = getIntent().getIntExtra("position", -1);
        if (position == -1 || position > App.devices.size() - 1) {
            finish();
            return;
        }
        // Only owned devices of type MainDeviceInfo are handled; any other entry at this position
        // closes the screen.
        if (App.devices.get(position) instanceof MainDeviceInfo) {
            deviceInfo = (MainDeviceInfo) App.devices.get(position);
            // The BLE name is kept here for startScan and the LockSetActivity intent.
            bleName = deviceInfo.getBleName();
            binding.titleBar.titleText.setText(R.string.SetgingViewLanguage1);
            if (deviceInfo != null) {
                // displayDeviceInfo runs before setItemStatus because setItemStatus may hide rows,
                // such as the push settings layout, that displayDeviceInfo has just shown.
                displayDeviceInfo();
                setItemStatus();
                initEvent();
                initCVEvent();
            } else {
                DeviceFragment.isDeviceDataChanged = true;
                finish();
            }

        } else {
            finish();
        }

    }

    private void initCVEvent() {

        // The push switch change is saved with the whole device object and a null callback, so no
        // result or error reaches the user.
        binding.getRoot().<CustomSwitchView>findViewById(R.id.ispush_switch).setOnStatusChangedListener(new CustomSwitchView.OnStatusChangedListener() {
            @Override
            public void onStatusChanged(View v, boolean pushStatus) {
                deviceInfo.setIspush(pushStatus ? 1 : 0);
                if (deviceInfo != null) {
                    DoorbellApi2.getInstance().updateDeviceInfo(deviceInfo, bindUntilEvent(ActivityEvent.DESTROY), null);
                }
            }
        });
        // Unlike the switch above, this one goes through updateDevice, which shows the wait dialog
        // and a result toast. It also shows or hides the per-category push rows to match the new
        // state.
        binding.getRoot().<CustomSwitchView>findViewById(R.id.push_switch).setOnStatusChangedListener(new CustomSwitchView.OnStatusChangedListener() {
            @Override
            public void onStatusChanged(View v, boolean pushStatus) {
                deviceInfo.setPush(pushStatus ? 1 : 0);
                updateDevice(deviceInfo);
                binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.push_setting_layout).setVisibility(RecyclerViewUtil.toVisibility(pushStatus));
            }
        });

        binding.getRoot().<CustomSwitchView>findViewById(R.id.battery_display_switch).setOnStatusChangedListener(new CustomSwitchView.OnStatusChangedListener() {
            @Override
            public void onStatusChanged(View v, boolean pushStatus) {
                // The server answers with a plain string. Only "success" counts; any other value
                // shows the failure toast and leaves the local value unchanged.
                DoorbellApi2.getInstance().setBatteryDisplay(deviceInfo.getUid(), (pushStatus ? 1 : 0), bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
                    @Override
                    public void onResult(String response) {
                        DeviceFragment.isDeviceDataChanged = true;
                        if ("success".equals(response)) {
                            // Both objects are updated because getDeviceInfo replaces deviceInfo
                            // with a fresh object from the server, so it may no longer be the same
                            // instance as the App.devices entry.
                            deviceInfo.setBatDisplayEn(pushStatus ? 1 : 0);
                            if (position >= 0 && position < App.devices.size()) {
                                if (App.devices.get(position) instanceof MainDeviceInfo) {
                                    MainDeviceInfo tempDevice = (MainDeviceInfo) App.devices.get(position);
                                    tempDevice.setBatDisplayEn(pushStatus ? 1 : 0);
                                }
                            }
                            App.showToast(AppContext.getString(R.string.ShareSettingViewLanguage17));
                        } else {
                            App.showToast(AppContext.getString(R.string.ModifyDevNameLanguage6));
                        }
                    }
                });
            }
        });

        binding.getRoot().<CustomSwitchView>findViewById(R.id.wet_play_switch).setOnStatusChangedListener(new CustomSwitchView.OnStatusChangedListener() {
            @Override
            public void onStatusChanged(View v, boolean pushStatus) {
                // Only the server call and a toast happen here; no wet-play value is written into
                // deviceInfo.
                DoorbellApi2.getInstance().setWetPlay(deviceInfo.getUid(), (pushStatus ? 1 : 0), bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
                    @Override
                    public void onResult(String response) {
                        DeviceFragment.isDeviceDataChanged = true;
                        if ("success".equals(response)) {
                            App.showToast(AppContext.getString(R.string.ShareSettingViewLanguage17));
                        } else {
                            App.showToast(AppContext.getString(R.string.ModifyDevNameLanguage6));
                        }
                    }
                });
            }
        });

        binding.getRoot().<CustomSwitchView>findViewById(R.id.unlock_limit_switch).setOnStatusChangedListener(new CustomSwitchView.OnStatusChangedListener() {
            @Override
            public void onStatusChanged(View v, boolean b) {
                // The mapping is inverted: switch on stores 0 and switch off stores 1.
                // setItemStatus reads it the same way, checking the switch when the limit is 0.
                deviceInfo.setUnlockLimit(b ? 0 : 1);
                if (b) {
                    binding.getRoot().<android.widget.TextView>findViewById(R.id.unlock_limit_text).setText(R.string.NewLanguage128);
                } else {
                    binding.getRoot().<android.widget.TextView>findViewById(R.id.unlock_limit_text).setText(R.string.NewLanguage127);
                }
                setUnlockStatus(deviceInfo);
            }
        });

        // 推送设置
        binding.getRoot().<CustomSwitchView>findViewById(R.id.recognize_push_switch).setOnStatusChangedListener(pushListener);
        // All three category switches share pushListener, which rebuilds the full mask from the UI
        // each time instead of flipping one bit.
        binding.getRoot().<CustomSwitchView>findViewById(R.id.call_push_switch).setOnStatusChangedListener(pushListener);
        binding.getRoot().<CustomSwitchView>findViewById(R.id.motion_push_switch).setOnStatusChangedListener(pushListener);
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        // Each view's click stream is routed to onClick. The returned subscriptions are not kept,
        // which is why the CheckResult lint warning is suppressed.
        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.add_service_btn)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.left_info_ll)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.log_btn)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.time_setting_ll)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.update_btn)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.delete_btn)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.power_btn)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.mode_ll)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.reset_wifi_btn)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.sd_btn)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.alarm_item)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.temp_pass_ll)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.set_lock_start_btn)).subscribe(this::onClick);
    }

    private void initPushView() {
        // All three category rows are set up from the same notifyCtrl value and device type; the
        // third argument selects the category.
        int notifyCtrl = deviceInfo.getNotifyCtrl();
        String devType = deviceInfo.getDevice();

        SwitchStateUtil.applyState(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.recognize_push_layout), binding.getRoot().<CustomSwitchView>findViewById(R.id.recognize_push_switch), SwitchStateUtil.createState(devType, notifyCtrl, 1));

        SwitchStateUtil.applyState(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.call_push_layout), binding.getRoot().<CustomSwitchView>findViewById(R.id.call_push_switch), SwitchStateUtil.createState(devType, notifyCtrl, 2));

        SwitchStateUtil.applyState(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.motion_push_layout), binding.getRoot().<CustomSwitchView>findViewById(R.id.motion_push_switch), SwitchStateUtil.createState(devType, notifyCtrl, 3));
    }

    /**
     * Collects the category indices whose switches are off: recognize 0, call 1, and motion both 5
     * and 6. Example: call and motion off gives [1, 5, 6], which listToBitmask turns into the
     * value sent to the server.
     */
    private int buildNotifyCtrlFromUi() {
        List<Integer> disabled = new ArrayList<>();

        if (!binding.getRoot().<CustomSwitchView>findViewById(R.id.recognize_push_switch).isChecked()) disabled.add(0);
        if (!binding.getRoot().<CustomSwitchView>findViewById(R.id.call_push_switch).isChecked()) disabled.add(1);
        if (!binding.getRoot().<CustomSwitchView>findViewById(R.id.motion_push_switch).isChecked()) {
            disabled.add(5);
            disabled.add(6);
        }

        return SwitchStateUtil.listToBitmask(disabled);
    }

    private void displayDeviceInfo() {
        if (deviceInfo != null) {
            binding.getRoot().<android.widget.TextView>findViewById(R.id.device_name_text).setText(deviceInfo.getName());
            binding.getRoot().<android.widget.TextView>findViewById(R.id.uid_text).setText(String.format("UID: %s", deviceInfo.getUid()));
            setSettingDeviceImageType(deviceInfo.getDeviceImageType(), binding.getRoot().<android.widget.ImageView>findViewById(R.id.device_image));
            binding.getRoot().<CustomSwitchView>findViewById(R.id.ispush_switch).setChecked(deviceInfo.getIspush() == 1);
            binding.getRoot().<CustomSwitchView>findViewById(R.id.push_switch).setChecked(deviceInfo.push());
            // Type "17" always hides the push settings rows, whatever its push flag says.
            if ("17".equals(deviceInfo.getDevice())) {
                binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.push_setting_layout).setVisibility(View.GONE);
            } else {
                binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.push_setting_layout).setVisibility(RecyclerViewUtil.toVisibility(deviceInfo.push()));
            }
            binding.getRoot().<android.widget.TextView>findViewById(R.id.wifi_text).setText(deviceInfo.getWifi());
            binding.getRoot().<android.widget.TextView>findViewById(R.id.timezone_text).setText(deviceInfo.getTimeZoneString());

            int standbyMode = deviceInfo.getStandby_mode();
            // A negative standby mode hides the text. Mode 0 uses one label, and any positive
            // value uses the other.
            boolean hasStandby = standbyMode >= 0;
            binding.getRoot().<android.widget.TextView>findViewById(R.id.standby_mode_text).setVisibility(hasStandby ? View.VISIBLE : View.GONE);

            if (hasStandby) {
                int textId = (standbyMode == 0) ? R.string.NewLanguage86 : R.string.SetgingViewLanguage51;
                binding.getRoot().<android.widget.TextView>findViewById(R.id.standby_mode_text).setText(AppContext.getString(textId));
            }
        }
    }


    private void displayLocalInfo() {
        // The version shown comes from the app's local store keyed by uid, not from the server
        // reply, and is refreshed on every onResume.
        binding.getRoot().<android.widget.TextView>findViewById(R.id.version_text).setText(App.getInstance().getVersion(deviceInfo.getUid()));
    }

    private void getDeviceInfo() {
        if (deviceInfo != null) {
            DoorbellApi2.getInstance().getDeviceDetail(deviceInfo.getUid(), bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<NetModel<MainDeviceResult>, String>() {
                @Override
                public void onSuccess(NetModel<MainDeviceResult> response) {
                    // deviceInfo is replaced with the server's first device, so edits made to the
                    // old object do not carry over.
                    deviceInfo = response.getResultData().getFirstDevice();
                    gms = response.getResultData().getGms();
                    // Runs before the try block, so visibility is refreshed even if the
                    // App.devices lookup throws. Any exception skips the copy and
                    // displayDeviceInfo without a message.
                    setItemStatus();
                    try {
                        if (App.devices.get(position) instanceof MainDeviceInfo) {
                            MainDeviceInfo mainDeviceInfo = (MainDeviceInfo) App.devices.get(position);
                            mainDeviceInfo.setIspush(deviceInfo.getIspush());
                            mainDeviceInfo.setBatDisplayEn(deviceInfo.getBatDisplayEn());
                        }
                        displayDeviceInfo();
                    } catch (Exception e) {

                    }
                }

                @Override
                public void onFailure3(String msg) {
                    // Only an invalid login token is acted on; other failures keep what is already
                    // on screen.
                    if (DoorbellApi2.isTokenInvalid(msg)) {
                        DeviceFragment.isDeviceDataChanged = true;
                        finish();
                    }
                }
            });
        }
    }

    private final CustomSwitchView.OnStatusChangedListener pushListener = new CustomSwitchView.OnStatusChangedListener() {
        @Override
        public void onStatusChanged(View v, boolean status) {
            requestSetPushNotifyCtr(buildNotifyCtrlFromUi());
        }
    };

    private void requestSetPushNotifyCtr(int notifyCtrl) {
        if (deviceInfo == null) {
            return;
        }
        showWaitDialog();
        // Uses the device's id, not its uid. Both outcomes close the wait dialog, and only success
        // marks the device data as changed.
        DoorbellApi2.getInstance().setNotifyCtrl(deviceInfo.getId(), notifyCtrl, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<NetResult, String>() {
            @Override
            public void onSuccess(NetResult response) {
                DeviceFragment.isDeviceDataChanged = true;
                dismissWaitDialog();
                App.showToast(AppContext.getString(R.string.ShareSettingViewLanguage9));
            }

            @Override
            public void onFailure3(String msg) {
                dismissWaitDialog();
                App.showToast(AppContext.getString(R.string.ShareSettingViewLanguage10));
            }
        });
    }

    /**
     * Unlike cancelTimeout, this leaves any pending TAG_RESP_TIMEOUT queued, and it touches the
     * dialog only while it is showing.
     */
    private void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * Sets row visibility from the device fields one rule at a time. The type "17" block at the
     * end hides many rows again, so it overrides every earlier decision for that type.
     */
    private void setItemStatus() {
        initPushView();
        // Example: unlockLimit 0 with standby 1 shows the row with the switch on; unlockLimit -1
        // or standby -2 hides the row.
        if (deviceInfo.getUnlockLimit() > -1 && deviceInfo.getStandby_mode() != -2) {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.unlock_limit_layout).setVisibility(View.VISIBLE);
            if (deviceInfo.getUnlockLimit() == 0) {
                binding.getRoot().<CustomSwitchView>findViewById(R.id.unlock_limit_switch).setChecked(true);
                binding.getRoot().<android.widget.TextView>findViewById(R.id.unlock_limit_text).setText(R.string.NewLanguage128);
            } else {
                binding.getRoot().<CustomSwitchView>findViewById(R.id.unlock_limit_switch).setChecked(false);
                binding.getRoot().<android.widget.TextView>findViewById(R.id.unlock_limit_text).setText(R.string.NewLanguage127);
            }
        } else {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.unlock_limit_layout).setVisibility(View.GONE);
        }
        if (!deviceInfo.getDevice().equals("7") && !deviceInfo.getDevice().equals("8") &&
                !deviceInfo.getDevice().equals("9") && !deviceInfo.getDevice().equals("13") &&
                deviceInfo.getStandby_mode() != -2) {//关闭非智能门铃 锁设置
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.doorbell_setting_layout).setVisibility(View.VISIBLE);
        } else {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.doorbell_setting_layout).setVisibility(View.GONE);
        }

        // The SD card row appears only for device types "4" and "7".
        if (deviceInfo.getDevice().equals("4") || deviceInfo.getDevice().equals("7")) {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.sd_btn).setVisibility(View.VISIBLE);
        } else {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.sd_btn).setVisibility(View.GONE);
        }
        if (deviceInfo.hasTemporaryPasswordFun()) {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.temp_pass_ll).setVisibility(View.VISIBLE);
        } else {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.temp_pass_ll).setVisibility(View.GONE);
        }
        if (deviceInfo.hasLockSetFun() || deviceInfo.hasBleCtrlLock()) {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.set_lock_start_btn).setVisibility(View.VISIBLE);
        } else {
            // With server id 3, the lock row is shown even for devices that report neither lock
            // function.
            if (ServerConfig.getServerId() == 3) {
                binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.set_lock_start_btn).setVisibility(View.VISIBLE);
            } else {
                binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.set_lock_start_btn).setVisibility(View.GONE);
            }
        }
        // A value of -1 or lower hides the row; 1 turns the switch on, and any other value at or
        // above 0 shows it off.
        if (deviceInfo.getBatDisplayEn() <= -1) {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.battery_display_layout).setVisibility(View.GONE);
        } else {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.battery_display_layout).setVisibility(View.VISIBLE);
            binding.getRoot().<CustomSwitchView>findViewById(R.id.battery_display_switch).setChecked((deviceInfo.getBatDisplayEn() == 1));
        }
        // 0：关闭， 1：开启, 其它：无效
        if (deviceInfo.getWetPlay() == 0 || deviceInfo.getWetPlay() == 1) {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.wet_play_layout).setVisibility(View.VISIBLE);
            binding.getRoot().<CustomSwitchView>findViewById(R.id.wet_play_switch).setChecked((deviceInfo.getWetPlay() == 1));
        } else {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.wet_play_layout).setVisibility(View.GONE);
        }
        // Hidden when gms is 0, including before getDeviceDetail has returned, or for type "16",
        // whatever the gms value.
        if (gms == 0 || "16".equals(deviceInfo.getDevice())) {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.add_service_btn).setVisibility(View.GONE);
        } else {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.add_service_btn).setVisibility(View.VISIBLE);
        }
        if (deviceInfo.getPirEn() > 0) {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.mode_ll).setVisibility(View.VISIBLE);
        } else {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.mode_ll).setVisibility(View.GONE);
        }
        // Only -1 hides the alarm row, so standby -2, which hides other rows, still shows this
        // one.
        if (deviceInfo.getStandby_mode() == -1) {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.alarm_item).setVisibility(View.GONE);
        } else {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.alarm_item).setVisibility(View.VISIBLE);
        }
        if (deviceInfo.getCurEv() == -1) {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.power_btn).setVisibility(View.GONE);
        } else {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.power_btn).setVisibility(View.VISIBLE);
        }

        if ("17".equals(deviceInfo.getDevice())) {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.general_setting_layout).setVisibility(View.GONE);
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.push_setting_layout).setVisibility(View.GONE);
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.unlock_limit_layout).setVisibility(View.GONE);
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.add_service_btn).setVisibility(View.GONE);
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.time_setting_ll).setVisibility(View.GONE);
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.power_btn).setVisibility(View.GONE);

            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.mode_ll).setVisibility(View.GONE);
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.reset_wifi_btn).setVisibility(View.GONE);
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.sd_btn).setVisibility(View.GONE);
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.alarm_item).setVisibility(View.GONE);
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.temp_pass_ll).setVisibility(View.GONE);
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.doorbell_setting_layout).setVisibility(View.GONE);
        }
    }

    private void setUnlockStatus(BaseDevice device) {
        // Sends the limit already stored on the device object, so the caller must update it first,
        // as the unlock switch listener does.
        DoorbellApi2.getInstance().setUnlockLimit(device.getUid(), device.getUnlockLimit(), bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
            @Override
            public void onResult(String response) {
                DeviceFragment.isDeviceDataChanged = true;
                if ("success".equals(response)) {
                    App.showToast(AppContext.getString(R.string.ShareSettingViewLanguage17));
                } else {
                    App.showToast(AppContext.getString(R.string.ModifyDevNameLanguage6));
                }
            }
        });
    }

    /**
     * Shared devices send only their push flag; any other device is cast to MainDeviceInfo and
     * sent as a whole. Both paths close the wait dialog when the call ends.
     */
    private void updateDevice(BaseDevice device) {
        showWaitDialog();
        if (device == null) {
            return;
        }
        // 分享设备只更新推送开关
        if (device instanceof ShareDeviceVo) {
            DoorbellApi2.getInstance().setSharePush(device.getUid(), device.getPush(), bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
                @Override
                public void onResult(String response) {
                    dismissWaitDialog();
                }
            });
            return;
        }
        DoorbellApi2.getInstance().updateDeviceInfo((MainDeviceInfo) device, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<NetResult, String>() {
            @Override
            public void onSuccess(NetResult response) {
                DeviceFragment.isDeviceDataChanged = true;
                dismissWaitDialog();
                App.showToast(AppContext.getString(R.string.ShareSettingViewLanguage9));
            }

            @Override
            public void onFailure3(String msg) {
                dismissWaitDialog();
                App.showToast(AppContext.getString(R.string.ShareSettingViewLanguage10));
            }
        });
    }

    private void showDeleteTipDialog() {
        XPopup.Builder dialog = new XPopup.Builder(this);
        dialog.k(false);

        dialog.a(AppContext.getString(R.string.SetgingViewLanguage15)
                , null, AppContext.getString(R.string.ConfigViewLanguage12)
                , AppContext.getString(R.string.ConfigViewLanguage1), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The 30 s timeout wraps the delete request; cancelTimeout runs as soon as
                        // any reply arrives.
                        initTimeout();
                        // 发起删除设备的请求
                        DoorbellApi2.getInstance().deleteItem(deviceInfo.getId(), bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
                            @Override
                            public void onResult(String response) {
                                // These flags are set whatever the reply is, so the device list is
                                // refreshed after any answer.
                                DeviceFragment.isDeviceDataChanged = true;
                                DeviceSyncer.needsRefresh = true;
                                cancelTimeout();
                                if ("success".equals(response)) {
                                    DeviceFragment.isDeviceDataChanged = true;
                                    App.showToast(AppContext.getString(R.string.SetgingViewLanguage19));

                                    // On success the stored record mode for the uid is set to -1,
                                    // and type "17" devices also lose their rows in the local
                                    // BelleZo database.
                                    App.getInstance().setRecordMode(deviceInfo.getUid(), (byte) -1);
                                    if ("17".equals(deviceInfo.getDevice())) {
                                        BelleZoDB2.getInstance().belleZoDao().deleteByUuid(deviceInfo.getUid());
                                    }
                                } else if ("error".equals(response)) {
                                    App.showToast(AppContext.getString(R.string.SetgingViewLanguage20));
                                }
                                // The screen closes after every reply, including failures and
                                // replies other than "success" or "error".
                                finish();
                            }
                        });
                    }
                }, null, false, R.layout.confirm_dialog_popup)
                .H();

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.alarm_item:
                // The alarm screen opens only after a device session is up; getDeviceToken starts
                // that path.
                status = STATUS_ALARM;
                getDeviceToken();
                break;
            case R.id.power_btn:
                intent = new Intent(this, EvBrightnessActivity.class);
                // The EV info is passed as Gson JSON, so the receiving screen gets a string, not
                // the object.
                intent.putExtra("ev_info", new Gson().toJson(deviceInfo.getEvInfo()));
                intent.putExtra("uid", deviceInfo.getUid());
                startActivity(intent);
                break;
            case R.id.left_info_ll:
                intent = new Intent(this, ModifyNameActivity.class);
                intent.putExtra(CacheKeys.deviceKey, deviceInfo);
                startActivityForResult(intent, REQUEST_CODE_MODIFY_NAME);
                break;
            case R.id.set_lock_start_btn:
                // LOCK_SET is set before goToLockSet because that value picks the direct BLE route
                // for type "17" devices and the BLE disconnect handling.
                gotoBleType = LOCK_SET;
                goToLockSet();
                break;
            case R.id.temp_pass_ll:
                intent = new Intent(this, PasswordListActivity.class);
                intent.putExtra("uid", deviceInfo.getUid());
                startActivity(intent);
                break;
            case R.id.update_btn:

                gotoBleType = FIRMWARE_UP;
                // Sets both markers. goToLockSet keeps STATUS_UPDATE instead of replacing it with
                // STATUS_LOCK_SET, so the token path still opens the firmware-update variant.
                status = STATUS_UPDATE;
                goToLockSet();
                break;
            case R.id.sd_btn:
                status = STATUS_SDCARD;
                getDeviceToken();
                break;
            case R.id.delete_btn:
                showDeleteTipDialog();
                break;
            case R.id.log_btn:
                intent = new Intent(this, UserLogActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("uid", deviceInfo.getUid());
                intent.putExtra("device", deviceInfo.getDevice());
                startActivity(intent);
                break;
            case R.id.mode_ll:
                intent = new Intent(this, ModeSettingActivity.class);
                intent.putExtra(CacheKeys.deviceKey, deviceInfo);
                startActivity(intent);
                break;

            case R.id.add_service_btn:
                Intent serviceIntent = new Intent(this, ValueAddedServiceActivity.class);
                serviceIntent.putExtra("uid", deviceInfo.getUid());
                serviceIntent.putExtra("gms", gms);
                startActivity(serviceIntent);
                break;
            case R.id.reset_wifi_btn:
                intent = new Intent();
                // Picks the setup flow from configure mode: 1 is Wi-Fi, 2 and 5 are BLE, 4 is QR,
                // and any other value goes to the generic mode screen. A mode of 0 or an empty
                // product also goes to the generic screen.
                if (deviceInfo.getConfigure_mode() != 0 && !TextUtils.isEmpty(deviceInfo.getProduct())) {
                    ConfigDeviceVo deviceVo = new ConfigDeviceVo(deviceInfo.getConfigure_mode(), deviceInfo.getProduct());
                    intent.putExtra(CacheKeys.configDeviceKey, deviceVo);
                    // These static fields are written before the new activity starts so the
                    // configuring flow can read the device name and type.
                    ConfiguringDeviceActivity.DEVICE_NAME = deviceInfo.getName();
                    switch (deviceInfo.getConfigure_mode()) {
                        case 1:
                            intent.setClass(this, WiFiConfigFirstActivity.class);
                            break;
                        case 2:
                            intent.setClass(this, BleConfigFirstActivity.class);
                            break;
                        case 4:
                            intent.setClass(this, QrConfigFirstActivity.class);
                            break;
                        case 5:
                            intent.setClass(this, BleConfigFirstActivity.class);
                            break;
                        default:
                            intent.setClass(this, ConnectedDeviceModeActivity.class);
                    }
                } else {
                    intent.setClass(this, ConnectedDeviceModeActivity.class);
                }
                SharedPreferences.Editor editor = getSharedPreferences("PageDataConfig", MODE_PRIVATE).edit();
                // Stores in the shared preferences that the setup flow was entered from settings.
                editor.putBoolean("isSettingIn", true);
                editor.apply();
                ConfiguringDeviceActivity.DEVICE_TYPE = deviceInfo.getDevice();
                startActivity(intent);
                break;
            case R.id.time_setting_ll:
                startActivityTimezoneSetting();
                break;
        }
    }

    private void startActivityTimezoneSetting() {
        Intent intent = new Intent(this, TimezoneSettingActivity.class);
        intent.putExtra(CacheKeys.deviceKey, deviceInfo);
        // The result comes back to onActivityResult under REQUEST_CODE_TIMEZONE_SETTING.
        startActivityForResult(intent, REQUEST_CODE_TIMEZONE_SETTING);
    }

    private void startActivityUpdate() {
        Intent intent = new Intent(this, UpdateActivity.class);
        intent.putExtra(CacheKeys.deviceKey, deviceInfo);
        // Passes the version text as currently shown, trimmed, instead of reading it again from
        // the app store.
        intent.putExtra("version", binding.getRoot().<android.widget.TextView>findViewById(R.id.version_text).getText().toString().trim());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_MODIFY_NAME) {
            if (resultCode == RESULT_OK) {
                // A missing name ends the handling with no change. Otherwise both the list entry
                // and deviceInfo are updated, because they can be different objects after a
                // refresh.
                String name = data.getStringExtra("name");
                if (name == null) {
                    return;
                }
                App.devices.get(position).setName(name);
                deviceInfo.setName(name);
                binding.getRoot().<android.widget.TextView>findViewById(R.id.device_name_text).setText(deviceInfo.getName());
                binding.getRoot().<android.widget.TextView>findViewById(R.id.uid_text).setText(String.format("UID: %s", deviceInfo.getUid()));
                setSettingDeviceImageType(deviceInfo.getDeviceImageType(), binding.getRoot().<android.widget.ImageView>findViewById(R.id.device_image));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The manager is set before initView and before onResume, which adds bleListener to it.
        manager = BleManager.getInstance();
        // This static flag may still be true from an earlier instance, so it is cleared for the
        // new screen.
        isUserCloseClient = false;
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        // The listener list is static, so clearing it and setting it to null here also drops
        // listeners that other screens registered.
        if (avClientCallbackMap != null) {
            avClientCallbackMap.clear();

            avClientCallbackMap = null;
        }
        if (client != null) {
            closeClient();
            client = null;
        }
        cancelTimeout();
        // A null token removes every pending message and callback, including a queued
        // TAG_LINK_IOT_SUCCESS.
        handler.removeCallbacksAndMessages(null);
        binding = null;


        // BLE teardown runs in order: remove the listener, stop the scan, disconnect, then release
        // the manager.
        if (manager != null) {
            manager.removeBleListener(bleListener);
            manager.stopScan();
            manager.disconnect(18);
            manager.release();
        }
        bleListener = null;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, so BLE events are handled only while this screen is in the
        // foreground.
        if (manager != null) {
            manager.removeBleListener(bleListener);
        }
    }

    private BleManager manager;
    private BleManager.BleListener bleListener = new BleManager.BleListener() {
        @Override
        public void onDeviceFound(ScanBle scanBle) {
            AppLog.logVerbose(TAG, "onScanBle: " + (null != scanBle ? scanBle.toString() : "ble is null"));
            AppLog.logVerbose(TAG, "BleName: " + App.devices.get(position).getBleName());
            // The match uses the BLE name of the App.devices entry; Objects.equals returns false
            // when only one side is null.
            if (Objects.equals(App.devices.get(position).getBleName(), scanBle.getName())) {
                if (manager != null) {
                    manager.stopScan();
                }
                AppLog.logVerbose(TAG, "connect    onScanBle:" + scanBle.getName());
                // The advertised status is saved before connecting, because LockSetActivity gets
                // this byte once the connection is reported.
                bleDeviceState = scanBle.getBleAdv().status;
                manager.connectInternal(scanBle, true);
            }
        }

        @Override
        public void onScanStarted() {
            AppLog.logVerbose(TAG, "onStartScan");
        }

        @Override
        public void onScanStopped() {
            AppLog.logVerbose(TAG, "onStopScan");
        }

        @Override
        public void onDisconnected() {
            // Acts only when the manager reports link state 1. It closes the wait popup and timer,
            // then opens LockSetActivity in BLE mode with the firmware flag set from gotoBleType.
            if (manager != null && manager.getLinkState() == 1) {
                lockSetBleConnectCancel();
                switch (gotoBleType) {
                    case FIRMWARE_UP:
                        goToLockSetActivity(true, bleDeviceState, true);
                        break;
                    case LOCK_SET:
                        goToLockSetActivity(true, bleDeviceState, false);
                        break;
                }
            }
        }

        @Override
        public void onConnectTimeout() {
            // A connect timeout ends the countdown, closes the wait popup, stops scanning and
            // shows a toast.
            lockSetBleConnectCancel();
            App.showToast(AppContext.getString(R.string.SetgingViewLanguage27));
        }
    };

    private void lockSetBleConnectCancel() {
        if (timer != null) {
            timer.cancel();
        }
        // The popup call is posted to the UI thread, so this method can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (lockSetWaitPopup != null) {
                    lockSetWaitPopup.n();
                }
            }
        });
        if (manager != null) {
            manager.stopScan();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The server details are reloaded on every resume, so changes made on screens opened from
        // here show up when the user comes back.
        getDeviceInfo();
        displayLocalInfo();
        if (manager != null) {
            manager.addBleListener(bleListener);
        }
    }

    private void countdown() {
        // Any running countdown is cancelled first, so only one timer can end the search.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(BLE_SEARCH_COUNTDOWN, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // When the countdown runs out, the search stops and a message dialog replaces the
                // wait popup.
                lockSetBleConnectCancel();
                showTextViewDialog(AppContext.getString(R.string.NewUILanguage262));
            }
        };
        timer.start();
    }

    private void startScan() {
        if (manager != null) {
            // fastConnect gets the same 60 s limit and the device's BLE name; matching devices are
            // also checked by name in onDeviceFound.
            manager.fastConnect(BLE_SEARCH_COUNTDOWN, bleName);
        }
    }

    /**
     * Request code passed with the request to turn on Bluetooth in handlerNext.
     */
    private final int REQUEST_OPEN_BLE = 10;

    private String bleName;

    private CustomLockSetWaitPopup lockSetWaitPopup = null;

    /**
     * Called from the wait popup. It cancels the timer and stops the scan so the search ends when
     * the popup is closed.
     */
    @Override
    public void onDismiss() {
        if (timer != null) {
            timer.cancel();
        }
        if (manager != null) {
            manager.stopScan();
        }
    }

    private void startCountdownSearch() {
        // The timer starts before the scan, and the popup is created with this activity as its
        // listener, so closing it can stop both.
        countdown();
        startScan();
        lockSetWaitPopup = new CustomLockSetWaitPopup(this);
        lockSetWaitPopup.setListener(SettingActivity.this);
        new XPopup.Builder(this)
                .m(true)
                .r(true)
                .p(false)
                .k(false)
                .b(lockSetWaitPopup).H();
    }

    public void showTextViewDialog(String msgText) {
        new XPopup.Builder(this)
                .k(false)
                .b(new CustomPopupMsg(this, msgText)).H();
    }

    /**
     * The list is created on first use. Duplicates are not checked, so a listener added twice gets
     * each event twice.
     */
    public static void addAvClientCallBack(DeviceClient.SessionListener listener) {
        if (avClientCallbackMap == null) {
            avClientCallbackMap = new ArrayList<>();
        }
        avClientCallbackMap.add(listener);
    }

    /**
     * Removes only the first occurrence, found with indexOf; an unknown listener or a null list
     * leaves nothing changed.
     */
    public static void removeAvClientCallBack(DeviceClient.SessionListener listener) {
        if (avClientCallbackMap != null) {
            int index = avClientCallbackMap.indexOf(listener);
            if (index >= 0) {
                avClientCallbackMap.remove(index);
            }
        }
    }

    /**
     * Static list read by commandCallback. It is null until the first add and is set back to null
     * in onDestroy.
     */
    private static ArrayList<DeviceClient.SessionListener> avClientCallbackMap = null;
}
