package com.renvovio.wxdoorbell.view;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.renvovio.wxdoorbell.databinding.ActivitySharePermissionsBinding;

/**
 * Permissions of a share, opened from the share settings. Its binding has a root only, so the screen shows an empty page and returns no result.
 */
public class SharePermissionsActivity extends BaseActivity {
    private final ActivitySharePermissionsBinding binding = new ActivitySharePermissionsBinding();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.activitySharePermissions = new LinearLayout(this);
        setContentView(binding.getRoot());
    }
}
