/*
 * First step of BLE device setup. The screen can play a voice prompt. When Next is pressed it
 * checks location readiness, permissions, the location service and the Bluetooth state, then
 * starts a limited scan under a wait dialog that can be cancelled. Scan events arrive through
 * bleListener, which is registered with the shared BleManager only between onResume and onPause. A
 * found device opens BleNearbyActivity, and a scan that stops without a find shows a message
 * popup. An OK result from that list is passed up and this screen finishes.
 */
package com.renvovio.wxdoorbell.bleconfig;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.bleconfig.pojo.ScanBle;
import com.renvovio.wxdoorbell.databinding.ActivityBleConfigFirstBinding;
import com.renvovio.wxdoorbell.lockset.LockSetActivity;
import com.renvovio.wxdoorbell.model.ConfigDeviceVo;

import app.click.ViewClicks;
import com.lxj.xpopup.XPopup;
import resources.AppContext;
import resources.CacheKeys;
import app.media.AppUtils;
import app.media.PermissionUtils;

public class BleConfigFirstActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "BleConfigFirstActivity";
    public static String product = "";
    public static int category;
    public static int configure_mode;
    /**
     * onActivityResult treats every request code other than REQUEST_OPEN_BLE as the result of the
     * nearby-device list.
     */
    private final int REQUEST_CODE_BLE_LIST = 1;
    private final int REQUEST_OPEN_BLE = 10;
    private ActivityBleConfigFirstBinding binding;
    private BleManager manager;
    private MediaPlayer mediaPlayer;
    private ConfigDeviceVo configDeviceVo;
    /**
     * Keeps the location prompt in checkPhoneStatus to once per activity instance; later Next
     * presses go straight to handlerNext.
     */
    private boolean hasShowTipDialog = false;
    /**
     * Events reach this listener only while the activity is resumed, because onResume adds it and
     * onPause removes it.
     */
    private BleManager.BleListener bleListener = new BleManager.BleListener() {
        @Override
        public void onDisconnected() {
        }

        @Override
        public void onDeviceFound(ScanBle bleDevice) {
            dispatchDeviceScaned(BleConfigFirstActivity.this, bleDevice);
        }

        @Override
        public void onScanStopped() {
            // A scan that stops is reported to the user as no device found.
            dispatchNoDeviceScaned(BleConfigFirstActivity.this);
        }

        @Override
        public void onScanStarted() {
        }

        @Override
        public void onConnectTimeout() {
        }
    };

    private void checkPhoneStatus() {
        // The first time location is not ready, a confirm popup shows instead. Its confirm button
        // continues through dispatchNext, and its cancel action is null. In every other case
        // handlerNext runs directly.
        if (!PermissionUtils.isLocationReady(this, true) && !hasShowTipDialog) {
            hasShowTipDialog = true;
            new XPopup.Builder(this).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.tv_scan_prompt), String.format(AppContext.getString(com.renvovio.libpush.R.string.AndroidLanguage6), AppContext.getString(com.renvovio.libpush.R.string.dingding_app_name)), null, AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1), () -> {
                        dispatchNext(BleConfigFirstActivity.this);
                    }, null, true, R.layout.custom_xpopup_center_confirm)
                    .show();
            return;
        }
        handlerNext();
    }

    public static void dispatchDeviceScaned(BleConfigFirstActivity activity, ScanBle bleDevice) {
        activity.handlerDeviceScaned(bleDevice);
    }

    public static void dispatchNext(BleConfigFirstActivity activity) {
        activity.handlerNext();
    }

    public static void dispatchNoDeviceScaned(BleConfigFirstActivity activity) {
        activity.handlerNoBleDeviceScaned();
    }

    private void handlerDeviceScaned(ScanBle bleDevice) {
        // Closes the searching dialog and stops the scan before opening the list. The found
        // ScanBle travels under extraDeviceKey, and its result returns to onActivityResult.
        cancelTimeout();
        if (manager != null) {
            manager.stopScan();
        }
        Intent intent = new Intent(this, BleNearbyActivity.class);
        intent.putExtra(CacheKeys.extraDeviceKey, bleDevice);
        startActivityForResult(intent, REQUEST_CODE_BLE_LIST);
    }

    private void handlerNext() {
        // When the location permission call returns false nothing else happens here.
        // onRequestPermissionsResult only shows a toast, so the flow continues only on another
        // Next press.
        if (PermissionUtils.requestLocationPermissions(this)) {
            if (!PermissionUtils.isLocationServiceEnabled(getApplicationContext(), true)) {
                PermissionUtils.showLocationSettingsPrompt(this);
                return;
            }
            // Bluetooth runtime permissions apply only from API 31. If Bluetooth is off, the
            // enable request uses REQUEST_OPEN_BLE, and scanning starts in onActivityResult after
            // the user agrees.
            if ((Build.VERSION.SDK_INT < 31) || PermissionUtils.requestBluetoothPermissions(this)) {
                if (manager != null && !manager.isBluetoothEnabled()) {
                    manager.requestEnable(this, REQUEST_OPEN_BLE);
                } else {
                    startScan();
                }
                return;
            }
            return;
        }
    }

    private void handlerNoBleDeviceScaned() {
        // Clears the searching dialog so that only the message popup remains.
        cancelTimeout();
        showTextViewDialog(AppContext.getString(com.renvovio.libpush.R.string.tv_tip_undiscovered_ble_device));
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        binding.titleBar.leftButton.setOnClickListener(this);
        // Clicks are forwarded to onClick, which dispatches by view id.
        ViewClicks.clicks(binding.btnNext).subscribe((Object v) -> {
            onClick((View) v);
        });
    }

    private void playSound() {
        mediaPlayer = AppUtils.createMediaPlayer(this, R.raw.voice_config_step1);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    private void startScan() {
        // The wait dialog comes from showWaitDialog2, so Back cancels it and doOnDialogCancel
        // stops the scan.
        showWaitDialog2(AppContext.getString(com.renvovio.libpush.R.string.tv_tip_searching));
        if (manager != null) {
            manager.startScanLimit(1);
        }
    }

    @Override
    public void doOnDialogCancel() {
        // Runs on every cancel of the searching dialog, including cancelTimeout in the scan
        // handlers, so the scan is stopped in those paths as well.
        super.doOnDialogCancel();
        if (manager != null) {
            manager.stopScan();
        }
    }

    public void initView() {
        binding.titleBar.titleText.setText(com.renvovio.libpush.R.string.AddDeviceLanguage1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scanning begins only if the user turned Bluetooth on; a refusal leaves the screen idle.
        if (requestCode == REQUEST_OPEN_BLE) {
            if (resultCode == RESULT_OK) {
                startScan();
            }
        } else {
            // An OK result from the device list is forwarded to this activity's caller, and this
            // screen closes.
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_button) {
            finish();
        } else if(id == R.id.button2) {
            checkPhoneStatus();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBleConfigFirstBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        manager = BleManager.getInstance();
        initView();
        initEvent();
        // The voice prompt plays only when app sound is enabled; mediaPlayer stays null otherwise.
        if (AppUtils.isSoundEnabled()) {
            playSound();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (manager != null) {
            // The listener is removed and the scan stopped before the shared manager is torn down.
            manager.removeBleListener(bleListener);
            manager.stopScan();
            // The BLE link stays connected while LockSetActivity is open, since that screen keeps
            // using it.
            if (!App.getInstance().isActivityOpen(LockSetActivity.class)) {
                manager.disconnect(2);
            }
            // The shared manager is released only when no device-search screen remains.
            if (!App.getInstance().hasDeviceSearchActivity()) {
                manager.release();
            }
        }
        bleListener = null;
        // The player is stopped and then released, so it cannot be restarted after destroy.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the listener while paused means scan events arriving while the list is open do
        // not start a new list screen.
        if (manager != null) {
            manager.removeBleListener(bleListener);
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This only warns when fine location is still denied; it does not continue the flow.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tv_no_permission));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (manager != null) {
            manager.addBleListener(bleListener);
        }
    }
}
