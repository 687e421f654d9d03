/*
 * Shows a transparent layout, logs its creation and closes itself 500 ms later through a Handler
 * bound to the current thread's looper, which for onCreate is the main thread.
 */
package com.renvovio.wxdoorbell.view;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.renvovio.wxdoorbell.R;

public class TransparentActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("TAG", "onCreate: 透明的" );
        setContentView(R.layout.activity_transparent);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("TAG", "onCreate: 透明的" + "  finish ");
                TransparentActivity.this.finish();
            }
        },500);
    }


}
