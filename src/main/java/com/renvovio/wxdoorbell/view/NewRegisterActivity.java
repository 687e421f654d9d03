/*
 * Registration screen built on the same layout as the password-recovery screen. The email tab is
 * always present, while the phone tab and its fragment are added only when the server id is 0.
 * With a single tab the tab bar is hidden. On server 0 the app setting for phone-first
 * registration chooses which tab opens. Orientation and keyboard handling work as on the recovery
 * screen.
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

public class NewRegisterActivity extends AppCompatActivity implements View.OnClickListener {

    private TabLayout tlType;
    private NotScrollViewPager vp;
    /**
     * Tab titles, kept index-aligned with fragments: email at 0 and phone at 1 when present.
     */
    private List<String> registerType = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private Button btnBack;
    private TextView tvTitle, tvConfirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        if(AppUtils.getScreenOrientation() == 0){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横屏
        }else if(AppUtils.getScreenOrientation() == 1){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        }
        // Reuses the recovery layout, which provides the back button, title, tab bar and pager
        // used here.
        setContentView(R.layout.activity_new_forget);
        initView();
        initEvents();
        initData();
    }

    /**
     * 初始化view
     */
    private void initView() {
        btnBack = findViewById(R.id.back_button);
        tvTitle = findViewById(com.renvovio.libpush.R.id.tv_title);
        tvTitle.setText(AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage1));
        tvConfirm = findViewById(com.renvovio.libpush.R.id.tv_confirm);

        tlType = findViewById(R.id.tl_type);
        vp = findViewById(R.id.vp);
    }

    /**
     * 数据加载
     */
    private void initData() {
        registerType.add(AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage4));
        // The same server-0 test guards both the title and the fragment, so the two lists always
        // have equal length: 2 on server 0 and 1 elsewhere.
        if (ServerConfig.getServerId() == 0){//仅中国服可以用手机注册
            registerType.add(AppContext.getString(com.renvovio.libpush.R.string.UserInfoViewLanguage12));
        }


        for (int i = 0; i < registerType.size(); i++) {
            tlType.addTab(tlType.newTab().setText(registerType.get(i)));
        }

        fragments.add(new EmailRegisterFragment());
        if (ServerConfig.getServerId() == 0){//仅中国服可以用手机注册
            fragments.add(new PhoneRegisterFragment());
        }

        vp.setAdapter(new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments));
        // setupWithViewPager rebuilds the tabs from the pager adapter, so the titles are set again
        // below.
        tlType.setupWithViewPager(vp);

        for (int i = 0; i < registerType.size(); i++) {
            tlType.getTabAt(i).setText(registerType.get(i));
        }

        if (ServerConfig.getServerId() == 0){//仅中国服可以用手机注册
            // Index 1 exists only on server 0, which this branch guarantees.
            if (AppUtils.isPhoneRegisterPreferred()) {//手机号注册优先
                vp.setCurrentItem(1);
            }else {
                vp.setCurrentItem(0);
            }

        } else{//其他服都是邮箱注册，所以不显示tablayout
            // Only the email page exists here, so the tab bar is hidden and page 0 is selected.
            tlType.setVisibility(View.GONE);
            vp.setCurrentItem(0);
        }

    }

    /**
     * 初始化事件
     */
    private void initEvents() {
        btnBack.setOnClickListener(this);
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
