/*
 * Shows nearby BLE devices in a pull-to-refresh list and drives pairing with the one the user
 * taps. The list starts with the device passed in the launching intent, and scan results are added
 * through the BleManager listener, which is registered only while the screen is resumed. Tapping a
 * device connects to it. Secure packets that come back are then split by command code and passed
 * to a shared BleBindManager or handled here. Depending on the outcome, the activity either opens
 * Wi-Fi configuration, re-binding, firmware update or the lock-connect screen, or returns to the
 * main screen.
 */
package com.renvovio.wxdoorbell.bleconfig;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.adapter.BleListAdapter;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.bleconfig.pojo.ScanBle;
import com.renvovio.wxdoorbell.lockset.LockSetActivity;
import com.renvovio.wxdoorbell.model.BaseDevice;
import com.renvovio.wxdoorbell.model.MainDeviceInfo;
import com.renvovio.wxdoorbell.sqlcipher.bellezo.BelleZoDB2;
import com.renvovio.wxdoorbell.view.DeviceFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.Arrays;
import java.util.List;

import app.ble.BatteryCache;
import app.bellezo.BelleZo;
import app.data.AuthResult;
import app.ota.LockSetCmd;
import app.media.AppLog;
import app.media.DateUtils;
import resources.AppContext;
import resources.CacheKeys;

public class BleNearbyActivity extends BaseActivity {
    private String TAG = "BleNearbyActivity>>";

    private ImageButton btnBack;
    private SmartRefreshLayout srlAp;
    private RecyclerView rvAp;
    private BleListAdapter adapter;
    private BleManager manager;

    /**
     * Request code for BleConfigActivity; onActivityResult matches it to pass a successful setup
     * back to this activity's own caller.
     */
    private final int REQUEST_CODE_CONFIG_WIFI = 0;

    private void addData(ScanBle ble) {
        adapter.addBle(ble);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result from the Wi-Fi configuration screen closes this one, so a cancelled
        // setup leaves the list open for another attempt.
        if (requestCode == REQUEST_CODE_CONFIG_WIFI && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_ap);
        manager = BleManager.getInstance();

        initView();
        initEvent();
        initData();
    }

    private void initData() {
        // The list is seeded with the ScanBle passed by the launching screen under
        // CacheKeys.extraDeviceKey, before any scan has run.
        addData((ScanBle) getIntent().getSerializableExtra(CacheKeys.extraDeviceKey));
    }

    private void initView() {
        TextView tvTitle = this.<TextView>findViewById(com.renvovio.libpush.R.id.tv_title);
        srlAp = this.findViewById(R.id.srl_ap);
        rvAp = this.findViewById(R.id.rv_ap);
        btnBack = findViewById(R.id.btn_back);
        tvTitle.setText(com.renvovio.libpush.R.string.ConfigViewLanguage3);


        adapter = new BleListAdapter();
        rvAp.setAdapter(adapter);

    }

    private void initEvent() {
        srlAp.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // The refresh indicator is closed immediately as a success, while scan results
                // keep arriving afterwards through onDeviceFound.
                refresh();
                srlAp.finishRefresh(0, true, null);
            }
        });

        adapter.setOnItemClickListener(new BleListAdapter.OnBleClickListener() {
            @Override
            public void onItemClick(int position, ScanBle ble) {
                // The scan is stopped and an existing link (state 1) is dropped before a new
                // connect, so only one device is linked at a time.
                manager.stopScan();
                if (manager.getLinkState() == 1) {
                    manager.disconnect(7);
                }
                connect(ble);
            }
        });
        btnBack.setOnClickListener(v -> {
            finish();
        });
    }


    private void refresh() {
        // Clearing first means a refresh rebuilds the list only from devices reported by the new
        // scan.
        adapter.clear();
        startScan();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is added here and removed in onPause, so callbacks reach this screen only
        // while it is in the foreground.
        if (manager != null) manager.addBleListener(bleListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (manager != null) {
            manager.stopScan();
            manager.removeBleListener(bleListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (manager != null) manager.removeBleListener(bleListener);
        // Nulling the listener and cancelling the timeout after removal keeps late callbacks or a
        // pending timeout from acting on a destroyed activity.
        bleListener = null;
        cancelTimeout();
    }


    /**
     * Device chosen in the last connect; the disconnect, secure-data and bind callbacks read its
     * name and advertisement to choose the next screen.
     */
    private ScanBle connectScanBle = null;

    private void connect(ScanBle ble) {
        showWaitDialog(AppContext.getString(com.renvovio.libpush.R.string.tv_tip_connecting_ap));
        if (manager != null) {
            // Stored before manager.connect so that callbacks fired during the connection already
            // see the chosen device.
            connectScanBle = ble;
            boolean result = manager.connect(ble);
            AppLog.logVerbose(TAG, "connect return" + result);
        }
    }

    private void connectBleDeviceFailed(String tip) {
        // On failure the timeout is cancelled and the link is closed with code 9 before the error
        // popup is shown.
        cancelTimeout();
        if (manager != null) manager.disconnect(9);
        showAddFailedDialog(tip);
    }

    private void showAddFailedDialog(String msg) {
        new com.lxj.xpopup.XPopup.Builder(this)
                .k(false)
                .a(msg, null, null,
                        AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1),
                        null, null, true, R.layout.custom_xpopup_center_confirm)
                .H();
    }

    private void goToBleConfig() {
        startActivityForResult(new Intent(this, BleConfigActivity.class), REQUEST_CODE_CONFIG_WIFI);
    }


    private BleBindManager bleBindManager = new BleBindManager();

    /**
     * Shared by handleInfoPacket (command 13) to report bind progress; each path either cancels
     * the timeout and navigates or shows the failure popup.
     */
    private final BleBindManager.BindCallback bindCallback = new BleBindManager.BindCallback() {
        @Override
        public void onBound(AuthResult authResult) {
            // The OTP step runs first and onBindReady is its continuation; the request is tied to
            // this activity's DESTROY event.
            bleBindManager.requestOtpIfNeeded(bindUntilEvent(ActivityEvent.DESTROY), () ->
                    onBindReady(authResult));
        }

        public final void onBindReady(AuthResult authResult) {
            // Returns if the activity is already closing, so a late continuation does not send
            // commands or start a screen.
            if (isFinishing()) return;
            cancelTimeout();

            BatteryCache.clearFunction(authResult.getUuid());
            BatteryCache.clearBattery(authResult.getUuid());

            // The time-zone offset is converted from minutes to seconds before it is sent, e.g. an
            // offset of 480 minutes is sent as 28800.
            int timezone = DateUtils.timezoneOffsetMinutes() * 60;
            manager.sendCmdV(timezone);

            goToBleLockConnect(connectScanBle.getBleAdv().ble_type, authResult.getUuid(), bleBindManager.getDeviceType());
        }

        @Override
        public void onError(String tip) {
            connectBleDeviceFailed(tip);
        }

        @Override
        public void onStarted() {
            cancelTimeout();

            //绑定是否重复
            MainDeviceInfo deviceInfo = null;
            // Checks whether the device is already bound by finding the first MainDeviceInfo in
            // App.devices with device code "17" and the same BLE name; with no connected device
            // the empty string is compared.
            List<BaseDevice> deviceList = App.devices;

            String bleName = connectScanBle != null ? connectScanBle.getName() : "";
            if (deviceList != null) {
                for (BaseDevice device : deviceList) {
                    if (device instanceof MainDeviceInfo && "17".equals(device.getDevice())
                            && bleName.equals(device.getBleName())) {
                        deviceInfo = (MainDeviceInfo) device;
                        break;
                    }
                }
            }
            if (deviceInfo != null) {
                //绑定过，进入重新绑定
                goToLockSetActivityForRebind(deviceInfo);
            } else {
                // New binding: the flag marks the device list as changed, and the main screen is
                // brought back with CLEAR_TOP | SINGLE_TOP so screens above it are removed.
                DeviceFragment.isDeviceDataChanged = true;
                Intent intent = new Intent(BleNearbyActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        }
    };

    private void goToLockSetActivityForRebind(MainDeviceInfo deviceInfo) {
        // A stored iviews_func of 0 falls back to the device type reported by bleBindManager.
        int iviewsFunc = deviceInfo.getIviews_func() != 0 ? deviceInfo.getIviews_func() : bleBindManager.getDeviceType();
        Intent intent = new Intent(this, LockSetActivity.class);
        intent.putExtra("use_ble", true);
        intent.putExtra("isFirmwareUpdate", false);
        intent.putExtra("uuid", deviceInfo.getUid());
        intent.putExtra("bleName", deviceInfo.getBleName());
        intent.putExtra("timeZoneOffset", deviceInfo.getTime_zone());
        intent.putExtra("iviews_func", iviewsFunc);
        intent.putExtra("settingMainDeviceInfo", deviceInfo);

        startActivity(intent);
        finish();
    }

    private void deleteBleLockKye(String uuid) {
        // Sends model value 0 for the uuid after a failed add, tied to DESTROY; neither callback
        // takes any further action here.
        DoorbellApi2.getInstance().setDeviceModel(uuid, 0, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<AuthResult, String>() {
            @Override
            public void onSuccess(AuthResult mainDeviceInfoResult) {

            }

            @Override
            public void onFailure3(String error) {

            }
        });
    }


    private void goToBleLockConnect(byte da_type, final String broadSsid, int iviewsFunc) {
        Intent intent = new Intent(this, BleDeviceLockConnectActivity.class);
        intent.putExtra("deviceType", da_type);
        intent.putExtra("uid", broadSsid);
        intent.putExtra("iviews_func", iviewsFunc);
        intent.putExtra("back", true);
        startActivity(intent);
        finish();
    }

    private BleManager.BleListener bleListener = new BleManager.BleCallbackAdapter() {
        @Override
        public void onDisconnected() {
            // Acts only while the manager still reports link state 1; a missing device or
            // advertisement goes straight to Wi-Fi configuration.
            if (manager != null && manager.getLinkState() == 1) {
                if (connectScanBle == null || connectScanBle.getBleAdv() == null) {
                    cancelTimeout();
                    goToBleConfig();
                    return;
                }
                AppLog.logVerbose(TAG, "bleAdv" + connectScanBle.getBleAdv());
                // Advertisement status 3 opens the firmware-update flow, ble_type 5 goes to Wi-Fi
                // configuration, and any other type gets sendByteCmdAlt with that type.
                if (connectScanBle.getBleAdv().status == 3) {
                    goToLockSetActivityFirmwareUp(connectScanBle.getName());
                } else if (connectScanBle.getBleAdv().ble_type == 5) {
                    cancelTimeout();
                    goToBleConfig();
                } else {
                    AppLog.logVerbose(TAG, "bleManager.sendByteCmdAlt()");
                    manager.sendByteCmdAlt(connectScanBle.getBleAdv().ble_type);
                }
            }
        }

        @Override
        public void onScanStopped() {

        }

        @Override
        public void onSecureData(byte[] data) {

            // A packet has a 6-byte header and 4 trailing bytes; with 20 bytes, msg is bytes 6..15
            // (10 bytes), the command and length come from msg bytes 0..3, and realData is the
            // remaining 6 bytes. Below 14 bytes the packet is dropped, because msg would be
            // shorter than its 4-byte header.
            if (data == null || data.length < 14) return;
            byte[] msg = Arrays.copyOfRange(data, 6, data.length - 4);
            short cmd = LockSetCmd.FACTORY.readShortLe(msg, 0);
            int len = LockSetCmd.FACTORY.readShortLe(msg, 2);
            byte[] realData = Arrays.copyOfRange(msg, 4, msg.length);

            switch (cmd) {
                case 13:
                    bleBindManager.handleInfoPacket(
                            realData,
                            connectScanBle,
                            bindUntilEvent(ActivityEvent.DESTROY),
                            bindCallback
                    );
                    break;
                case 6:
                    // Command 6 needs at least 4 payload bytes, and only the err byte at index 3
                    // decides the outcome.
                    if (realData.length < 4) break;
                    short result = LockSetCmd.FACTORY.readShortLe(realData, 0);
                    byte status = realData[2];
                    byte err = realData[3];

                    AppLog.logVerbose(TAG, "err:" + err);

                    if (err == 0) {
                        AppLog.logVerbose(TAG, "添加成功");
                        if (bleBindManager.getBindResultValue() != null) {
                            // On success the uuid and auth token from the bind result are stored
                            // as a BelleZo record, and the cached battery and function data for
                            // that uuid is cleared.
                            BelleZo key = new BelleZo(bleBindManager.getBindResultValue().getUuid(), bleBindManager.getBindResultValue().getAuthToken());
                            AppLog.logVerbose(TAG, "BelleZoDB2 添加" + key.toString());
                            BelleZoDB2.getInstance().getDao().insert(key);
                            BatteryCache.clearFunction(bleBindManager.getBindResultValue().getUuid());
                            BatteryCache.clearBattery(bleBindManager.getBindResultValue().getUuid());
                        }
                        cancelTimeout();

                        int timezone = DateUtils.timezoneOffsetMinutes() * 60;
                        manager.sendCmdV(timezone);

                        if (bleBindManager.getBindResultValue() != null) {
                            goToBleLockConnect(connectScanBle.getBleAdv().ble_type,
                                    bleBindManager.getBindResultValue().getUuid(),
                                    bleBindManager.getDeviceType());
                        }
                        // Returns instead of breaking, so the success path ends here; navigation
                        // happens only when a bind result exists.
                        return;
                    } else {
                        AppLog.logVerbose(TAG, "失败");
                        // On failure, a known uuid has its model reset through deleteBleLockKye.
                        if (null != bleBindManager.getBindResultValue())
                            deleteBleLockKye(bleBindManager.getBindResultValue().getUuid());
                        cancelTimeout();
                    }
                    break;
                case 22:
                    bleBindManager.handleOtpResponse(realData);
                    break;
                case 15:
                    if (realData.length < 1) break;
                    byte setTimeResult = realData[0];
                    // Only the values 0 and -1 are logged; any other result byte is ignored.
                    if (setTimeResult == 0)
                        AppLog.logVerbose(TAG, "SET_TIME  成功");
                    else if (setTimeResult == -1)
                        AppLog.logVerbose(TAG, "SET_TIME 失败");
                    break;
            }
        }

        @Override
        public void onScanStarted() {
        }

        @Override
        public void onDeviceFound(ScanBle ble) {
            addData(ble);
        }

        @Override
        public void onConnectTimeout() {
            cancelTimeout();
            // The timeout is only cancelled and a toast shown; the wait dialog and the link are
            // not touched here.
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.SetgingViewLanguage27));
        }

    };

    private void goToLockSetActivityFirmwareUp(String bleName) {
        Intent intent = new Intent(this, LockSetActivity.class);
        intent.putExtra("bleName", bleName);
        intent.putExtra("use_ble", true);
        intent.putExtra("ble_device_state", (byte) 3);
        intent.putExtra("isFirmwareUpdate", true);
        // This is the only navigation here that does not call finish, so the list stays on the
        // back stack under the firmware-update screen.
        startActivity(intent);
    }

    private void startScan() {
        if (manager != null) manager.startScan();
    }
}
