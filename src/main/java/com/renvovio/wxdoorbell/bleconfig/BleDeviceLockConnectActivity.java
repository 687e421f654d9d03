/*
 * Final step after a lock connects over BLE. The user edits a device name, prefilled with the
 * label for the device type. On confirm the name is sent to the server, and on success
 * LockSetActivity opens in BLE mode and this screen finishes. onCreate reads the device type, uid,
 * BLE name, feature flags and back behaviour from the launching intent. keepConnection decides
 * whether onDestroy drops the BLE link; it stays up only on the hand-over to LockSetActivity.
 */
package com.renvovio.wxdoorbell.bleconfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.databinding.ActivityBleDeviceLockConnectBinding;
import com.renvovio.wxdoorbell.lockset.LockSetActivity;
import com.renvovio.wxdoorbell.view.DeviceFragment;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.nio.charset.StandardCharsets;

import app.ble.BatteryCache;
import app.click.ViewClicks;
import resources.AppContext;
import app.media.AppLog;
import app.media.DateUtils;
import app.media.TextUtils2;

public class BleDeviceLockConnectActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "BleDeviceLockConnectActivity";
    private byte deviceType;
    private String uid;
    private String bleName;
    private ActivityBleDeviceLockConnectBinding binding;
    private int iviewsFunc;
    /**
     * When true, the back button returns to MainActivity instead of only finishing this screen.
     */
    private boolean back = false;
    private boolean keepConnection = false;
    /**
     * The name actually sent to the server, after trimming, hint fallback and truncation; it is
     * passed on as deviceName.
     */
    private String savedName;

    private void goToLockSetActivity() {
        // For device type 5 with a uid, the cached battery value for that uid is cleared before
        // the settings screen opens.
        if (deviceType == 5 && !TextUtils.isEmpty(uid)) {
            BatteryCache.clearBattery(uid);
        }
        // Set before finish so that onDestroy skips the disconnect and the next screen keeps the
        // link.
        keepConnection = true;
        DeviceFragment.isDeviceDataChanged = true;
        Intent intent = new Intent(this, LockSetActivity.class);
        intent.putExtra("use_ble", true);
        intent.putExtra("isFirmwareUpdate", false);
        intent.putExtra("uuid", uid);
        intent.putExtra("bleName", bleName);
        intent.putExtra("iviews_func", iviewsFunc);
        intent.putExtra("timeZoneOffset", DateUtils.timezoneOffsetMinutes());
        intent.putExtra("deviceName", savedName);
        intent.putExtra("isBleDeviceLockConnectActivity", true);
        startActivity(intent);
        finish();
    }

    private void initView() {
        binding.titleBar.titleText.setText(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage3));
        binding.configOk.editText.setText(App.getInstance().getRecordModeLabel(deviceType));
    }

    public static void dispatchGoToLockSet(BleDeviceLockConnectActivity activity) {
        activity.goToLockSetActivity();
    }

    private void setDeviceName() {
        // Uses the trimmed text, then the hint when the text is empty. A name that is still empty
        // stops here with a toast and no request.
        String name = binding.configOk.editText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            name = binding.configOk.editText.getHint().toString();
        }
        if (TextUtils.isEmpty(name)) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.TextFieldRegexErrorMsg5));
            return;
        }
        // Limit the name to 32 bytes of UTF-8
        byte[] name_byte = name.getBytes(StandardCharsets.UTF_8);
        // For example, twelve CJK characters take 36 bytes in UTF-8 and go through truncateUtf8,
        // while a 20-letter ASCII name is 20 bytes and is kept as is.
        if (name_byte.length > 32) {
            name = TextUtils2.truncateUtf8(name, 32);
        }
        savedName = name;
        // An empty message keeps the layout's default text state; this dialog swallows keys, so
        // only the result callback closes it.
        showWaitDialog("");
        // bindUntilEvent(DESTROY) ends the request stream when the activity is destroyed, so the
        // callback cannot act on a dead screen.
        DoorbellApi2.getInstance().updateUserName(name, uid, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
            @Override
            public void onResult(String result) {
                cancelTimeout();
                // Only "success" moves on. "name error" or "40001" shows the invalid-name toast,
                // and any other result shows a general failure toast with the screen kept open.
                if ("success".equals(result)) {
                    dispatchGoToLockSet(BleDeviceLockConnectActivity.this);
                } else if ("name error".equals(result) || "40001".equals(result)) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ModifyDevNameLanguage9));
                } else {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips21));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_button) {
            if (back) {
                Intent mIntent = new Intent(this, MainActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity and finishes the
                // activities above it.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(mIntent);
            } else {
                finish();
            }
        } else if (id == R.id.confirm_btn) {
            setDeviceName();
        } else if (id == R.id.image_button) {
            // The clear button empties the field, so confirming then falls back to the hint.
            binding.configOk.editText.setText("");
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBleDeviceLockConnectBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        // Missing extras default to type 0, null strings, flags 0 and back false.
        deviceType = intent.getByteExtra("deviceType", (byte) 0);
        uid = intent.getStringExtra("uid");
        bleName = intent.getStringExtra("bleName");
        iviewsFunc = intent.getIntExtra("iviews_func", 0);
        back = intent.getBooleanExtra("back", false);
        AppLog.logVerbose(TAG, "deviceType" + deviceType + " uid" + uid + " iviewsFunc" + iviewsFunc);
        initView();
        binding.titleBar.leftButton.setOnClickListener(this::onClick);
        ViewClicks.clicks(binding.configOk.button).subscribe((Object v) -> {
            onClick((View) v);
        });
        ViewClicks.clicks(binding.configOk.imageButton).subscribe((Object v) -> {
            onClick((View) v);
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without the hand-over to LockSetActivity, leaving this screen drops the BLE connection.
        if (!keepConnection) {
            BleManager.getInstance().disconnect(16);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent sees only touches that no view consumed, so a tap on empty space
        // hides the keyboard on ACTION_DOWN.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
            }
        }
        return super.onTouchEvent(event);
    }
}
