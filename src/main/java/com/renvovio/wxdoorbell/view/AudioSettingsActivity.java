/*
 * Shows two audio switches and saves every change to SharedPreferences. The voice check switch is
 * stored in the private "PageDataConfig" file under KEY_NAME, and the phone answer switch in
 * App.getPrefs() under KEY_OPEN_PHONE_ANS. initView restores both from storage before initEvent
 * attaches the listeners. Turning the voice switch on saves nothing at first; a confirm popup then
 * decides both the stored value and the final switch state.
 */
package com.renvovio.wxdoorbell.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.databinding.ActivityAudioSettingsBinding;
import com.renvovio.wxdoorbell.widget.CustomSwitchView;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.lxj.xpopup.XPopup;

import resources.AppContext;
import resources.LocaleUtil;

public class AudioSettingsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Every voice switch write goes here; initView reads it, so it is assigned first in onCreate.
     */
    private SharedPreferences preferences;
    private ActivityAudioSettingsBinding binding;

    /**
     * Key in the "PageDataConfig" file. The phone answer key below is kept in App.getPrefs()
     * instead, so the two flags live in different stores.
     */
    public static final String KEY_NAME = "voice_setting_check";
    public static final String KEY_OPEN_PHONE_ANS = "dingding_open_ans";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityAudioSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Must be assigned before initView reads KEY_NAME from it.
        preferences = getSharedPreferences("PageDataConfig", Context.MODE_PRIVATE);

        // Switch states are restored before any listener exists, so setChecked in initView cannot
        // trigger a save or the popup.
        initView();
        initEvent();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    private void initEvent() {
        binding.titleBar.leftButton.setOnClickListener(this::onClick);
        binding.getRoot().<CustomSwitchView>findViewById(com.renvovio.wxdoorbell.R.id.voice_check_switch).setOnStatusChangedListener(new CustomSwitchView.OnStatusChangedListener() {
            @Override
            public void onStatusChanged(View view, boolean status) {
                // Switching on waits for the popup to decide; switching off saves false at once.
                if (status) {
                    showCheckTipDialog();
                } else {
                    preferences.edit()
                            .putBoolean(KEY_NAME, false)
                            .apply();
                }
            }
        });
        binding.getRoot().<CustomSwitchView>findViewById(com.renvovio.wxdoorbell.R.id.phone_answer_switch).setOnStatusChangedListener(new CustomSwitchView.OnStatusChangedListener() {
            @Override
            public void onStatusChanged(View view, boolean status) {
                if (status) {
                    // The stored value always equals the new switch state.
                    App.getPrefs().edit().putBoolean(KEY_OPEN_PHONE_ANS, true).apply();
                } else {
                    App.getPrefs().edit().putBoolean(KEY_OPEN_PHONE_ANS, false).apply();
                }
            }
        });
    }

    private void initView() {
        binding.titleBar.titleText.setText(AppContext.getString(R.string.NewLanguage415));
        // Both flags default to false, so both switches start off until the user changes them.
        boolean isCheck = preferences.getBoolean(KEY_NAME, false);
        binding.getRoot().<CustomSwitchView>findViewById(com.renvovio.wxdoorbell.R.id.voice_check_switch).setChecked(isCheck);

        boolean openPhone = App.getPrefs().getBoolean(KEY_OPEN_PHONE_ANS, false);
        binding.getRoot().<CustomSwitchView>findViewById(com.renvovio.wxdoorbell.R.id.phone_answer_switch).setChecked(openPhone);
    }

    private void showCheckTipDialog() {
        // Confirm and cancel each set the switch and the pref together, so the stored value and
        // the shown state match whichever button closes the popup.
        new XPopup.Builder(this)
                .asConfirm(AppContext.getString(R.string.NewLanguage133)
                        , null
                        , AppContext.getString(R.string.ConfigViewLanguage12)
                        , AppContext.getString(R.string.ConfigViewLanguage1)
                        , new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                binding.getRoot().<CustomSwitchView>findViewById(com.renvovio.wxdoorbell.R.id.voice_check_switch).setChecked(true);
                                preferences.edit()
                                        .putBoolean(KEY_NAME, true)
                                        .apply();
                            }
                        }
                        , new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                binding.getRoot().<CustomSwitchView>findViewById(com.renvovio.wxdoorbell.R.id.voice_check_switch).setChecked(false);
                                preferences.edit()
                                        .putBoolean(KEY_NAME, false)
                                        .apply();
                            }
                        }
                        , false
                        , R.layout.custom_xpopup_center_confirm)
                .show();
    }
}
