package com.renvovio.wxdoorbell.view;

import android.os.Bundle;

import com.renvovio.wxdoorbell.databinding.ActivityRemotePasswordBinding;

/**
 * Remote password setting, opened from the app settings. Shows its layout; the title bar's back
 * button closes it.
 */
public class RemotePasswordActivity extends BaseActivity {
    private ActivityRemotePasswordBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRemotePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBarBinding.leftButton.setOnClickListener(v -> finish());
    }
}
