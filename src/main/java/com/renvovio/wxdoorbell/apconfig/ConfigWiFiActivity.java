/*
 * Walks the phone through provisioning a device over the device's own Wi-Fi hotspot. The user
 * enters the home network's SSID and password; the app finds the device by LAN UDP search, sends
 * the credentials both as a UDP command and as an HTTP POST, then polls the server until the
 * device reports online and registers it to the account. Network, UDP and API callbacks mostly
 * post message codes to one main-looper handler, which advances the stages and updates the views.
 * currentStep (get uid, send credentials, check online) works with isConfigStart, isUserCancel,
 * isSearched and isBinding to keep duplicate or late events from repeating a stage. startConfig
 * must run before the UDP callback or the online polling act, and teardown happens in doTimeOut,
 * doOnDialogCancel and onDestroy.
 */
package com.renvovio.wxdoorbell.apconfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.BackgroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.renvovio.api.LANUDP;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.bleconfig.BaseActivity;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.api.SslUtils;
import com.renvovio.wxdoorbell.databinding.ActivityConfigWiFiBinding;
import com.renvovio.wxdoorbell.dialog.xpopup.CustomBottomWifiListPopup;
import com.renvovio.wxdoorbell.dialog.xpopup.CustomPopupMsg;
import com.renvovio.wxdoorbell.view.ConfiguringDeviceActivity;
import com.renvovio.wxdoorbell.view.ConnectedDeviceModeActivity;
import com.renvovio.wxdoorbell.view.DeviceFragment;
import com.renvovio.wxdoorbell.view.IntroductionActivity;
import com.renvovio.wxdoorbell.widget.LoadingView;
import com.lxj.xpopup.core.BasePopupView;
import com.renvovio.wxdoorbell.bleconfig.BaseActivity;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import app.click.ViewClicks;
import app.data.DeviceTypeResult;
import com.lxj.xpopup.XPopup;
import app.kvstore.WifiStore;
import app.media.AppLog;
import app.media.AppUtils;
import app.media.ImageUtils;
import app.media.LocationHelper;
import app.media.TextUtils2;
import app.media.ViewAnimations;
import notify.RegionMapping;
import resources.AppContext;
import doorbell.status.StatusCodeMapper;
import wifi.WifiItemClickListener;

public class ConfigWiFiActivity extends BaseActivity implements WifiItemClickListener, View.OnClickListener {
    private String TAG = ConfigWiFiActivity.class.getSimpleName();
    private ActivityConfigWiFiBinding binding;
    /**
     * Device-side endpoint for the credential POST in sendHttpRequest. apConfig1 and apConfig2
     * only send it while the phone's current SSID passes checkWiFiIsRenvovio, that is, while the
     * phone is on the device hotspot.
     */
    private String postUrl = "http://192.168.1.1/No_content";
    private ConnectivityManager connectivityManager;    //wifi连接管理类(Android9.0及以上绑定到设备AP网络)
    private ConnectivityManager.NetworkCallback networkCallback; //wifi连接callback(Android9.0)
    /**
     * Key-value store mapping each SSID to its last password. saveWiFiPwd writes it, and onResume
     * and onItemClick read it to prefill the password field.
     */
    private WifiStore wifiMMKVUtil;
    /**
     * getWifis replaces this list wholesale with the scan result, so the 5 GHz check in onClick
     * and the picker only see entries from the latest call.
     */
    private List<WifiNetworkItem> wifis = new ArrayList<>();  //wifi列表数据
    private boolean canCancelDialog, isAutoCancel;
    private CustomBottomWifiListPopup wifiListPopup; //wifi选择
    private MediaPlayer mediaPlayer;
    private BasePopupView popupView;
    private BasePopupView configPopupView;
    /**
     * Set by startConfig and cleared only by doTimeOut. While it is false, the UDP callback drops
     * every packet and checkDeviceOnline stops polling.
     */
    private boolean isConfigStart = false;
    private boolean isDestroy = false;
    /**
     * Guards TAG_SEARCHED_DEVICE so bindDevice starts once per detection. apConfig1, apConfig2 and
     * the online-check timeout reset it.
     */
    private boolean isSearched = false;
    /**
     * True while a registerDevice request is in flight, so a delayed TAG_BIND_DEVICE retry cannot
     * start a second one. It is cleared before each retry and when the response message is
     * handled.
     */
    private boolean isBinding = false;
    private LocationHelper locationUtils;
    /**
     * Empty means no device has been found yet. The UDP callback accepts only the first uid while
     * this is empty, and getUid and doOnDialogCancel clear it for a new attempt.
     */
    private String uid = "";
    /**
     * Introduction URL returned by registerDevice. TAG_DELAY_FINISH opens it after the home page,
     * and only when the bind succeeded.
     */
    private String introduction = "";
    /**
     * Epoch seconds when the credentials were first sent. checkDeviceOnline compares the time
     * elapsed since then with the server's time since the device went online.
     */
    private long configtime = 0;
    private boolean isUserCancel = false; //用户手动取消
    private View includeLLConfigOK;
    private View includeLLConfigLoading;
    /**
     * Epoch seconds, set by startConfig. Zero means no attempt began, which keeps onDestroy from
     * logging a cancel.
     */
    private long provisionStartTime = 0;
    /**
     * Makes postProvisionLog run once per attempt: whichever of the bind response, doTimeOut or
     * onDestroy comes first logs and sets this flag. startConfig clears it.
     */
    private boolean provisionRecorded = false;

    private final int STEP_GET_UID = 1;   //获取uid
    private final int STEP_SEND_CONNECT_NET_REQUEST = 2;   //发送连接网络请求
    private final int STEP_CHECK_DEVICE_ONLINE = 3;   //检查设备是否上线
    /**
     * Steps only move from 1 to 2 to 3. TAG_GET_UID, TAG_AP_CONFIG_RESPONSE,
     * doSendWiFiAndPsdSuccess and the connectivity receiver all check it, so repeated events
     * neither resend nor repeat a stage. doOnDialogCancel sets it back to 0.
     */
    private int currentStep = 0; //1:获取uid 2：发送连接网络请求  3.检查设备是否上线
    /**
     * Tracks whether networkCallback is registered, so unregisterNetworkCallback, which is reached
     * from several paths, unregisters it at most once.
     */
    private boolean hasregisterNetworkCallback = false; //是否注册过网络变化监听(用于Android9.0)

    /**
     * The limit counts UTF-8 bytes, not characters: 20 ASCII letters fit, but only 6 three-byte
     * characters such as Chinese ones. The watchers, onClick and checkPassword all enforce it.
     */
    private final int ssidMaxLength = 20;//输入的SSID最大字节数
    private final int psdMaxLength = 20;//输入的密码最大字节数
    private boolean isViewPassword = false;
    private String deviceUid = "";//设备uid
    private CountDownTimer timer;
    //非法字符限制
    private final TextWatcher ssidTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Runs after each edit in two passes. The first pass swaps each space for a highlighted
        // space span of the same length. It also deletes each forbidden character (ASCII or
        // fullwidth percent, ampersand, plus, caret) with a toast, stepping i back so the
        // character that shifts into slot i is checked too. The listener is removed around each
        // edit so this method is not re-entered mid-loop. The second pass enforces the byte limit.
        @Override
        public void afterTextChanged(Editable editable) {
            for (int i = 0; i < editable.length(); i++) {
                switch (editable.charAt(i)) {
                    case ' '://空格
                        binding.ssidInput.removeTextChangedListener(this);
                        SpannableStringBuilder builder = new SpannableStringBuilder(" ");
                        //设置背景色
                        builder.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.highlight)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //不重新append()  不换行   不改变原有的索引/长度属性
                        editable.replace(i, i + 1, builder);
                        binding.ssidInput.addTextChangedListener(this);
                        break;
                    case '%':
                    case '&':
                    case '+':
                    case '^':

                    case '＾':
                    case '＋':
                    case '＆':
                    case '％':
                        App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage24));
                        binding.ssidInput.removeTextChangedListener(this);
                        //删除非法字符
                        editable.delete(i, i + 1);
                        i--;
                        binding.ssidInput.addTextChangedListener(this);
                        break;
                }
            }
            StringBuilder s = new StringBuilder();
            s.delete(0, s.length());
            char[] cs = editable.toString().toCharArray();//将editText内容转换为char数组
            int len = 0;//输入的SSID字节长度
            for (char c : cs) { //对于char数组中的每个char元素
                char[] c1 = {c};//将元素放入新数组中
                String string = new String(c1);//新数组转换成string
                // Counting stops adding once len passes the limit, so s ends with the first
                // character that crossed it. Example: seven three-byte characters give len 3, 6,
                // up to 18. The seventh is still appended because 18 <= 20, so s has 7 chars and
                // len is 21.
                if (len <= ssidMaxLength) {
                    len += string.getBytes(StandardCharsets.UTF_8).length;//按UTF-8编码累计字节数
                    s.append(c);//将新元素通过append方法连接起来
                }
            }
            if (len > ssidMaxLength) {
                //超过输入限制长度,截取最后输入的一个字符之前,否则可能出现截取后剩半个汉字的情况
                App.showToast(String.format(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage41), ssidMaxLength));
                // Keeps s.length() - 1 characters, dropping the one that crossed the limit: 6
                // chars and 18 bytes in the example above, or 20 of 21 ASCII letters. clear and
                // append run with this watcher still attached, so it re-runs on the empty text and
                // then on the shortened text, both within the limit, and stops there.
                String temp = editable.toString().substring(0, s.length() - 1);
                editable.clear();
                editable.append(temp);
                //截断后把光标放到末尾
                Selection.setSelection(editable, Selection.getSelectionEnd(editable));
            }
        }
    };
    private final TextWatcher psdTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Applies the same filtering and byte truncation as the SSID watcher, using psdMaxLength
        // and the password toasts, then toggles the footer.
        @Override
        public void afterTextChanged(Editable editable) {
            // Set when any space is found, so the footer below the field shows while the password
            // contains a space and hides once none remain.
            boolean isContainsSpace = false;
            for (int i = 0; i < editable.length(); i++) {
                switch (editable.charAt(i)) {
                    case ' '://空格
                        binding.passwordInput.removeTextChangedListener(this);
                        SpannableStringBuilder builder = new SpannableStringBuilder(" ");
                        //设置背景色
                        builder.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.highlight)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        //不重新append()  不换行   不改变原有的索引/长度属性
                        editable.replace(i, i + 1, builder);
                        binding.passwordInput.addTextChangedListener(this);
                        isContainsSpace = true;
                        break;
                    case '%':
                    case '&':
                    case '+':
                    case '^':

                    case '＾':
                    case '＋':
                    case '＆':
                    case '％':
                        App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage2));
                        binding.passwordInput.removeTextChangedListener(this);
                        //删除非法字符
                        editable.delete(i, i + 1);
                        i--;
                        binding.passwordInput.addTextChangedListener(this);
                        break;
                }
            }
            StringBuilder s = new StringBuilder();
            s.delete(0, s.length());
            char[] cs = editable.toString().toCharArray();//将editText内容转换为char数组
            int len = 0;//输入的密码字节长度
            for (char c : cs) { //对于char数组中的每个char元素
                char[] c1 = {c};//将元素放入新数组中
                String string = new String(c1);//新数组转换成string
                if (len <= psdMaxLength) {
                    len += string.getBytes(StandardCharsets.UTF_8).length;//按UTF-8编码累计字节数
                    s.append(c);//将新元素通过append方法连接起来
                }
            }
            if (len > psdMaxLength) {
                //超过输入限制长度,截取最后输入的一个字符之前,否则可能出现截取后剩半个汉字的情况
                App.showToast(String.format(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage42), psdMaxLength));
                String temp = editable.toString().substring(0, s.length() - 1);
                editable.clear();
                editable.append(temp);
                //截断后把光标放到末尾
                Selection.setSelection(editable, Selection.getSelectionEnd(editable));
            }
            if (isContainsSpace) {
                binding.footerLayout.setVisibility(View.VISIBLE);
            } else {
                binding.footerLayout.setVisibility(View.GONE);
            }
        }
    };
    /**
     * JSON of ssid, password, type and area, built by getUid. Every wifi_config UDP send,
     * including resends, uses this same string.
     */
    private String configJson = "";

    //处理UDP返回的消息
    private final int TAG_TIMEOUT = -1;   //倒计时完成
    /**
     * Message codes for the handler. removeAllMessage clears every code from TAG_TIMEOUT up to
     * TAG_BIND_DEVICE + 1, so a code outside -1 to 11 would not be cleared by that loop.
     */
    private final int TAG_GET_UID = 1;     //成功获取Uid
    private final int TAG_AP_CONFIG_RESPONSE = 2;     //AP配网发送完毕后收到响应
    private final int TAG_SEARCHED_DEVICE = 4;    //通过轮询检测到设备
    private final int TAG_DELAY_CHECK_DEVICE_ONLINE = 5;  //延时向服务器查询设备是否上线
    private final int TAG_BIND_DEVICE_RESP = 6;  //服务器绑定设备后的返回
    private final int TAG_DELAY_FINISH = 7;  //延时结束配网流程
    private final int TAG_GET_LAST_ONLINE_TIME_OUT = 8;  //获取上次上线时间超时
    private final int TAG_LET_PHONE_CONNECT_WIFI = 9;  //让手机连接指定WIFI
    private final int TAG_BIND_DEVICE = 10;  //重新绑定设备
    private static final int PROGRESS_COMPLETED = 100;//进度条完成100%

    /**
     * If the server has not answered an online check within this time,
     * TAG_GET_LAST_ONLINE_TIME_OUT shows the network-error popup.
     */
    private int lastOnlineTimeOut = 30 * 1000; //获取上次上线时间超时(ms)
    /**
     * Wait between the credentials being accepted and the first online check.
     */
    private int delayCheckMs = 5 * 1000; //延时检测设备是否在线(ms)
    private static final int STALLED_PROGRESS = 111;  //剩余秒数低于此值后进度停在90%
    /**
     * Used both for the handler's TAG_TIMEOUT and for the countdown timer. The progress formula in
     * showCountdownDialog hard-codes 120 seconds to match this value.
     */
    private int timeoutMs = 120 * 1000; //超时时间(ms)

    /**
     * Runs on the main looper, so OkHttp, UDP and API callbacks that post here have their UI work
     * and state changes done on the main thread, one message at a time.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // Comes from startConfig's delayed TAG_TIMEOUT. The countdown timer's onFinish
                // also calls doTimeOut, and whichever fires first cancels the other through
                // removeAllMessage or timer.cancel.
                case TAG_TIMEOUT: {
                    //超时
                    doTimeOut();
                }
                break;

                case TAG_GET_UID: {
                    //获取到Uid

                    //关闭UDP搜索
                    LANUDP.stopSearch();

                    // A uid that arrives after a cancel or destroy still stops the search but
                    // starts nothing.
                    if (isUserCancel || isDestroy) {
                        break;
                    }
                    // Once step 2 is set, further TAG_GET_UID messages are ignored here, so this
                    // path sends the credentials once.
                    if (currentStep == STEP_SEND_CONNECT_NET_REQUEST) {
                        break;
                    }
                    configtime = System.currentTimeMillis() / 1000;

                    //发送配网请求
                    isApConfigSuccess = false;
                    currentStep = STEP_SEND_CONNECT_NET_REQUEST;
                    LANUDP.sendDistributionCmd("DOORBELL2", "config", "wifi_config", configJson);

                    // The credentials go out by UDP and, when the phone is on the device hotspot,
                    // by HTTP too. Android 9 and later use the client with 3 s timeouts.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        apConfig2();
                    } else {
                        apConfig1();
                    }
                }
                break;

                case TAG_AP_CONFIG_RESPONSE: {
                    //收到回复

                    //关闭UDP搜索
                    LANUDP.stopSearch();

                    if (isUserCancel) {
                        break;
                    }

                    // arg1 is the HTTP status, 400 for a failed request, or 204 for a UDP
                    // wifi_config acknowledgement.
                    int code = msg.arg1;

                    //201、204视为WiFi和密码已发送成功
                    if (code == 201 || code == 204) {
                        doSendWiFiAndPsdSuccess();
                        return false;
                    }

                    //已进入检查设备上线阶段，不再重发
                    if (currentStep == STEP_CHECK_DEVICE_ONLINE) {
                        break;
                    }

                    //重新发送配网数据
                    LANUDP.sendDistributionCmd("DOORBELL2", "config", "wifi_config", configJson);
                    // Resending closes a loop: with apConfig2, a failed request reports 400 within
                    // about 3 s and lands back here. The loop repeats until a 201 or 204 arrives,
                    // the step reaches 3, or the user cancels.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        apConfig2();
                    } else {
                        //Android9.0以下
                        apConfig1();
                    }
                }
                break;

                case TAG_DELAY_CHECK_DEVICE_ONLINE: {
                    //延时检查设备是否上线
                    setLoadingView(binding.loadingLayout.layoutFirst, binding.loadingLayout.imageThird, binding.loadingLayout.textThird, true);
                    setLoadingView(binding.loadingLayout.layoutThird, binding.loadingLayout.imageSecond, binding.loadingLayout.textSecond, false);
                    checkDeviceOnline();  //检查设备是否在线
                }
                break;

                case TAG_DELAY_FINISH: {
                    //配网完成倒计时结束
                    cancelPopupView();

                    setResult(RESULT_OK);
                    // CLEAR_TOP together with SINGLE_TOP returns to an existing MainActivity in
                    // the task and closes the pages above it, instead of stacking a new home page.
                    Intent intent = new Intent(ConfigWiFiActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    // after the home page: its CLEAR_TOP would close a page started before it
                    if (msg.arg1 == 1 && !TextUtils.isEmpty(introduction)) {
                        startActivity(new Intent(ConfigWiFiActivity.this, IntroductionActivity.class).putExtra("url", introduction));
                    }
                    finish();
                }
                break;

                case TAG_GET_LAST_ONLINE_TIME_OUT: {
                    //获取上次上线时间超时
                    showConfirmNetPopupView();
                    isSearched = false;
                }
                break;

                case TAG_LET_PHONE_CONNECT_WIFI: {
                    //让手机连接配网的wifi
                    connectToTagWifi();
                }
                break;

                case TAG_BIND_DEVICE_RESP: {
                    //服务器绑定设备后的返回
                    isBinding = false;
                    // Code -1 is TAG_TIMEOUT, so the pending overall timeout is dropped once any
                    // bind response arrives. The countdown timer is cancelled further down.
                    handler.removeMessages(-1);
                    cancelTimeout();
                    String status = (String) msg.obj;

                    // Always 100: any bind response, success or failure, shows the progress as
                    // complete.
                    int process = 100;

                    // The first outcome logged wins, and the server status string is passed as the
                    // log result.
                    if (!provisionRecorded) {
                        provisionRecorded = true;
                        long configDuration = System.currentTimeMillis() / 1000 - provisionStartTime;
                        String ssid = binding.ssidInput.getText().toString().trim();
                        ApiClient.getInstance().postProvisionLog("AP", configDuration, "", ssid, "", status, uid, "", "");
                    }

                    String text = AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage43);

                    handler.removeMessages(TAG_GET_LAST_ONLINE_TIME_OUT);

                    //设置延迟配网结束的消息
                    Message delayFinishMsg = Message.obtain();
                    delayFinishMsg.what = TAG_DELAY_FINISH;
                    // -1 by default. Only a "success" or "added to myself" status sets it to 1,
                    // which lets TAG_DELAY_FINISH open the introduction page.
                    delayFinishMsg.arg1 = -1;

                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }

                    if (timer != null) {
                        timer.cancel();
                    }

                    if (configPopupView != null) {
                        configPopupView.n();
                    }

                    // When isSettingIn is true, even a plain "success" takes the auto-finish path
                    // with the ConfigViewLanguage13 text instead of the naming screen.
                    SharedPreferences pref = getSharedPreferences("PageDataConfig", MODE_PRIVATE);
                    boolean isSettingIn = pref.getBoolean("isSettingIn", false);

                    // Maps the server status to a message. Unknown statuses fall back to the same
                    // text the timeout dialog uses.
                    if ("success".equals(status) || "added to myself".equals(status)) {

                        //设备绑定成功

                        if (isSettingIn) {
                            text = AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage13);
                        }

                        delayFinishMsg.arg1 = 1;

                    } else if ("added to others".equals(status)) {
                        text = AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage21);
                    } else if ("add limited".equals(status)) {
                        text = AppContext.getString(com.renvovio.libpush.R.string.DeviceViewLanguage50);
                    } else if (ApiClient.isTokenInvalid(status)) {
                        text = AppContext.getString(com.renvovio.libpush.R.string.LoginViewLanguage9);
                    } else {
                        text = AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage23);
                    }
                    // The config reload for this uid runs for every status, success or not.
                    ApiClient.getInstance().loadConfigForUid(uid, true);

                    if (timer != null) {
                        timer.cancel();
                    }
                    binding.loadingLayout.textFourth.setText(String.format("%d%%", process));

                    // Only an exact "success" outside isSettingIn reaches the naming screen.
                    // Traces: "added to myself" keeps text 43 and so auto-finishes with arg1 1;
                    // "added to others" gets text 21 and shows the failure dialog; a status
                    // containing "regional restriction:" shows the province parsed from it.
                    if (isSettingIn || (!"success".equals(status))) {
                        if (status.contains("regional restriction:")) {
                            showAddFailedDialog(String.format(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage320), RegionMapping.getProvinceName(RegionMapping.parseRestriction(status).targetRegion)));
                        } else if ("longitude error".equals(status) || "latitude error".equals(status)) {
                            showAddFailedDialog(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage324));
                        } else if (text.equals(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage43)) || text.equals(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage13))) {
                            setLoadingView(binding.loadingLayout.layoutSecond, binding.loadingLayout.imageFirst, binding.loadingLayout.textFirst, true);

                            // Leaving happens about 3 s after the response, 1 s here plus 2 s on
                            // the finish message, with the completed row shown in the meantime.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // TAG_DELAY_FINISH goes home and finishes (finishing here first dropped it in onDestroy)
                                    handler.sendMessageDelayed(delayFinishMsg, 2000);
                                }
                            }, 1000);
                        } else {
                            showAddFailedDialog(text);
                        }
                    } else {
                        // On success the form is hidden and the naming panel shown, with its hint
                        // set from the returned device type. deviceUid keeps the uid for
                        // setDeviceName.
                        setViewTitle(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage43_Title));
                        binding.contentLayout.setVisibility(View.GONE);
                        deviceUid = uid;
                        setLoadingView(binding.loadingLayout.layoutSecond, binding.loadingLayout.imageFirst, binding.loadingLayout.textFirst, true);
                        includeLLConfigLoading.setVisibility(View.GONE);
                        Bundle data = msg.getData();
                        App.getInstance().applyHintText(data.getString("deviceType"), binding.configOk.editText);
                        includeLLConfigOK.setVisibility(View.VISIBLE);
                        // Static flags on DeviceFragment are raised for the device list to read.
                        DeviceFragment.isAddDevice = true;
                        DeviceFragment.isDeviceDataChanged = true;
                    }

                }
                break;

                case TAG_SEARCHED_DEVICE: {
                    //通过轮询已经检测到设备
                    if (isSearched) {
                        break;
                    }
                    // The first detection wins: isSearched blocks further TAG_SEARCHED_DEVICE
                    // messages, and removing the pending TAG_DELAY_CHECK_DEVICE_ONLINE (code 5)
                    // stops the polling.
                    canCancelDialog = false;
                    isSearched = true;

                    //移除延时检查设备是否在线的消息
                    handler.removeMessages(5);
                    LANUDP.stopSearch(); //关闭UDP搜索

                    setLoadingView(binding.loadingLayout.layoutThird, binding.loadingLayout.imageSecond, binding.loadingLayout.textSecond, true);
                    setLoadingView(binding.loadingLayout.layoutSecond, binding.loadingLayout.imageFirst, binding.loadingLayout.textFirst, false);

                    //绑定设备
                    bindDevice();

                }
                break;

                case TAG_BIND_DEVICE: {
                    // This retry is scheduled 1 s after bindDevice got a null result or "try
                    // again".
                    bindDevice();
                }
                break;
            }
            return false;
        }
    });

    /**
     * 显示配网加载过程Dialog
     */
    private void showCountdownDialog() {
        // Swaps the form for the loading panel and starts a countdown whose ticks only update the
        // percentage text. Its onFinish calls doTimeOut, as TAG_TIMEOUT does.
        binding.contentLayout.setVisibility(View.GONE);
        //进入到加载对话窗口
        includeLLConfigLoading.setVisibility(View.VISIBLE);

        ViewAnimations.startSpinAnimation(binding.loadingLayout.imageFourth);
        setLoadingView(binding.loadingLayout.layoutFirst, binding.loadingLayout.imageThird, binding.loadingLayout.textThird, false);

        // Cancelling the previous timer keeps a second attempt from running two countdowns that
        // both call doTimeOut.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new CountDownTimer(timeoutMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isDestroy) {
                    return;
                }

                int seconds = (int) (millisUntilFinished / 1000);
                int displayedSeconds;

                // Example with timeoutMs of 120000: a tick with 119 s left gives (120 - 119) / 10
                // * 100 = 10%, 115 s gives 50%, and 111 s gives 90%. From 110 s down the text
                // stays at 90% until a bind response sets 100%.
                if (seconds >= STALLED_PROGRESS) {
                    // 计算逐渐增加的进度
                    displayedSeconds = (int) (((120 - seconds) / 10.0) * 100);
                } else {
                    // 保持在90%的进度
                    displayedSeconds = 90;
                }

                // 更新进度文本
                binding.loadingLayout.textFourth.setText(String.format("%d%%", displayedSeconds));
            }

            @Override
            public void onFinish() {
                doTimeOut();
            }
        };
        timer.start();
    }

    /**
     * WiFi和密码发送成功后，等待设备上线
     */
    private void doSendWiFiAndPsdSuccess() {
        //关闭UDP搜索
        LANUDP.stopSearch();

        // Can be reached from an HTTP 201 or 204, a UDP acknowledgement, the connectivity receiver
        // after the phone leaves the hotspot, or apConfig when the phone is not on the hotspot.
        // The step check makes every call after the first do nothing.
        if (currentStep == STEP_CHECK_DEVICE_ONLINE) {
            return;
        }
        // Releases the process binding to the requested Wi-Fi network so later server calls use
        // the default network.
        unregisterNetworkCallback();
        currentStep = STEP_CHECK_DEVICE_ONLINE;
        // Only the handler's timeout is removed. The countdown timer still calls doTimeOut at its
        // end unless a bind response cancels it first.
        handler.removeMessages(TAG_TIMEOUT);  //移除超时检测
        // Two delays start here: the first online check after delayCheckMs (5 s), and after 3 s
        // the request for the phone to join the target Wi-Fi. connectToTagWifi only acts on that
        // request on Android 9 and below.
        handler.sendEmptyMessageDelayed(TAG_DELAY_CHECK_DEVICE_ONLINE, delayCheckMs);  //延时获取服务器是否上线
        handler.sendEmptyMessageDelayed(TAG_LET_PHONE_CONNECT_WIFI, 3000);
    }

    /**
     * Credential POST for Android below 9. If the phone is not on the device hotspot, the send is
     * treated as already done and the flow goes straight to waiting for the device. The client
     * keeps OkHttp's default timeouts. When SslUtils.create returns null, the client stays null
     * and sendHttpRequest sends nothing.
     */
    private void apConfig1() {
        //检查当前WiFi是否是设备热点
        if (!checkWiFiIsRenvovio()) {
            doSendWiFiAndPsdSuccess();
            return;
        }

        AppLog.logVerbose(TAG, "handleMessage: 发指令给设备配网");

        isSearched = false;

        OkHttpClient client = null;
        //发送AP配网请求

        //Android9.0以下
        SslUtils.SslConfig sslConfig = SslUtils.create(null, null, null);
        if (sslConfig != null) {
            client = new OkHttpClient.Builder()
                    .sslSocketFactory(sslConfig.sslSocketFactory, sslConfig.trustManager)
                    .build();
        }
        sendHttpRequest(client);
    }

    /**
     * Android9.0及以上发送AP配网请求（3秒超时）
     */
    private void apConfig2() {
        //检查当前WiFi是否是设备热点
        if (!checkWiFiIsRenvovio()) {
            doSendWiFiAndPsdSuccess();
            return;
        }


        //发送AP配网请求
        OkHttpClient client = null;
        // Same as apConfig1 but with 3 s read, write and connect timeouts, so a failed request
        // feeds back into the resend loop in TAG_AP_CONFIG_RESPONSE within a few seconds.
        SslUtils.SslConfig sslConfig = SslUtils.create(null, null, null);
        if (sslConfig != null) {
            client = new OkHttpClient.Builder()
                    .readTimeout(3, TimeUnit.SECONDS)
                    .writeTimeout(3, TimeUnit.SECONDS)
                    .connectTimeout(3, TimeUnit.SECONDS)
                    .sslSocketFactory(sslConfig.sslSocketFactory, sslConfig.trustManager)
                    .build();
        }
        sendHttpRequest(client);
    }

    private void unregisterNetworkCallback() {
        // The flag check makes repeat calls from doSendWiFiAndPsdSuccess, doOnDialogCancel and
        // onDestroy harmless. ConnectivityManager throws when asked to unregister a callback it
        // does not hold.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && hasregisterNetworkCallback) {
            hasregisterNetworkCallback = false;
            connectivityManager.unregisterNetworkCallback(networkCallback);
            connectivityManager.bindProcessToNetwork(null);
        }
    }

    /**
     * 设备是否已收到WiFi和密码
     */
    private boolean isApConfigSuccess = false;

    /**
     * Saves the entered credentials, then posts them to postUrl. Any HTTP response, whatever its
     * status, sets isApConfigSuccess and posts its code; the handler treats only 201 and 204 as
     * success. Once a response has been seen, later failures are not reported. Both callbacks run
     * on OkHttp's worker threads and reach the UI only through the handler.
     */
    private void sendHttpRequest(OkHttpClient client) {
        if (binding == null) {
            return;
        }

        String ssid = binding.ssidInput.getText().toString().trim();
        String psd = binding.passwordInput.getText().toString();

        saveWiFiPwd(ssid, psd);

        // The trimmed SSID and the untrimmed password are concatenated into the body as they are,
        // around a fixed separator.
        String postBodyString = "__SL_P_ULD=" + ssid + "_SSIDPASSWORD_" + psd;

        RequestBody postBody = RequestBody.create(
                MediaType.parse("text/plain; charset=utf-8"), postBodyString
        );

        Request request = new Request.Builder()
                .url(postUrl)
                .addHeader("Content-type", "application/x-www-form-urlencoded")
                .addHeader("Access-Control-Allow-Origin", "*")
                .addHeader("Connection", "close")
                .post(postBody)
                .build();

        if (client != null) {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (isApConfigSuccess) {
                        return;
                    }
                    //请求失败
                    Message message = Message.obtain();
                    message.what = TAG_AP_CONFIG_RESPONSE;
                    message.arg1 = 400;
                    handler.sendMessage(message);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    isApConfigSuccess = true;
                    int code = response.code();
                    AppLog.logVerbose(TAG, "onResponse: WiFi和密码发送成功  " + code);
                    Message message = Message.obtain();
                    message.what = TAG_AP_CONFIG_RESPONSE;
                    message.arg1 = code;
                    handler.sendMessage(message);
                }
            });
        }
    }

    private void getWifis() {
        wifis = BleBindManager.getInstance().getNetworkItems();
    }

    /**
     * Starts step 1: builds configJson from the inputs, then begins the UDP search whose replies
     * reach the callback. On Android 9 and later it first requests a Wi-Fi network with internet
     * capability. Once one is available, it binds the whole process to that network before
     * searching, so the UDP traffic goes over it.
     */
    private void getUid(String ssid, String psd, String configureMode) {
        uid = "";  //置空uid，使之能在获取到uid时做出正确的第一次判断
        canCancelDialog = true;
        currentStep = STEP_GET_UID;
        //发送UDP请求获取uid
        Map<String, String> wifiConfig = new HashMap<String, String>();
        wifiConfig.put("ssid", ssid);
        wifiConfig.put("password", psd);
        wifiConfig.put("type", configureMode);
        // Area value from StatusCodeMapper.mapState(), sent as a string.
        wifiConfig.put("area", String.valueOf(StatusCodeMapper.mapState()));

        Gson gson = new Gson();
        configJson = gson.toJson(wifiConfig);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            NetworkRequest request;
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            //NET_CAPABILITY_INTERNET 网络可访问Internet
            //TRANSPORT_WIFI WIFI
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            request = builder.build();

            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    AppLog.logVerbose(TAG, "getUid: 9.0-不关闭普通搜索");
                    connectivityManager.bindProcessToNetwork(network);
                    LANUDP.startSearch("DOORBELL2", "searching");
                }
            };
            connectivityManager.requestNetwork(request, networkCallback); //请求wifi网络
            // Set right after the request, so cleanup knows a callback is registered even if
            // onAvailable never fires.
            hasregisterNetworkCallback = true;
        } else {
            //android9.0以下
            AppLog.logVerbose(TAG, "getUid: 不关闭普通搜索");
            LANUDP.startSearch("DOORBELL2", "searching");
        }
    }

    public void showConfigPopupView(String msg) {
        // Keeps the popup in popupView so cancelPopupView can reach it when the flow finishes.
        popupView = new XPopup.Builder(this)
                .hasShadowBg(Boolean.FALSE)
                .dismissOnTouchOutside(Boolean.FALSE)
                .asCustom(new CustomPopupMsg(ConfigWiFiActivity.this, msg))
                .show();
    }

    private void doTimeOut() {
        // Removing every handler code stops polling, retries and any pending finish before the
        // timeout dialog appears. Setting isConfigStart to false then makes late UDP packets and
        // online results be ignored.
        removeAllMessage();

        isConfigStart = false;

        // Logs "time out" unless an outcome was already logged.
        if (!provisionRecorded) {
            provisionRecorded = true;
            long configDuration = System.currentTimeMillis() / 1000 - provisionStartTime;
            String ssid = binding.ssidInput.getText().toString().trim();
            ApiClient.getInstance().postProvisionLog("AP", configDuration, "", ssid, "", "time out", uid, "", "");
        }

        cancelTimeout();

        if (timer != null) {
            timer.cancel();
        }

        //如果还在界面内，显示超时Dialog
        if (!isDestroy) {
            showTimeOutDialog();
        }
    }

    /**
     * Registers the found uid with the server under the app name, plus the product and configure
     * mode chosen on WiFiConfigFirstActivity, and the location when known. A null result or a "try
     * again" failure retries after 1 s. Any other failure string goes to TAG_BIND_DEVICE_RESP as
     * the status. bindUntilEvent ties the request to the activity's DESTROY event.
     */
    private void bindDevice() {
        if (isBinding) {
            return;
        }

        isBinding = true;

        String lng = "";
        String lat = "";

        Location location = locationUtils.getLocation();

        // The longitude and latitude stay empty strings when no location is available.
        if (location != null) {
            lng = String.valueOf(location.getLongitude());
            lat = String.valueOf(location.getLatitude());
        }

        ApiClient.getInstance().registerDevice(uid, AppContext.getString(com.renvovio.libpush.R.string.dingding_app_name), ConfiguringDeviceActivity.DEVICE_TYPE, WiFiConfigFirstActivity.product, WiFiConfigFirstActivity.configure_mode, lng, lat, bindUntilEvent(ActivityEvent.DESTROY), new ApiClient.ResultCallback<DeviceTypeResult, String>() {
            @Override
            public void onSuccess(DeviceTypeResult params) {
                if (params != null) {
                    handler.removeMessages(TAG_BIND_DEVICE);
                    Message message = Message.obtain();
                    // introduction is set before the message is sent so TAG_DELAY_FINISH can read
                    // it.
                    introduction = params.getIntroduction();
                    message.what = TAG_BIND_DEVICE_RESP;
                    message.obj = params.getMessage();
                    Bundle data = new Bundle();
                    data.putString("deviceType", params.getDeviceType());
                    message.setData(data);
                    handler.sendMessage(message);
                } else {
                    isBinding = false;
                    handler.sendEmptyMessageDelayed(TAG_BIND_DEVICE, 1000);
                }
            }

            @Override
            public void onFailure3(String s) {
                if ("try again".equals(s)) {
                    isBinding = false;
                    handler.sendEmptyMessageDelayed(TAG_BIND_DEVICE, 1000);
                } else {
                    Message message = Message.obtain();
                    message.what = TAG_BIND_DEVICE_RESP;
                    message.obj = s;
                    handler.sendMessage(message);
                }
            }
        });
    }

    private void checkDeviceOnline() {
        // The watchdog is armed only when none is pending, so the 2 s polls do not keep pushing it
        // back. A server answer removes it.
        if (!handler.hasMessages(TAG_GET_LAST_ONLINE_TIME_OUT)) {
            handler.sendEmptyMessageDelayed(TAG_GET_LAST_ONLINE_TIME_OUT, lastOnlineTimeOut);
        }

        // Polling stops once the device is found or the attempt has timed out.
        if (isSearched || !isConfigStart) {
            return;
        }
        ApiClient.getInstance().fetchOnlineVo(uid, "21", bindUntilEvent(ActivityEvent.DESTROY), new ApiClient.ResultCallback<OnlineVo, String>() {
            @Override
            public void onSuccess(OnlineVo onlineVo) {
                if (isUserCancel || !isConfigStart) {
                    return;
                }
                handler.removeMessages(TAG_GET_LAST_ONLINE_TIME_OUT);
                long now = System.currentTimeMillis() / 1000;
                if (configPopupView != null) {
                    configPopupView.n();
                }
                AppLog.logVerbose(TAG, "onReceive系统时间:----配网时间 " + configtime + "     系统当前时间" + now + "    时间差" + (now - configtime));
                AppLog.logVerbose(TAG, "onReceive服务器时间:----设备上线时间 " + onlineVo.getOnlineTime() + "     服务器当前时间" + onlineVo.getServerTime() + "    时间差:" + (onlineVo.getServerTime() - onlineVo.getOnlineTime()));
                AppLog.logVerbose(TAG, "判定结果: " + (Math.abs(now - configtime) > Math.abs(onlineVo.getServerTime() - onlineVo.getOnlineTime())));
                // The device counts as newly online when the phone-side time since the credentials
                // were sent is greater than the server-side time since the device last came
                // online. Example: configtime 1000 and now 1040 give 40; server time 5000 and
                // online time 4985 give 15; 40 > 15, so it came online after provisioning began.
                // With online time 4900 the server gap is 100, so the check repeats in 2 s.
                if (Math.abs(now - configtime) > Math.abs(onlineVo.getServerTime() - onlineVo.getOnlineTime())) {

                    //更新UI
                    Message message = Message.obtain();
                    message.what = TAG_SEARCHED_DEVICE;
                    message.obj = onlineVo.getUid();
                    handler.sendMessage(message);

                } else {
                    //间隔2S再次发起检测
                    handler.sendEmptyMessageDelayed(TAG_DELAY_CHECK_DEVICE_ONLINE, 2 * 1000);
                }
            }

            @Override
            public void onFailure3(String s) {
                // A plain "error" leaves the 30 s watchdog in place, so the network popup can
                // still appear. Any other failure removes it, and the next poll arms a fresh one.
                if (!"error".equals(s)) {
                    //没上线
                    handler.removeMessages(TAG_GET_LAST_ONLINE_TIME_OUT);
                }

                if (isUserCancel || !isConfigStart) {
                    return;
                }
                //获取上次上线时间失败
                AppLog.logVerbose(TAG, "onReceive: 获取最后上线时间失败");

                //间隔2S再次发起检测
                handler.sendEmptyMessageDelayed(TAG_DELAY_CHECK_DEVICE_ONLINE, 2 * 1000);
            }
        });
    }

    /**
     * 移除全部handler消息
     */
    private void removeAllMessage() {
        // Iterates codes -1 through 11, which covers every TAG_ constant declared above.
        for (int i = TAG_TIMEOUT; i < TAG_BIND_DEVICE + 2; i++) {
            handler.removeMessages(i);
        }
    }

    /**
     * 局域网UDP搜索回调
     */
    private LANUDP.LANUDPCallback callback = new LANUDP.LANUDPCallback() {
        @Override
        public void callback(String deviceIp, byte[] data, int length) {
            // Replies are parsed by LANUDP.getUidByJson, and fields 0, 3 and 5 are read as
            // command, configure mode and uid. Packets that fail to parse, or that arrive while no
            // attempt is running, are dropped.
            if (null == data) {
                return;
            }
            //Json解析
            String cotent = new String(data);
            String[] values = LANUDP.getUidByJson(cotent);
            if (null == values) {
                return;
            }
            if (!isConfigStart) {
                return;
            }

            String command = values[0];
            String configure_mode = values[3];
            String uid = values[5];
            Message message = Message.obtain();
            message.obj = uid;

            // In "config" mode, a "client_search" reply supplies the uid and a "wifi_config" reply
            // acknowledges the credentials. In any other mode, the first reply while not cancelled
            // supplies the uid.
            if (configure_mode.equals("config")) {
                //AP配网模式
                if ("client_search".equals(command)) {
                    // Only the first uid is kept; later replies find uid already set and post
                    // nothing.
                    if (TextUtils.isEmpty(ConfigWiFiActivity.this.uid)) {
                        //获取到设备UID
                        AppLog.logVerbose(TAG, "config: 搜索到UID");
                        ConfigWiFiActivity.this.uid = uid;

                        //触发APP配网
                        message.what = TAG_GET_UID;
                        handler.sendMessage(message);
                    }
                } else if ("wifi_config".equals(command)) {
                    //配网数据发送成功
                    AppLog.logVerbose(TAG, "callback: 依据协议--WiFi密码和账号已经发送成功");
                    if (TextUtils.isEmpty(ConfigWiFiActivity.this.uid)) {
                        ConfigWiFiActivity.this.uid = uid;
                    }
                    message.what = TAG_AP_CONFIG_RESPONSE;
                    // Posted as 204 so the handler's success branch takes it.
                    message.arg1 = HttpURLConnection.HTTP_NO_CONTENT;
                    // If the phone is still on the device hotspot, the acknowledgement is held for
                    // 3 s. It is dropped when the send already succeeded or a
                    // TAG_AP_CONFIG_RESPONSE (code 2) is already pending. Off the hotspot, it
                    // replaces any pending response and is delivered at once.
                    if (BleBindManager.getInstance().isRenvovioSsid(WifiAdmin.getInstance().getConnectedSsid())) {
                        AppLog.logVerbose(TAG, "设备WiFi没有主动断开，不认定为发送成功");
                        if (isApConfigSuccess || handler.hasMessages(2)) {
                            return;
                        }
                        handler.sendMessageDelayed(message, 3000);
                    } else {
                        isApConfigSuccess = true;
                        handler.removeMessages(2);
                        handler.sendMessage(message);
                    }

                }
            } else {
                if (!isUserCancel && TextUtils.isEmpty(ConfigWiFiActivity.this.uid)) {
                    //找到了需要添加的设备
                    ConfigWiFiActivity.this.uid = uid;

                    //触发APP配网
                    message.what = TAG_GET_UID;
                    handler.sendMessage(message);
                }
            }

        }
    };

    /**
     * Looks up the two included panels and hides both so only the input form shows. It also gets
     * the connectivity service used for network binding and sets up location and the password
     * store.
     */
    private void initView() {
        includeLLConfigOK = findViewById(R.id.include_ll_config_ok);
        includeLLConfigLoading = findViewById(R.id.include_ll_config_loading);
        connectivityManager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        locationUtils = new LocationHelper();
        wifiMMKVUtil = WifiStore.getInstance();
        includeLLConfigLoading.setVisibility(View.GONE);
        includeLLConfigOK.setVisibility(View.GONE);
        binding.titleBar.titleText.setMaxEms(15);
        setViewTitle(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage3));

        binding.passwordInput.setTypeface(Typeface.DEFAULT);
        binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

        //动态修改ImageView背景
        binding.firstIcon.setBackground(ImageUtils.createRoundedDrawable(getResources(), LoadingView.dpToPx(this, 20), LoadingView.dpToPx(this, 20), LoadingView.dpToPx(this, 4), ContextCompat.getColor(this, R.color.highlight)));

    }

    /**
     * Wires the clicks, the input watchers and the Enter-key handling, and plays the bind sound
     * when sound is enabled. The next button goes through ViewClicks; the others use plain click
     * listeners. All of them land in onClick.
     */
    private void initEvent() {
        binding.button.setOnClickListener(this);
        binding.secondIcon.setOnClickListener(this);
        binding.ssidInput.addTextChangedListener(ssidTextWatcher);
        binding.titleBar.leftButton.setOnClickListener(this);
        binding.thirdIcon.setOnClickListener(this);
        binding.configOk.editText.setOnClickListener(this);
        ViewClicks.clicks(binding.configOk.getRoot().<android.widget.Button>findViewById(R.id.next_button)).subscribe(this::onClick);
        binding.configOk.getRoot().<android.widget.Button>findViewById(R.id.clear_button).setOnClickListener(this);
        //处理回车事件
        binding.ssidInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter on the SSID field moves focus to the password field with the cursor at its
                // end.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    binding.passwordInput.requestFocus();
                    binding.passwordInput.setSelection(binding.passwordInput.getText().toString().length());
                    return true;
                }
                return false;
            }
        });

        binding.passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getApplication()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });

        binding.passwordInput.addTextChangedListener(psdTextWatcher);

        if (AppUtils.isSoundEnabled()) {
            playSound();
        }

    }

    /**
     * 用户手动取消配网
     */
    @Override
    public void doOnDialogCancel() {
        // Resets the step and marks the cancel so late uid, response and online callbacks stop. It
        // also stops the UDP search, handler messages and countdown, and clears uid so a new
        // attempt can accept a uid again.
        super.doOnDialogCancel();
        currentStep = 0;
        isUserCancel = true; //标记用户手动取消

        //关闭UDP
        LANUDP.stopSearch();
        removeAllMessage();
        if (timer != null) {
            timer.cancel();
        }

        uid = "";

        unregisterNetworkCallback();
    }

    private void playSound() {
        mediaPlayer = AppUtils.createMediaPlayer(this, R.raw.bind_success);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityConfigWiFiBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        isDestroy = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 the receiver is registered with an explicit export flag, here
            // RECEIVER_EXPORTED. Older versions use the two-argument call.
            registerReceiver(receiver, getFilter(), Context.RECEIVER_EXPORTED);  //Android13Adapter
        } else {
            registerReceiver(receiver, getFilter());
        }
        initView();
        initEvent();
        // The UDP callback is installed before any search can start in getUid.
        LANUDP.initCallBack(callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;

        // Logs "user cancel" only when an attempt started (provisionStartTime > 0) and no bind
        // result or timeout was logged first.
        if (!provisionRecorded && provisionStartTime > 0 && binding != null) {
            provisionRecorded = true;
            long configDuration = System.currentTimeMillis() / 1000 - provisionStartTime;
            String ssid = binding.ssidInput.getText().toString().trim();
            ApiClient.getInstance().postProvisionLog("AP", configDuration, "", ssid, "", "user cancel", uid, "", "");
        }

        unregisterReceiver(receiver);  //注销网络监听广播
        receiver = null;

        if (timer != null) {
            timer.cancel();
        }
        timer = null;

        // Tears down what onCreate and startConfig set up: the UDP search, handler messages,
        // location updates, the network callback, the sound player and LANUDP.
        LANUDP.stopSearch();
        removeAllMessage();
        locationUtils.stopLocationUpdates();

        //注销handler
        handler.removeCallbacksAndMessages(null);
        unregisterNetworkCallback();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        LANUDP.release();
        binding.passwordInput.removeTextChangedListener(psdTextWatcher);
        binding.ssidInput.removeTextChangedListener(ssidTextWatcher);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    private void setViewTitle(String param) {
        //设置页面标题
        String title = param;
        // Titles longer than 25 characters are cut to their first 25.
        if (title.length() > 25) {
            title = title.substring(0, 25);
        }
        binding.titleBar.titleText.setText(title);
    }

    @Override
    public void onResume() {
        super.onResume();
        //更新Wifi
        if (TextUtils.isEmpty(binding.ssidInput.getText().toString())) {
            // Prefill runs only when the SSID field is empty, so returning to the page keeps what
            // the user typed. Order of choice: first the connected network, if it is 2.4 GHz and
            // BleBindManager.isWifiConnected() is false; otherwise the first 2.4 GHz entry in the
            // list; otherwise the first entry. The password comes from the store for that SSID and
            // is empty when none is saved.
            getWifis();
            WifiNetworkItem item = WifiAdmin.getInstance().getConnectedNetworkItem();
            if (item != null && item.is24GHz() && !BleBindManager.getInstance().isWifiConnected()) {
                binding.ssidInput.setText(item.getSsid());
                binding.passwordInput.setText(wifiMMKVUtil.getString(item.getSsid(), ""));
            } else {
                if (wifis != null && wifis.size() > 0) {
                    for (WifiNetworkItem wifi : wifis) {
                        if (wifi.is24GHz()) {
                            String ssid = wifi.getSsid();
                            binding.ssidInput.setText(ssid);
                            binding.passwordInput.setText(wifiMMKVUtil.getString(ssid, ""));
                            break;
                        }
                    }
                    if (TextUtils.isEmpty(binding.ssidInput.getText().toString())) {
                        String ssid = wifis.get(0).getSsid();
                        binding.ssidInput.setText(ssid);
                        binding.passwordInput.setText(wifiMMKVUtil.getString(ssid, ""));
                    }
                }
            }
        }

    }

    /**
     * 网络变化的监听广播
     *
     * @return IntentFilter
     */
    private IntentFilter getFilter() {
        // Only CONNECTIVITY_ACTION is listened for.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        return filter;
    }

    /**
     * 网络改变的广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                String ssid = WifiAdmin.getCurrentWifiSsid(ConfigWiFiActivity.this);
                // While step 2 is running, a connectivity change that leaves the phone with no
                // SSID, or on a network other than the device hotspot, is treated the same as a
                // successful credential send.
                if (currentStep == STEP_SEND_CONNECT_NET_REQUEST && (TextUtils.isEmpty(ssid) || !BleBindManager.getInstance().isRenvovioSsid(ssid))) {
                    //更新UI和等待设备上线
                    doSendWiFiAndPsdSuccess();
                }
            }

        }
    };

    /**
     * 检查当前WiFi是否是设备热点
     */
    private boolean checkWiFiIsRenvovio() {
        // The current SSID is lowercased before the check.
        String ssid = WifiAdmin.getCurrentWifiSsid(this).toLowerCase();
        return BleBindManager.getInstance().isRenvovioSsid(ssid);
    }

    /**
     * 检查密码
     */
    private void checkPassword() {
        String pass = binding.passwordInput.getText().toString();
        // An empty password first needs confirmation, and confirming continues to handlerNext. A
        // password over 20 UTF-8 bytes only shows a toast.
        if ("".equals(pass)) {
            showConfirmDialog();
        } else if (pass.getBytes(StandardCharsets.UTF_8).length > psdMaxLength) {
            App.showToast(String.format(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage42), psdMaxLength));
        } else {
            handlerNext();
        }
    }

    /**
     * 检查SSID
     */
    private void handlerNext() {
        String ssid = binding.ssidInput.getText().toString();
        String psd = binding.passwordInput.getText().toString();

        if (TextUtils.isEmpty(ssid)) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage20));
        } else {
            isAutoCancel = false;
            canCancelDialog = true;
            // The countdown here and startConfig's TAG_TIMEOUT both start from the same timeoutMs.
            showCountdownDialog();  //倒计时
            startConfig(ssid, psd);  //开始执行配网操作
        }
    }

    /**
     * 保存WiFi密码
     */
    private void saveWiFiPwd(String ssid, String psd) {
        if (wifiMMKVUtil == null) {
            return;
        }
        // Nothing is stored when either value is empty, so a send with an empty password leaves
        // any saved password for that SSID in place.
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(psd)) {
            return;
        }
        WifiStore editor = wifiMMKVUtil.edit();
        editor.putString(ssid, psd);
        // Besides the per-SSID entry, the pair is also kept under fixed last-used keys.
        editor.putString("wifi_ssid", ssid);
        editor.putString("wifi_password", psd);
        editor.apply();
    }

    private void startConfig(String ssid, String psd) {
        // Resets per-attempt state before anything is sent, so flags left by a cancelled or
        // timed-out attempt do not block this one.
        isUserCancel = false;
        isConfigStart = true;
        provisionRecorded = false;
        provisionStartTime = System.currentTimeMillis() / 1000;

        handler.sendEmptyMessageDelayed(TAG_TIMEOUT, timeoutMs);
        // Configure mode "0" for an empty password, "2" otherwise.
        getUid(ssid, psd, (TextUtils.isEmpty(psd)) ? "0" : "2");
    }

    private void setLoadingView(View layout, ImageView image, TextView text, boolean isCompleted) {
        layout.setVisibility(View.VISIBLE);
        // A completed row swaps its spinner for the success icon and recolours its text; an
        // incomplete row only starts spinning.
        if (isCompleted) {
            image.setImageResource(R.drawable.renvovio_ic_success);
            image.clearAnimation();
            text.setTextColor(ContextCompat.getColor(this, R.color.connectAndOtherColorV2));
        } else {
            ViewAnimations.startSpinAnimation(image);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //点击其他位置隐藏键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A touch down that no child view consumed hides the keyboard.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // img3 reloads the list and opens the picker. imageView3 toggles password visibility and
        // keeps the cursor at the end.
        if (id == R.id.img3) {
            getWifis();
            showWiFiListDialog();
        } else if (id == R.id.back_button) {
            finish();
        } else if (id == R.id.imageView3) {
            isViewPassword = !isViewPassword;
            if (isViewPassword) {
                binding.thirdIcon.setImageResource(R.drawable.eye_view);
                binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                EditText editText = binding.passwordInput;
                editText.setSelection(editText.getText().toString().length());
            } else {
                binding.thirdIcon.setImageResource(R.drawable.eye_hind);
                binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                EditText editText = binding.passwordInput;
                editText.setSelection(editText.getText().toString().length());
            }
        } else if (id == R.id.button2) {
            // Start checks run in order: a non-empty SSID, at most 20 UTF-8 bytes, the phone on
            // the device hotspot, the SSID not listed as 5 GHz in the cached scan list, then
            // checkPassword. A 5 GHz match only asks the user, and cancelling that dialog still
            // proceeds to checkPassword.
            String ssid = binding.ssidInput.getText().toString();
            if ("".equals(ssid)) {
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage20));
            } else if (ssid.getBytes(StandardCharsets.UTF_8).length > ssidMaxLength) {
                App.showToast(String.format(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage41), ssidMaxLength));
            } else if (!checkWiFiIsRenvovio()) {
                showConnectApFailedDialog(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage36), AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage35));
            } else {
                for (int i = 0; i < wifis.size(); i++) {
                    if (ssid.equals(wifis.get(i).getSsid())) {
                        if (wifis.get(i).is5GHz()) {
                            show5GNetCheckDialog();
                            return;
                        }
                    }
                }
                checkPassword();
            }
        } else if (id == R.id.next_button) {
            setDeviceName();
        } else if (id == R.id.clear_button) {
            binding.configOk.editText.setText("");
        }
    }

    /**
     * 设置设备名称
     */
    private void setDeviceName() {
        // An empty name falls back to the field hint set from the device type. Names over 32 UTF-8
        // bytes are cut by TextUtils2.truncateUtf8 before sending.
        String deviceName = binding.configOk.editText.getText().toString().trim();
        if (TextUtils.isEmpty(deviceName)) {
            deviceName = binding.configOk.editText.getHint().toString();
        }
        if (TextUtils.isEmpty(deviceName)) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.TextFieldRegexErrorMsg5));
            return;
        }
        final String deviceNameTran;
        if (deviceName.getBytes(StandardCharsets.UTF_8).length > 32) {
            deviceNameTran = TextUtils2.truncateUtf8(deviceName, 32);
        } else {
            deviceNameTran = deviceName;
        }
        ApiClient.getInstance().updateUserName(deviceNameTran, deviceUid, bindUntilEvent(ActivityEvent.DESTROY), new ApiClient.ValueCallback2<String>() {
            @Override
            public void onResult(String status) {
                // Success returns home the same way TAG_DELAY_FINISH does. "name error" and
                // "40001" get the naming error toast; any other status gets a generic one.
                if ("success".equals(status)) {
                    Intent intent = new Intent(ConfigWiFiActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else if ("name error".equals(status) || "40001".equals(status)) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ModifyDevNameLanguage9));
                } else {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips21));
                }
            }
        });
    }


    /**
     * 5G网络确认
     */
    private void show5GNetCheckDialog() {
        new XPopup.Builder(this)
                .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage60), null, AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage61), AppContext.getString(com.renvovio.libpush.R.string.SetgingViewLanguage1),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // Confirm reopens the Wi-Fi picker to choose another network;
                                // cancel keeps the 5 GHz SSID and continues.
                                ConfigWiFiActivity.this.showWiFiListDialog();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                ConfigWiFiActivity.this.checkPassword();
                            }
                        }, false, R.layout.custom_popup_msg_confirm).show();
    }

    /**
     * 显示确认Dialog
     */
    private void showConfirmDialog() {
        new XPopup.Builder(this)
                .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage16), null, AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12), AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                ConfigWiFiActivity.this.handlerNext();
                            }
                        }, null, false, R.layout.custom_popup_msg_confirm).show();
    }

    /**
     * 让手机连接指定WIFI
     */
    public void connectToTagWifi() {
        String ssid = binding.ssidInput.getText().toString().trim();
        String psd = binding.passwordInput.getText().toString();
        // On later Android versions this does nothing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            //Android9.0及以下连接指定wifi
            AppLog.logVerbose(TAG, "connectToTagWifi: 连接指定WIFI");
            WifiAdmin.getInstance().connectToWifi(ssid, psd);
        }
    }

    private void showWiFiListDialog() {
        // Each open creates a new popup over the current wifis list and keeps it in wifiListPopup
        // for refreshWiFi.
        wifiListPopup = new CustomBottomWifiListPopup(this, wifis);
        wifiListPopup.setItemClickListener(this);
        new XPopup.Builder(this).dismissOnBackPressed(Boolean.TRUE).hasShadowBg(true).autoDismiss(false).asCustom(wifiListPopup).show();
    }

    @Override
    public void onItemClick(WifiNamed item) {
        if (item instanceof WifiNetworkItem) {
            WifiNetworkItem cdItem = (WifiNetworkItem) item;
            String ssid = cdItem.getWifiName();
            binding.ssidInput.setText(ssid);

            if (binding.ssidInput.isFocused()) {
                int length = binding.ssidInput.getText().toString().length();
                // The cursor goes to the end, capped at position 20. If setSelection(20) throws,
                // it falls back to the text length.
                if (length < 20) {
                    binding.ssidInput.setSelection(length);
                } else {
                    try {
                        binding.ssidInput.setSelection(20);
                    } catch (Exception e) {
                        binding.ssidInput.setSelection(binding.ssidInput.getText().toString().length());
                    }
                }
            }

            // The password field is filled from the store, or cleared when nothing is saved for
            // that SSID.
            binding.passwordInput.setText(wifiMMKVUtil.getString(ssid, ""));
        }
    }

    @Override
    public void refreshWiFi() {
        // Reloads the list into the open popup and notifies it after 500 ms on the UI thread.
        wifiListPopup.clearItems();
        wifis.clear();
        getWifis();
        wifiListPopup.setData(wifis);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ConfigWiFiActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wifiListPopup.notifyDataChanged();
                    }
                });
            }
        }, 500);
    }

    /**
     * 配网失败Dialog
     */
    private void showAddFailedDialog(String content) {
        // Confirming leaves for ConnectedDeviceModeActivity with RESULT_OK.
        new XPopup.Builder(this).dismissOnTouchOutside(Boolean.FALSE).asConfirm(content, null, null, AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1), new OnConfirmListener() {
            @Override
            public void onConfirm() {
                setResult(RESULT_OK);
                startActivity(new Intent(ConfigWiFiActivity.this, ConnectedDeviceModeActivity.class));
                ConfigWiFiActivity.this.finish();
            }
        }, null, true, R.layout.custom_popup_msg_confirm).show();
    }

    /**
     * The phone is not on the device's hotspot: confirming opens the system Wi-Fi settings.
     */
    private void showConnectApFailedDialog(String title, String content) {
        new XPopup.Builder(this).asConfirm(title, content, null, AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1), new OnConfirmListener() {
            @Override
            public void onConfirm() {
                goToWifiSetting();
            }
        }, null, true, R.layout.custom_popup_msg_confirm).show();
    }

    /**
     * 设备配网网络错误提示
     */
    private void showConfirmNetPopupView() {
        // The new popup replaces configPopupView, which the bind response and the online check
        // later reach.
        if (configPopupView != null) {
            configPopupView.n();
        }

        configPopupView = new XPopup.Builder(this).dismissOnTouchOutside(Boolean.FALSE).asConfirm(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage104), null, AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12), AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1), new OnConfirmListener() {
            @Override
            public void onConfirm() {

                // Confirm opens the system Wi-Fi settings.
                ConfigWiFiActivity.this.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        }, null, false, R.layout.custom_popup_msg_confirm).show();
    }

    /**
     * 配网超时提示
     */
    private void showTimeOutDialog() {
        // Shows a title only, with a single confirm button that has no action.
        new XPopup.Builder(this).asConfirm(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage23), null, null, AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1), null, null, true, R.layout.custom_popup_msg_confirm).show();
    }

    /**
     * 取消弹框
     */
    private void cancelPopupView() {
        if (popupView != null) {
            try {
                // Failures are only logged, so finishing proceeds.
                popupView.n();
            } catch (Exception e) {
                AppLog.logDebug(TAG, "cancelpopupView: " + e);
            }
        }
    }
}
