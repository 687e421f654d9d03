/*
 * Runs the incoming-call screen for one doorbell device. It takes the device uid from the
 * launching intent, either from a device-list position or from a push payload, then fetches a live
 * token and opens a DeviceClient session. Notifications from that session drive the UI. Once the
 * device sends its FeatureConfig, a slide view is shown that offers either unlock or plain
 * hang-up, along with a countdown based on the stored push time. A slide leads to either a lock
 * command or an unlock flow through UnlockManager. isEnterPasWord keeps onPause from finishing the
 * screen while password or biometric UI is up, and closeClient is the shared teardown path.
 */
package com.renvovio.wxdoorbell.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.biometric.BiometricPrompt;

import cj.ad.ly.R;

import com.google.gson.JsonParser;
import com.renvovio.Lancensapp.JNIInterface;
import com.renvovio.libpush.model.PushInfo;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.DeviceClient;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.databinding.ActivityLiveMessageDevice2Binding;
import com.renvovio.wxdoorbell.dialog.xpopup.CustomPopupMsg;
import com.renvovio.wxdoorbell.model.BaseDevice;
import com.renvovio.wxdoorbell.model.LiveTokenVo;
import com.renvovio.wxdoorbell.view.DeviceFragment;
import com.lxj.xpopup.core.BasePopupView;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import com.lxj.xpopup.interfaces.SimpleCallback;
import app.data.CommandPacket;
import app.data.FeatureConfig;
import com.lxj.xpopup.XPopup;
import resources.AppContext;
import resources.CacheKeys;
import resources.LocaleUtil;
import app.network.UnlockManager;
import app.media.AppUtils;

public class LiveMessageDeviceActivity extends RxAppCompatActivity {

    public static final String ENTRANCE_TYPE  = "entrance";
    public static final String DEVICE_POSITION = "position";

    private ActivityLiveMessageDevice2Binding binding;
    /**
     * Starts as an empty FeatureConfig, so hasLockFun sees no functions until notification 10003
     * replaces it with the device's config.
     */
    public FeatureConfig devicePer;
    private String uid;
    /**
     * Push time in seconds since the epoch, read from prefs in initData and clamped to now. A
     * stored 0 means no recent push, so showCountdown never shows a countdown for it.
     */
    public long pushTimeStamp = 0;

    private int entrance;

    private final int REQUEST_USER_PASSWORD = 3;

    /**
     * True while a password activity or biometric prompt covers this screen, so that onPause does
     * not finish the activity. Each auth result path clears it again.
     */
    protected boolean isEnterPasWord = false;
    /**
     * Set before the unlock command is sent, and reset only when client.sendCommand(100, ...)
     * returns -1.
     */
    protected boolean sendUnLockedCmd = false;

    public boolean showCountDown = false;
    /**
     * Seconds left on the countdown. Each MSG_COUNTDOWN tick displays it and then decrements it.
     */
    public int countDownTime = 0;
    /**
     * The slide view, inflated once and then reused across calls to showLiveStartView. onDestroy
     * drops it.
     */
    private View itemUnlockView = null;

    private final int MSG_COUNTDOWN = 0;
    private final int MSG_TOUCH = 1;
    private String TAG = "LiveMessageDeviceActivity>>";

    /**
     * Bound to the looper of the thread that builds the activity. MSG_COUNTDOWN displays the time
     * left and reposts itself every second until it reaches zero; it then ends the call and shows
     * a tip dialog that finishes the activity when dismissed. Example: countDownTime 3 shows 3s,
     * 2s, 1s and 0s, then ends about 3 seconds after the first tick. MSG_TOUCH re-enables the
     * slide view after a slide.
     */
    private final Handler handler = new Handler(Looper.myLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_COUNTDOWN:
                    if (binding != null) {
                        binding.text.setText(countDownTime + "s");
                        if (countDownTime > 0) {
                            countDownTime--;
                            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                        } else {
                            showLiveFinishState();
                            closeClient();
                            showTipDialog(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage389));
                        }
                    }
                    break;
                case MSG_TOUCH:
                    if (itemUnlockView != null && itemUnlockView instanceof TouchLockable) {
                        ((TouchLockable) itemUnlockView).setCanTouch(true);
                        ((TouchLockable) itemUnlockView).resetTouchState();
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    private UnlockManager unlockManager;
    private DeviceClient client;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        AppUtils.initActivity(this);
        binding = ActivityLiveMessageDevice2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Resets the feature config before initData starts the session.
        devicePer = new FeatureConfig();
        JNIInterface.initVideo(0);
        // Must come after the binding is inflated, because initData writes the title into it.
        initData();
        initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeClient();
        itemUnlockView = null;
        if (unlockManager!=null){
            unlockManager.release();
            unlockManager = null;
        }
        // Drops pending countdown and re-enable messages so they cannot fire against a destroyed
        // screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends the call, except while an authentication screen is in front.
        if(!isEnterPasWord){
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the countdown and dims the slide view. The session itself stays open until
        // onDestroy.
        showLiveFinishState();
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //所有的设备信息，可点击的设备
        int entrance = getIntent().getIntExtra(LiveMessageDeviceActivity.ENTRANCE_TYPE, -1);
        // Entrance 0 reads a device-list index and entrance 1 reads a PushInfo. Any other value,
        // or an index out of range, leaves uid and the title unset.
        this.entrance = entrance;
        if(entrance == 0){
            //设备列表界面
            int deviceIndex = getIntent().getIntExtra(LiveMessageDeviceActivity.DEVICE_POSITION, -1);
            if (deviceIndex != -1 && deviceIndex < App.devices.size()) {
                //此时 allDevList 是所有的设备列表
                BaseDevice device = App.devices.get(deviceIndex);
                binding.title.setText(device.getName());
                uid = device.getUid();
            }
        }else if (entrance == 1){
            PushInfo pushInfo = (PushInfo) getIntent().getSerializableExtra(CacheKeys.pushInfoKey);
            binding.title.setText(pushInfo.getName());
            uid = pushInfo.getUid();
        }
        // The key combines the uid and the server id, so each device on each server keeps its own
        // push time. requestUnlock resets it to 0.
        pushTimeStamp = App.getPrefs().getLong("push_time_"+uid+ ServerConfig.getServerId(),0);

        long timeCurrent = System.currentTimeMillis()/1000;
        // Clamping to now keeps a future timestamp from giving more than 60 seconds. Example:
        // stored 1000 and now 990 gives 990, so the countdown starts at 60.
        pushTimeStamp = pushTimeStamp<=timeCurrent?pushTimeStamp:timeCurrent;
        //通过uid 去拨打
        getDeviceToken();
    }

    /**
     * The activity finishes whenever this popup is dismissed, however it was closed.
     */
    public void showTipDialog(String content){
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popup){
                        super.onDismiss(popup);
                        finish();
                    }
                }).asCustom(new CustomPopupMsg(this, content)).show();
    }

    /**
     * 显示解锁或挂断等待界面
     */
    private void showLiveStartView() {
        // Called when the feature config arrives. Lock-capable devices get view_unlock and others
        // get view_nounlock. An existing view is removed before being added again, because addView
        // rejects a child that already has a parent.
        showCountdown();
        if (hasLockFun()){
            if (itemUnlockView==null){
                itemUnlockView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_unlock,null);
                binding.container.addView(itemUnlockView);
            }else {
                binding.container.removeView(itemUnlockView);
                binding.container.addView(itemUnlockView);
            }
        }else {
            if (itemUnlockView==null){
                itemUnlockView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_nounlock,null);

            }else {
                binding.container.removeView(itemUnlockView);
            }
            binding.container.addView(itemUnlockView);
        }
        // Restores full opacity after showLiveFinishState dimmed the view, and routes slide
        // results to scorllFinish.
        if (itemUnlockView instanceof TouchLockable){
            itemUnlockView.setAlpha(1.0f);
            ((TouchLockable) itemUnlockView).setUnlockScrollListener(this::scorllFinish);
        }
    }

    /**
     * 判断是否包含锁的功能
     * @return true包含锁的功能，false不包含
     */
    public boolean hasLockFun(){
        // Checks function 2 in devicePer's iviews value.
        return BaseDevice.hasFunc(devicePer.getIviewsFunc(), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // unlockManager sees the result first. The flag is then cleared so that a later onPause
        // finishes the screen again.
        if(requestCode == REQUEST_USER_PASSWORD) {
            if(unlockManager!=null){
                unlockManager.handleActivityResult(requestCode, resultCode);
            }
            isEnterPasWord = false;
            // On success, the unlock is requested only if the session is still open; otherwise a
            // toast is shown.
            if (resultCode == Activity.RESULT_OK) {
                //确认用户密码成功
                if (client != null) {
                    //认证后，请求开锁
                    requestUnlock();
                }else {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.SetgingViewLanguage27));
                }
            }
        }
    }

    /**
     * 获取 token
     */
    private void getDeviceToken() {
        // bindUntilEvent(DESTROY) stops delivery of the result once the activity is destroyed. On
        // success, the token opens the session.
        DoorbellApi2.getInstance().getLiveToken(uid, bindUntilEvent(ActivityEvent.DESTROY),
                new DoorbellApi2.ResultCallback<LiveTokenVo, String>() {
                    @Override
                    public void onSuccess(final LiveTokenVo value) {
                        createClient(value.getToken());
                    }

                    @Override
                    public void onFailure3(String err) {
                        // Error strings are compared case-insensitively. "Not sharing time" only
                        // shows a toast and keeps the screen open; every other error marks device
                        // data as changed and finishes.
                        if ("device uid no exist".equalsIgnoreCase(err)) {
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.LiveViewLanguage51));
                            DeviceFragment.isDeviceDataChanged = true;
                            finish();
                        }else if ("Not sharing time".equalsIgnoreCase(err)){ //分享者设备不在指定时间
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage202));
                        } else {
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tv_tip_get_token_failed));
                            DeviceFragment.isDeviceDataChanged = true;
                            finish();
                        }
                    }
                });
    }

    /**
     * 创建session
     */
    private void createClient(String token) {
        // A session state of zero or more counts as connected, and a negative state tears the
        // session down.
        client = new DeviceClient(uid,token, new DeviceClient.SessionListener() {
            @Override
            public void onSessionChanged(String s, int i) {
                if (i >= 0) {
                    //连接成功
                    requestAvStart();
                } else {
                    //连接失败
                    closeClient();
                    showLiveFinishState();
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.LiveViewLanguage12));
                }
            }

            @Override
            public void onNotify(String s, int i, byte[] bytes, Object data) {
                // Dispatches on the notification code; codes not listed are ignored.
                switch (i) {
                    case 27:
                        //设备端挂断
                        closeClient();
                        showLiveFinishState();
                        App.showToast(AppContext.getString(com.renvovio.libpush.R.string.LiveViewLanguage12));
                        break;
                    case 101:
                        if (bytes != null) {
                            // The first byte is signed, so 0xFF reads as -1. Whatever the state,
                            // the screen finishes 1000 ms later, but only when bytes is non-null.
                            int state = bytes[0];
                            if (state == 1) {
                                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.LiveViewLanguage7));
                            } else if (state == -1) {
                                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.LiveViewLanguage70));
                            } else if (state == -2) {
                                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.LiveViewLanguage71));
                            } else {
                                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.LiveViewLanguage8));
                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            },1000);
                        }
                        break;
                    case 9:
                        // The data is unboxed as an int, and a negative value closes the session.
                        if (null != data) {
                            int err = ((int) data);
                            if (err < 0) {
                                closeClient();
                                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.SetgingViewLanguage27));
                            }
                        }
                        break;
                    case 261:
                        // States other than 1, 0 and -1 show nothing.
                        if (bytes != null) {
                            byte state = bytes[0];
                            if (state == 1) {
                                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage320));
                            } else if (state == 0) {
                                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage321));
                            } else if (state == -1) {
                                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage322));
                            }
                        }
                        break;
                    case 10002:
                        // 设备已被其他用户接听，显示接听者的用户名
                        try {
                            // The view is dimmed before parsing. If parsing throws, including when
                            // "username" is absent, the exception is only logged and neither the
                            // dialog nor closeClient is reached.
                            showLiveFinishState();
                            String userName = new JsonParser().parse(new String(bytes)).getAsJsonObject()
                                    .get("username").getAsString();
                            showTipDialog(String.format(AppContext.getString(com.renvovio.libpush.R.string.LiveViewLanguage6), userName));
                            closeClient();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    //能力集的回复
                    case 10003:
                        // Only a FeatureConfig payload replaces devicePer and builds the start
                        // view.
                        if (data instanceof FeatureConfig) {
                            devicePer = (FeatureConfig) data;
                            showLiveStartView();
                        }
                        break;
                }
            }
        });
    }

    /**
     * 关闭连接
     */
    private void closeClient() {
        // The stop command goes out before release because requestAvStop needs the live client. A
        // second call does nothing, since client is null by then.
        requestAvStop();
        if (client != null) {
            client.release();
            client = null;
        }
    }

    private void requestAvStart() {
        // Only calls initVideo(0) again; no command is sent to the device.
        JNIInterface.initVideo(0);
    }

    private void requestAvStop() {
        if (client != null) {
            // Command 21 with a one-byte zero buffer and a length of 0.
            client.sendCommand(21, new byte[1], 0);
        }
    }

    /**
     * 请求锁
     */
    public void requestLock(){
        if (client!=null){
            // The logged-in username, or an empty string, is wrapped as CommandPacket 260 and sent
            // through command 1000. getBytes uses the platform default charset.
            String userName = "";
            if (App.getInstance().getUserInfo()!=null && !TextUtils.isEmpty(App.getInstance().getUserInfo().getUsername())){
                userName = App.getInstance().getUserInfo().getUsername();
            }
            String name = "";
            if (!TextUtils.isEmpty(userName)){
                name = userName;
            }
            byte[] value = new CommandPacket(260,name.getBytes()).toBytes();
            client.sendCommand(1000, value, value.length);
        }
    }

    /**
     * 请求解锁
     */
    private void requestUnlock() {
        if (client != null) {
            // Clears the stored push time, so the next call screen for this uid starts without a
            // countdown.
            App.getPrefs().edit().putLong("push_time_"+uid+ ServerConfig.getServerId(),0).apply();
            sendUnLockedCmd = true;//请求开锁
            // The username packet is sent only when a non-empty username exists, while command 100
            // is sent either way. A return of -1 counts as failure.
            if (App.getInstance().getUserInfo()!=null && !TextUtils.isEmpty(App.getInstance().getUserInfo().getUsername())){
                String sUserName = App.getInstance().getUserInfo().getUsername();
                byte[] value = new CommandPacket(0xf4,sUserName.getBytes()).toBytes();
                client.sendCommand(1000, value, value.length);
            }
            if (client.sendCommand(100, new byte[1], 0) == -1) {
                sendUnLockedCmd = false;
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.LiveViewLanguage8));
            }
        }
    }

    /**
     * 显示倒计时
     */
    private void showCountdown(){
        long timeCurrent = System.currentTimeMillis()/1000;

        // A countdown is shown only when the push is 0 to 59 seconds old. Example: push at 1000
        // and now 1045 gives 15 seconds; now 1059 gives 1, which is raised to 2.
        if ((timeCurrent - pushTimeStamp) < 60 && (timeCurrent - pushTimeStamp)>=0){
            showCountDown = true;
        }else {
            showCountDown = false;
        }
        if(showCountDown){
            countDownTime = (int)(pushTimeStamp + 60  -timeCurrent);
            if (countDownTime<2){
                countDownTime = 2;
            }
            // Removing the pending tick first keeps repeated calls from running two countdown
            // chains at once.
            handler.removeMessages(MSG_COUNTDOWN);
            handler.sendEmptyMessage(MSG_COUNTDOWN);
        }
    }

    /**
     * Touch is disabled while the command runs. A hang-up sends the lock packet, and an unlock
     * goes through the password-required path. MSG_TOUCH re-enables touch 1500 ms later unless
     * showLiveFinishState has removed it first.
     */
    public void scorllFinish(boolean isHangUp) {
        if (itemUnlockView != null && itemUnlockView instanceof TouchLockable) {
            ((TouchLockable) itemUnlockView).setCanTouch(false);
        }

        if (isHangUp) {
            //点击了挂断
            requestLock();
        } else {
            //点击了解锁
            //请求解锁，未登录进解锁接口
            unLock(true);
        }
        handler.sendEmptyMessageDelayed(MSG_TOUCH,1500);
    }

    /**
     * 显示设备端挂断状态或呼叫结束状态
     */
    public void showLiveFinishState(){
        // Cancels both the countdown and any pending re-enable, so the dimmed view stays
        // untouchable.
        handler.removeMessages(MSG_COUNTDOWN);
        handler.removeMessages(MSG_TOUCH);
        if (itemUnlockView != null && itemUnlockView instanceof TouchLockable) {
            ((TouchLockable) itemUnlockView).setCanTouch(false);
            ((TouchLockable) itemUnlockView).resetTouchState();
            itemUnlockView.setAlpha(0.60784316f);
        }
    }

    private void initUnLocked() {
        // Created lazily on the first unLock. The password activity result comes back through
        // onActivityResult with request code 3. On API levels below 28, the biometric callback
        // does nothing and leaves the flag unset.
        unlockManager = new UnlockManager(uid, this, new UnlockManager.UnlockCallback() {
            @Override
            public void onSuccess() {
                requestUnlock();
                isEnterPasWord = false;
            }

            @Override
            public void onStartPasswordActivity(Intent intent) {
                isEnterPasWord = true;
                startActivityForResult(intent, REQUEST_USER_PASSWORD);
            }

            @Override
            public void onShowBiometricPrompt(BiometricPrompt biometricPrompt, BiometricPrompt.PromptInfo promptInfo) {
                if (Build.VERSION.SDK_INT >= 28) {
                    isEnterPasWord = true;
                    biometricPrompt.authenticate(promptInfo);
                }
            }

            @Override
            public void onPasswordEntered(String psw) {
                // The password is checked by the server. "success" unlocks, "safe_password error"
                // reports a wrong password, and anything else shows a general tip; the flag is
                // cleared in every case.
                DoorbellApi2.getInstance().verifySafePassword(psw, new DoorbellApi2.ValueCallback2<String>() {
                    @Override
                    public void onResult(String s) {
                        if ("success".equalsIgnoreCase(s)) {
                            //2、密码正确
                            requestUnlock();
                        } else {
                            if ("safe_password error".equalsIgnoreCase(s)) {
                                //密码错误
                                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ModifyPWDViewLanguage6));
                            } else {
                                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips21));
                            }
                        }

                        isEnterPasWord = false;
                    }
                });
            }
        });
    }

    public void unLock(boolean needPsw) {
        // Biometric authentication is allowed by default.
        unLock(needPsw, true);
    }

    public void unLock(boolean needPsw, boolean includeBiometricAuth) {
        if (unlockManager==null){
            initUnLocked();
        }
        // Without a password and without biometrics, the unlock is sent directly; without a
        // password but with biometrics, only biometric verification runs. With a password, the
        // stored "my_unlock_type" (default -1) goes to verify, and the flag is set first so the
        // auth UI does not trigger finish.
        if (!needPsw) {
            if (!includeBiometricAuth) {
                requestUnlock();
                return;
            }
            unlockManager.startBiometricVerify();
        } else {
            int unLockType = App.getPrefs().getInt("my_unlock_type", -1);
            isEnterPasWord = true;
            unlockManager.verify(includeBiometricAuth, unLockType);
        }
    }
}
