package com.renvovio.wxdoorbell.view;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.renvovio.wxdoorbell.databinding.ActivityShareToFriendBinding;

/**
 * Sharing a device with a friend, opened from the friends and my-share screens. Its binding has a root only, so the screen shows an empty page and returns no result.
 */
public class ShareToFriendActivity extends BaseActivity {
    private final ActivityShareToFriendBinding binding = new ActivityShareToFriendBinding();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.activityShareToFriend = new LinearLayout(this);
        setContentView(binding.getRoot());
    }
}
