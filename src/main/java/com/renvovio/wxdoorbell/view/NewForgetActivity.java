/*
 * Password-recovery screen with an email tab and a phone tab, each backed by its own fragment in a
 * NotScrollViewPager that TabLayout drives. The screen orientation follows the app setting: 0
 * forces landscape, 1 forces portrait, and any other value keeps the default. Server 0 opens on
 * the phone tab, every other server on the email tab. A touch on empty screen area hides the soft
 * keyboard.
 */
package com.renvovio.wxdoorbell.view;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.adapter.ViewPagerFragmentAdapter;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.widget.NotScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import app.media.AppUtils;

import resources.AppContext;
import resources.LocaleUtil;

public class NewForgetActivity extends AppCompatActivity implements View.OnClickListener {

    private TabLayout tlType;
    private NotScrollViewPager vp;
    /**
     * Tab titles; index i must match fragment i in fragments.
     */
    private List<String> registerType = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private Button btnBack;//返回
    private TextView tvTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        if(AppUtils.getScreenOrientation() == 0){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        }else if(AppUtils.getScreenOrientation() == 1){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        }
        setContentView(R.layout.activity_new_forget);
        initView();
        initData();
    }

    private void initView() {
        btnBack = findViewById(R.id.back_button);
        tvTitle = findViewById(com.renvovio.libpush.R.id.tv_title);
        tvTitle.setMaxEms(15);//限制title宽度为15个字

        tlType = findViewById(R.id.tl_type);
        vp = findViewById(R.id.vp);

        tvTitle.setText(AppContext.getString(com.renvovio.libpush.R.string.ForgetViewLanguage1));
        btnBack.setOnClickListener(this);
    }

    /**
     * 数据加载
     */
    private void initData() {
        // The order here (email, then phone) must stay in step with the fragments added below.
        registerType.add(AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage4));
        registerType.add(AppContext.getString(com.renvovio.libpush.R.string.UserInfoViewLanguage12));

        for (int i = 0; i < registerType.size(); i++) {
            tlType.addTab(tlType.newTab().setText(registerType.get(i)));
        }

        fragments.add(new EmailForgetFragment());
        fragments.add(new PhoneForgetFragment());

        vp.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments));
        // setupWithViewPager rebuilds the tabs from the pager adapter, so the titles added earlier
        // are applied again in the loop that follows.
        tlType.setupWithViewPager(vp);

        for (int i = 0; i < registerType.size(); i++) {
            tlType.getTabAt(i).setText(registerType.get(i));
        }

        // Index 1 is the phone fragment, index 0 the email fragment.
        if (ServerConfig.getServerId() == 0){ //中国服默认选中手机号选项
            vp.setCurrentItem(1);
        } else{
            vp.setCurrentItem(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取InputMethodManager，隐藏软键盘
        InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.back_button){
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
