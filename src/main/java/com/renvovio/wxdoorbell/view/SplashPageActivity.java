/*
 * Shows the splash screen and runs a four-second countdown that writes the remaining whole seconds
 * into tvVersion on each tick, then opens LoginActivity and finishes itself. Tapping llContent
 * skips straight to the same login screen. The timer is kept in a field so onDestroy can cancel
 * it; without that, a skipped splash would still reach onFinish and start LoginActivity a second
 * time.
 */
package com.renvovio.wxdoorbell.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.databinding.ActivitySplashPageBinding;

public class SplashPageActivity extends AppCompatActivity implements View.OnClickListener {

    private static final long COUNTDOWN_DURATION = 4000; // 倒计时总时长 4 秒
    private static final long COUNTDOWN_INTERVAL = 1000; // 倒计时间隔 1 秒

    private ActivitySplashPageBinding binding;

    private CountDownTimer countDownTimer;

    private void initEvent() {
        binding.llContent.setOnClickListener(this);
    }

    private void startCountDown() {
        countDownTimer = new CountDownTimer(COUNTDOWN_DURATION, COUNTDOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 每秒更新倒计时文本
                long seconds = millisUntilFinished / 1000;
                // Integer division truncates, so 2600 ms left shows as 2.
                binding.tvVersion.setText(String.format("跳过 %d", seconds));
            }

            @Override
            public void onFinish() {
                startActivity(new Intent(SplashPageActivity.this, LoginActivity.class));
                finish(); // 倒计时结束，跳转到登录页
            }
        }.start();
    }

    @Override
    public void onClick(View v) {
        // Only llContent has this listener, so the single case covers every click it receives.
        switch (v.getId()) {
            case R.id.ll_content:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initEvent();
        startCountDown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel(); // 取消倒计时
        }
    }
}
