/*
 * No-network screen that closes as soon as connectivity returns. On start it hosts a check
 * fragment if the device already reports a connection, or the no-network fragment if it does not.
 * A receiver on the app's network-state action closes the screen once the app reports a
 * connection. doNetCheckResult either closes the screen or swaps in the no-network fragment. The
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.renvovio.wxdoorbell.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.fragment.CheckNetworkFragment;
import com.renvovio.wxdoorbell.fragment.NoNetworkFragment;

import app.media.NetworkUtils;

import resources.LocaleUtil;

/**
 * 检测 没有网络 页面
 */

public class NoNetworkActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);

        // From Android 13 a dynamically registered receiver must declare whether it is exported,
        // so the flagged overload is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, getFilter(), RECEIVER_EXPORTED);
        } else {
            registerReceiver(mReceiver, getFilter());
        }
        setContentView(R.layout.activity_no_network);
        initView();
        // The current connection state decides which fragment fills the fcv container first.
        if(NetworkUtils.isNetworkConnected(this)){
            getSupportFragmentManager().beginTransaction().setReorderingAllowed(true).add(R.id.fcv, CheckNetworkFragment.class, null).commit();
        }else{
            getSupportFragmentManager().beginTransaction().setReorderingAllowed(true).add(R.id.fcv, NoNetworkFragment.class, null).commit();
        }
    }

    private void initView() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * true closes the screen; false replaces whatever is in the container with the no-network
     * fragment.
     */
    public void doNetCheckResult(boolean isConnected){
        if(isConnected){
            finish();
        }else{
            getSupportFragmentManager().beginTransaction().replace(R.id.fcv, NoNetworkFragment.class, null).setReorderingAllowed(false).commit();
        }
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Other actions are ignored. A state-change broadcast closes the screen only if the
            // app now reports a connection.
            if ("com.renvovio.wxdoorbell.api.ACTION_NET_STATE_CHANGE".equals(action)) {
                if (App.getInstance().isNetworkConnected()) {
                    finish();
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver does not outlive the activity.
        unregisterReceiver(mReceiver);
    }

    private IntentFilter getFilter() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.renvovio.wxdoorbell.api.ACTION_NET_STATE_CHANGE");
        return filter;
    }
}
