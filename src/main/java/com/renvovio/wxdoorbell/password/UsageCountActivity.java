/*
 * Edits a usage-count limit received under KEY and returns it as the activity result under the
 * same key. A count below zero means unlimited: showView then checks the unlimited switch and
 * hides the count row, while zero or more unchecks it and shows the number. The switch listener
 * and the confirm handler both parse the typed text with their own fallbacks, and confirm finishes
 * with RESULT_OK, returning -1 for unlimited or a value clamped to 1..9999.
 */
package com.renvovio.wxdoorbell.password;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cj.ad.ly.R;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.databinding.ActivityUsageCountBinding;
import com.renvovio.wxdoorbell.view.BaseActivity;
import com.renvovio.wxdoorbell.widget.CustomSwitchView;

import resources.AppContext;
import resources.LocaleUtil;

import app.media.AppUtils;

import app.click.ViewClicks;

public class UsageCountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra key used for both the incoming count and the returned one.
     */
    public static final String KEY="UsageCount";

    private ActivityUsageCountBinding binding;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding=ActivityUsageCountBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleBar.titleText.setText(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage258));
        binding.titleBar.confirmText.setText(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1));

        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.titleBar.confirmText).subscribe(this::onClick);

        // A missing extra defaults to -1, so the screen opens in unlimited mode.
        int count= getIntent().getIntExtra(KEY,-1);
        showView(count);

        binding.getRoot().<CustomSwitchView>findViewById(com.renvovio.wxdoorbell.R.id.switch_unlimited).setOnStatusChangedListener(new CustomSwitchView.OnStatusChangedListener() {
            @Override
            public void onStatusChanged(View view, boolean status) {
                // Switching unlimited off restores the typed number, or 9999 when the field is
                // empty, not a number, or zero or less; e.g. "0" becomes 9999.
                if(status){
                    showView(-1);
                }else {
                    String str =binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.et_count).getText().toString();
                    int count=-2;
                    if(!TextUtils.isEmpty(str)){
                        try {
                            count = Integer.parseInt(str);
                            if(count<=0){
                                count=9999;
                            }
                        }catch (NumberFormatException e){
                            count=9999;
                        }
                    }else {
                        count=9999;
                    }
                    showView(count);
                }
            }
        });
    }

    private void showView(int count){
        // Negative counts select unlimited; zero or more is written into the count field.
        if(count<0){
            binding.getRoot().<CustomSwitchView>findViewById(com.renvovio.wxdoorbell.R.id.switch_unlimited).setChecked(true);
            binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.ll_count).setVisibility(View.GONE);
        }else {
            binding.getRoot().<CustomSwitchView>findViewById(com.renvovio.wxdoorbell.R.id.switch_unlimited).setChecked(false);
            binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.ll_count).setVisibility(View.VISIBLE);
            binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.et_count).setText(String.valueOf(count));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding=null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_button) {
            finish();
        }else if(view.getId()==com.renvovio.libpush.R.id.tv_confirm){

            // Result: -1 when unlimited; otherwise the parsed text clamped to 1..9999, e.g. "0" or
            // "-5" gives 1, "12000" gives 9999, and text that isn't a valid int also gives 9999.
            // An empty field keeps the default of 1.
            int count = 0;
            if (binding.getRoot().<CustomSwitchView>findViewById(com.renvovio.wxdoorbell.R.id.switch_unlimited).isChecked()) {
                count = -1;
            } else {
                String str = binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.et_count).getText().toString();
                count = 1;
                if (!TextUtils.isEmpty(str)) {
                    try {
                        count = Integer.parseInt(str);
                    } catch (NumberFormatException e) {
                        count = 9999;
                    }
                    if(count<=0){
                        count=1;
                    }
                    if (count > 9999) {
                        count = 9999;
                    }
                }
            }

            // The keyboard is closed before the activity finishes and returns its result.
            AppUtils.hideKeyboard(App.getInstance(),binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.et_count));

            Intent intent=new Intent();
            intent.putExtra(KEY,count);
            setResult(RESULT_OK,intent);
            finish();

        }
    }
}
