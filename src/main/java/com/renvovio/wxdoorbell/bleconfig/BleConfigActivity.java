package com.renvovio.wxdoorbell.bleconfig;

import android.os.Bundle;

import com.renvovio.wxdoorbell.databinding.ActivityBleConfigBinding;

/**
 * Wi-Fi setup over BLE, opened from the nearby and auto-search screens. Shows its layout; the
 * title bar's back button closes it.
 */
public class BleConfigActivity extends BaseActivity {
    private ActivityBleConfigBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBleConfigBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.leftButton.setOnClickListener(v -> finish());
    }
}
