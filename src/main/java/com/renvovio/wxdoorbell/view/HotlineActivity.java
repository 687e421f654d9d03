/*
 * Shows the customer hotline screen: title, logo and service hours, with a back button and a call
 * button that opens the dialer. The title bar layout is adjusted in code so that a long title can
 * wrap to two lines.
 */
package com.renvovio.wxdoorbell.view;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.databinding.ActivityHotlineBinding;

import resources.AppContext;
import resources.LocaleUtil;
import resources.LogoUtil;

/**
 * 客服热线
 */
public class HotlineActivity extends BaseActivity implements View.OnClickListener {

    private ActivityHotlineBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityHotlineBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initEvent();
    }

    private void initEvent() {
        binding.titleBar.leftButton.setOnClickListener(this);
        binding.btnCall.setOnClickListener(this);
    }

    private void initView() {
        binding.titleBar.titleText.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage394));

        binding.ivLogo.setImageResource(LogoUtil.getLogoResId());
        // The service hours are a fixed string appended to the localized label.
        binding.tvServiceTime.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage395) + "：8:30-18:00");

        // The title width becomes wrap-content, capped below, so a long translation wraps instead
        // of stretching across the bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.titleBar.titleText.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.titleBar.titleText.setLayoutParams(params);

        binding.titleBar.titleText.setSingleLine(false);
        binding.titleBar.titleText.setMaxLines(2);
        int padding60dp = 60; // 左右padding各60dp
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Leaves 60 dp on each side. Example: a 1080 px screen at density 3 gives 1080 − (int)(360
        // + 0.5) = 720 px.
        int maxWidth = screenWidth - (int)(padding60dp * 2 * density + 0.5f);
        binding.titleBar.titleText.setMaxWidth(maxWidth);

        // 根据新布局，动态高度
        View titleRl = (View) binding.titleBar.titleText.getParent();
        ViewGroup.LayoutParams layoutParams = titleRl.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        titleRl.setLayoutParams(layoutParams);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_button) {
            finish();
        } else if (id == R.id.btn_call) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still places
            // the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:0000-00000000"));
            startActivity(intent);
        }
    }
}
