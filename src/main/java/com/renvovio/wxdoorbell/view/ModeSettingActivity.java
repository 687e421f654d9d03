/*
 * Shows and edits three settings of one doorbell device: a two-way standby mode, a screen-on
 * timeout set with a seek bar, and a call-screen-on switch. The device record comes from the
 * intent, and each section is shown only when that record says the device supports it. saveStatus
 * first counts the visible settings that differ from the record, then sends one DoorbellApi2
 * request for each of them. Each successful reply lowers the shared counter in doAfterSetResult.
 * When the counter reaches zero the screen closes, but if standby mode was sent it first fetches a
 * live token, opens a DeviceClient session and sends command packet 208.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.DeviceClient;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.databinding.ActivityModeSettingBinding;
import com.renvovio.wxdoorbell.model.MainDeviceInfo;
import com.renvovio.wxdoorbell.widget.CustomSwitchView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import app.click.ViewClicks;
import app.data.CommandPacket;
import com.lxj.xpopup.XPopup;
import resources.AppContext;
import resources.CacheKeys;
import resources.LocaleUtil;

import java.util.Locale;

public class ModeSettingActivity extends BaseActivity implements View.OnClickListener{

    private ActivityModeSettingBinding binding;
    /**
     * Offset between seek bar progress and the timeout in seconds: the value is progress + 5, so
     * progress 0 means 5 and progress 25 means 30.
     */
    private final int MINI_TIME = 5;

    private DeviceClient client;
    private MainDeviceInfo deviceInfo;
    public AlertDialog waitDialog;
    private TextView tvContent;
    /**
     * Set in saveStatus before any request goes out, and lowered once per successful reply; the
     * finishing path runs only when it comes back to zero.
     */
    private int  sendNetWorkNum = 0;//待调用接口数量
    /**
     * Timeout last read from the device; a seek bar value equal to it is not sent.
     */
    private int screenonTimeout = 0;//屏幕唤醒时间
    /**
     * True when the layout_end option (standby mode 1) is selected; only setCheckStatus writes it.
     */
    private boolean selectLong = false;//模式选择
    private int pendingStandbyMode = -1;  // 保存用户重新选择的值，-1表示无待处理的选择
    private boolean hasPendingModeChange = false;  // 是否有待处理的模式变化标记
    /**
     * Captured in showDeviceScreen right after the device's mode is drawn, so
     * setCheckStatus(!initialSelectLong) restores it.
     */
    private boolean initialSelectLong = false;  // 初始的selectLong状态，用于取消时回滚

    /**
     * When true, the finishing path goes through getDeviceToken and the device notification
     * instead of closing at once.
     */
    private boolean sendCmd = false;  // 是否发送了设置指令
    private boolean hasModeChange = false;  // 是否有模式变化



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locale is applied before inflation so the layout's strings resolve in the chosen
        // language.
        LocaleUtil.applyLocale(this);
        binding = ActivityModeSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Views and listeners are set up before initData, because initData can start requests
        // whose callbacks write to these views.
        initView();
        initEvent();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending API callbacks are bound to DESTROY through bindUntilEvent, which keeps them from
        // reaching the cleared binding.
        binding = null;
    }

    private void initView() {
        binding.titleBar.titleText.setText(R.string.NewLanguage95);
    }

    private void initEvent() {
        binding.titleBar.leftButton.setOnClickListener(this);
        // Both mode cards go through onClick, which maps layout_start to mode 0 and layout_end to
        // mode 1.
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.layout_start)).subscribe(v -> onClick(v));
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.layout_end)).subscribe(v -> onClick(v));
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label follows the thumb while dragging; progress 10 shows 15 seconds.
                setTimeText(progress + MINI_TIME);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // On release a changed value is sent at once. screenonTimeout is not updated on
                // success, so a later saveStatus counts this value as changed again.
                int milliseconds = binding.seekBar.getProgress() + MINI_TIME;
                if (milliseconds!=screenonTimeout) {

                    DoorbellApi2.getInstance().setScreenOnTimeout(deviceInfo.getUid(), milliseconds, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
                        @Override
                        public void onResult(String status) {
                            // Success is ignored here; a failure dismisses any wait dialog and
                            // shows an error toast, with no mode rollback.
                            if (!"success".equals(status)) {
                                doAfterSetResult(status, false);
                            }
                        }

                    });
                }

            }
        });
        // Each toggle saves at once; if the switch and every other visible setting then match the
        // record, saveStatus finds nothing to send and closes the screen.
        binding.getRoot().<CustomSwitchView>findViewById(com.renvovio.wxdoorbell.R.id.switch_screen).setOnStatusChangedListener(new CustomSwitchView.OnStatusChangedListener() {
            @Override
            public void onStatusChanged(View view, boolean status) {
                saveStatus();
            }
        });
    }

    private void initData() {
        // Without a device record in the intent there is nothing to edit, so the screen closes.
        deviceInfo = (MainDeviceInfo) getIntent().getSerializableExtra(CacheKeys.deviceKey);
        if(deviceInfo == null){
            finish();
            return;
        }
        // Only devices that report an adjustable screen time (value 1) fetch the timeout; the
        // others show their settings with the timeout section hidden.
        if (deviceInfo.getScreentimeAdjable() == 1) {
            getDeviceScreenTime();
        }else {
            showDeviceScreen(false);
        }

    }

    private void getDeviceScreenTime(){
        showLoading();
        DoorbellApi2.getInstance().getScreenOnTimeout(deviceInfo.getUid(), bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<Integer, String>() {
            @Override
            public void onSuccess(Integer data) {

                // Device seconds are turned back into progress, so 30 seconds becomes progress 25.
                binding.seekBar.setProgress(data - MINI_TIME);
                binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.layout_wait).setVisibility(View.GONE);
                // The retry listener that a failed fetch may have set is removed.
                binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.layout_wait).setOnClickListener(null);
                setTimeText(data);
                screenonTimeout = data;

                showDeviceScreen(true);
            }

            @Override
            public void onFailure3(String code) {
                // On failure the wait area shows a retry message and becomes clickable; onClick
                // then calls this method again.
                binding.getRoot().<TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_wait).setText(R.string.tips11);
                binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.layout_wait).setOnClickListener(ModeSettingActivity.this);
            }
        });
    }

    private void showLoading(){
        binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.layout_wait).setVisibility(View.VISIBLE);
        binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.layout_wait).setOnClickListener(null);
        binding.getRoot().<TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_wait).setText(R.string.LiveViewLanguage44);
    }

    /**
     * Builds "label: <n><unit>" and colors only the "<n><unit>" part, found by its first index in
     * the text.
     */
    private void setTimeText(int seconds){
        String s = AppContext.getString(R.string.NewLanguage89);
        String tempTitle = s + ": %s";
        String temp = seconds + AppContext.getString(R.string.second);
        String desText = String.format(tempTitle,temp);

        SpannableStringBuilder spannableString = new SpannableStringBuilder(desText);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_highlight_blue)),
                desText.indexOf(temp),desText.indexOf(temp)+temp.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.getRoot().<TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_dura).setText(spannableString);
    }

    private void getDeviceToken(){
        // The token is looked up by the device id, not the uid. An empty token or a failed request
        // still ends in the success path, so saved settings are reported even when the device is
        // not notified.
        DoorbellApi2.getInstance().getLiveToken(deviceInfo.getId(), bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<String, String>() {
            @Override
            public void onSuccess(String data) {
                if(!TextUtils.isEmpty(data)){
                    createClient(data);
                }else{
                    showSuccess();
                }

            }

            @Override
            public void onFailure3(String code) {
                showSuccess();
            }
        });
    }
    private void createClient(String token){
        // A port of zero or more means the session is open and the device can be told; a negative
        // port skips the notification and finishes.
        client = new DeviceClient(deviceInfo.getUid(), "", token, new DeviceClient.SessionListener() {
            @Override
            public void onSessionChanged(String ipStr, int port) {
                if(port >= 0){
                    notifyDeviceUpdateSetting();


                }else{
                    showSuccess();
                }
            }

            @Override
            public void onNotify(String ipStr, int eventId, byte[] bytes, Object c) {

            }
        });
    }
    private void notifyDeviceUpdateSetting(){
        if(client != null){
            // Packet 208 is sent through the session with 1000 as the first argument; showSuccess
            // follows whether or not a client exists, and closeActivity releases the client.
            CommandPacket commandPacket = new CommandPacket(208);
            byte[] bytes = commandPacket.toBytes();
            client.sendCommand(1000, bytes, bytes.length);
        }
        showSuccess();
    }
    private void rollbackUIState() {
        // setCheckStatus(true) clears selectLong, so passing the inverted flag restores selectLong
        // to initialSelectLong.
        setCheckStatus(!initialSelectLong);
        hasPendingModeChange = false;
        pendingStandbyMode = -1;
    }
    private void showSuccess(){
        // Clearing the pending choice before closing means no later saveStatus can reuse it.
        hasPendingModeChange = false;
        pendingStandbyMode = -1;
        // Static flag that DeviceFragment reads to know its device data must be refreshed.
        DeviceFragment.isDeviceDataChanged = true; // 标记设备数据已更改，needs UI更新
        closeActivity(AppContext.getString(R.string.ShareSettingViewLanguage17));
    }
    /**
     * Two passes over the same visible sections: the first only counts differences, the second
     * sends requests. The full count must exist before any reply can lower it, otherwise an early
     * reply could bring it to zero and finish while other requests are still pending.
     */
    private void saveStatus() {
        sendNetWorkNum = 0;
        sendCmd = false;
        hasModeChange = false;

        if (binding.layoutFirst.getVisibility() == View.VISIBLE) {
            int milliseconds = binding.seekBar.getProgress() + MINI_TIME;
            if (milliseconds!=screenonTimeout) {
                sendNetWorkNum++;
            }
        }
        if (binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.layout_five).getVisibility() == View.VISIBLE) {
            // 如果有待处理的模式选择（且不为-1），使用该值；否则使用当前的 selectLong
            int standbyMode = (hasPendingModeChange && pendingStandbyMode != -1) ? pendingStandbyMode : (selectLong ? 1 : 0);
            if (standbyMode != deviceInfo.getStandby_mode()) {
                sendNetWorkNum++;
                hasModeChange = true;
            }
        }

        if(binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.layout_screen).getVisibility() == View.VISIBLE){
            boolean on = binding.getRoot().<CustomSwitchView>findViewById(com.renvovio.wxdoorbell.R.id.switch_screen).isChecked();
            if((on?1:0) != deviceInfo.getCallScreenOn()){
                sendNetWorkNum++;
            }
        }


        // Nothing differs, so the screen closes without a toast or a request.
        if (sendNetWorkNum == 0) {

            closeActivity("");
        } else {
            // The wait dialog goes up before any request, so replies always find it to dismiss.
            showWaitDialog("");
            if (binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.layout_five).getVisibility() == View.VISIBLE) {
                // 如果有待处理的模式选择（且不为-1），使用该值；否则使用当前的 selectLong
                int standbyMode = (hasPendingModeChange && pendingStandbyMode != -1) ? pendingStandbyMode : (selectLong ? 1 : 0);
                if (standbyMode != deviceInfo.getStandby_mode()) {
                    // Only a standby change asks for the device notification once every request
                    // has succeeded.
                    sendCmd = true;
                    DoorbellApi2.getInstance().setStandbyMode(deviceInfo.getUid(), standbyMode, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
                        @Override
                        public void onResult(String status) {
                            DeviceFragment.isDeviceDataChanged = true;
                            doAfterSetResult(status, hasModeChange);
                        }

                    });
                }
            }


            if (binding.layoutFirst.getVisibility() == View.VISIBLE) {
                int milliseconds = binding.seekBar.getProgress() + MINI_TIME;
                if (milliseconds != screenonTimeout) {
                    DoorbellApi2.getInstance().setScreenOnTimeout(deviceInfo.getUid(), milliseconds, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
                        @Override
                        public void onResult(String status) {
                            // Reported with changeMode false, so a timeout failure does not undo
                            // the mode selection.
                            doAfterSetResult(status, false);
                        }

                    });
                }
            }
            if(binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.layout_screen).getVisibility() == View.VISIBLE){
                boolean on = binding.getRoot().<CustomSwitchView>findViewById(com.renvovio.wxdoorbell.R.id.switch_screen).isChecked();
                if((on?1:0) != deviceInfo.getCallScreenOn()){
                    DoorbellApi2.getInstance().setCallScreenOn(deviceInfo.getUid(), on?1:0, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
                        @Override
                        public void onResult(String status) {
                            doAfterSetResult(status, false);
                        }
                    });
                }
            }


        }
    }

    /**
     * Takes one reply of a batch. A "success" lowers the counter, and the last one picks between
     * notifying the device (sendCmd) and closing. Any other status dismisses the dialog and shows
     * an error toast, and rolls back the mode only for the standby request. A failed reply never
     * lowers the counter, so later successes in that batch cannot reach zero and the screen stays
     * open.
     */
    private void doAfterSetResult(String status,boolean changeMode) {
        if ("success".equals(status)) {
            sendNetWorkNum--;
            if (sendNetWorkNum == 0) {
                if(sendCmd){
                    getDeviceToken();
                }else{
                    showSuccess();
                }

            }
        } else {
            cancelWaitDialog();
            App.showToast(AppContext.getString(R.string.ModifyDevNameLanguage6));
            if (changeMode) {
                rollbackUIState();
            }
        }
    }

    @SuppressLint("CheckResult")
    private void showModeConfirmDialog(int a, int b) {
        // a is the chosen mode and b the current one: 0 to 1 uses NewUILanguage391, 1 to 0 uses
        // NewUILanguage392. handleModeSelection returns early when they match, so with modes 0 and
        // 1 the last branch is not reached from there.
        String msg = "";
        if (b == 1 && a == 0) {
            msg = AppContext.getString(R.string.NewUILanguage391);
        } else if (b == 0 && a == 1) {
            msg = AppContext.getString(R.string.NewUILanguage392);
        }else {
            msg = AppContext.getString(R.string.NewLanguage75);
        }
        // Back and outside taps are disabled, so the dialog closes only through confirm, which
        // saves, or cancel, which restores the initial mode.
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
            .asConfirm(
                        null,
                        msg,
                        Html.fromHtml(String.format(Locale.ENGLISH,"<font color=\"%s\">%s</font>","#6D7690",AppContext.getString(R.string.ConfigViewLanguage12))),
                        Html.fromHtml(String.format(Locale.ENGLISH,"<font color=\"%s\">%s</font>","#04BA99",AppContext.getString(R.string.ConfigViewLanguage1))),
                        new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // saveStatus must run before the pending fields are cleared, because
                            // it reads pendingStandbyMode to decide what to send.
                            saveStatus();
                            hasPendingModeChange = false;
                            pendingStandbyMode = -1;
                        }
                        },
                        new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                hasPendingModeChange = false;
                                pendingStandbyMode = -1;
                                // Cancel returns the cards to the mode the device had when the
                                // screen opened.
                                setCheckStatus(!initialSelectLong);
                            }
                        },
                        false,
                    R.layout.custom_xpopup_center_confirm).show();
    }

    /**
     * true selects the layout_start card (mode 0) and clears selectLong; false selects layout_end
     * (mode 1) and sets it. Icons, backgrounds and text colors swap to match.
     */
    public void setCheckStatus(boolean standby) {
        if (standby) {
            selectLong = false;
            binding.getRoot().<android.widget.ImageView>findViewById(com.renvovio.wxdoorbell.R.id.iv_start).setImageResource(R.mipmap.ic_device_add_ok);
            binding.getRoot().<android.widget.ImageView>findViewById(com.renvovio.wxdoorbell.R.id.iv_end).setImageResource(R.mipmap.ic_login_no_remember);
            binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.layout_start).setBackgroundResource(R.drawable.bg_mode_select);
            binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.layout_end).setBackgroundResource(R.drawable.bg_mode_normal);
            binding.getRoot().<TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_start).setTextColor(AppContext.getColor2(R.color.text_highlight_blue));
            binding.getRoot().<TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_end).setTextColor(AppContext.getColor2(R.color.text_secondary_gray));

        } else {
            selectLong = true;
            binding.getRoot().<android.widget.ImageView>findViewById(com.renvovio.wxdoorbell.R.id.iv_end).setImageResource(R.mipmap.ic_device_add_ok);
            binding.getRoot().<android.widget.ImageView>findViewById(com.renvovio.wxdoorbell.R.id.iv_start).setImageResource(R.mipmap.ic_login_no_remember);
            binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.layout_end).setBackgroundResource(R.drawable.bg_mode_select);
            binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.layout_start).setBackgroundResource(R.drawable.bg_mode_normal);
            binding.getRoot().<TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_end).setTextColor(AppContext.getColor2(R.color.text_highlight_blue));
            binding.getRoot().<TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_start).setTextColor(AppContext.getColor2(R.color.text_secondary_gray));
        }
    }


    public void showWaitDialog(String str) {
        // A dialog already on screen is reused, so repeated saves do not stack dialogs.
        if (waitDialog != null) {
            if (waitDialog.isShowing()) {
                return;
            }
        }
        waitDialog = new AlertDialog.Builder(this, R.style.CustomDialogStyle).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_login_normal, null);
        // The message view stays in its layout default state unless a non-empty string is given.
        tvContent = dialogView.findViewById(com.renvovio.libpush.R.id.tv_content);
        if (!TextUtils.isEmpty(str)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(str);
        }

        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // Returning false leaves every key, including back, to the dialog's default
                // handling.
                return false;
            }
        });
        waitDialog.show();
        // Content is set after show(), replacing the AlertDialog's own content view.
        waitDialog.setContentView(dialogView);
    }


    private void cancelWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    /**
     * Shows the toast only for a non-empty message, then releases the client, dismisses the dialog
     * and finishes.
     */
    private void closeActivity(String msg){
        if(!TextUtils.isEmpty(msg)){
            App.showToast(msg);
        }
        if (client != null){
            client.release();
        }
        cancelWaitDialog();
        finish();
    }

    private void handleModeSelection(int mode) {
        // Choosing the mode already selected saves any other changed settings at once, without a
        // confirmation.
        int current = selectLong ? 1 : 0;
        if (mode == current) {
            saveStatus();
            return;
        }
        // The cards switch to the new choice before confirming; cancel or a failed save switches
        // them back.
        setCheckStatus(mode == 0);
        // 标记有待处理的模式变化
        pendingStandbyMode = mode;
        hasPendingModeChange = true;
        // Passes the new mode first and the current one second, which picks the message.
        showModeConfirmDialog(mode, current);
    }

    @Override
    public void onClick(View view) {
        // layout_wait is clickable only after a failed fetch, so a click there is a retry.
        int id = view.getId();
        if (id == R.id.layout_wait) {
            getDeviceScreenTime();
        }else if (id == R.id.layout_start) {
            handleModeSelection(0);
        } else if (id == R.id.layout_end) {
            handleModeSelection(1);
        } else if (id == R.id.back_button) {
            // Back closes the screen without saving; only the seek bar release and the switch send
            // anything on their own.
            finish();
        }
    }

    /**
     * Decides which sections exist, and saveStatus later checks only visible sections. A negative
     * standby mode hides the mode cards, a call-screen value of -1 hides the switch and its
     * separator, and showTime controls the timeout section.
     */
    private void showDeviceScreen(boolean showTime){
        // 设置屏等设置
        if (deviceInfo.getStandby_mode() < 0) {
            binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.layout_five).setVisibility(View.GONE);
        } else {
            binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.layout_five).setVisibility(View.VISIBLE);
            setCheckStatus(deviceInfo.getStandby_mode() == 0);
            // Taken after setCheckStatus, so it holds the selection that matches the device's
            // mode.
            initialSelectLong = selectLong;  // 保存初始状态
        }
        if(showTime){
            binding.layoutFirst.setVisibility(View.VISIBLE);
        }else {
            binding.layoutFirst.setVisibility(View.GONE);
        }
        if(deviceInfo.getCallScreenOn() == -1){
            binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.layout_screen).setVisibility(View.GONE);
            binding.getRoot().<View>findViewById(com.renvovio.wxdoorbell.R.id.sep14).setVisibility(View.GONE);
        }else {
            binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.layout_screen).setVisibility(View.VISIBLE);
            binding.getRoot().<View>findViewById(com.renvovio.wxdoorbell.R.id.sep14).setVisibility(View.VISIBLE);
            // Any non-zero device value shows the switch as on; saveStatus compares it back as 1
            // or 0.
            binding.getRoot().<CustomSwitchView>findViewById(com.renvovio.wxdoorbell.R.id.switch_screen).setChecked(deviceInfo.getCallScreenOn() != 0);
        }

    }


}
