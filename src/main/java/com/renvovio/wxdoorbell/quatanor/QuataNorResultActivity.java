/*
 * Displays a password passed in through the intent and lets the user copy it or share it through
 * the system chooser. onCreate reads the password and optional tips from the extras defined by
 * QuataNorGenerateActivity and closes at once if no password was given. onClick then uses these
 * stored fields for the back, copy and share buttons.
 */
package com.renvovio.wxdoorbell.quatanor;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.databinding.ActivityQuataNorResultBinding;
import com.renvovio.wxdoorbell.view.BaseActivity;

import app.click.ViewClicks;
import resources.AppContext;
import resources.LocaleUtil;

/**
 * 生成成功页：展示密码，支持复制与分享。
 */
public class QuataNorResultActivity extends BaseActivity implements View.OnClickListener {

    private ActivityQuataNorResultBinding binding;
    /**
     * Both values come from intent extras and are set once in onCreate. Once onCreate gets past
     * its early return, password is never empty.
     */
    private String password;
    private String tips;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityQuataNorResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        password = getIntent().getStringExtra(QuataNorGenerateActivity.EXTRA_PASSWORD);
        tips = getIntent().getStringExtra(QuataNorGenerateActivity.EXTRA_TIPS);
        if (TextUtils.isEmpty(password)) {
            finish();
            return;
        }

        binding.titleBar.titleText.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage527));
        binding.titleBar.rightButton.setVisibility(android.view.View.GONE);
        binding.titleBar.confirmText.setVisibility(android.view.View.GONE);
        binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_password).setText(password);

        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().findViewById(R.id.tv_copy)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_share)).subscribe(this::onClick);
    }

    @Override
    public void onClick(android.view.View v) {
        int id = v.getId();
        if (id == R.id.back_button) {
            finish();
        } else if (id == R.id.tv_copy) {
            // The clipboard receives only the password, never the tips. The copied toast appears
            // only when the clipboard service was obtained.
            ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (cm != null) {
                cm.setPrimaryClip(ClipData.newPlainText("password", password));
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tv_copied));
            }
        } else if (id == R.id.tv_share) {
            // Sharing prefers the tips text, which the generator fills from the formatted password
            // info or the result code. It falls back to the bare password when tips are empty.
            String shareText = TextUtils.isEmpty(tips) ? password : tips;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            // A chooser is always shown, so the user picks the share target each time instead of
            // it going to a default app.
            Intent chooser = Intent.createChooser(intent,
                    AppContext.getString(com.renvovio.libpush.R.string.MyViewLanguage4));
            startActivity(chooser);
        }
    }
}
