package com.renvovio.wxdoorbell.view;

import android.os.Bundle;
import android.widget.LinearLayout;

/**
 * Renaming a shared device, opened from the shared device's settings. No layout or binding
 * exists for it, so the screen shows an empty page and returns no result.
 */
public class RenameShareDeviceActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new LinearLayout(this));
    }
}
