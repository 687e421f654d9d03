/*
 * Edits a device's time zone and its sync-with-phone switch, saves both on the server and pushes
 * an update to the device. initView reads the MainDeviceInfo from the intent. With the switch off,
 * the user picks a zone from TimezoneListActivity; with it on, the phone's default zone is used.
 * Confirm runs a chain: syncUserSettings, then getLiveToken, then a DeviceClient whose session
 * callback sends command 132 and starts a timeout. Every end of the chain goes through
 * notifySetTimeZoneSuccess, guarded by isSetting, so only the first outcome shows a toast and
 * closes the screen.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.click.ViewClicks;
import app.media.AppLog;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.DeviceClient;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.databinding.ActivityTimezoneSettingBinding;
import com.renvovio.wxdoorbell.model.MainDeviceInfo;
import com.renvovio.wxdoorbell.widget.CustomSwitchView;
import com.trello.rxlifecycle3.android.ActivityEvent;
import resources.AppContext;
import resources.CacheKeys;

import java.io.Serializable;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

public class TimezoneSettingActivity extends BaseActivity implements View.OnClickListener, CustomSwitchView.OnStatusChangedListener {

    private TextView tvContent;
    private ActivityTimezoneSettingBinding binding;
    private String TAG = "TimezoneSettingActivity>>";
    private MainDeviceInfo info;
    private TimeZone timeZone;
    public android.app.AlertDialog waitDialog;
    /**
     * True from the confirm press until the chain ends; it blocks a second request and turns later
     * results into no-ops.
     */
    private boolean isSetting = false;
    private final int REQUEST_CODE_SELECT_TIMEZONE = 0;
    private final int TAG_TIMEOUT = -1;
    /**
     * Milliseconds to wait after sending the device command before giving up.
     */
    private int timeoutMs = 5000;
    private DeviceClient client;


    /**
     * Runs on the main looper, so the timeout message is handled on the UI thread whichever thread
     * schedules it.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // A timeout ends the request with the same message as a device error notification.
                case TAG_TIMEOUT:
                    postSetTimeZoneResult(TimezoneSettingActivity.this, AppContext.getString(com.renvovio.libpush.R.string.HistoryViewLanguage42));
                    break;
            }
            return false;
        }
    });

    private void closeClient() {
        if(client == null){
            return;
        }
        client.release();
    }

    private void createClient(String token) {
        if (info != null) {
            client = new DeviceClient(info.getUid(), info.getDevice(), token, new DeviceClient.SessionListener() {
                @Override
                public void onSessionChanged(String uid, int status) {
                    dispatchClientCreate(TimezoneSettingActivity.this, status);
                }

                @Override
                public void onNotify(String id, int error_code, byte[] error_content, Object extra) {
                    // Codes 133 and 1003 both end the request with the same message; other codes
                    // are ignored, and the timeout still applies.
                    if (error_code == 133) {
                        postSetTimeZoneResult(TimezoneSettingActivity.this, AppContext.getString(com.renvovio.libpush.R.string.HistoryViewLanguage42));
                    } else if (error_code == 1003) {
                        postSetTimeZoneResult(TimezoneSettingActivity.this, AppContext.getString(com.renvovio.libpush.R.string.HistoryViewLanguage42));
                    }
                }
            });
        } else {
            // Without device info there is nothing to connect to, so the screen closes.
            finish();
        }
    }

    private void displayTimezone(TimeZone timeZone) {
        if (timeZone == null) {
            return;
        }
        binding.getRoot().<TextView>findViewById(R.id.timezone_text).setText(timeZone.getDisplayName(false, TimeZone.SHORT));
    }

    private void enAbleTimeZone() {
        // The row is dimmed to half opacity while the switch is on and shown at full opacity while
        // it is off.
        binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.timezone_row).setAlpha(binding.getRoot().<CustomSwitchView>findViewById(R.id.toggle_switch).isChecked() ? 0.5f : 1.0f);
    }

    private void goToSelectTimeZone() {
        // With the switch on, the zone comes from the phone, so tapping the row does nothing.
        if (!binding.getRoot().<CustomSwitchView>findViewById(R.id.toggle_switch).isChecked()) {
            Intent startIntent = new Intent(this, TimezoneListActivity.class);
            startIntent.putExtra(CacheKeys.timeZoneKey, timeZone);
            startActivityForResult(startIntent, REQUEST_CODE_SELECT_TIMEZONE);
        }
    }

    private void handlerClientCreate(int status) {
        // A non-negative session status counts as connected; a negative one ends the request with
        // SetgingViewLanguage36.
        if (status >= 0) {
            notifyDeviceUpdateTimeZone();
        } else {
            notifySetTimeZoneSuccess(AppContext.getString(com.renvovio.libpush.R.string.SetgingViewLanguage36));
        }
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        binding.getRoot().<CustomSwitchView>findViewById(R.id.toggle_switch).setOnStatusChangedListener(this);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.timezone_row)).subscribe(TimezoneSettingActivity.this::onClick);
        ViewClicks.clicks(binding.incTitle.confirmText).subscribe(TimezoneSettingActivity.this::onClick);
        binding.incTitle.leftButton.setOnClickListener(TimezoneSettingActivity.this);
    }

    private void initView() {
        binding.incTitle.confirmText.setText(com.renvovio.libpush.R.string.ModifyDevNameLanguage5);
        binding.incTitle.titleText.setText(com.renvovio.libpush.R.string.SetgingViewLanguage32);
        Serializable object = getIntent().getSerializableExtra(CacheKeys.deviceKey);
        if (object instanceof MainDeviceInfo) {
            info = (MainDeviceInfo) object;
            // The device stores its zone in minutes, e.g. 480 becomes 480 * 60 * 1000 = 28,800,000
            // ms (UTC+8), a zone named by that offset.
            timeZone = new SimpleTimeZone(info.getTime_zone() * 60 * 1000, "");
            // Synchro 1 turns the switch on; any other value leaves it off.
            binding.getRoot().<CustomSwitchView>findViewById(R.id.toggle_switch).setChecked(info.getSynchro() == 1 ? true : false);
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.timezone_row).setAlpha(info.getSynchro() == 1 ? 0.5f : 1.0f);

            displayTimezone(timeZone);
        } else {
            finish();
        }
    }

    private void notifyDeviceUpdateTimeZone() {
        if (client != null) {
            // Sends command 132 with a one-byte zero payload, then arms the timeout (-1 is
            // TAG_TIMEOUT). After this the request ends through an onNotify code 133 or 1003, a
            // negative session status, or the timeout after timeoutMs.
            client.sendCommand(132, new byte[1], 0);
            handler.sendEmptyMessageDelayed(-1,timeoutMs);
        } else {
            finish();
        }
    }

    private void notifySetTimeZoneSuccess(String msg) {
        // Later outcomes, such as a timeout arriving after a device notice, find isSetting false
        // and do nothing.
        if (isSetting) {
            isSetting = false;
            closeClient();
            cancelTimeout();
            handler.removeMessages(TAG_TIMEOUT);
            App.showToast(msg);
            finish();
        }
    }

    private void requestToken() {
        if (info != null) {
            // Requests a token for info.getId(); bindUntilEvent stops the request when the
            // activity is destroyed.
            ApiClient.getInstance().getLiveToken(
                    info.getId(),
                    bindUntilEvent(ActivityEvent.DESTROY),
                    new ApiClient.ResultCallback<String, String>() {
                        @Override
                        public void onFailure(String message) {
                            postSetTimeZoneResult(TimezoneSettingActivity.this, AppContext.getString(com.renvovio.libpush.R.string.SetgingViewLanguage36));
                        }

                        @Override
                        public void onSuccess(String token) {
                            // An empty or null token counts as a failure, since no client can be
                            // created without one.
                            if (!TextUtils.isEmpty(token)) {
                                createClientWithToken(TimezoneSettingActivity.this, token);
                            } else {
                                postSetTimeZoneResult(TimezoneSettingActivity.this, AppContext.getString(com.renvovio.libpush.R.string.SetgingViewLanguage36));
                            }
                        }
                    }
            );
        } else {
            // isSetting is already true on this path, so this ends the request with the failure
            // message.
            notifySetTimeZoneSuccess(AppContext.getString(com.renvovio.libpush.R.string.SetgingViewLanguage36));
        }
    }

    private void updateTimezone() {
        if (info != null && timeZone != null) {
            // A second confirm while a request runs only reshows the dialog if it was dismissed,
            // and starts nothing new.
            if (isSetting) {
                showWaitDialog("");
                return;
            }
            showWaitDialog("");

            isSetting = true;
            // Stores the offset in minutes: a zone at 28,800,000 ms gives 28,800,000 / 60,000 =
            // 480.
            info.setTime_zone(timeZone.getRawOffset() / (60 * 1000));
            info.setSynchro(binding.getRoot().<CustomSwitchView>findViewById(R.id.toggle_switch).isChecked() ? 1 : 0);
            ApiClient.getInstance().syncUserSettings(
                    info.getUid(),
                    info.getSynchro(),
                    info.getTime_zone(),
                    bindUntilEvent(ActivityEvent.DESTROY),
                    new ApiClient.ResponseCallback<String>() {
                        @Override
                        public void onResult(String s) {
                            // Only the exact string success continues the chain. Anything else
                            // resets isSetting, closes the dialog and leaves the screen open for
                            // another try, with info already holding the new values.
                            if ("success".equals(s)) {
                                startTokenRequest(TimezoneSettingActivity.this);
                            } else {
                                isSetting = false;
                                cancelTimeout();
                                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ModifyDevNameLanguage6));
                            }
                        }
                    }
            );
        }
    }

    /**
     * Closes the wait dialog if it is showing; exceptions from a dialog whose window is gone are
     * logged, not thrown.
     */
    public void cancelTimeout() {
        try {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.cancel();
            }
        } catch (Exception e) {
            AppLog.logDebug(TAG, "cancelTimeout: " + e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_TIMEZONE) {
            if (resultCode == RESULT_OK) {
                // With RESULT_OK the list screen always supplies an Intent, so data is non-null
                // here.
                Serializable object = data.getSerializableExtra(CacheKeys.timeZoneKey);
                if (object instanceof TimeZone) {
                    timeZone = (TimeZone) object;
                    displayTimezone(timeZone);
                }
            }
        }
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Reached both from the Rx click streams set up in initEvent and from the title's left
        // button.
        int id = v.getId();
        if (id == R.id.back_button) {
            finish();
        } else if (id == R.id.timezone_row) {
            goToSelectTimeZone();
        } else if (id == com.renvovio.libpush.R.id.tv_confirm) {
            updateTimezone();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTimezoneSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending timeout so it cannot run against a destroyed activity, then closes the
        // dialog and releases the client.
        handler.removeMessages(TAG_TIMEOUT);
        cancelTimeout();
        closeClient();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStatusChanged(View v, boolean status) {
        if(v.getId() == R.id.toggle_switch){
            if(status){
                // Switching on replaces any picked zone with the phone's default; switching off
                // keeps whatever zone is currently set.
                timeZone = TimeZone.getDefault();
                displayTimezone(timeZone);
            }
            enAbleTimeZone();
        }
    }

    public void showWaitDialog(String title) {
        // Only one wait dialog exists at a time; the title is ignored if one is already showing.
        if (waitDialog != null && waitDialog.isShowing()) {
            return;
        }
        waitDialog = new AlertDialog.Builder(this, R.style.BottomChoiceDialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.wait_dialog_view, null);
        tvContent = view.findViewById(com.renvovio.libpush.R.id.tv_content);

        if (!TextUtils.isEmpty(title)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(title);
        }
        //触摸外部不取消
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false leaves key presses, including back, to the dialog's default
                // handling.
                return false;
            }
        });
        waitDialog.show();
        // The custom view is set after show(), because an AlertDialog installs its own layout when
        // first shown and would replace a view set earlier.
        waitDialog.setContentView(view);
    }

    /**
     * These static helpers forward to private instance methods and are called from the anonymous
     * callbacks above.
     */
    public static void createClientWithToken(TimezoneSettingActivity context, String token) {
        context.createClient(token);
    }

    public static void dispatchClientCreate(TimezoneSettingActivity context, int status) {
        context.handlerClientCreate(status);
    }

    public static void postSetTimeZoneResult(TimezoneSettingActivity context, String msg) {
        context.notifySetTimeZoneSuccess(msg);
    }

    public static void startTokenRequest(TimezoneSettingActivity context) {
        context.requestToken();
    }
}
