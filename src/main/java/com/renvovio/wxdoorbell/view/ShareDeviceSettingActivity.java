/*
 * Shows and edits the settings of a device shared with this user, picked from the global
 * App.devices list by the "position" intent extra. Push switches send their state to DoorbellApi2,
 * and rename and delete go through a child activity and a confirm dialog. For lock-capable devices
 * it runs a Bluetooth search by device name: permission and adapter checks come first, then a 60
 * second timer plus a wait popup, and a BleManager callback opens LockSetActivity. The BLE
 * listener is registered only between onResume and onPause, and onDestroy cancels the timer,
 * popup, scan and wait dialog.
 */
package com.renvovio.wxdoorbell.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.bleconfig.BleManager;
import com.renvovio.wxdoorbell.bleconfig.pojo.ScanBle;
import com.renvovio.wxdoorbell.databinding.ActivityShareDeviceSettingBinding;
import com.renvovio.wxdoorbell.dialog.xpopup.CustomLockSetWaitPopup;
import com.renvovio.wxdoorbell.lockset.LockSetActivity;
import com.renvovio.wxdoorbell.model.ShareDeviceVo;
import com.renvovio.wxdoorbell.widget.CustomSwitchView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import app.data.NetResult;
import app.media.PermissionUtils;
import util.RecyclerViewUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import notify.SwitchStateUtil;
import resources.AppContext;
import resources.CacheKeys;

public class ShareDeviceSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 搜索蓝牙倒计时1分钟
     */
    public static final long BLE_SEARCH_COUNTDOWN = 1000 * 60;

    /**
     * Request code for RenameShareDeviceActivity, matched in onActivityResult together with
     * RESULT_OK.
     */
    private static final int REQUEST_CODE_RENAME = 0;

    private ActivityShareDeviceSettingBinding binding;
    /**
     * Stays null when initView rejects the position; listeners and requestSetPushNotifyCtr check
     * for that.
     */
    private ShareDeviceVo deviceInfo;
    /**
     * Index into App.devices; -1 until read from the intent, and any value outside the list makes
     * initView finish the activity.
     */
    private int position = -1;
    private BleManager manager = null;

    // 锁具设置定时器
    private Timer timer = null;
    /**
     * Only one wait dialog is tracked; showWaitDialog dismisses a showing one before replacing it.
     */
    private AlertDialog waitDialog;
    /**
     * Set only while a Bluetooth search is running; every path that ends the search dismisses it
     * and sets it back to null.
     */
    private CustomLockSetWaitPopup lockSetWaitPopup = null;

    // 蓝牙开启
    private final int REQUEST_OPEN_BLE = 10;

    /**
     * Makes checkPhoneStatus show the scan prompt at most once per activity instance.
     */
    private boolean hasShowTipDialog = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShareDeviceSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 获取蓝牙管理器的实例
        manager = BleManager.getInstance();
        initView();
        initEvent();
    }

    private void initTimeout() {
        showWaitDialog();
    }

    private void cancelTimeout() {
        if (waitDialog != null) {
            waitDialog.cancel();
        }
    }

    // 初始化视图
    private void initView() {
        position = getIntent().getIntExtra("position", -1);
        binding.titleBar.titleText.setText(com.renvovio.libpush.R.string.SetgingViewLanguage1);
        // Leaves when the index is out of range or the entry is not a ShareDeviceVo; onCreate
        // still calls initEvent afterwards, so deviceInfo stays null there.
        if (position < 0 || position >= App.devices.size() || !(App.devices.get(position) instanceof ShareDeviceVo)) {
            finish();
            return;
        }
        deviceInfo = (ShareDeviceVo) App.devices.get(position);
        binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_name).setText(deviceInfo.getName());
        binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_uid).setText(String.format("UID: %s", deviceInfo.getUid()));

        setSettingDeviceImageType(deviceInfo.getDeviceImageType(), binding.getRoot().<android.widget.ImageView>findViewById(R.id.iv_device));//设置图标
        // The permission string is comma separated; the lock section needs the exact token
        // "Lock_manager" together with device code "17" or a WiFi challenge lock.
        String per = deviceInfo.getPer();
        boolean isLockControl = false;
        if (per != null) {
            isLockControl = Arrays.asList(deviceInfo.getPer().split(",")).contains("Lock_manager");
        }
        // 锁设备且有锁管理权限时显示锁设置
        if (("17".equals(deviceInfo.getDevice()) || deviceInfo.isWifiChallengeLock()) && isLockControl) {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.lock_setting_layout).setVisibility(View.VISIBLE);
        } else {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.lock_setting_layout).setVisibility(View.GONE);
        }

        // The master push switch is on only when push equals 1; any other value shows it off.
        binding.getRoot().<CustomSwitchView>findViewById(R.id.push_switch).setChecked(deviceInfo.getPush() == 1);//推送开关
        //当设备是锁的时候，隐藏相关设置
        if ("17".equals(deviceInfo.getDevice())) {
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.alarm_time_layout).setVisibility(View.GONE);
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.push_type_layout).setVisibility(View.GONE);
        } else {
            // For devices other than code "17" the per-type push section follows the device's
            // push() flag, matching what the push switch listener does on toggle.
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.push_type_layout).setVisibility(RecyclerViewUtil.toVisibility(deviceInfo.push()));
        }
        initPushView();
    }

    private void initPushView() {
        // The three rows share one notifyCtrl value; SwitchStateUtil derives each row's visibility
        // and checked state from it, the device code and the row index 1, 2 or 3.
        int notifyCtrl = deviceInfo.getNotifyCtrl();
        String device = deviceInfo.getDevice();
        SwitchStateUtil.applyState(
                binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.people_layout),
                binding.getRoot().<CustomSwitchView>findViewById(R.id.people_switch),
                SwitchStateUtil.createState(device, notifyCtrl, 1)
        );
        SwitchStateUtil.applyState(
                binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.doorbell_layout),
                binding.getRoot().<CustomSwitchView>findViewById(R.id.doorbell_switch),
                SwitchStateUtil.createState(device, notifyCtrl, 2)
        );
        SwitchStateUtil.applyState(
                binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.temp_key_layout),
                binding.getRoot().<CustomSwitchView>findViewById(R.id.temp_key_switch),
                SwitchStateUtil.createState(device, notifyCtrl, 3)
        );
    }

    // 事件绑定
    private void initEvent() {
        binding.titleBar.getRoot().<android.widget.Button>findViewById(R.id.btn_out).setOnClickListener(this);
        binding.getRoot().<android.widget.Button>findViewById(R.id.btn_del).setOnClickListener(this);
        binding.getRoot().<android.widget.TextView>findViewById(R.id.rl_gome_name).setOnClickListener(this);
        binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.rl_door_lock_setting).setOnClickListener(this);
        binding.getRoot().<android.widget.ImageView>findViewById(R.id.iv_lockset_checkphonestatus).setOnClickListener(this);
        binding.getRoot().<CustomSwitchView>findViewById(R.id.push_switch).setOnStatusChangedListener(new CustomSwitchView.OnStatusChangedListener() {
            @Override
            public void onStatusChanged(View view, boolean isOn) {
                // deviceInfo is null only when initView rejected the position; the activity then
                // closes instead of sending a request.
                if (deviceInfo != null) {
                    // The local push value changes before the server answers, so the model keeps
                    // the new state even if the request fails.
                    deviceInfo.setPush(isOn ? 1 : 0);

                    binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.push_type_layout).setVisibility(RecyclerViewUtil.toVisibility(isOn));

                    // The request is bound to DESTROY so it is dropped when the activity is
                    // destroyed; only a result flags the device list as changed.
                    DoorbellApi2.getInstance().setShareStatus(deviceInfo.getUid(), deviceInfo.getPush(),
                            bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
                                @Override
                                public void onResult(String data) {
                                    DeviceFragment.isDeviceDataChanged = true;
                                }
                            });
                } else {
                    finish();
                }
            }
        });
        binding.getRoot().<CustomSwitchView>findViewById(R.id.people_switch).setOnStatusChangedListener(pushListener);
        binding.getRoot().<CustomSwitchView>findViewById(R.id.doorbell_switch).setOnStatusChangedListener(pushListener);
        binding.getRoot().<CustomSwitchView>findViewById(R.id.temp_key_switch).setOnStatusChangedListener(pushListener);
    }

    /**
     * Shared by all three type switches; any toggle rebuilds the full mask from every switch, so
     * each request carries the complete state, not just the one that changed.
     */
    private final CustomSwitchView.OnStatusChangedListener pushListener = new CustomSwitchView.OnStatusChangedListener() {
        @Override
        public void onStatusChanged(View view, boolean isOn) {
            requestSetPushNotifyCtr(buildNotifyCtrlFromUi());
        }
    };

    // 关闭的推送类型组成位掩码
    private int buildNotifyCtrlFromUi() {
        List<Integer> types = new ArrayList<>();
        if (!binding.getRoot().<CustomSwitchView>findViewById(R.id.people_switch).isChecked()) {
            types.add(0);
        }
        if (!binding.getRoot().<CustomSwitchView>findViewById(R.id.doorbell_switch).isChecked()) {
            types.add(1);
        }
        if (!binding.getRoot().<CustomSwitchView>findViewById(R.id.temp_key_switch).isChecked()) {
            // The temporary key switch controls two types at once, 5 and 6.
            types.add(5);
            types.add(6);
        }
        return SwitchStateUtil.listToBitmask(types);
    }

    private void requestSetPushNotifyCtr(int notifyCtrl) {
        // Without a device there is no UID to send, so nothing is shown or requested.
        if (deviceInfo == null) {
            return;
        }
        // The wait dialog swallows every key, so it must be dismissed in both the success and the
        // failure callback.
        showWaitDialog();
        DoorbellApi2.getInstance().setDeviceNotifyCtrl(
                deviceInfo.getUid(),
                notifyCtrl,
                bindUntilEvent(ActivityEvent.DESTROY),
                new DoorbellApi2.ResultCallback<NetResult, String>() {
                    @Override
                    public void onSuccess(NetResult data) {
                        DeviceFragment.isDeviceDataChanged = true;
                        dismissWaitDialog();
                        App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ShareSettingViewLanguage9));
                    }

                    @Override
                    public void onFailure3(String msg) {
                        dismissWaitDialog();
                        App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ShareSettingViewLanguage10));
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_out:
                finish();
                break;
            case R.id.rl_gome_name:
                // Guards against the shared list having shrunk since onCreate; the flag is set
                // before leaving so the device list is marked as changed.
                if (App.devices == null || App.devices.size() <= position) {
                    DeviceFragment.isDeviceDataChanged = true;
                    //重新获取数据
                    finish();
                    return;
                }
                Intent intent = new Intent(this, RenameShareDeviceActivity.class);
                // Passes the entry from App.devices, not deviceInfo, though initView took
                // deviceInfo from the same index.
                intent.putExtra(CacheKeys.shareDeviceKey, App.devices.get(position));
                startActivityForResult(intent, REQUEST_CODE_RENAME);
                break;
            case R.id.rl_door_lock_setting://智能锁设置
                //跳转锁具设置
                goToLockSetActivity(false);
                break;
            case R.id.btn_del:
                showDeleteTipDialog();
                break;
            case R.id.iv_lockset_checkphonestatus:
                //检查手机状态
                checkPhoneStatus();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_OPEN_BLE) {
            // Any other result, such as the user declining, leaves the search unstarted; the user
            // has to tap the check icon again.
            if (resultCode == RESULT_OK) {// 开启蓝牙成功
                startCountdownSearch();
            }
        } else if (requestCode == REQUEST_CODE_RENAME && resultCode == RESULT_OK) {// 重命名设备
            // The new name is written to both the title text and the shared App.devices entry, so
            // the list holds it without a reload.
            String name = data.getStringExtra("name");
            binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_name).setText(name);
            //更新本地数据
            App.devices.get(position).setName(name);
        }
    }

    @Override
    public void onPause() {
        // Scanning stops and the listener goes away while the activity is in the background, so no
        // BLE callback reaches a hidden screen.
        super.onPause();

        // 注销监听
        if (manager != null) {
            // 停止搜索
            manager.stopScan();
            // 注销监听
            manager.removeBleListener(bleListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 绑定事件监听
        if (manager != null) {
            manager.addBleListener(bleListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener and stops the scan again in case onPause did not run with a live
        // manager, then frees the timer, popup and wait dialog.
        if (manager != null) {
            manager.removeBleListener(bleListener);
            manager.stopScan();
        }
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        if (lockSetWaitPopup != null) {
            lockSetWaitPopup.dismiss();
            lockSetWaitPopup = null;
        }
        dismissWaitDialog();
    }

    // 蓝牙操作监听
    private final BleManager.BleListener bleListener = new BleManager.BleCallbackAdapter() {
        @Override
        public void onScanStarted() {
        }

        @Override
        public void onSecureData(byte[] mac) {
        }

        @Override
        public void onConnectTimeout() {
            // A connect timeout only closes the popup; the timer keeps running and later calls
            // stopScan.
            if (lockSetWaitPopup != null) {
                lockSetWaitPopup.dismiss();
                lockSetWaitPopup = null;
            }
        }

        @Override
        public void onDeviceFound(ScanBle device) {
        }

        @Override
        public void onDisconnected() {
            int connectStatus = 0;
            if (manager != null) {
                // The link state is read after the disconnect event; connectStatus stays 0 when
                // there is no manager, which takes the else branch.
                connectStatus = manager.getLinkState();
            }

            // On link state 1 the search is finished: popup, timer and scan are torn down first so
            // the countdown cannot fire after LockSetActivity opens in firmware update mode.
            if (manager != null && connectStatus == 1) {
                // 跳转设置
                if (lockSetWaitPopup != null) {
                    lockSetWaitPopup.dismiss();
                    lockSetWaitPopup = null;
                }

                if (timer != null) {
                    timer.cancel();
                }
                timer = null;

                if (manager != null) {
                    manager.stopScan();
                }
                goToLockSetActivity(true);
            } else {
                if (lockSetWaitPopup != null) {
                    lockSetWaitPopup.dismiss();
                    lockSetWaitPopup = null;
                }
            }
        }

        @Override
        public void onScanStopped() {
        }
    };

    private void checkPhoneStatus() {
        // The prompt shows only on the first call where location is not ready; it calls
        // handlerNext when done, and later calls skip it and go straight on.
        if (!PermissionUtils.isLocationReady(this, true) && !hasShowTipDialog) {
            hasShowTipDialog = true;
            PermissionUtils.showScanPrompt(this, this::handlerNext);
            return;
        }
        handlerNext();
    }

    private void handlerNext() {
        // Each check below returns early when a request or prompt is pending; the search starts
        // only on a later call that passes every gate.
        if (!PermissionUtils.requestLocationPermissions(this)) {
            return;
        }

        if (!PermissionUtils.isLocationServiceEnabled(getApplicationContext(), true)) {
            PermissionUtils.showLocationSettingsPrompt(this);
            return;
        }

        // Bluetooth runtime permissions are checked only on API 31 and above; older versions skip
        // this gate.
        if (Build.VERSION.SDK_INT >= 31 && !PermissionUtils.requestBluetoothPermissions(this)) {
            return;
        }

        if (manager != null && !manager.isBluetoothEnabled()) {
            // The answer comes back in onActivityResult under REQUEST_OPEN_BLE, which starts the
            // search on RESULT_OK.
            manager.requestEnable(this, REQUEST_OPEN_BLE);
        } else {
            startCountdownSearch();
        }
    }

    /**
     * 开始搜索
     */
    private void startCountdownSearch() {
        // The timer is armed before the search so the popup and scan end after 60 s even when no
        // callback arrives; it is armed even when manager is null.
        countdown();
        if (manager != null) {
            // 按蓝牙名称搜索
            manager.fastConnect(BLE_SEARCH_COUNTDOWN, deviceInfo.getBleName());

            lockSetWaitPopup = new CustomLockSetWaitPopup(ShareDeviceSettingActivity.this);
            // The popup cannot be closed by touching outside, but the back key closes it; it is
            // destroyed on dismiss, so each search creates a new instance.
            new XPopup.Builder(ShareDeviceSettingActivity.this).dismissOnBackPressed(true).isDestroyOnDismiss(true).hasShadowBg(false).dismissOnTouchOutside(false).asCustom(lockSetWaitPopup).show();
        }
    }

    /**
     * 跳转设置
     *
     * @param isFirmwareUpdate true：跳转固件升级页
     */
    private void goToLockSetActivity(boolean isFirmwareUpdate) {
        Intent i = new Intent(ShareDeviceSettingActivity.this, LockSetActivity.class);
        i.putExtra("use_ble", true);
        i.putExtra("isFirmwareUpdate", isFirmwareUpdate);
        i.putExtra("uuid", deviceInfo.getUid());
        i.putExtra("bleName", deviceInfo.getBleName());
        i.putExtra("timeZoneOffset", deviceInfo.getTime_zone());
        i.putExtra("iviews_func", deviceInfo.getIviews_func());
        i.putExtra("settingMainDeviceInfo", deviceInfo);
        startActivity(i);
    }


    /**
     * 锁设置定时器，超时后关闭等待弹窗并停止搜索
     */
    private void countdown() {
        // Cancelling any earlier timer keeps a single pending countdown, so a new search is not
        // cut short by a stale one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread; the popup and the scan are handled
                // back on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (lockSetWaitPopup != null) {
                            lockSetWaitPopup.dismiss();
                            lockSetWaitPopup = null;
                        }

                        if (manager != null) {
                            manager.stopScan();
                        }
                    }
                });
            }
        }, BLE_SEARCH_COUNTDOWN);
    }


    /**
     * 删除设备
     */
    private void deleteDevice() {
        // Called only after the confirm dialog has shown the wait dialog; the UID comes from
        // App.devices at the saved index.
        DoorbellApi2.getInstance().fetchDeviceConfig(App.devices.get(position).getUid(), bindUntilEvent(ActivityEvent.DESTROY),
                new DoorbellApi2.ValueCallback2<String>() {
                    @Override
                    public void onResult(String data) {
                        //gone progress
                        cancelTimeout();
                        // Only the exact string "success" counts as deleted; any other value shows
                        // the failure toast and keeps the activity open.
                        if ("success".equals(data)) {
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.SetgingViewLanguage19));
                            DeviceFragment.isDeviceDataChanged = true;
                            finish();
                        } else {
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.SetgingViewLanguage20));
                        }
                    }
                });
    }

    private void showWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        // A new dialog is built on every call, so the earlier one is dismissed first and not left
        // on screen.
        waitDialog = new AlertDialog.Builder(this, R.style.homeDialog).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.base_dialog_wait, null);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes every key, including back, so the user cannot close the
                // dialog while a request is running.
                return true;//拦截事件
            }
        });
        waitDialog.show();
        //注意此处要放在show之后 否则会报异常
        waitDialog.setContentView(dialogView);
    }

    private void dismissWaitDialog() {
        // Checking isShowing makes repeated calls harmless, as when onDestroy runs after a
        // callback has already dismissed it.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * The dialog cannot be closed by touching outside and has no cancel action; only confirm
     * starts the deletion, showing the wait dialog before the request.
     */
    private void showDeleteTipDialog() {
        new XPopup.Builder(this).dismissOnTouchOutside(false)
                .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.SetgingViewLanguage15), null,
                        AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12),
                        AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                initTimeout();
                                deleteDevice();
                            }
                        }, null, false, R.layout.dialog_delete)
                .show();
    }

}
