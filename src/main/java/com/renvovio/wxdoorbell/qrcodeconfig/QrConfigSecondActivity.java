/*
 * Second setup step: the user enters the Wi-Fi name and password, and both are limited to 64 bytes
 * of UTF-8 by text watchers and again on submit. On resume the name is filled in from the
 * connected 2.4 GHz network or from the scan list in BleBindManager, and the password is filled in
 * from the WifiStore entry keyed by that name. A picker popup over the same scan list can replace
 * the entry. Submitting warns about 5 GHz networks and empty passwords, saves the pair, and starts
 * QrConfigThirdActivity with name, password, capabilities and location. A RESULT_OK from that step
 * is passed back up and closes this screen.
 */
package com.renvovio.wxdoorbell.qrcodeconfig;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.BackgroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.click.ViewClicks;
import app.kvstore.WifiStore;
import app.media.AppUtils;
import app.media.ImageUtils;
import app.media.LocationHelper;
import app.media.PermissionUtils;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.apconfig.BleBindManager;
import com.renvovio.wxdoorbell.apconfig.WifiAdmin;
import com.renvovio.wxdoorbell.apconfig.WifiNamed;
import com.renvovio.wxdoorbell.apconfig.WifiNetworkItem;
import com.renvovio.wxdoorbell.databinding.ActivityQrConfigSecondBinding;
import com.renvovio.wxdoorbell.dialog.xpopup.CustomBottomWifiListPopup;
import com.renvovio.wxdoorbell.view.BaseActivity;
import com.renvovio.wxdoorbell.widget.LoadingView;

import com.lxj.xpopup.XPopup;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.lxj.xpopup.interfaces.OnCancelListener;

import resources.AppContext;
import resources.LocaleUtil;

import wifi.WifiItemClickListener;

/**
 * 填写Wi-Fi名字和密码
 */
public class QrConfigSecondActivity extends BaseActivity implements View.OnClickListener, WifiItemClickListener {
    private ActivityQrConfigSecondBinding binding;

    /**
     * Limits count UTF-8 bytes, not characters; one CJK character takes 3 of the 64.
     */
    private final int ssidMaxLength = 64;//存储 Wi-Fi名称 的最大长度
    private final int psdMaxLength = 64;//存储 Wi-Fi密码 的最大长度
    private WifiStore wifiMMKVUtil;
    private MediaPlayer mediaPlayer;
    //捕获到 Wi-Fi列表
    private List<WifiNetworkItem> wifis = new ArrayList<>();
    private boolean hasShowTipDialog = false;
    /**
     * Cleared by handlerNext so that, on coming back from step three, onResume leaves a non-empty
     * name alone.
     */
    private boolean needToChangeWifi = true;
    //Wi-Fi密码是否可见
    private boolean isViewPassword = false;
    //显示 Wi-Fi列表 的弹窗
    private CustomBottomWifiListPopup wifiListPopup;
    /**
     * Created in initView and stopped in onDestroy; handlerNext reads its last location.
     */
    private LocationHelper locationUtils;

    /**
     * 监听 Wi-Fi名称 的输入框状态变化
     */
    private final TextWatcher ssidTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Walks the characters and adds each one's UTF-8 size while the running total is still at
        // most 64. The builder therefore stops one character past the limit. Example: 65 ASCII
        // characters give a total of 65 and a builder length of 65, so required trims the text to
        // 64.
        public void afterTextChanged(Editable s) {
            StringBuilder stringBuilder = new StringBuilder();
            // The builder is new and empty, so this delete changes nothing.
            stringBuilder.delete(0, stringBuilder.length());
            int byteCount = 0;

            for (char c : s.toString().toCharArray()) {
                if (byteCount <= ssidMaxLength) {
                    byteCount += new String(new char[]{c}).getBytes(StandardCharsets.UTF_8).length;
                    stringBuilder.append(c);
                }
            }

            if (byteCount > ssidMaxLength) {
                App.showToast(String.format(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage41), ssidMaxLength));
                //计算超出64字节后要删除的字符
                required(s, stringBuilder);
            }
        }
    };

    /**
     * Keeps the first builder-length-minus-one characters, which drops the character that crossed
     * the limit along with any text after it. Clearing and re-appending runs the watcher again,
     * but the shorter text no longer goes over. The selection is then set to its own end, which
     * puts the cursor there.
     */
    private void required(Editable s, StringBuilder stringBuilder) {
        String overLengthString = s.toString().substring(0, stringBuilder.length() - 1);
        s.clear();
        s.append(overLengthString);
        Selection.setSelection(s, Selection.getSelectionEnd(s));
    }

    /**
     * 监听 Wi-Fi密码 的输入框的状态变化
     */
    private final TextWatcher psdTextWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Runs after every edit of the password field, including edits it makes itself.
        public void afterTextChanged(Editable s) {
            boolean hasSpace = false;
            //密码框输入空格时，给这空格加背景色，并在输入框下方显示提示
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ') {
                    // The listener is detached around the replace, because editing s inside
                    // afterTextChanged would otherwise call this watcher again in the middle of
                    // the loop.
                    binding.passwordInput.removeTextChangedListener(this);
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(" ");
                    spannableString.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.qr_hint_highlight)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The space stays a space; only a background span is added, so the password
                    // value is unchanged.
                    s.replace(i, i + 1, spannableString);
                    binding.passwordInput.addTextChangedListener(this);
                    hasSpace = true;
                }
            }
            //Wi-Fi密码的字符长度最大为64字节
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.delete(0, stringBuilder.length());
            int byteCount = 0;
            // Same byte-limit walk and trim as the name watcher, with the password limit.
            for (char c : s.toString().toCharArray()) {
                if (byteCount <= psdMaxLength) {
                    byteCount += new String(new char[]{c}).getBytes(StandardCharsets.UTF_8).length;
                    stringBuilder.append(c);
                }
            }
            if (byteCount > psdMaxLength) {
                App.showToast(String.format(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage42), psdMaxLength));
                //计算超出64字节后要删除的字符
                required(s, stringBuilder);
            }
            //控制提示
            if (hasSpace) {
                binding.container.setVisibility(View.VISIBLE);
            } else {
                binding.container.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        //布局与页面设置
        binding = ActivityQrConfigSecondBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // initView must run first: it creates the WifiStore and LocationHelper that the listeners
        // and onResume depend on.
        initView();
        initEvent();
    }

    private void initView() {
        locationUtils = new LocationHelper();
        // Sets the font explicitly before switching to the password transformation.
        binding.passwordInput.setTypeface(Typeface.DEFAULT);
        binding.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        wifiMMKVUtil = WifiStore.getInstance();
        binding.titleBar.titleText.setText(com.renvovio.libpush.R.string.ConfigViewLanguage3);
        // The background is a rounded shape built in code, sized in dp and using the highlight
        // color.
        findViewById(R.id.linearLayout).setBackground(ImageUtils.createRoundedDrawable(getResources(), LoadingView.dpToPx(this, 20), LoadingView.dpToPx(this, 20), LoadingView.dpToPx(this, 4), ContextCompat.getColor(this, R.color.qr_hint_highlight)));
        //播放语音
        if (AppUtils.isSoundEnabled()) {
            playSound();
        }
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        binding.titleBar.leftButton.setOnClickListener(this);
        ViewClicks.clicks(binding.button).subscribe(this::onClick);
        binding.imageView2.setOnClickListener(this);
        binding.imageView3.setOnClickListener(this);
        binding.ssidInput.addTextChangedListener(ssidTextWatcher);
        binding.ssidInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Key code 66 is Enter. When it arrives as a key event, focus moves to the
                // password field with the cursor at its end, and the event is consumed.
                if (event != null && event.getKeyCode() == 66) {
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
                // Enter in the password field hides the soft keyboard, using the window token of
                // the focused view.
                if (event != null && event.getKeyCode() == 66) {
                    /*隐藏软键盘*/
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
        binding.passwordInput.addTextChangedListener(psdTextWatcher);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // Location updates are stopped before the reference is cleared.
        if (locationUtils != null) {
            locationUtils.stopLocationUpdates();
        }
        locationUtils = null;
        // The watchers are removed from the fields last, after the player and location helper are
        // shut down.
        binding.ssidInput.removeTextChangedListener(ssidTextWatcher);
        binding.passwordInput.removeTextChangedListener(psdTextWatcher);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            // Only stops the player; it is released in onDestroy.
            mediaPlayer.stop();
        }
    }

    /**
     * 播放引导语音
     */
    private void playSound() {
        mediaPlayer = AppUtils.createMediaPlayer(this, R.raw.voice_config_step2);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button2) {//下一步，存储配置Wi-Fi信息后直接开启配置
            String ssid = binding.ssidInput.getText().toString();//Wi-Fi名称
            // Checks run in order: empty name, then name byte length, then the 5 GHz match, then
            // the password.
            if ("".equals(ssid)) {
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage20));
            } else if (ssid.getBytes(StandardCharsets.UTF_8).length > ssidMaxLength) {
                App.showToast(String.format(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage41), ssidMaxLength));
            } else {
                // The warning appears only when the typed name exactly matches a scanned entry
                // flagged as 5 GHz; names not in the scan list are not checked.
                for (int i = 0; i < wifis.size(); i++) {
                    if (ssid.equals(wifis.get(i).getSsid()) && wifis.get(i).is5GHz()) {
                        show5GNetCheckDialog();
                        return;
                    }
                }
                checkPassword();
            }
        } else if (id == R.id.img3) {//连接手机Wi-Fi后，选择Wi-Fi
            checkPhoneStatus();
        } else if (id == R.id.back_button) {
            finish();
        } else if (id == R.id.imageView3) {//密码可见与隐藏
            // Toggles the visibility flag, then swaps the icon and the transformation method. The
            // cursor is put back at the end of the text in both branches.
            isViewPassword = !isViewPassword;
            if (isViewPassword) {
                binding.imageView3.setImageResource(R.mipmap.ic_password_view);
                binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.passwordInput.setSelection(binding.passwordInput.getText().toString().length());
            } else {
                binding.imageView3.setImageResource(R.mipmap.ic_password_gone);
                binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.passwordInput.setSelection(binding.passwordInput.getText().toString().length());
            }
        }
    }

    /**
     * 检查 Wi-Fi密码
     */
    private void checkPassword() {
        // An empty password asks for confirmation first, a password over the byte limit only shows
        // a toast, and anything else goes straight on.
        String password = binding.passwordInput.getText().toString();
        if ("".equals(password)) {
            showConfirmDialog();
        } else if (password.getBytes(StandardCharsets.UTF_8).length > psdMaxLength) {
            App.showToast(String.format(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage42), psdMaxLength));
        } else {
            handlerNext();
        }
    }

    /**
     * 验证手机是否打开位置服务和GPS服务
     */
    private void checkPhoneStatus() {
        // As in step one, the permission tip appears at most once per instance, and only while
        // location is not ready. After that, or when location is ready, doMoreWiFi runs directly.
        if (PermissionUtils.isLocationReady(this, false) || hasShowTipDialog) {
            doMoreWiFi();
            return;
        }
        XPopup.Builder popupBuilder = new XPopup.Builder(this);
        hasShowTipDialog = true;
        popupBuilder.dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.AndroidLanguage3),
                        String.format(AppContext.getString(com.renvovio.libpush.R.string.AndroidLanguage4), AppContext.getString(com.renvovio.libpush.R.string.dingding_app_name)),
                        AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12), AppContext.getString(com.renvovio.libpush.R.string.permission_11),
                        () -> doMoreWiFi(), null, true, R.layout.custom_xpopup_center_confirm)
                .show();
    }

    /**
     * 用户选择 Wi-Fi
     */
    private void doMoreWiFi() {
        // Each failed check ends the attempt, so the picker opens only when permission is held,
        // location services are on and Wi-Fi is enabled.
        if (!PermissionUtils.requestLocationPermissions(this)) {
            return;
        }
        //已获取相应的权限，检查位置服务是否开启
        if (!PermissionUtils.isLocationServiceEnabled(getApplicationContext(), false)) {
            PermissionUtils.showLocationSettingsPrompt(this);
            return;
        }
        //已获取相应的权限，检查Wi-Fi开启状态
        if (WifiAdmin.isWifiEnabled2(this)) {
            // The list is reloaded before the popup is built, so the popup shows the current scan
            // results.
            getWifis();
            showWiFiListDialog();
        } else {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tv_tip_open_wifi));
        }
    }

    /**
     * 显示 选择Wi-Fi 的弹窗
     */
    private void showWiFiListDialog() {
        // A new popup wraps the current list each time. refreshWiFi uses the popup stored in this
        // field, so it only works after this method has run.
        wifiListPopup = new CustomBottomWifiListPopup(this, wifis);
        wifiListPopup.setItemClickListener(this);
        XPopup.Builder popupBuilder = new XPopup.Builder(this);
        popupBuilder.hasShadowBg(true)
                .autoDismiss(true)
                .isRequestFocus(false)
                .asCustom(wifiListPopup)
                .show();
    }

    /**
     * 获取Wi-Fi
     */
    private void getWifis() {
        wifis = BleBindManager.getInstance().getScanWifis();
    }

    /**
     * 下一步
     */
    private void handlerNext() {
        // Collects the entered values, derives the capabilities value, saves the credentials and
        // records location, then opens step three for a result.
        Intent intent = new Intent(QrConfigSecondActivity.this, QrConfigThirdActivity.class);
        String ssid = binding.ssidInput.getText().toString();//Wi-Fi名称
        String password = binding.passwordInput.getText().toString();//Wi-Fi密码
        //存储 Wi-Fi名称 与 Wi-Fi密码
        intent.putExtra("ssid", ssid);
        intent.putExtra("password", password);
        //存储 Wi-Fi加密方式
        int capabilities = 0;//无密码
        // The value stays 0 when the password is empty. Otherwise it defaults to 2 and is replaced
        // by getLevel of the first scanned entry with the same name. Example: password "abc" for a
        // name that is not in the list gives 2.
        if (!TextUtils.isEmpty(password)) {
            capabilities = 2;
            for (int i = 0; i < wifis.size(); i++) {
                if (ssid.equals(wifis.get(i).getSsid())) {
                    capabilities = wifis.get(i).getLevel();
                    break;
                }
            }
        }
        // Saving happens before the next step starts, so the pair is stored even if step three
        // fails.
        saveWiFiPwd(ssid, password);
        intent.putExtra("capabilities", capabilities);
        intent.putExtra("needSetName", false);
        String longitude = "";//经度
        String latitude = "";//纬度
        // Longitude and latitude are sent as empty strings when no location has been obtained.
        Location location = locationUtils.getLocation();
        if (location != null) {
            longitude = String.valueOf(location.getLongitude());
            latitude = String.valueOf(location.getLatitude());
        }
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        needToChangeWifi = false;
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result keeps this screen open with its fields intact.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * 存储 Wi-Fi名称 与 Wi-Fi密码
     *
     * @param ssid     Wi-Fi名称
     * @param password Wi-Fi密码
     */
    private void saveWiFiPwd(String ssid, String password) {
        // Nothing is saved unless the store exists and both name and password are non-empty.
        if (wifiMMKVUtil == null || TextUtils.isEmpty(ssid) || TextUtils.isEmpty(password)) {
            return;
        }
        // Stores the password under the network name, which onResume and onItemClick read back
        // later. It also stores the name and password under fixed keys as the last-used pair.
        WifiStore mmkv = wifiMMKVUtil.edit();
        mmkv.putString(ssid, password);
        mmkv.putString("wifi_ssid", ssid);
        mmkv.putString("wifi_password", password);
        mmkv.apply();
    }

    /**
     * 若捕获到选中的是 5GHz 的Wi-Fi，则弹窗提示
     */
    private void show5GNetCheckDialog() {
        // The confirm action reopens the network picker. The cancel action carries on with the 5
        // GHz network through checkPassword.
        new XPopup.Builder(this)
                .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage60), null, AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage61), AppContext.getString(com.renvovio.libpush.R.string.SetgingViewLanguage1)
                        , () ->
                                showWiFiListDialog(), new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                checkPassword();
                            }
                        }, false, R.layout.custom_xpopup_center_confirm).show();
    }

    /**
     * 密码为空时弹窗确认
     */
    private void showConfirmDialog() {
        // Confirming continues with an empty password through handlerNext.
        new XPopup.Builder(this)
                .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage16), null,
                        AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12),
                        AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1),
                        () -> handlerNext(), null, false, R.layout.custom_xpopup_center_confirm).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        //授权检查
        if (ContextCompat.checkSelfPermission(QrConfigSecondActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        //位置服务
        if (!PermissionUtils.isLocationServiceEnabled(getApplicationContext(), false)) {
            return;
        }
        //已获取相应的权限，检查Wi-Fi开启状态
        if (!WifiAdmin.isWifiEnabled2(this)) {
            return;
        }
        // After handlerNext, a non-empty name is kept when the user comes back. Before that, each
        // resume fills the fields again.
        if (!needToChangeWifi && !TextUtils.isEmpty(binding.ssidInput.getText().toString())) {
            return;
        }
        WifiNetworkItem connectionInfo = WifiAdmin.getInstance().getConnectedNetworkItem();
        // The connected network is used only when it is 2.4 GHz and BleBindManager reports no
        // connection.
        if (null != connectionInfo && connectionInfo.is24GHz() && !BleBindManager.getInstance().isConnected()) {
            binding.ssidInput.setText(connectionInfo.getSsid());
            binding.passwordInput.setText(wifiMMKVUtil.getString(connectionInfo.getSsid(), ""));
            return;
        }
        getWifis();
        if (wifis == null || wifis.size() <= 0) {
            return;
        }
        // Otherwise the first 2.4 GHz entry in the scan list wins. If there is none, the first
        // entry is used whatever its band.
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

    @Override
    public void onItemClick(WifiNamed info) {
        // Setting the text runs ssidTextWatcher, which can shorten a name that goes over the byte
        // limit.
        binding.ssidInput.setText(info.getWifiName());
        if (binding.ssidInput.isFocused()) {
            // When the field has focus, the cursor goes to the end of the name, or to position 64
            // for long names. If setSelection throws, it falls back to the end of the text.
            if (binding.ssidInput.getText().toString().length() < 64) {
                binding.ssidInput.setSelection(info.getWifiName().length());
            } else {
                try {
                    binding.ssidInput.setSelection(64);
                } catch (Exception e) {
                    binding.ssidInput.setSelection(binding.ssidInput.getText().toString().length());
                }
            }
        }
        // Any saved password for the chosen name is filled in; otherwise the password field is
        // emptied.
        binding.passwordInput.setText(wifiMMKVUtil.getString(info.getWifiName(), ""));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // A touch-down that no child view handled closes the soft keyboard, but only if a focused
        // view with a window token exists.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 刷新 Wi-Fi列表
     */
    @Override
    public void refreshWiFi() {
        // The popup's items and the current list are cleared, a new list is fetched from
        // BleBindManager and handed to the popup, and the popup redraws 500 ms later on the UI
        // thread.
        wifiListPopup.clearItems();
        wifis.clear();
        getWifis();
        wifiListPopup.setData(wifis);
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wifiListPopup.notifyDataChanged();
                    }
                });
            }
        }, 500);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //检查授权状态
        if (ContextCompat.checkSelfPermission(QrConfigSecondActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tv_no_permission));
        }
    }
}
