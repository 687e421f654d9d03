package com.renvovio.wxdoorbell.bleconfig;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.apconfig.WifiNamed;
import com.renvovio.wxdoorbell.bleconfig.pojo.ConfigRespVo;
import com.renvovio.wxdoorbell.bleconfig.pojo.ScanBle;
import com.renvovio.wxdoorbell.bleconfig.pojo.WiFiVo;
import com.renvovio.wxdoorbell.databinding.ActivityBleConfigBinding;
import com.renvovio.wxdoorbell.dialog.xpopup.CustomBottomWifiListPopup;
import com.renvovio.wxdoorbell.view.ConfiguringDeviceActivity;
import com.renvovio.wxdoorbell.view.DeviceFragment;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import app.data.DeviceTypeResult;
import resources.AppContext;
import wifi.WifiItemClickListener;

/**
 * Wi-Fi setup over BLE for a camera, opened from the nearby and auto-search screens once the link
 * is up. The camera lists the networks it sees (0xAA frames, after the start command); the user
 * picks or types one with its password, which go to the camera in the 0xA2 frame. The camera
 * answers with its uid and a status; the uid is then bound to the account (retried while the
 * camera is still joining), and the page asks for the device's name.
 */
public class BleConfigActivity extends BaseActivity implements View.OnClickListener, WifiItemClickListener,
        BleManager.DeviceCacheUtils {
    private ActivityBleConfigBinding binding;
    private final List<WiFiVo> wifis = new ArrayList<>();
    private CustomBottomWifiListPopup wifiListPopup;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String uid = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBleConfigBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.titleText.setText(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage3));
        binding.titleBar.leftButton.setOnClickListener(v -> finish());
        binding.button1.setOnClickListener(this);
        binding.img1.setOnClickListener(this);
        binding.includeLlConfigOk.button.setOnClickListener(this);
        binding.includeLlConfigLoading.getRoot().setVisibility(View.GONE);
        binding.includeLlConfigOk.getRoot().setVisibility(View.GONE);
        BleManager.getInstance().addBleListener(this);
        BleManager.getInstance().sendStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        BleManager.getInstance().removeBleListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.button1) {
            String ssid = binding.ssidInput.getText().toString();
            if (TextUtils.isEmpty(ssid)) {
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage20));
                return;
            }
            binding.row1.setVisibility(View.GONE);
            binding.includeLlConfigLoading.getRoot().setVisibility(View.VISIBLE);
            BleManager.getInstance().sendStop();
            BleManager.getInstance().sendAuth(ssid, binding.passwordInput.getText().toString(), false, null);
        } else if (v == binding.img1) {
            wifiListPopup = new CustomBottomWifiListPopup(this, wifis);
            wifiListPopup.setItemClickListener(this);
            new XPopup.Builder(this).hasShadowBg(true).asCustom(wifiListPopup).show();
        } else if (v == binding.includeLlConfigOk.button) {
            setDeviceName();
        }
    }

    @Override
    public void onItemClick(WifiNamed item) {
        binding.ssidInput.setText(item.getWifiName());
    }

    @Override
    public void refreshWiFi() {
        wifis.clear();
        BleManager.getInstance().sendStart();
    }

    @Override
    public void onWifiInfo(int index, int bindChannel, WiFiVo wiFiVo) {
        if (wiFiVo == null) {
            return;
        }
        for (WiFiVo w : wifis) {
            if (w.getName().equals(wiFiVo.getName())) {
                return;
            }
        }
        wifis.add(wiFiVo);
        if (wifiListPopup != null) {
            wifiListPopup.setData(wifis);
            wifiListPopup.notifyDataChanged();
        }
    }

    @Override
    public void onConfigResponse(ConfigRespVo vo) {
        if (vo.getStatus() != ConfigRespVo.STATUS_SUCCESS) {
            onConfigError();
            return;
        }
        uid = vo.getUidString().trim();
        bindDevice();
    }

    @Override
    public void onConfigError() {
        binding.includeLlConfigLoading.getRoot().setVisibility(View.GONE);
        binding.row1.setVisibility(View.VISIBLE);
        App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage23));
    }

    /** Binds the camera to the account; "try again" while the cloud has not seen it online yet. */
    private void bindDevice() {
        DoorbellApi2.getInstance().registerDevice(uid, AppContext.getString(com.renvovio.libpush.R.string.dingding_app_name),
                ConfiguringDeviceActivity.DEVICE_TYPE, BleConfigFirstActivity.product, BleConfigFirstActivity.configure_mode, "", "",
                bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<DeviceTypeResult, String>() {
                    @Override
                    public void onSuccess(DeviceTypeResult result) {
                        String status = result.getMessage();
                        if ("success".equals(status) || "added to myself".equals(status)) {
                            DeviceFragment.isAddDevice = true;
                            DeviceFragment.isDeviceDataChanged = true;
                            binding.includeLlConfigLoading.getRoot().setVisibility(View.GONE);
                            binding.includeLlConfigOk.getRoot().setVisibility(View.VISIBLE);
                            App.getInstance().applyHintText(result.getDeviceType(), binding.includeLlConfigOk.editText);
                        } else {
                            onFailure3(status);
                        }
                    }

                    @Override
                    public void onFailure3(String status) {
                        if ("try again".equals(status)) {
                            handler.postDelayed(() -> bindDevice(), 1000);
                        } else {
                            binding.includeLlConfigLoading.getRoot().setVisibility(View.GONE);
                            binding.row1.setVisibility(View.VISIBLE);
                            App.showToast(AppContext.getString("added to others".equals(status)
                                    ? com.renvovio.libpush.R.string.ConfigViewLanguage21 : com.renvovio.libpush.R.string.ConfigViewLanguage23));
                        }
                    }
                });
    }

    private void setDeviceName() {
        String name = binding.includeLlConfigOk.editText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            name = binding.includeLlConfigOk.editText.getHint().toString();
        }
        DoorbellApi2.getInstance().updateUserName(name, uid, bindUntilEvent(ActivityEvent.DESTROY), result -> {
            if ("success".equals(result)) {
                setResult(RESULT_OK);
                startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
            } else {
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips21));
            }
        });
    }

    @Override
    public void onDeviceTypeInfo(int deviceType, int bindChannel) {
    }

    @Override
    public void onFunctionEnable(int funcEnableBitmap) {
    }

    @Override
    public void onDeviceFound(ScanBle device) {
    }

    @Override
    public void onScanStopped() {
    }

    @Override
    public void onScanStarted() {
    }

    @Override
    public void onConnectTimeout() {
    }

    @Override
    public void onDisconnected() {
    }
}
