package com.renvovio.wxdoorbell.view;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.renvovio.wxdoorbell.databinding.ActivitySdcardManageBinding;

/**
 * SD card management, opened from the device settings. Its binding has a root only, so the screen shows an empty page and returns no result.
 */
public class SDCardManageActivity extends BaseActivity {
    private final ActivitySdcardManageBinding binding = new ActivitySdcardManageBinding();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.rootView = new LinearLayout(this);
        setContentView(binding.getRoot());
    }
}
