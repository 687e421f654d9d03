/*
 * Shows a Wi‑Fi provisioning QR code and waits for the server to report what happened to it.
 * onCreate builds the views, then getCode asks DoorbellApi2 for a key, setQrCodeImage renders the
 * credentials and key into a QR bitmap off the main thread, and the main-thread handler keeps
 * calling checkQrCode until doAfterGetOrResult reaches a final answer. On a plain success a naming
 * panel appears and setDeviceName sends the chosen name; other outcomes end in a popup or dialog
 * that closes the screen. The handler's messages, userKey, startTime and provisionRecorded are
 * shared across these steps, and the provision log is posted at most once per issued key.
 */
package com.renvovio.wxdoorbell.qrcodeconfig;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.GsonBuilder;
import com.renvovio.libscan.encoding.EncodingUtils;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.databinding.ActivityQrConfigThirdBinding;
import com.renvovio.wxdoorbell.dialog.ImageViewDialog;
import com.renvovio.wxdoorbell.dialog.xpopup.CustomPopupMsg;
import com.renvovio.wxdoorbell.view.BaseActivity;
import com.renvovio.wxdoorbell.view.ConfiguringDeviceActivity;
import com.renvovio.wxdoorbell.view.DeviceFragment;
import com.lxj.xpopup.core.BasePopupView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import app.data.MessageInfo;
import com.lxj.xpopup.XPopup;
import notify.RegionMapping;
import resources.AppContext;
import resources.LocaleUtil;
import doorbell.status.StatusCodeMapper;
import app.message.DeviceSyncer;
import app.media.AppLog;
import app.media.AppUtils;
import app.media.LocationHelper;
import app.media.TextUtils2;
import app.media.ViewAnimations;

public class QrConfigThirdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Runs on the main looper and drives polling, the progress ticks, the vibration stop and the
     * delayed close, all keyed by the TAG_ constants; cancel() and onDestroy remove its pending
     * messages.
     */
    private Handler handler;

    private Vibrator mVibrator;
    private MediaPlayer mediaPlayer;

    private ActivityQrConfigThirdBinding binding;
    private View includeLLConfigOK;

    private String ssid;
    private String password;
    private boolean needSetName = false;//是否需要设置设备名称
    private String deviceName;
    private int capabilities;




    /**
     * Progress steps taken so far; it is never reset and keeps growing, and showSchedule clamps
     * the shown value to 100.
     */
    private int schedule = 0;


    private boolean isPause = false;
    /**
     * Epoch seconds at which the current key arrived; it stays 0 until getCode succeeds, which
     * makes onDestroy skip the "user cancel" log.
     */
    private long startTime = 0L;

    //es参数,二维码配网
    private String userKey;//
    private boolean provisionRecorded = false;//es参数,二维码配网是否被记录
    /**
     * uuid from the latest poll that carried one; it is sent with the provision log.
     */
    private String provisionUid = "";

    /**
     * -1 means the step length for the progress bar has not been computed yet; doAfterGetOrResult
     * sets it once, in milliseconds.
     */
    private long timeInterval = -1;

    private ImageViewDialog imageViewDialog;//二维码大图

    private int buttomHeight = 0;//底部遮挡框高度

    /**
     * Taken from the launching intent in onCreate; when either value is empty, initView creates
     * locationUtils and initData tries to fill both from the current location.
     */
    private String longitude="";
    private String latitude="";

    private LocationHelper locationUtils = null;

    private String deviceUid = "";
    /**
     * Set in onDestroy so the popup and dialog methods return early instead of building UI for an
     * activity that is already gone.
     */
    private boolean hasDestory = false;

    /**
     * Divisor that turns the system brightness setting into a 0–1 window value; onCreate replaces
     * the 255 default with AppUtils.getMaxBrightness().
     */
    private float maxMaxBrightness = 255f;


    /**
     * Only showConfigPopupView assigns this, and cancelPopupView acts on it when the screen
     * closes.
     */
    private BasePopupView popupView;

    //监听屏幕亮度
    private ContentObserver mBrightnessObserver = new ContentObserver(new Handler()) {

        @Override
        public void onChange(boolean selfChange) {
            // Follows the system brightness but caps the window at 0.8; for example, a setting of
            // 255 with a maximum of 255 gives 1.0, which is cut to 0.8, while 102 gives 0.4 and is
            // used as is.
            float x = getScreenBrightness() / maxMaxBrightness;
            if (x > 0.8f) {
                x = 0.8f;
            }
            setScreenBrightness(x);
        }
    };

    /**
     * Filled from each successful poll result; nothing else in this file reads it.
     */
    private String introduction
            = "";

    /**
     * The case labels can name the TAG_ fields declared further down because they are final ints
     * with constant initialisers. Returning false from the callback has no effect here, since the
     * Handler has no handleMessage override of its own.
     */
    public QrConfigThirdActivity() {
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case TAG_CHECK_QRCODE:
                        //检验二维码
                        checkQrCode();
                        break;
                    case TAG_STOP_VIBRATE:
                        stopVibrate();
                        break;
                    case TAG_PROGRESS_BAR:
                        // Each tick adds one step and schedules the next one timeInterval ms
                        // later, so the bar keeps advancing until cancel() removes
                        // TAG_PROGRESS_BAR.
                        schedule += 1;
                        showSchedule(schedule);
                        handler.sendEmptyMessageDelayed(TAG_PROGRESS_BAR, timeInterval);
                        break;
                        // Sent 2 s after the success popup; it starts MainActivity with CLEAR_TASK
                        // and NEW_TASK, so the back stack beneath it is discarded, and then closes
                        // this screen with RESULT_OK.
                        case TAG_CLOSE_DIALOG:
                            Intent intent = new Intent(QrConfigThirdActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            closeActivity();
                            break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    private final int TAG_CHECK_QRCODE = 1;
    private final int TAG_DO_ANIM = 2;
    private final int TAG_PROGRESS_BAR = 3;
    private final int TAG_STOP_VIBRATE = 4;
    private final int TAG_CLOSE_DIALOG = 5;

    /**
     * 取消
     */
    public void cancel(){
        // Stops polling and the progress ticks only; a pending TAG_STOP_VIBRATE or
        // TAG_CLOSE_DIALOG still fires.
        if (handler != null) {
            handler.removeMessages(TAG_CHECK_QRCODE);
            handler.removeMessages(TAG_PROGRESS_BAR);
        }
    }

    /**
     * 开启震动
     */
    public void startVibrater() {
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // One cycle is 100 ms off, 300 on, 200 off, 300 on, which comes to 900 ms.
        long[] pattern = {100, 300, 200, 300}; // 停止 开启 停止 开启
        // The repeat index 0 below makes the pattern loop with no end, so this message cancels it
        // after 950 ms, roughly one full cycle.
        handler.sendEmptyMessageDelayed(TAG_STOP_VIBRATE, 950);
        mVibrator.vibrate(pattern, 0);// 从下标0开始循环上面的pattern 如果只是震动一次,index就设置-1
    }

    public void stopVibrate() {
        if (mVibrator == null){
           return;
        }

        mVibrator.cancel();
    }

    /**
     * Must run after initView, because locationUtils is created there, and after binding is set,
     * because getCode touches the views. A missing ssid becomes "" so that setQrCodeImage can call
     * getBytes on it; capabilities defaults to 2.
     */
    private void initData() {
        Intent it = getIntent();
        String tempSsid = it.getStringExtra("ssid");
        this.ssid = tempSsid != null ? tempSsid : "";
        this.password = it.getStringExtra("password");
        this.needSetName = it.getBooleanExtra("needSetName", false);
        this.deviceName = it.getStringExtra("deviceName");
        this.capabilities = it.getIntExtra("capabilities", 2);
        // Only reached when the intent lacked coordinates. When no location is available, the
        // fields keep whatever the intent gave.
        if (locationUtils != null) {
            Location location = locationUtils.getLocation();
            if (location != null) {
                longitude = String.valueOf(location.getLongitude());
                latitude = String.valueOf(location.getLatitude());
            }
        }

        AppLog.logVerbose("数据","经纬度："+longitude+"    "+latitude);

        // 生成二维码
        getCode();
    }

    /**
     * Asks the server to register a pending device and return the key that goes into the QR code.
     * The request is bound to DESTROY, so the callback is dropped once the activity is destroyed.
     */
    private void getCode() {
        // Clears the click handler so the enlarged view cannot be opened before a new code has
        // been drawn; onNext in setQrCodeImage sets it again.
        binding.getRoot().<android.widget.ImageView>findViewById(R.id.iv_qr_code).setOnClickListener(null);

        DoorbellApi2.getInstance().addDeviceBasic(ConfiguringDeviceActivity.DEVICE_TYPE, QrConfigFirstActivity.configure_mode,
                deviceName, QrConfigFirstActivity.product,
                longitude, latitude, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<String, String>() {
                    @Override
                    public void onSuccess(@NonNull String result) {
                        userKey = result;
                        // Seconds since epoch; recordQrProvision and the timeout check measure
                        // elapsed time from this point.
                        startTime = System.currentTimeMillis() / 1000;

                        // Lets the new key produce its own single provision log entry.
                        provisionRecorded = false;

                        setQrCodeImage();

                    }

                    @Override
                    public void onFailure3(@Nullable String result) {
                        if (binding != null) {
                            binding.getRoot().<View>findViewById(R.id.pb_loading).setVisibility(View.GONE);
                            // The loading spinner is hidden first so it does not stay visible
                            // behind the failure dialog.
                            showAddFailedDialog(AppContext.getString(com.renvovio.libpush.R.string.tips21));
                        }
                    }
                });
    }

    /**
     * Builds the QR payload as a small JSON map: "s" holds the SSID and "e" says how it is
     * encoded, "p" the password, "t" the security type, "k" the server key and "a" the value from
     * StatusCodeMapper.mapState().
     */
    private void setQrCodeImage() {
        Map<String, Object> entry = new HashMap<>();
        int byteLen = ssid.getBytes().length;
        int len = ssid.length();

        // The lengths match only when every character encodes to one byte in the default charset
        // (UTF‑8 on Android). For example, "Home" has 4 chars and 4 bytes, so it is stored as is
        // with e=0, while an SSID containing "家" has more bytes than chars and is Base64‑encoded
        // with e=1.
        if (byteLen == len) {
            entry.put("s", ssid);
            entry.put("e", 0);
        } else {
            byte[] info = ssid.getBytes();
            entry.put("s", Base64.encodeToString(info, Base64.NO_WRAP));
            entry.put("e", 1);
        }
        entry.put("p", password);
        // With an empty or null password the type is forced to 0; otherwise it takes the
        // capabilities value from the intent.
        if (TextUtils.isEmpty(password)) {
            entry.put("t", 0);
        } else {
            entry.put("t", capabilities);
        }
        entry.put("k", userKey);
        entry.put("a", StatusCodeMapper.mapState());


        String json = new GsonBuilder().disableHtmlEscaping().create().toJson(entry);
        Observable.create(new ObservableOnSubscribe<Bitmap[]>() {
                    @Override
                    public void subscribe(ObservableEmitter<Bitmap[]> emitter) throws Exception {
                        Bitmap[] result = new Bitmap[2];
                        // Both bitmaps are as wide as the screen and encode the same JSON; they
                        // differ only in the third argument of createQRCode2.
                        int qrSize = AppUtils.getScreenWidth(QrConfigThirdActivity.this);
                        Bitmap qr = EncodingUtils.createQRCode2(json, qrSize, 3, 0);
                        Bitmap bg = EncodingUtils.createQRCode2(json, qrSize, 1, 0);
                        result[0] = qr;
                        result[1] = bg;
                        emitter.onNext(result);
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap[] bitmaps) {
                        if (bitmaps != null && binding != null) {
                            binding.getRoot().<View>findViewById(R.id.pb_loading).setVisibility(View.GONE);
                            binding.getRoot().<android.widget.ImageView>findViewById(R.id.iv_qr_code).setImageBitmap(bitmaps[0]);
                            binding.getRoot().<android.widget.ImageView>findViewById(R.id.iv_qr_code).setOnClickListener(QrConfigThirdActivity.this);
                            // The second bitmap is stored for the enlarged view only when no
                            // dialog exists yet, so a dialog already created on a tap keeps the
                            // bitmap it was given then.
                            if (imageViewDialog == null) {
                                imageViewDialog = new ImageViewDialog();
                                imageViewDialog.setBitmap(bitmaps[1]);
                            }
                            // Polling starts at once, as soon as the code is on screen; later
                            // polls are scheduled from doAfterGetOrResult.
                            handler.sendEmptyMessageDelayed(TAG_CHECK_QRCODE, 0);

                            if (AppUtils.isSoundEnabled()) {
                                playSound();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void playSound() {
        mediaPlayer = AppUtils.createMediaPlayer(QrConfigThirdActivity.this, R.raw.voice_config_step3);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }


    /**
     * A coordinate counts as missing when it is null or "", which also covers an intent that
     * carried no such extra.
     */
    private void initView() {
        if (TextUtils.isEmpty(longitude)||TextUtils.isEmpty(latitude)) {
            locationUtils = new LocationHelper();
        }
        includeLLConfigOK = findViewById(R.id.include_ll_config_ok);

        binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.ll_configuring).setVisibility(View.VISIBLE);
        includeLLConfigOK.setVisibility(View.GONE);

        setViewTitle(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage54));

    }

    private void initEvent() {
        binding.titleBar.leftButton.setOnClickListener(this);

        binding.okBar.imageButton.setOnClickListener(this);
        binding.okBar.button.setOnClickListener(this);
        // Runs after layout, when getLocationOnScreen gives real coordinates. buttomHeight is the
        // distance from the top of view_bottom to the bottom of the screen; for example, a 2400 px
        // screen with the view at y=2100 gives 300.
        binding.getRoot().<View>findViewById(R.id.view_bottom).post(new Runnable() {
            @Override
            public void run() {
                if (binding != null) {
                    int[] position = new int[]{0, 0};
                    binding.getRoot().<View>findViewById(R.id.view_bottom).getLocationOnScreen(position);
                    buttomHeight = AppUtils.getScreenHeight(QrConfigThirdActivity.this) - position[1];
                }
            }
        });
    }


    /**
     * Asks the server what has happened to userKey. Both outcomes go to doAfterGetOrResult, which
     * decides whether to poll again.
     */
    private void checkQrCode() {
        DoorbellApi2.getInstance().getFirstMember(userKey, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<MessageInfo, String>() {
            @Override
            public void onSuccess(@NonNull MessageInfo result) {
                QrConfigThirdActivity.this.introduction = result.getIntroduction();
                doAfterGetOrResult(
                        result.getMessage(),
                        result.getTime(),
                        result.getExpTime(),
                        result.getUuid(),
                        result.getDeviceType());
            }

            @Override
            public void onFailure3(@Nullable String result) {
                // On failure the error string is treated as the status message, with a zero window
                // and no uuid. Any string not matched by a named branch then ends in the timeout
                // dialog, because a window of 0 is never greater than the elapsed time.
                doAfterGetOrResult(
                        result,
                        0,
                        0,
                        null,
                        "");
            }
        });
    }

    /**
     * Maps the server status to an outcome. Every final outcome first calls recordQrProvision;
     * only "error", and any other message while the window is still open, schedules another poll 2
     * s later.
     */
    private void doAfterGetOrResult(String msg, long starTime, long endTime, @Nullable String uuid, @NonNull String devtype) {
        AppLog.logVerbose("doAfterGetOrResult", "msg：" + msg);
        // Local epoch seconds, compared below with startTime to see how long the code has been on
        // screen.
        long now = System.currentTimeMillis() / 1000;
        //记录uid
        if (uuid != null && !TextUtils.isEmpty(uuid)) {
            provisionUid = uuid;
        }
        //检测间隔
        if (timeInterval == -1 && endTime > starTime) {
            // Computed once, from the first poll response with a positive window: the server window (endTime - starTime,
            // in seconds) is split into 100 progress steps, so each step takes gap seconds. For
            // example, a 300 s window gives gap 3.0 and a 3000 ms step, so 100% is reached after
            // 300 s.
            float gap = (float) (int) (endTime - starTime) / 100f;

            // gap is converted to whole milliseconds, so any fraction below 1 ms is dropped.
            this.timeInterval = (long) (gap * 1000);

            // Starts the self-rescheduling TAG_PROGRESS_BAR chain; because timeInterval is no
            // longer -1, it is started only once.
            handler.sendEmptyMessageDelayed(TAG_PROGRESS_BAR, this.timeInterval);
        }
        // "added to myself" counts as success as well, but it always takes the popup path below
        // rather than the naming panel.
        if ("success".equals(msg) || "added to myself".equals(msg)) {
            //成功 记录
            recordQrProvision(msg);
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            ViewAnimations.collapseView(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.ll_progress));
            DeviceFragment.isDeviceDataChanged = true;
            DeviceSyncer.needsRefresh = true;

            String showMsg = AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage43);
            boolean h;
            // This flag marks a repeat configuration; it switches the message text and also forces
            // the popup path.
            h = getSharedPreferences("PageDataConfig", MODE_PRIVATE).getBoolean("isSettingIn", false);
            if (h) {
                //二次配网
                showMsg = AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage13);
            }
            cancel();
            // Popup path: the device needs no name step, so a popup shows and TAG_CLOSE_DIALOG
            // leaves for MainActivity after 2 s. Otherwise the naming panel is shown in place of
            // the progress view.
            if (h || !"success".equals(msg)) {
                startVibrater();
                showConfigPopupView(showMsg);
                handler.sendEmptyMessageDelayed(TAG_CLOSE_DIALOG, 2000);
            } else {
                startVibrater();
                //完成配网
                binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.ll_configuring).setVisibility(View.GONE);
                // Puts the name suggested for this device type into the edit text's hint;
                // setDeviceName falls back to the hint when the user types nothing.
                App.getInstance().applyHintText(devtype, binding.okBar.editText);
                includeLLConfigOK.setVisibility(View.VISIBLE);

                setViewTitle(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage43_Title));

                // Kept for setDeviceName, which sends the new name against this uuid.
                deviceUid = uuid;
                //添加设备成功
                DeviceFragment.isAddDevice = true;
            }
        } else if ("added to others".equals(msg)) {
            //已添加过
            recordQrProvision(msg);
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            startVibrater();
            showAddFailedDialog(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage21));
        } else if ("add limited".equals(msg)) {
            //添加设备超出上限
            recordQrProvision(msg);
            startVibrater();
            showAddFailedDialog(AppContext.getString(com.renvovio.libpush.R.string.DeviceViewLanguage50));
        } else if (DoorbellApi2.isTokenInvalid(msg)) {
            //被踢
            recordQrProvision(msg);
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            startVibrater();
            DeviceFragment.isDeviceDataChanged = true;
            showAddFailedDialog(AppContext.getString(com.renvovio.libpush.R.string.LoginViewLanguage9));
        } else if (msg != null && msg.contains("regional restriction:")) {
            //区域限制
            recordQrProvision(msg);
            // The target region parsed from the message is put into the localised text through
            // String.format.
            RegionMapping.RestrictionInfo restrictedRegion = RegionMapping.parseRestriction(msg);
            String res = AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage320);
            res = String.format(res,RegionMapping.getProvinceName(restrictedRegion.targetRegion));
            showAddFailedDialog(res);
        }else if("longitude error".equals(msg) || "latitude error".equals(msg)){
            recordQrProvision(msg);
            showAddFailedDialog(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage324));
        } else if ("invalid key".equals(msg)){
            //无权限
            recordQrProvision(msg);
            showTimeOutDialg();
        } else if ("error".equals(msg)) {
            //可能是其他问题
            handler.sendEmptyMessageDelayed(TAG_CHECK_QRCODE, 2000);
        } else {
            //超时
            if (endTime - starTime > now - startTime) {
                // The code is still valid while the server window is longer than the time since
                // the key arrived. For example, with a window of 1000–1300 (300 s), a poll made
                // 120 s after startTime retries, while one made 300 s after it times out.
                handler.sendEmptyMessageDelayed(TAG_CHECK_QRCODE, 2000);
            } else {
                // Logged with the fixed result "time out" rather than the server message.
                recordQrProvision("time out");
                showTimeOutDialg();
            }
        }
    }

    /**
     * Shows progress as a percentage in the range 0–100 and makes sure the progress panel is
     * expanded and visible on every tick.
     */
    private void showSchedule(int progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        //取默认高度与底部遮挡框高度中的较大值
        int height = Math.max((int) getResources().getDimension(R.dimen.qr_config_bottom_min_height), buttomHeight);
        if (binding != null) {
            ViewAnimations.expandView(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.ll_progress), height);
            binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.ll_progress).setVisibility(View.VISIBLE);
            binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_progress).setText("  " + progress + "%");
        }
    }

    private void recordQrProvision(String result) {
        // Only the first outcome for a key is posted, so a later onDestroy or repeated final
        // status does not log a second time. The time sent is the number of seconds since
        // startTime.
        if (!provisionRecorded) {
            provisionRecorded = true;
            long time = System.currentTimeMillis() / 1000 - startTime;
            DoorbellApi2.getInstance().postProvisionLog("QR",time, userKey, ssid, "", result, provisionUid, "", "");
        }
    }

    /**
     * Unlike closeActivity, the confirm action here finishes without setting RESULT_OK.
     */
    private void showTimeOutDialg() {
        if (hasDestory) {
            return;
        }
        showAddFailedDialog(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage23), new OnConfirmListener() {
            @Override
            public void onConfirm() {
                cancelPopupView();
                cancel();
                finish();
            }
        });
    }


    private void showAddFailedDialog(String showMsg) {
        if (hasDestory) {
            return;
        }
        showAddFailedDialog(showMsg, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                closeActivity();
            }
        });
    }

    /**
     * Stops polling and the progress ticks and collapses the progress panel before showing a modal
     * confirm dialog. The dialog can only be closed through its button, which runs
     * confirmCallback.
     */
    private void showAddFailedDialog(String showMsg, OnConfirmListener confirmCallback) {
        if (hasDestory) {
            return;
        }
        cancel();
        ViewAnimations.collapseView(binding.getRoot().<android.widget.LinearLayout>findViewById(R.id.ll_progress));

        new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .asConfirm(showMsg, null, null,
                        AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1), confirmCallback, null, true, R.layout.custom_xpopup_center_confirm).show();
    }


    private void cancelPopupView() {
        if (popupView != null){
            try {
                // Any exception thrown by this call is swallowed, so closing the screen goes on
                // regardless.
                popupView.n();
            }catch (Exception e){
            }

        }
    }


    /**
     * Uses the typed name, or the hint when the field is blank; if both are empty, a toast is
     * shown and nothing is sent.
     */
    private void setDeviceName() {


        String originName = binding.okBar.editText.getText().toString().trim();
        if (TextUtils.isEmpty(originName)) {
            originName = binding.okBar.editText.getHint().toString();
        }
        if (TextUtils.isEmpty(originName)) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.TextFieldRegexErrorMsg5));
            return;
        }

        byte[] temp = originName.getBytes(StandardCharsets.UTF_8);

        // The limit is 32 UTF‑8 bytes, not characters. For example, 11 CJK characters take 33
        // bytes, so the name is shortened through truncateUtf8 with a limit of 32 before it is
        // sent.
        if (temp.length > 32) {
            String finalName = TextUtils2.truncateUtf8(originName,32);
            DoorbellApi2.getInstance().updateUserName(finalName, deviceUid, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
                @Override
                public void onResult(String value) {
                    if ("success".equals(value)) {
                        Intent intent = new Intent(QrConfigThirdActivity.this, MainActivity.class);
                        //接一句跳转参数
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                        closeActivity();
                    } else if ("name error".equals(value) || "40001".equals(value)) {
                        App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ModifyDevNameLanguage9));
                    } else {
                        App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips21));
                    }
                }
            });
            return;
        }

        // Names within the limit are sent unchanged, and the reply is handled the same way as in
        // the truncated branch.
        DoorbellApi2.getInstance().updateUserName(originName,
                deviceUid, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
                    @Override
                    public void onResult(String value) {
                        if ("success".equals(value)) {
                            Intent intent = new Intent(QrConfigThirdActivity.this, MainActivity.class);
                            //接一句跳转参数
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                            closeActivity();
                        } else if ("name error".equals(value)||"40001".equals(value)) {
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ModifyDevNameLanguage9));
                        } else{
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips21));
                        }
                    }
                });
    }

    /**
     * 成功或者修改设备名称
     */
    private void closeActivity() {
        // Also called from onDestroy, so it must tolerate a screen that is already finishing. It
        // clears the popup and handler work, then reports RESULT_OK.
        cancelPopupView();
        cancel();

        setResult(RESULT_OK);
        finish();
    }

    private DoorbellApi2.ValueCallback2<String> callBack;


    @Override
    public void onClick(View view) {
        // The back button finishes without RESULT_OK, and onDestroy logs "user cancel" if the key
        // is at least 6 s old and nothing was logged yet.
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;

            case R.id.confirm_btn:
                //确认设备名称

                setDeviceName();

                break;
            case R.id.image_button:
                binding.okBar.editText.setText("");
                break;
            case R.id.iv_qr_code:
                // When no dialog was prepared in setQrCodeImage, the bitmap currently in the
                // ImageView is used instead.
                if (imageViewDialog == null) {
                    imageViewDialog = new ImageViewDialog();
                    Bitmap bitmap = ((BitmapDrawable) binding.getRoot().<android.widget.ImageView>findViewById(R.id.iv_qr_code).getDrawable()).getBitmap();
                    imageViewDialog.setBitmap(bitmap);
                }
                try {
                    // If the dialog is already attached, it is removed before being added again,
                    // because adding the same fragment instance twice throws.
                    if (imageViewDialog.isAdded()) {
                        getSupportFragmentManager().beginTransaction().remove(imageViewDialog).commit();
                    }
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                    fragmentTransaction.add(imageViewDialog, ImageViewDialog.class.getSimpleName());
                    // With commitAllowingStateLoss the tap does not throw if the state has already
                    // been saved; any other failure is caught and printed.
                    fragmentTransaction.commitAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);

        binding = ActivityQrConfigThirdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Sets the window's own brightness override to half; it is reset in onDestroy.
        setScreenBrightness(0.5f);



        maxMaxBrightness = AppUtils.getMaxBrightness();

        // The coordinates must be read before initView, which checks them to decide whether to
        // create locationUtils.
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");

        initView();
        initEvent();
        initData();
    }

    /**
     * Changes this window's brightness only; values from 0 to 1 override the system setting.
     */
    public void setScreenBrightness(float value) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.screenBrightness = value;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Returns 0 when the system setting cannot be read.
     */
    public int getScreenBrightness() {
        int nowBrightnessValue = 0;
        ContentResolver resolver = getContentResolver();
        try {
            nowBrightnessValue = android.provider.Settings.System.getInt(
                    resolver, Settings.System.SCREEN_BRIGHTNESS);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return nowBrightnessValue;
    }


    @Override
    public void onDestroy() {
        // -1 removes the window override, so the screen goes back to the system brightness.
        setWindowBrightness(this, -1);
        super.onDestroy();
        hasDestory = true;
        // When the user leaves before any outcome was logged, a "user cancel" entry is posted, but
        // only when a key was issued and at least 6 s have passed since then.
        if (!provisionRecorded && startTime > 0) {
            long time = System.currentTimeMillis() / 1000 - startTime;
            if (time >= 6) {
                provisionRecorded = true;
                String uuid = provisionUid != null ? provisionUid : "";
                DoorbellApi2.getInstance().postProvisionLog("QR",time, userKey, ssid, "", "user cancel", uuid, "", "");
            }
        }
        if (locationUtils != null) locationUtils.stopLocationUpdates();

        // Passing null removes every pending message, including TAG_CLOSE_DIALOG and
        // TAG_STOP_VIBRATE.
        handler.removeCallbacksAndMessages(null);
        closeActivity();

        stopVibrate();

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        mediaPlayer = null;

        // Clearing binding makes the callbacks that check it for null skip their UI work.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The screen is kept on only while this activity is in the foreground, paired with the
        // flag added in onResume.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        isPause = true;
        stopVibrate();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        // Registered in onResume and removed here, so brightness changes are followed only while
        // the screen is resumed.
        getContentResolver().unregisterContentObserver(mBrightnessObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Passing true for notifyForDescendants also reports changes to URIs under the brightness
        // setting.
        getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true,
                mBrightnessObserver);
        isPause = false;
    }

    /**
     * On a touch-down that reaches the activity itself, the soft keyboard is hidden for whichever
     * view holds focus.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        //按下时隐藏软键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                //如果不为空,则强制隐藏当前软键盘
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }


    private void setViewTitle(String title) {
        binding.titleBar.titleText.setText(title);
    }

    private void setWindowBrightness(Activity activity, float brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // 0到1,调整亮度暗到全亮
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }


    public void showConfigPopupView(String content) {
        if (hasDestory) {
            return;
        }
        // The popup cannot be dismissed with back or an outside tap; TAG_CLOSE_DIALOG or
        // closeActivity ends it.
        popupView = new XPopup.Builder(this)
                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(new CustomPopupMsg(this, content)).show();
    }

}
