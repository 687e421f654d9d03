/*
 * Hosts one fragment chosen by the int extra under INTENT_KEY: FRAGMENT_RING adds RingFragment and
 * FRAGMENT_NFC adds NfcFragment into the nfc_frag container. Any other value, including a missing
 * extra (read as 0), leaves the container empty.
 */
package com.renvovio.wxdoorbell.view;

import app.media.AppUtils;
import android.content.Intent;
import android.os.Bundle;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.fragment.NfcFragment;
import com.renvovio.wxdoorbell.fragment.RingFragment;


public class MyFragmentActivity extends BaseActivity {

    public static final String INTENT_KEY = "fragment";
    public static final int FRAGMENT_RING = 1;
    public static final int FRAGMENT_NFC = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.initActivity(this);
        setContentView(R.layout.activity_my_fragment);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent == null){
            throw new RuntimeException("参数错误");
        }
        // If the container already holds a fragment, as when the activity is recreated and state
        // is restored, adding another would stack a duplicate, so setup stops here.
        if (getSupportFragmentManager().findFragmentById(R.id.nfc_frag) != null) {
            return;
        }
        int flag = intent.getIntExtra(INTENT_KEY,0);
        switch (flag){
            case FRAGMENT_RING:
                getSupportFragmentManager().beginTransaction().setReorderingAllowed(true).add(R.id.nfc_frag, RingFragment.class, null).commit();
                break;
            case FRAGMENT_NFC:
                getSupportFragmentManager().beginTransaction().setReorderingAllowed(true).add(R.id.nfc_frag, NfcFragment.class, null).commit();
                break;
        }

    }
}
