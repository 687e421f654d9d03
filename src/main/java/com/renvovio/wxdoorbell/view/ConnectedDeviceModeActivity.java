/*
 * Offers the ways to connect a device. Three fixed options each start a setup flow with a
 * hard-coded ConfigDeviceVo, and the confirm option opens ConfiguringDeviceActivity with the
 * device list for this screen's category, read from cached JSON. Every click goes through onClick,
 * which builds one intent carrying the category before it picks the target. RESULT_OK from any
 * started screen is passed up and this screen then closes, and a locale-change broadcast closes it
 * too.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.apconfig.WiFiConfigFirstActivity;
import com.renvovio.wxdoorbell.bleconfig.BleConfigFirstActivity;
import com.renvovio.wxdoorbell.databinding.ActivityConnectedDeviceModeBinding;
import com.renvovio.wxdoorbell.model.ConfigDeviceVo;
import com.renvovio.wxdoorbell.model.DistributionVo;
import com.renvovio.wxdoorbell.qrcodeconfig.QrConfigFirstActivity;

import java.util.ArrayList;
import java.util.List;

import resources.AppContext;
import resources.CacheKeys;
import app.click.ViewClicks;

/**
 * 和设备连接的模式
 */
public class ConnectedDeviceModeActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_CODE = 0x00; // 请求码

    private ActivityConnectedDeviceModeBinding binding;

    /**
     * Fixed at 1 rather than read from the intent. It is both forwarded as an extra and used to
     * pick the cached entry on confirm.
     */
    private int category = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConnectedDeviceModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, getFilter(), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, getFilter());
        }

        initView();
        initEvent();
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        // Each of the five click streams calls onClick, which tells the sources apart by view ID.
        ViewClicks.clicks(binding.backButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.secondItem).subscribe(this::onClick);
        ViewClicks.clicks(binding.thirdItem).subscribe(this::onClick);
        ViewClicks.clicks(binding.firstItem).subscribe(this::onClick);
        ViewClicks.clicks(binding.confirmText).subscribe(this::onClick);
    }

    public void initView() {
        binding.titleText.setText(AppContext.getString(R.string.NewUILanguage34));
        binding.confirmText.setText(AppContext.getString(R.string.DeviceViewLanguage46));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }

    }

    @Override
    public void onClick(View v) {
        // Built before the branch, so every started screen receives the category extra.
        Intent intent = new Intent();
        intent.putExtra("category", category);
        if (v.getId() == R.id.back_button) {
            finish();
        } else if (v.getId() == R.id.second_item){
            ConfigDeviceVo data = new ConfigDeviceVo("LSPDL002", 2, "蓝牙配网", 9);
            intent.putExtra(CacheKeys.configDeviceKey, data);
            intent.setClass(this, BleConfigFirstActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        } else if (v.getId() == R.id.third_item){
            ConfigDeviceVo data = new ConfigDeviceVo("LSPDL002", 4, "二维码配网", 9);
            intent.putExtra(CacheKeys.configDeviceKey, data);
            intent.setClass(this, QrConfigFirstActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        } else if (v.getId() == R.id.first_item){
            ConfigDeviceVo data = new ConfigDeviceVo("LSPDL001", 2, "ap热点配网", 2);
            intent.putExtra(CacheKeys.configDeviceKey, data);
            intent.setClass(this, WiFiConfigFirstActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        } else if (v.getId() == R.id.tv_confirm) {
            // The device types of this category, as cached from the cloud by DeviceSyncer.
            List<DistributionVo> list = new Gson().fromJson(getSharedPreferences("PageDataConfig", 0)
                    .getString(DistributionVo.getCacheKey(), "[]"), new TypeToken<List<DistributionVo>>() {}.getType());
            // Reads the "PageDataConfig" preferences in private mode (0) under
            // DistributionVo.getCacheKey(). A missing value parses as "[]", so the loop does
            // nothing and no screen opens. Every entry whose category equals this screen's starts
            // ConfiguringDeviceActivity.
            for (DistributionVo d : list) {
                if (d.getCategory() == category) {
                    // Copied into an ArrayList so it goes in as a Serializable extra, which
                    // ConfiguringDeviceActivity reads back as a List.
                    intent.putExtra(CacheKeys.deviceListKey, new ArrayList<>(d.getDataList()));
                    intent.setClass(this, ConfiguringDeviceActivity.class);
                    startActivityForResult(intent, REQUEST_CODE);
                }
            }
        }
    }

    /**
     * Closes the screen when the system locale changes.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && Intent.ACTION_LOCALE_CHANGED.equals(action)) {
                finish();
            }
        }
    };

    private IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        return filter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
    }
}
