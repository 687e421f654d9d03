/*
 * Shows a device's current and newest firmware versions, starts a firmware upgrade on request and
 * tracks its progress. On create it reads the device from the intent, registers a session listener
 * with SettingActivity and sends a version request over SettingActivity.client, showing a wait
 * dialog that a 15-second timeout will close along with the page. Notifications of type 0x6f feed
 * handlerGetFirmware, which uses isUpdateAble to decide whether to fetch update notes and offer
 * the confirm button, and type 0x71 carries progress to displayUpdateProgress. Completion,
 * failure, disconnection and pausing all close the shared client, and the tip popup finishes the
 * page when it is dismissed.
 */
package com.renvovio.wxdoorbell.view;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.DeviceClient;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.dialog.xpopup.CustomPopupMsg;
import com.renvovio.wxdoorbell.model.MainDeviceInfo;
import com.renvovio.wxdoorbell.widget.LoadingView;
import com.lxj.xpopup.core.BasePopupView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.lxj.xpopup.XPopup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.lxj.xpopup.interfaces.SimpleCallback;

import app.media.AppLog;

import resources.AppContext;
import resources.CacheKeys;
import resources.LocaleUtil;

/**
 * @description 升级页(单独的页面类)
 */
public class UpdateActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "UpdateActivity>>";
    /**
     * The what code of the timeout message: requestVersion posts it delayed, and cancelWaitDialog
     * removes it once a version reply arrives.
     */
    private static final int TAG_TIMEOUT = 1;//超时处理
    /**
     * Progress bar maximum; in displayUpdateProgress a value equal to it counts as upgrade
     * completion.
     */
    private final int MAX = 100;
    private AlertDialog waitDialog;
    private BasePopupView basePopupView;

    private TextView tvTitle;
    private TextView tvName;
    private TextView tvCurrentVer;
    private ImageButton btnBack;
    private Button btnConfirm;
    /**
     * Set by requestUpdate and cleared by displayUpdateFailed; while it is true, onClick ignores
     * confirm presses, so the upgrade command is not sent twice.
     */
    private boolean isUpdating ;//用于判断是否进入更新程序
    private LinearLayout ltNewVer;
    private TextView tvNewVer;
    private ProgressBar pbUpdating;
    private ScrollView slUpdateInfo;
    private LoadingView loading;
    private TextView tvUpdateInfo;
    private TextView tvTip;
    /**
     * Kept so that at 100% progress the current-version label and App's version cache can both be
     * set to it.
     */
    private String newestVer = "";//新版本号
    private ImageView ivDeviceType;
    private MainDeviceInfo deviceInfo;
    private TextView tvTipNoUp;
    /**
     * True between onPause and onResume; while it is set, displayUpdateFailed returns at once.
     */
    private boolean isPause = false;
    /**
     * Set just before this page closes the shared client itself, so the disconnect notification
     * that follows is not reported as a failure by the session listener.
     */
    private boolean isMyCloseClient=false;
    /**
     * Set in onDestroy; showTipDialog and the timeout handler check it, so no popup or toast is
     * started for a page that is gone.
     */
    private boolean isDestroy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        setContentView(R.layout.activity_update);
        isMyCloseClient=false;
        deviceInfo = (MainDeviceInfo) getIntent().getSerializableExtra(CacheKeys.deviceKey);
        // Without a device there is nothing to query, so the page shows a toast and finishes
        // before any view or listener is set up.
        if (deviceInfo==null){
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.SetgingViewLanguage24));
            finish();
            return;
        }else {
            AppLog.logVerbose(TAG,"deviceInfo"+deviceInfo.toString());
        }
        initView();
        initEvent();
        // Registered before requestVersion sends its command, so a reply that arrives quickly
        // still reaches this page; onDestroy removes it.
        SettingActivity.addAvClientCallBack(avClientCallback);
        requestVersion();

    }

    /**
     * @param currentVersion
     * @param newestVersion
     * @return true 升级 false 不升级
     * @description  根据主板固件版本判断是否升级
     */
    public static boolean isUpdateAble(String currentVersion , String newestVersion){

        /*根据主板固件版本判断是否升级
        当当前版本x.y 最新版本号m.n
        x< m 时 则升级
        0＜y＜n 时 则升级*/

        float[] fCurrentVersion = getFloatVersion(currentVersion);
        // Only the first element is compared outright; the second is compared only when the
        // current one is above 0. Example: current "1.2_3.4" gives [1002, 3004] and newest
        // "1.2_3.5" gives [1002, 3005], so the second test returns true.
        float[] fNewestVersion = getFloatVersion(newestVersion);

        // Example: current "1.2" gives [1002, 0] and newest "1.3" gives [1003, 0], so this first
        // test returns true; with a single x.y group the second element stays 0 and the second
        // test is skipped.
        if (fCurrentVersion[0]<fNewestVersion[0]  ){
            return true;
        }else if ( fCurrentVersion[1]>0 && fCurrentVersion[1]<fNewestVersion[1] ){
            return true;
        }
        return false;
    }

    /**
     * @param version
     * @return
     * @description 获取float版本(x.y)
     */
    private static float[] getFloatVersion (String version){
        // Both elements start at 0, so a string with fewer than two x.y groups leaves the rest at
        // 0, and a string with none gives [0, 0].
        float[] fVersion = new float[2];

        Pattern p = Pattern.compile("([0-9]+)\\.([0-9]+)"); // 设置正则内容
        Matcher matcher = p.matcher(version);
        int i=0;
        // Up to two matches are stored; any later ones are ignored. Each x.y is stored as
        // x * 1000 + y, so "1.10" (1010) is above "1.9" (1009). Example: "V1.2_3.4" gives
        // [1002, 3004].
        while (matcher.find()) {
            fVersion[i] = Float.parseFloat(matcher.group(1)) * 1000 + Float.parseFloat(matcher.group(2));// 匹配连续数字字符
            i++;
            //最多取前两个
            if (i==2) {
                break;
            }
        }
        return fVersion;
    }

    /**
     * @description 获取升级信息
     */
    private void getUpdateInfo() {
        // The request is bound to the DESTROY event, so it is disposed with this activity. Both
        // outcomes hide the loading view and the progress bar: success fills the notes view with
        // the returned text and hides the tip, and failure hides the notes and shows a tip text
        // instead.
        DoorbellApi2.getInstance().queryContent(deviceInfo.getUid(), bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<String, String>() {
            @Override
            public void onSuccess(String data) {
                loading.setVisibility(View.GONE);
                tvUpdateInfo.setText(data);
                slUpdateInfo.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.GONE);
                pbUpdating.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailure3(String data) {
                loading.setVisibility(View.GONE);
                slUpdateInfo.setVisibility(View.GONE);
                tvTip.setText(com.renvovio.libpush.R.string.DeviceVersionLanguage5);
                tvTip.setVisibility(View.VISIBLE);
                pbUpdating.setVisibility(View.INVISIBLE);

            }
        });

    }

    /**
     * @param currentVer
     * @param newestVer
     * @param isUpdate
     * @description  处理获取固件版本相关
     */
    private void handlerGetFirmware(String currentVer, String newestVer, boolean isUpdate) {
        // The reply has arrived, so the wait dialog and its pending timeout are both cleared;
        // otherwise the timeout would still finish the page 15 seconds after the request.
        cancelWaitDialog();
        tvCurrentVer.setText(currentVer);
        tvNewVer.setText(newestVer);
        this.newestVer = newestVer;
        if (isUpdate) {
            //正在升级
            //TODO 界面显示需要再考虑

            ltNewVer.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.VISIBLE);
            return;

        } else {
            // Example: current "1.2" with newest "1.3" shows the confirm button and loads the
            // update notes, while equal versions hide the confirm button and show the no-update
            // tip.
            if (isUpdateAble(currentVer, newestVer)) {

                ltNewVer.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.VISIBLE);
                loading.setVisibility(View.VISIBLE);
                getUpdateInfo();
            } else {
                //不需要升级
                loading.setVisibility(View.GONE);
                slUpdateInfo.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
                btnConfirm.setVisibility(View.GONE);
                ltNewVer.setVisibility(View.VISIBLE);

                tvTip.setVisibility(View.VISIBLE);
                tvTipNoUp.setVisibility(View.VISIBLE);//不需要升级提示
            }
        }
        // Caches the reported version under the uid of SettingActivity.client; initView reads
        // App's version cache to prefill the current-version label.
        App.getInstance().setVersion(SettingActivity.client.getDeviceUid(), currentVer);

    }

    private void showTipDialog(String tip) {
        // Returns at once after onDestroy, so no popup is built for a destroyed page.
        if(isDestroy)return;
        //显示提示信息，并关闭界面
        basePopupView=new XPopup.Builder(UpdateActivity.this)
                .dismissOnBackPressed(false)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        super.onDismiss(popupView);
                        finish();
                    }
                })
                .asCustom(new CustomPopupMsg(UpdateActivity.this,tip))
                .show();
        basePopupView.delayDismiss(5000L);
    }

    /**
     * @description 处理获取状态码 升级进度
     */
    private void displayUpdateProgress(int parseByte) {
        {

            // Each visibility change is guarded by a state check, so repeated progress
            // notifications only touch what differs. The notes view gives way to the updating tip,
            // and the confirm button is made invisible so no second upgrade can be requested.
            if (slUpdateInfo.getVisibility() == View.VISIBLE) {
                slUpdateInfo.setVisibility(View.GONE);
            }
            if (tvTip.getVisibility() != View.VISIBLE) {
                tvTip.setVisibility(View.VISIBLE);
            }
            tvTip.setText(com.renvovio.libpush.R.string.DeviceVersionLanguage6);
            if (btnConfirm.getVisibility() != View.INVISIBLE) {
                btnConfirm.setVisibility(View.INVISIBLE);
            }
            if (pbUpdating.getVisibility() != View.VISIBLE) {
                pbUpdating.setVisibility(View.VISIBLE);
            }
            pbUpdating.setProgress(parseByte);

            // Example: a progress byte of 100 marks success. The new version becomes current in
            // the label and in App's cache, then the client is closed with isMyCloseClient set, so
            // the disconnect that follows is not treated as a failure.
            if (parseByte == MAX) {
                tvCurrentVer.setText(newestVer);
                App.getInstance().setVersion(SettingActivity.client.getDeviceUid(), newestVer);
                showTipDialog(AppContext.getString(com.renvovio.libpush.R.string.DeviceVersionLanguage8));
                tvTip.setText(com.renvovio.libpush.R.string.DeviceVersionLanguage8);
                pbUpdating.setVisibility(View.INVISIBLE);
                /*升级成功后断开客户端*/
                if(SettingActivity.client != null) {
                    isMyCloseClient=true;
                    SettingActivity.closeClient();
                }
            }else if (parseByte == 255){
                //固件升级失败
                displayUpdateFailed( AppContext.getString(com.renvovio.libpush.R.string.DeviceVersionLanguage7));
                tvTip.setText(com.renvovio.libpush.R.string.DeviceVersionLanguage7);
                pbUpdating.setVisibility(View.INVISIBLE);
                // While the page is paused, displayUpdateFailed returns without closing anything,
                // so the client is still closed here with the flag set first.
                if(SettingActivity.client != null) {
                    isMyCloseClient=true;
                    SettingActivity.closeClient();
                }
            }
        }
    }


    private void displayUpdateFailed(String msg){
        // While paused nothing below runs: the client is not closed, isUpdating is not reset and
        // no popup appears. onPause itself already closes the client and finishes the page.
        if (isPause){
            return;
        }
        isMyCloseClient=true;
        SettingActivity.closeClient();
        // Clearing isUpdating lets onClick accept confirm again, although the popup will finish
        // the page when it is dismissed.
        isUpdating = false;
        showTipDialog(msg);
    }

    private void initEvent() {
        btnBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    private void initProgress() {
        // Progress is reset to 0 before the maximum is set, so the bar starts empty for a new run.
        pbUpdating.setProgress(0);
        pbUpdating.setMax(MAX);
    }

    private void initView() {
        tvTitle = findViewById(com.renvovio.libpush.R.id.tv_title);
        tvUpdateInfo = findViewById(R.id.tv_update_info);
        loading = findViewById(R.id.loading);
        slUpdateInfo = findViewById(R.id.sl_update_info);
        tvName = findViewById(R.id.tv_name);
        btnBack = findViewById(R.id.btn_back);
        tvCurrentVer = findViewById(R.id.tv_current_ver);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvNewVer = findViewById(R.id.tv_newest_ver);
        ltNewVer = findViewById(R.id.lt_newest_ver);
        pbUpdating = findViewById(R.id.pb_updating);
        tvTip = findViewById(R.id.tv_tip);
        // Prefilled from App's cache, so a version is shown before the device replies;
        // handlerGetFirmware overwrites it.
        tvCurrentVer.setText(App.getInstance().getVersion(deviceInfo.getUid()));
        ivDeviceType = findViewById(R.id.iv_device_type);
        tvTipNoUp =findViewById(R.id.tv_tip_no_update);
        tvTitle.setText(com.renvovio.libpush.R.string.SetgingViewLanguage5);
        tvName.setText(deviceInfo.getName());
        setSettingDeviceImageType(deviceInfo.getDeviceImageType(),ivDeviceType);
        // Tapping the title sends the version request again, with a fresh wait dialog and another
        // timeout message.
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVersion();
            }
        });

    }

    /**
     * @description 隐藏dialog
     */
    private void cancelWaitDialog() {
        if (waitDialog != null) {
            waitDialog.cancel();
        }
        // removeMessages drops every pending TAG_TIMEOUT message, including those posted by
        // repeated requestVersion calls.
        handler.removeMessages(TAG_TIMEOUT);
    }


    /**
     * @description 加载dialog
     */
    private void showWaitDialog() {
        // A dialog still on screen is dismissed before the field is replaced, so a repeated
        // request does not leave an unreachable dialog showing.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.load_dialog, null);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        waitDialog.setContentView(view);
    }

    /**
     * @description 请求获取版本号
     */
    private void requestVersion() {
        AppLog.logVerbose(TAG,"requestVersion");
        showWaitDialog();
        // If nothing clears it within 15 seconds, the handler shows a toast and finishes the page.
        handler.sendEmptyMessageDelayed(TAG_TIMEOUT, 15000);
        // The command is sent from a new background thread rather than the main thread. If
        // SettingActivity.client is null nothing is sent, and only the timeout ends the wait.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DeviceClient client = SettingActivity.client;
                if (client != null) {
                    client.sendCommand(0x6e, new byte[1], 0);
                }
            }
        }).start();

    }

    /**
     * @description 请求升级
     */
    private void requestUpdate() {
        // Set first so a second tap on confirm is ignored; displayUpdateProgress(0) switches the
        // layout to the progress view at 0% before the command goes out.
        isUpdating = true;
        initProgress();
        loading.setVisibility(View.GONE);
        displayUpdateProgress(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                DeviceClient client = SettingActivity.client;
                if (client != null) {
                    client.sendCommand(0x70, new byte[1], 0);
                }
            }
        }).start();

    }


    /**
     * Bound to the main looper, so the timeout runs on the UI thread, where it can cancel the
     * dialog and finish the activity.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if(isDestroy)return false;
            switch (msg.what) {
                case TAG_TIMEOUT://请求超时
                    cancelWaitDialog();
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.AlarmSettingViewLanguage16));
                    finish();
                    break;
            }
            return false;
        }


    });




    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_confirm:
                if (isUpdating){
                    return;
                }
                requestUpdate();
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        // Closes the tip popup, if one was created, so it does not outlive the page.
        if (basePopupView != null) {
            basePopupView.n();
        }
        cancelWaitDialog();
        // Unregistering stops device notifications from reaching this page's views after
        // destruction.
        SettingActivity.removeAvClientCallBack(avClientCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen ends the update session: the client is closed with the flag set and
        // the page finishes, and isPause keeps displayUpdateFailed from showing a popup during
        // that teardown.
        isPause = true;
        // The screen is kept on only while this page is in the foreground, matching the flag that
        // onResume adds.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (SettingActivity.client != null) {
            isMyCloseClient = true;
            SettingActivity.closeClient();
        }
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPause = false;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }




    /**
     * 设备会话回调
     */
    private DeviceClient.SessionListener avClientCallback = new DeviceClient.SessionListener() {

        @Override
        public void onNotify(String id, int type, byte[] data, Object msg) {
            byte[] bCurrentVer;
            byte[] bNewestVer;
            String currentVer ;
            String newestVer ;
            int value;
            switch (type) {
                case 0x6f:
                    //当前版本与最新版本数据, 各32字节
                    bCurrentVer = new byte[32];
                    bNewestVer = new byte[32];
                    // The payload must hold at least 64 bytes, or arraycopy throws. new String
                    // uses the platform charset, and trim() strips leading and trailing characters
                    // up to a space, which removes zero-byte padding in each 32-byte field.
                    System.arraycopy(data, 0, bCurrentVer, 0, 32);
                    System.arraycopy(data, 32, bNewestVer, 0, 32);
                    currentVer = new String(bCurrentVer).trim();
                    newestVer = new String(bNewestVer).trim();
                    handlerGetFirmware(currentVer, newestVer,false);
                    break;
                case 0x71://主板版本升级信息
                    //固件升级进度 0-100, 255 表示升级失败
                     value = data != null && data.length > 0 ? 0xff & data[0] : -1;
                    displayUpdateProgress(value);
                    break;
                // These three types are handled as a disconnection, and they are reported as a
                // failure only when this page did not close the client itself.
                case 27:
                case -35125:
                case -35124://断开连接
                    if (!isMyCloseClient) {
                        displayUpdateFailed(AppContext.getString(com.renvovio.libpush.R.string.LiveViewLanguage43));
                    }
                    break;
                case 0x99:
                    if(data!=null && data.length>0 ){
                        value=0xff & data[0];
                        // Only a first byte of 0x02 is acted on; other values and empty payloads
                        // are ignored.
                        if (value==0x02){
                            tvTip.setText(com.renvovio.libpush.R.string.LiveViewLanguage54);
                            pbUpdating.setVisibility(View.INVISIBLE);
                            displayUpdateFailed(AppContext.getString(com.renvovio.libpush.R.string.LiveViewLanguage54));
                            if (SettingActivity.client!=null){
                                isMyCloseClient=true;
                                SettingActivity.closeClient();
                            }
                        }
                    }
                    break;
            }
        }

        @Override
        public void onSessionChanged(String id, int state) {

        }
    };

}
