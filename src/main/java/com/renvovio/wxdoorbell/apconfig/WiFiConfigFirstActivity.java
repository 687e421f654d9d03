package com.renvovio.wxdoorbell.apconfig;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.renvovio.wxdoorbell.databinding.ActivityWiFiConfigFirstBinding;
import com.renvovio.wxdoorbell.model.ConfigDeviceVo;
import com.renvovio.wxdoorbell.view.BaseActivity;

import app.click.ViewClicks;
import resources.CacheKeys;
import resources.LocaleUtil;

/**
 * First step of adding a device through its Wi-Fi hotspot: tells the user to put the device in
 * hotspot mode, keeps the device model and configure mode for the steps after it, and opens the
 * hotspot setup. The whole chain closes when the setup reports success.
 */
public class WiFiConfigFirstActivity extends BaseActivity implements View.OnClickListener {
    public static int configure_mode;
    public static String product = "";
    private static final int REQUEST_CODE = 1;
    private ActivityWiFiConfigFirstBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityWiFiConfigFirstBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @SuppressLint("CheckResult")
    private void initView() {
        binding.titleBar.titleText.setText(com.renvovio.libpush.R.string.AddDeviceLanguage1);
        binding.titleBar.leftButton.setOnClickListener(this);
        ViewClicks.clicks(binding.wifiButton).subscribe(this::onClick);
        ConfigDeviceVo configDeviceVo = (ConfigDeviceVo) getIntent().getSerializableExtra(CacheKeys.configDeviceKey);
        if (configDeviceVo != null) {
            product = configDeviceVo.getProduct();
            configure_mode = configDeviceVo.getConfigureMode();
            if (!TextUtils.isEmpty(configDeviceVo.getNetworkHints())) {
                binding.txtHint.setText(configDeviceVo.getNetworkHints());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.wifiButton) {
            Intent intent = new Intent(this, ConfigWiFiActivity.class);
            intent.putExtras(getIntent());
            startActivityForResult(intent, REQUEST_CODE);
        } else if (v == binding.titleBar.leftButton) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
