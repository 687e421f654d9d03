/*
 * First step of the QR-code Wi-Fi setup. It shows a guide screen and may play a voice prompt. The
 * button checks location permission and location services, then opens QrConfigSecondActivity. The
 * ConfigDeviceVo from the intent supplies the product and configure mode, which are copied, along
 * with the intent's category, into public static fields. When the next step finishes with
 * RESULT_OK, that result and its data are passed back and this screen closes as well, so the chain
 * of setup screens unwinds together.
 */
package com.renvovio.wxdoorbell.qrcodeconfig;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;

import app.click.ViewClicks;
import app.media.AppUtils;
import app.media.PermissionUtils;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.databinding.ActivityBleConfigFirstBinding;
import com.renvovio.wxdoorbell.model.ConfigDeviceVo;
import com.renvovio.wxdoorbell.view.BaseActivity;

import com.lxj.xpopup.XPopup;

import resources.AppContext;
import resources.CacheKeys;
import resources.LocaleUtil;

/**
 * 扫码配网--第一步
 */
public class QrConfigFirstActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These three are public static, so the values copied in by initView stay set for the process
     * after this instance is gone; nothing here resets them.
     */
    public static int configure_mode;
    public static String product = "";
    public static int category;
    private ActivityBleConfigFirstBinding binding;
    private SharedPreferences preferences;
    private MediaPlayer mediaPlayer;
    private ConfigDeviceVo configDeviceVo;
    //提示弹窗是否显示
    private boolean hasShowTipDialog = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        //布局与页面设置
        binding = ActivityBleConfigFirstBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @SuppressLint("CheckResult")
    private void initView() {
        binding.getRoot().<android.widget.TextView>findViewById(R.id.button).setText(com.renvovio.libpush.R.string.ConfigViewLanguage32);
        binding.titleBar.leftButton.setOnClickListener(this);
        // Taps on the next button go through ViewClicks into the same onClick as the title-bar
        // back button, and the id check there tells them apart.
        ViewClicks.clicks(binding.getRoot().<android.widget.TextView>findViewById(R.id.button)).subscribe(this::onClick);
        // This is null when the extra is absent. In that case product and configure_mode keep
        // whatever values they held before, and no prompt plays.
        configDeviceVo = (ConfigDeviceVo) getIntent().getSerializableExtra(CacheKeys.configDeviceKey);
        // Falls back to 0 when the caller passes no category.
        category = getIntent().getIntExtra("category", 0);
        preferences = getSharedPreferences("PageDataConfig", MODE_PRIVATE);
        binding.titleBar.titleText.setText(com.renvovio.libpush.R.string.AddDeviceLanguage1);
        if (configDeviceVo != null) {
            product = configDeviceVo.getProduct();
            configure_mode = configDeviceVo.getConfigureMode();
            //播放引导语音
            if (AppUtils.isSoundEnabled()) {
                playSound();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is still null if sound is disabled, if no device data arrived, or if
        // createMediaPlayer returned null.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only stops playback; release is left to onDestroy, and nothing restarts the prompt when
        // the screen resumes.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button) {//扫码配网
            checkPhoneStatus();
        } else if (id == R.id.back_button) {
            finish();
        }
    }


    /**
     * 判断手机状态ID
     */
    private void checkPhoneStatus() {
        // The tip is shown at most once per instance. If location is already ready, or the tip was
        // shown before, the flow goes straight to the permission and service checks.
        if (PermissionUtils.isLocationReady(this, false) || hasShowTipDialog) {
            handlerNext();
            return;
        }XPopup.Builder popupBuilder = new XPopup.Builder(this);
        // The flag is set before the dialog is shown, so any later tap skips it.
        hasShowTipDialog = true;
        popupBuilder.dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.tv_scan_prompt),
                        String.format(AppContext.getString(com.renvovio.libpush.R.string.AndroidLanguage7), AppContext.getString(com.renvovio.libpush.R.string.dingding_app_name)),
                        null, AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1), () -> handlerNext(), null,
                        true, R.layout.custom_xpopup_center_confirm).show();
    }

    /**
     * 下一步
     */
    private void handlerNext() {
        // Stops here whenever requestLocationPermissions reports false, so the user must tap again
        // to move on.
        if (!PermissionUtils.requestLocationPermissions(this)) {
            return;
        }
        //已获取相应的权限，检查位置服务是否开启
        if (!PermissionUtils.isLocationServiceEnabled(getApplicationContext(), false)) {
            PermissionUtils.showLocationSettingsPrompt(this);
            return;
        }
        gotoConfig();
    }

    /**
     * 开始配置
     */
    private void gotoConfig() {
        // Request code 0; onActivityResult looks only at the result code.
        startActivityForResult(new Intent(this, QrConfigSecondActivity.class), 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as backing out of step two, leaves this screen open so the user
        // can retry.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * 播放引导语音
     */
    private void playSound() {
        // Returns null when creation fails; the check below keeps start from running on null.
        mediaPlayer = AppUtils.createMediaPlayer(this, R.raw.voice_config_step1);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
}
