/*
 * Customer-service menu with a feedback entry and a hotline entry. The feedback entry opens
 * WebActivity with the help-main URL when the cached user has unread items, and otherwise opens
 * FeedBackActivity with the help-content URL. Both URLs are filled with the current user ID, the
 * package name and the service area.
 */
package com.renvovio.wxdoorbell.view;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.databinding.ActivityCustomerServiceBinding;
import com.renvovio.wxdoorbell.model.UserInfo;

import java.util.Locale;

import resources.AppContext;

public class CustomerServiceActivity extends BaseActivity implements View.OnClickListener {

    private ActivityCustomerServiceBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources.LocaleUtil.applyLocale(this);
        binding = ActivityCustomerServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initEvent();
    }

    private void initView() {
        binding.titleBar.titleText.setText(AppContext.getString(R.string.MyViewLanguage8));
    }

    private void initEvent() {
        binding.titleBar.leftButton.setOnClickListener(this);
        // The two entries are found by ID on the binding root and share this activity as their
        // listener.
        binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.second_layout).setOnClickListener(this);
        binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.first_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back case is matched by the back_button ID.
        if (id == R.id.back_button) { // 返回
            finish();
        } else if (id == R.id.first_layout) { // 问题反馈
            goToFeedbackPage();
        } else if (id == R.id.second_layout) { // 客服热线
            startActivity(new Intent(this, HotlineActivity.class));
        }
    }

    private void goToFeedbackPage() {
        Intent intent = new Intent();
        UserInfo userInfo = App.getInstance().getUserInfo();
        String serviceArea = ServerConfig.getArea();
        // The unread count is checked only when a cached user exists. No user, or zero unread,
        // leads to the feedback form.
        if (userInfo != null && userInfo.getUnread() > 0) { //查看反馈
            intent.setComponent(new ComponentName(this, WebActivity.class));
            // Locale.ENGLISH keeps any numeric placeholders in ASCII digits whatever the device
            // locale is. The arguments fill the template in the order user ID, package name, area.
            intent.putExtra("webUrl", String.format(Locale.ENGLISH, ServerConfig.getHelpMainUrl(), App.getCurrentUserId(), this.getPackageName(), serviceArea));
            // Both branches send a "type" extra taken from FeedBackActivity's constants: the list
            // type here and the form type below.
            intent.putExtra("type", FeedBackActivity.TYPE_FEEDBACK_LIST);
        } else { //前往反馈页面
            intent.setComponent(new ComponentName(this, FeedBackActivity.class));
            intent.putExtra("webUrl", String.format(Locale.ENGLISH, ServerConfig.getHelpContentUrl(), App.getCurrentUserId(), this.getPackageName(), serviceArea));
            intent.putExtra("type", FeedBackActivity.TYPE_FEEDBACK);
        }
        this.startActivity(intent);
    }
}
