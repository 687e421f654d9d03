package com.renvovio.wxdoorbell.view;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.renvovio.wxdoorbell.databinding.ActivityShareTimeBinding;

/**
 * Time window of a share, opened from the share settings. Its binding has a root only, so the screen shows an empty page and returns no result.
 */
public class ShareTimeActivity extends BaseActivity {
    private final ActivityShareTimeBinding binding = new ActivityShareTimeBinding();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.activityShareTime = new LinearLayout(this);
        setContentView(binding.getRoot());
    }
}
