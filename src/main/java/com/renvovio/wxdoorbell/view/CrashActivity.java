/*
 * Shows a crash report that arrives as a string extra and lets the user copy it to the clipboard.
 */
package com.renvovio.wxdoorbell.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.renvovio.wxdoorbell.databinding.ActivityCrashBinding;

public class CrashActivity extends BaseActivity {

    private ActivityCrashBinding binding;

    /**
     * 异常信息传递
     */
    public static final String EXTRA_STACK_TRACE = "com.renvovio.wxdoorbell.EXTRA_STACK_TRACE";

    /**
     * 最大异常信息大小
     */
    public static final int MAX_STACK_TRACE_SIZE = 1024 * 128 - 1;

    public String info = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCrashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Null when the extra is absent, and the title then shows no text.
        info = getIntent().getStringExtra(EXTRA_STACK_TRACE);
        binding.tvTitle.setText(info);
        binding.btUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (null != clipboard) {
                    // The clip has no label. The toast appears only when a clipboard service was
                    // returned.
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, info));
                    Toast.makeText(CrashActivity.this, "已复制", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after destroy so this instance no longer holds the view tree.
        binding = null;
    }
}
