/*
 * Runs one live video session with a remote device. It asks the server for a live token, opens a
 * DeviceClient session with that token, tells the device to start the stream, and draws the frames
 * through a YuvFrameRenderer on a VideoGLSurfaceView. Control runs from onResume, through a
 * delayed TAG_DELAY_GET_TOKEN message, to getDeviceToken, handlerLiveTokenResp and createClient.
 * From there the session callbacks drive TAG_SEND_CMD_TO_LIVE, requestAvStart and a staged P2P
 * timeout, and the first drawn frame posts TAG_VIDEO_PLAY to switch the screen to the living
 * state. Most timed work runs as messages on one ActivityHandler, and the callbacks, the handler
 * and many empty hooks for subclasses all share the fields client, audioPlayer, renderer,
 * isGetToken and isEnterPasWord. Recording, snapshots, unlocking, video transfer and lock-screen
 * toasts all depend on an open client, and closeClient, release and finish tear them down.
 */
package com.renvovio.wxdoorbell.view;

import app.audio.VoiceEngine;
import app.data.CommandPacket;
import app.data.FeatureConfig;
import app.gesture.BrightnessVolumeController;
import app.lens.VideoRecorder;
import app.lens.YuvFrameRenderer;
import app.media.AppLog;
import app.media.AppUtils;
import app.media.ByteUtils;
import app.media.ImageUtils;
import media.JsonUtils;
import app.media.MediaStorage;
import app.media.PermissionPrefs;
import app.media.PermissionUtils;
import app.media.ReceiverFilters;
import app.network.UnlockManager;

import android.Manifest;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.biometric.BiometricPrompt;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.renvovio.Lancensapp.JNIInterface;
import com.renvovio.api.JavaToC;
import com.renvovio.libpush.R;
import com.renvovio.libpush.model.PushInfo;
import com.renvovio.libpush.utils.LibPushUtils;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.DeviceClient;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.dialog.LiveCallDialog;
import com.renvovio.wxdoorbell.dialog.TransferDialog;
import com.renvovio.wxdoorbell.dialog.xpopup.CustomPopupMsg;
import com.renvovio.wxdoorbell.live.DeviceRes;
import com.renvovio.wxdoorbell.live.LiveMessageDeviceActivity;
import com.renvovio.wxdoorbell.live.LiveView2Activity;
import com.renvovio.wxdoorbell.live.LiveViewPortrait2Activity;
import com.renvovio.wxdoorbell.live.PopTagListener;
import com.renvovio.wxdoorbell.live.RotationListener;
import com.renvovio.wxdoorbell.model.BaseDevice;
import com.renvovio.wxdoorbell.model.ChildDevice;
import com.renvovio.wxdoorbell.model.LiveDeviceModelVo;
import com.renvovio.wxdoorbell.model.LiveTokenVo;
import com.renvovio.wxdoorbell.model.MediaVo;
import com.renvovio.wxdoorbell.model.ShareVo;
import com.renvovio.wxdoorbell.sqlcipher.liveorder.LiveControlOrderDB2;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;
import com.renvovio.wxdoorbell.widget.VolumeView;
import com.renvovio.wxdoorbell.widget.scale_view.VideoGLSurfaceView;
import com.lxj.xpopup.core.BasePopupView;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import com.lxj.xpopup.XPopup;

import zoom.ScaleChangeListener;

import resources.AppContext;
import resources.CacheKeys;
import resources.LocaleUtil;

import com.xiaomi.market.sdk.b_2;

public abstract class LiveViewBaseActivity extends RxAppCompatActivity implements View.OnClickListener, DialogInterface.OnDismissListener, PopTagListener {
    /**
     * Intent extra keys that gotoLiveActivity writes and initData reads back. Both sides must use
     * these same constants, or the preview URL, the entrance type and the delay type arrive empty
     * or as defaults.
     */
    public final static String TAG_PREVIEW = "preview";

    public final static String TAG_ENTRANCE = "entrance";

    public final static String TAG_DELAY_TYPE = "delayType";

    public String TAG = "LiveBaseActivity >>>>";

    /*进入类型*/
    public final static int ENTRANCE_PUSH = 1;
    /**
     * ENTRANCE_NORMAL intents carry a list position and an orientation, and ENTRANCE_PUSH intents
     * carry a PushInfo. initData reads -1 when the extra is missing, which matches neither value,
     * so neither branch runs. requestAvStart also sets entrance to -1 after its one-time channel
     * switch for a push entrance.
     */
    public final static int ENTRANCE_NORMAL = 0;

    /*handler消息*/
    public final static int TAG_UPDATE_REC_TIME = 1;
    /**
     * Handler codes 1 and 7 share one switch with codes 0, 2–6 and 8–10, which are declared
     * further down. Any new code, including one that a subclass handles in doOtherHandler, must
     * avoid all of these numbers.
     */
    public final static int TAG_GET_PREVIEW_IMG = 7;


    /**
     * Sample ids returned by SoundPool.load in initView and played through playSound when
     * recording starts, recording stops or a photo is taken.
     */
    private int soundIDStartREC;
    private int soundIDStopREC;
    private int soundIDShoot;
    private final int REQUEST_CODE_RECORD_AUDIO = 1;
    /**
     * Request code passed to startActivityForResult when UnlockManager opens the password page.
     * onActivityResult acts on this code only.
     */
    private final int REQUEST_USER_PASSWORD = 3;

    /**
     * Instance constants for the three states that displayPlayButtonOrLoading stores in liveState.
     * The static ActivityHandler reads them through its activity reference, for example
     * activity.VIDEO_STATUS_LIVING.
     */
    public final int VIDEO_STATUS_NORMAL = 0;
    public final int VIDEO_STATUS_LOADING = 1;
    public final int VIDEO_STATUS_LIVING = 2;
    public int liveState = 0;
    /**
     * Set just before the screen closes itself. onNotify checks it so that disconnect
     * notifications arriving during shutdown do not touch the views.
     */
    protected boolean isFinishActivity = false;
    /**
     * True while the user is away in a password page, a biometric prompt, a permission request or
     * the transfer dialog. onPause then skips doOnPause so the live session stays open, and
     * onResume clears the flag afterwards.
     */
    protected boolean isEnterPasWord = false;
    /**
     * True between onResume and onPause. The TAG_VIDEO_PLAY handler, handlerLiveTokenResp,
     * displayThumbnail and transfer all do nothing while it is false.
     */
    protected boolean isResume = false;
    /**
     * Set in onCreate and cleared at the start of release. It stops the lock-screen toast queue
     * and the preview image from touching views that are being torn down.
     */
    protected boolean isCreate = false;
    /**
     * closeClient sets this to true and createClient sets it back to false. While it is true, the
     * disconnect branches in onNotify leave the current play button and message alone, because the
     * session was closed on purpose.
     */
    protected boolean isViewLayerCloseClient = false;
    protected boolean isEnable = false;
    //是否发送命令视频开播
    protected boolean sendCmdToLive = false;
    /**
     * Computed in initData: true when the last push for this device came in less than 60 seconds
     * ago. In the no-video case, displayPlayButtonOrLoading hides the play button when this is
     * true.
     */
    protected boolean showCountDown = false;
    //是否正在录制视频
    protected boolean recording = false;
    //是否已发送开锁命令
    protected boolean sendUnLockedCmd = false;
    /**
     * Null whenever no session is open. closeClient releases the client and sets this to null, so
     * every user of the field checks for null first.
     */
    public DeviceClient client;
    /**
     * Created in onCreate before initView, because initData already posts TAG_GET_PREVIEW_IMG
     * through it.
     */
    public ActivityHandler handler;
    /** Turns the screen as the phone turns while the screen is shown; a picker popup holds it by its tag. */
    public RotationListener rotationListener;
    //直播画面View
    protected VideoGLSurfaceView svLive;
    protected RelativeLayout rtVideo;
    //播放暂停按钮
    protected Button btnPlay;
    //加载播放loading
    protected ProgressBar pbLoading;
    //视频信息文本view
    protected TextView tvShowInfo;
    //预览图片
    protected ImageView ivThumbnail;
    //返回上一页按钮
    protected ImageButton btnBack;
    protected TextView tvTitle;
    //录像状态图标
    protected ImageView ivRec;
    //录像状态布局
    protected LinearLayout ltRecStatus;
    //视频录像时间文本
    protected TextView tvRecTime;
    //视频放大缩小比例文本
    protected TextView tvScaleInfo;
    //控件视频分辨率宽高
    public int videoWidth = -1;
    /**
     * Both values stay -1 until a size is known. They are stored per device under the uid plus
     * "_W" and "_H" keys. The preview loader saves a bitmap's size only while one of them is still
     * not positive.
     */
    public int videoHeight = -1;
    /**
     * Private preferences named "PageDataConfig", assigned first thing in initView. The keys for
     * volume, speaker, size, channel and lens type are built from the device uid.
     */
    protected SharedPreferences sharedPreferences;
    //是否正在获取令牌
    private boolean isGetToken = false;
    /**
     * The volume slider overlay. It is shown and hidden by showVolumeViewAnim and
     * hideVolumeViewAnim, and its value is kept per device under the uid plus "_volume" key.
     */
    protected VolumeView mVolumeView;
    //播放器
    public VoiceEngine audioPlayer;
    //亮度音量调节
    private BrightnessVolumeController adjustListener;

    /**
     * Static, so it is shared by every instance. onCreate sets it to true and finish sets it to
     * false. The Glide preview loader and showNetWorkTipDialog do nothing while it is false.
     */
    public static boolean LIVE_ALIVE = false;
    public boolean closeWhilePause = false;
    //是否可拖动VolumeView
    protected boolean canAdjustVolume = false;
    //是否没有视频权限
    public boolean noVideoPer = false;
    /**
     * Built on first use by showWaitDialog and reused afterwards. It shows the lock-screen message
     * queue one message at a time.
     */
    private AlertDialog toastDialog;
    //屏幕唤醒锁
    private PowerManager.WakeLock wakeLock;
    /**
     * Reused by showLiveCallDialog and dismissed in finish.
     */
    private LiveCallDialog mLiveCallDialog = null;
    /**
     * Dismissed in release when it has been set.
     */
    private AlertDialog volumeTipDialog = null;

    /**
     * Request codes for runtime permission prompts. REQUEST_AUDIO and REQUEST_SDCARD are handled
     * in onRequestPermissionsResult, and the storage prompts in handlerPhotograph and localRecord
     * use REQUEST_SDCARD.
     */
    public final int REQUEST_AUDIO = 100;
    public final int REQUEST_SDCARD = 101;
    /**
     * Lens type read from preferences under modelVo.getVrLensKey(), defaulting to 0, and replaced
     * by notification code 265. JavaToC.isVrAdapter of this value decides whether recording and
     * snapshots go through the renderer or through the client.
     */
    public int vrLensType = 0;

    /**
     * Set to true by gotoLiveActivity every time it starts a live screen. Nothing in this class
     * sets it back to false.
     */
    public static boolean isEnterlive = false;


    /**
     * Created on first use by transfer, then reused and dismissed in finish.
     */
    private TransferDialog transferDialog;

    /**
     * Returns true for every event, so a view that gets this listener swallows all touches.
     * release sets it to null.
     */
    protected View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return true;
        }
    };


    /**
     * Both objects are created fresh in onCreate before initView runs. initData, onPushIn and the
     * token response fill modelVo. The FeatureConfig that arrives with notification code 10003
     * replaces devicePer.
     */
    public LiveDeviceModelVo modelVo;
    public FeatureConfig devicePer;
    //录制开始时间
    private long startRecTime;

    /**
     * Created in initView and released in release. playSound checks it for null.
     */
    private SoundPool soundPool;
    /**
     * Text view inside the lazily built wait dialog. It is set together with toastDialog and
     * reused to change the message.
     */
    private TextView tvMsg;

    //推送时间
    public long pushTimeStamp = 0;

    /**
     * Sets a LayoutTransition on the layout with a 300 ms stagger for every change type. Appearing
     * children slide from the layout's current height up to 0, and disappearing ones slide from
     * the given offset down to that height. The height is read when this method is called, so a
     * call made before layout gives a height of 0 and the slides do not move.
     */
    public void setAnimation(float from, RelativeLayout rll) {
        LayoutTransition mTransition = new LayoutTransition();
        mTransition.setStagger(LayoutTransition.APPEARING, 300); // 入场动画时差
        mTransition.setStagger(LayoutTransition.CHANGE_APPEARING, 300); // 改变动画时差
        mTransition.setStagger(LayoutTransition.DISAPPEARING, 300); // 出场动画时差
        mTransition.setStagger(LayoutTransition.CHANGE_DISAPPEARING, 300); // 改变动画时差

        ObjectAnimator appearing = ObjectAnimator.ofFloat(rll,
                "translationY", rll.getHeight(), 0);
        mTransition.setAnimator(LayoutTransition.APPEARING, appearing);


        ObjectAnimator disAppearing = ObjectAnimator.ofFloat(rll,
                "translationY", from, rll.getHeight());
        mTransition.setAnimator(LayoutTransition.DISAPPEARING, disAppearing);
        rll.setLayoutTransition(mTransition);
    }

    /**
     * The first exit reason recorded since the last stream start, with the time it was recorded.
     * requestAvStart and the channel switch for device type 7 reset it to null so the next failure
     * can be recorded again.
     */
    private String deviceNetResult = null;
    private long deviceNetResultTime = 0L;

    /**
     * Records only the first reason while the value is null, and only when a client exists that
     * has already sent a command. The reason is written to the log and also passed to
     * client.recordExitReason. Later reasons are ignored until requestAvStart clears
     * deviceNetResult.
     */
    public void recordDeviceNetResult(String deviceNetResult1) {
        if (client != null && client.hasSentCommand() && deviceNetResult == null) {
            if ("user exit".equals(deviceNetResult1) && client == null) {
                return;
            }
            deviceNetResult = deviceNetResult1;
            deviceNetResultTime = System.currentTimeMillis();
            AppLog.logVerbose(TAG, "记录直播网络日志结果：" + deviceNetResult);
            client.recordExitReason(deviceNetResult);
        }
    }


    //网络类型wifi：1 数据：2
    private int wifitype = 0;

    /**
     * Uses the locally cached snapshot in place of the remote preview when the snapshot is newer
     * than the URL's Expires value minus the picture interval. Example: Expires=5000 and an
     * interval of 600 give a limit of 4400, so a file last modified at second 4500 wins. If there
     * is no Expires value, or it cannot be parsed, expires is 0, the limit is negative, and any
     * existing file wins.
     */
    private void checkImagUrl() {
        long expires = 0L;
        if (!TextUtils.isEmpty(modelVo.getPreviewUrl())) {
            String tmp = AppUtils.getQueryParam(modelVo.getPreviewUrl(), "Expires");
            if (!TextUtils.isEmpty(tmp)) {
                try {
                    expires = Long.parseLong(tmp);
                } catch (Exception e) {
                    expires = 0;
                }
            }
        }
        String path = MediaStorage.getLiveImgDir();
        File file = new File(path + modelVo.getUid() + ".png");
        long localExpires = expires - App.getInstance().getPictureInterval();
        if (file.exists() && file.lastModified() / 1000 > localExpires) {
            modelVo.setPreviewUrl(file.getAbsolutePath());
        }
    }

    /**
     * Device type "13" is always shown in portrait. Any other device is portrait unless its
     * orientation is 0 or 180; for example, 90 and 270 both return true.
     */
    public static boolean isPortraitLiveView(String device, int orientation) {
        if ("13".equals(device)) {
            return true;
        }
        return orientation != 0 && orientation != 180;
    }

    /**
     * Picks the live screen for a device and starts it. Device type "16" goes to
     * LiveMessageDeviceActivity and gets only a position or a PushInfo plus the entrance, with no
     * preview or delay extras. If the live view mode is 1, the choice depends on
     * isPortraitLiveView; any other mode always uses the portrait screen. A null context does
     * nothing.
     */
    public static void gotoLiveActivity(Context context, int orientation, String device, int entrance, int position,
            PushInfo info, String preview, int delayType) {
        if (context == null) {
            return;
        }
        //设备类型16使用单独的直播页面
        if ("16".equals(device)) {
            Intent intent = new Intent(context, LiveMessageDeviceActivity.class);
            if (entrance == ENTRANCE_NORMAL) {
                intent.putExtra("position", position);
            } else {
                intent.putExtra(CacheKeys.pushInfoKey, info);
            }
            intent.putExtra(TAG_ENTRANCE, entrance);
            context.startActivity(intent);
            return;
        }
        // A preview that is not empty and does not start with "http" is treated as a relative path
        // and expanded with AppUtils.getFullUrl. A preview that is not an http address is later
        // decoded as a local file by TAG_GET_PREVIEW_IMG.
        if (!TextUtils.isEmpty(preview) && !preview.startsWith("http")) {
            preview = AppUtils.getFullUrl(preview);
        }
        Intent intent = new Intent();
        if (AppUtils.getLiveViewMode() == 1) {
            if (isPortraitLiveView(device, orientation)) {
                intent.setClass(context, LiveViewPortrait2Activity.class);
            } else {
                intent.setClass(context, LiveView2Activity.class);
            }
        } else {
            intent.setClass(context, LiveViewPortrait2Activity.class);
        }
        if (entrance == ENTRANCE_NORMAL) {
            intent.putExtra("position", position);
            intent.putExtra("orientation", orientation);
        } else {
            intent.putExtra(CacheKeys.pushInfoKey, info);
        }
        // A null preview is sent as "", so initData always stores a non-null string in modelVo.
        intent.putExtra(TAG_PREVIEW, TextUtils.isEmpty(preview) ? "" : preview);
        intent.putExtra(TAG_ENTRANCE, entrance);
        intent.putExtra(TAG_DELAY_TYPE, delayType);
        isEnterlive = true;
        context.startActivity(intent);
    }




    /**
     * Timeouts in milliseconds. The first P2P stage fires 30 s after a stream start. The 60 s
     * value is used both as the keep-alive idle interval and as the limit for the first frame
     * after a successful P2P answer.
     */
    private int p2pConnectTimeMs = 30000;
    private int showVideoTimeOut = 60000;


    /**
     * Blocks a second share-list request while one is still running.
     */
    private boolean getTransferFriends = false;


    private int readVolmeOut;

    /**
     * Created in initView with the frame-start listener and cleared in release. Many methods check
     * it for null because release sets it to null.
     */
    public YuvFrameRenderer renderer;

    /**
     * 设备命令回调
     */
    private DeviceClient.SessionListener commandCallback = new DeviceClient.SessionListener() {
        // A result of 0 or more means the session is up, so the stream start is scheduled 1 s
        // later. Removing any pending TAG_SEND_CMD_TO_LIVE first stops repeated callbacks from
        // queuing several starts. A negative result frees the token guard and shows the offline
        // text, or runs the no-video hook when modelVo's live value is not 1.
        @Override
        public void onSessionChanged(String s, int result) {
            if (result >= 0) {
                handler.removeMessages(TAG_SEND_CMD_TO_LIVE);
                handler.sendEmptyMessageDelayed(TAG_SEND_CMD_TO_LIVE, 1000);
            } else {
                isGetToken = false;
                if (modelVo.getLive() == 1) {
                    // Device types 8, 9 and 13 get string NewLanguage70 as their offline message;
                    // every other type gets LiveViewLanguage12. The disconnect branches below test
                    // for these same two strings so that neither is overwritten.
                    if ("8".equals(modelVo.getDevice()) || "9".equals(modelVo.getDevice()) || "13".equals(modelVo.getDevice())) {
                        showDeviceOfflineView(AppContext.getString(R.string.NewLanguage70));
                    } else {
                        showDeviceOfflineView(AppContext.getString(R.string.LiveViewLanguage12));
                    }
                } else {
                    doNoVideoPermissionLinkIotFailed();
                }
                doLinkIOTFailed();
            }
        }

        // Every notification pushes the keep-alive back by showVideoTimeOut. So command 114 is
        // sent only after 60 s without any notification, and the next notification arms the timer
        // again.
        @Override
        public void onNotify(String s, int i, byte[] out, Object result) {
            handler.removeMessages(TAG_SEND_CMD_ALIVE);
            handler.sendEmptyMessageDelayed(TAG_SEND_CMD_ALIVE, showVideoTimeOut);
            switch (i) {
                case 10004://服务器关闭
                case 27://设备离线
                    // Code 27 is recorded as "device offline" and the other code as "server
                    // close". Recording is stopped before the isFinishActivity check, so a file
                    // being written is closed even while the screen is shutting down.
                    recordDeviceNetResult(i == 27 ? "device offline" : "server close");
                    handlerStopRecord();
                    if (isFinishActivity)
                        return;
                    // Portrait devices that have a live time greater than zero only get the play
                    // button with the message hidden. Otherwise the reconnect message appears when
                    // the live value is neither 0 nor -1, and the no-video hook runs when it is 0
                    // or -1.
                    if (devicePer.getLiveTime() > 0 && LiveViewBaseActivity.isPortraitLiveView(modelVo.getDevice(), modelVo.getOrientation())) {
                        displayPlayButtonOrLoading(VIDEO_STATUS_NORMAL, "");
                    } else if (!(devicePer.getLive() == 0 || devicePer.getLive() == -1)) {
                        if (!isViewLayerCloseClient) {
                            displayPlayButtonOrLoading(VIDEO_STATUS_NORMAL, null);
                            // Keeps an offline message from showDeviceOfflineView in place instead
                            // of replacing it with the generic reconnect text. The early return
                            // also skips closeClient and onDeviceDisconnect.
                            if (tvShowInfo.getText().toString().equals(AppContext.getString(R.string.LiveViewLanguage12)) || tvShowInfo.getText().toString().equals(AppContext.getString(R.string.NewLanguage70))) {
                                return;
                            }
                            displayPlayButtonOrLoading(VIDEO_STATUS_NORMAL, AppContext.getString(R.string.LiveViewLanguage16));
                        }
                    } else {
                        doNoVideoPermissionLinkIotFailed();
                    }
                    handler.removeMessages(TAG_P2P_CONNECTION_TIMEOUT);
                    closeClient();
                    onDeviceDisconnect(i);
                    break;
                case -35125://网络不稳定异常码
                case -35124://网络不稳定异常码
                    // Same handling as the disconnect case, without the portrait check: record the
                    // exit reason, stop recording, show the reconnect text unless an offline
                    // message is showing, then close the session.
                    recordDeviceNetResult("network outage");
                    handlerStopRecord();
                    if (isFinishActivity)
                        return;
                    if (!isViewLayerCloseClient) {
                        displayPlayButtonOrLoading(VIDEO_STATUS_NORMAL, null);
                        if (tvShowInfo.getText().toString().equals(AppContext.getString(R.string.LiveViewLanguage12)) || tvShowInfo.getText().toString().equals(AppContext.getString(R.string.NewLanguage70))) {
                            return;
                        }
                        displayPlayButtonOrLoading(VIDEO_STATUS_NORMAL, AppContext.getString(R.string.LiveViewLanguage16));
                    }
                    handler.removeMessages(TAG_P2P_CONNECTION_TIMEOUT);
                    closeClient();
                    onDeviceDisconnect(i);
                    break;
                //设备连接结果
                case 9:
                    // A null result becomes -1000, which handlerP2PConnectResp treats as "no
                    // answer": it only cancels the pending P2P timeout.
                    handlerP2PConnectResp(result != null ? (Integer) result : -1000);
                    break;
                case 23:
                    handlerStopRecord();
                    break;
                case 115:
                    // The payload bytes are percentages turned into fractions. Two or more bytes
                    // call showBattery2 with the first two; for example, {80, 35} gives 0.8 and
                    // 0.35. One byte calls showBattery. Either call happens only when the device's
                    // battery display setting allows it.
                    AppLog.logVerbose(TAG, "BATTERY byte[] data" + Arrays.toString(out));
                    if (out != null) {
                        if (out.length >= 2) {
                            if (BaseDevice.showBattery(devicePer.getBatDisplayEn())) {
                                showBattery2(out[0] / 100f, out[1] / 100f);
                            }
                        } else {
                            if (BaseDevice.showBattery(devicePer.getBatDisplayEn())) {
                                showBattery(out[0] / 100f);
                            }
                        }
                    } else {
                        // A null payload is taken as the power case: the session is closed, the
                        // LiveViewLanguage5 text is shown, and a dialog is opened that closes the
                        // screen when confirmed.
                        closeClient();
                        displayPlayButtonOrLoading(0, AppContext.getString(R.string.LiveViewLanguage5));
                        showLowPowerDialog();
                    }
                    break;
                case 10003:
                    // A FeatureConfig payload replaces devicePer before doOnPermissionsBack runs.
                    // Any other payload type skips the permission check and starts the stream at
                    // once.
                    if (result instanceof FeatureConfig) {
                        devicePer = (FeatureConfig) result;
                        //权限返回之后操作
                        doOnPermissionsBack();
                        // A live value of 0 or -1 means no video for this user. The pending start
                        // is cancelled, packet 256 is sent through command 1000, and both timeouts
                        // are cleared so no failure text appears.
                        if (devicePer.getLive() == 0 || devicePer.getLive() == -1) {
                            handler.removeMessages(TAG_SEND_CMD_TO_LIVE);
                            noVideoPer = true;
                            byte[] pushTimeOut = new CommandPacket(256).toBytes();
                            client.sendCommand(1000, pushTimeOut, pushTimeOut.length);
                            handler.removeMessages(TAG_SHOW_VIDEO_FAIL_TIMEOUT);
                            // Message code 3 is TAG_P2P_CONNECTION_TIMEOUT.
                            handler.removeMessages(3);
                            doNoVideoPermission();
                        } else {
                            handler.removeMessages(TAG_SEND_CMD_TO_LIVE);
                            handler.sendEmptyMessage(TAG_SEND_CMD_TO_LIVE);
                        }
                    } else {
                        handler.removeMessages(TAG_SEND_CMD_TO_LIVE);
                        handler.sendEmptyMessage(TAG_SEND_CMD_TO_LIVE);
                    }
                    break;
                case 147:
                    if (out != null) {
                        // The payload is decoded as a string into the child device list. Nothing
                        // happens when the list is empty, or when the payload is null.
                        modelVo.setChildDevices(MessageEntity.getFireflyDeviceInfoArrayNomrmal(new String(out)));
                        if (modelVo.getChildDevices() != null && !modelVo.getChildDevices().isEmpty()) {
                            // The saved default channel is used if it is still in the list.
                            // Otherwise the first child is used and saved. For example, saved id 5
                            // with children 2 and 3 switches to id 2.
                            int id = modelVo.getDefaultPlayID();
                            String name = getDefaultName(id);
                            if (name == null) {
                                name = modelVo.getChildDevices().get(0).getName();
                                id = modelVo.getChildDevices().get(0).getId();
                                modelVo.setDefaultPlayID(id);
                            }
                            saveDefaultPlayId(id);

                            // Device type 7 waits for this list before starting. A new audio
                            // player is created and command 148 is sent with the chosen id as one
                            // byte. deviceNetResult is cleared so the next failure can be
                            // recorded.
                            if ("7".equals(modelVo.getDevice())) {
                                createAudioPlayer();
                                JNIInterface.initVideo(0);
                                deviceNetResult = null;
                                client.sendCommand(148, new byte[]{ByteUtils.toByte(id)}, 1);
                            }
                            doAfterGetFireflyChildList(name, id);
                        }
                    }
                    break;
                case 153:
                    // A first byte of 0x03 closes the session and shows LiveViewLanguage73; any
                    // other value is ignored.
                    if (out != null && out.length > 0 && ((out[0] & 0xFF) == 0x03)) {
                        closeClient();
                        displayPlayButtonOrLoading(0, AppContext.getString(R.string.LiveViewLanguage73));
                    }
                    break;
                case 101:
                    if (out != null) {
                        // The first byte picks the toast: 1, -1 and -2 each have their own text,
                        // and every other value shares LiveViewLanguage8. In no-video mode the
                        // screen then closes after 1 s through delayFinish.
                        if (out[0] == 1) {
                            showToast(AppContext.getString(R.string.LiveViewLanguage7));
                        } else if (out[0] == -1) {
                            showToast(AppContext.getString(R.string.LiveViewLanguage70));
                        } else if (out[0] == -2) {
                            showToast(AppContext.getString(R.string.LiveViewLanguage71));
                        } else {
                            showToast(AppContext.getString(R.string.LiveViewLanguage8));
                        }
                        if (devicePer.getLive() == 0 || devicePer.getLive() == -1) {
                            delayFinish();
                        }
                    }
                    break;
                case 261:
                    if (out != null) {
                        // Result byte 1, 0 or -1 each show a toast; any other value shows nothing.
                        if (out[0] == 1) {
                            showToast(AppContext.getString(R.string.NewLanguage320));
                        } else if (out[0] == 0) {
                            showToast(AppContext.getString(R.string.NewLanguage321));
                        } else if (out[0] == -1) {
                            showToast(AppContext.getString(R.string.NewLanguage322));
                        }
                    }
                    break;
                case 10002:
                    // The username is read from the JSON payload, and its nickname is fetched; see
                    // getNickNameByUsername for what follows.
                    String username = (String) JsonUtils.jsonValue(new String(out), "username", "");
                    getNickNameByUsername(username);
                    break;
                case 265:
                    if (out != null && out.length > 0) {
                        // The lens type is read from the payload with ByteUtils.readInt, saved per
                        // device, and the subclass is told through onRecvVrCmd.
                        vrLensType = ByteUtils.readInt(out);
                        sharedPreferences.edit().putInt(modelVo.getVrLensKey(), vrLensType).apply();
                        onRecvVrCmd();
                    }
                    break;
                default:
                    // Every notification code not listed above goes to the subclass.
                    handleOtherCmd(s, i, out, result);
                    break;
            }
        }
    };

    /**
     * Hook for notification codes that the base switch does not handle; empty here.
     */
    public void handleOtherCmd(String command, int code, byte[] data, Object extra) {

    }

    /**
     * Hook for broadcast actions that mReceiver does not handle; empty here.
     */
    public void doOtherReceiver(Intent intent) {

    }


    /**
     * Replaces any existing player with one bound to the current client. The gain comes from the
     * per-device volume float and is cut to an int, so 7.9 becomes 7. doAfterCreateAudioPlayer
     * runs last so subclasses see the new player.
     */
    private void createAudioPlayer() {
        if (audioPlayer != null) {
            audioPlayer.shutdown();
        }
        int gain = (int) sharedPreferences.getFloat(modelVo.getUid() + "_volume", 0.0F);
        audioPlayer = new VoiceEngine(client, gain);
        audioPlayer.setGain(gain);
        readVolmeOut = sharedPreferences.getInt(modelVo.getUid() + "_speaker", 0);
        doAfterCreateAudioPlayer();
    }

    /**
     * Does nothing when the orientation is unchanged. Otherwise the new value goes to modelVo, the
     * renderer rotation and the client device type.
     */
    public void setOrientation(int orientation) {
        if (modelVo.getOrientation() != orientation) {
            modelVo.setOrientation(orientation);
            if (renderer != null) {
                renderer.setRotation(modelVo.getOrientation());
            }
            if (client != null) {
                client.setDeviceType(orientation);
            }
        }
    }

    /**
     * The three hooks below run at the end of displayPlayButtonOrLoading, after the zoom, loading
     * and play-button visibility have been set for that state.
     */
    public void onVideoStatusNormal() {
    }

    public void onVideoStatusLoading() {
    }

    public void onVideoStatusLiving() {
    }

    /**
     * Called after notification 265 has stored the new lens type in vrLensType and in preferences.
     */
    public abstract void onRecvVrCmd();

    /**
     * Called by closeClient before the stream-stop command and before the client is released.
     */
    public abstract void onClientCloseViewChanged();

    /**
     * Called first in every displayPlayButtonOrLoading call, before the message and the base
     * visibilities are set.
     */
    public abstract void showPlayButtonOrLoading();

    /**
     * Called with the offline text when the session callback reports a negative result and
     * modelVo's live value is 1.
     */
    public abstract void showDeviceOfflineView(String str);


    /**
     * initView sets this as the click listener of the video surface; null means no listener.
     */
    public View.OnClickListener getClickListener() {
        return null;
    }

    /**
     * A popup showing its tag suspends rotation following for that tag, and onTagHidden releases
     * it again.
     */
    @Override
    public void onTagShown(DeviceRes.POP_TAG tag) {
        rotationListener.suspendForTag(tag);
    }

    @Override
    public void onTagHidden(DeviceRes.POP_TAG tag) {
        rotationListener.releaseTag(tag);
    }

    /**
     * The remaining handler message codes. Code 8 (TAG_HIDE_VOLUME) has no case in the base
     * switch, so it reaches doOtherHandler, and code 3 is also removed in places by its number
     * rather than its name.
     */
    public static final int TAG_VIDEO_PLAY = 0;
    public final static int TAG_DELAY_HIDE = 2;
    public static final int TAG_P2P_CONNECTION_TIMEOUT = 3;
    public static final int TAG_DELAY_GET_TOKEN = 4;
    public final static int TAG_SHOW_VIDEO_FAIL_TIMEOUT = 5;
    public final static int TAG_SHOW_TOAST = 6;
    public final static int TAG_HIDE_VOLUME = 8;
    public final static int TAG_SEND_CMD_ALIVE = 9;
    public final static int TAG_SEND_CMD_TO_LIVE = 10;

    /**
     * A value of 1 makes the first token request wait 800 ms instead of 100 ms. onResume uses it
     * once and then sets it back to 0.
     */
    private int delayType = 0;

    /**
     * Called from initView during onCreate and again from onNewIntent with the new intent. It
     * fills modelVo from either the device list or a PushInfo, then restores the per-device values
     * kept in preferences.
     */
    private void initData() {
        // SettingActivity.pauseClient is called first, before this screen sets up its own session.
        SettingActivity.pauseClient();

        // The preview URL is stored before the entrance branch, so checkImagUrl and
        // TAG_GET_PREVIEW_IMG see it.
        entrance = getIntent().getIntExtra(TAG_ENTRANCE, -1);
        delayType = getIntent().getIntExtra(TAG_DELAY_TYPE, 0);
        modelVo.setPreviewUrl(getIntent().getStringExtra(TAG_PREVIEW));
        if (entrance == ENTRANCE_NORMAL) {
            int orientation = (getIntent().getIntExtra("orientation", 0));
            modelVo.setOrientation(orientation);
            int position = getIntent().getIntExtra("position", -1);
            // A position of -1, or one not smaller than App.devices.size(), leaves the name, uid
            // and device type unchanged. Only device type "7" restores a saved default channel,
            // and it uses -1 when none is saved.
            if (position != -1 && position < App.devices.size()) {
                BaseDevice bd = App.devices.get(position);
                modelVo.setName(bd.getName());
                tvTitle.setText(modelVo.getName());
                modelVo.setUid(bd.getUid());
                modelVo.setDevice(bd.getDevice());
                if ("7".equals(bd.getDevice())) {
                    modelVo.setDefaultPlayID(sharedPreferences.getInt(modelVo.getDefaultPlayIDKey(), -1));
                }
            }
            // The cached snapshot check runs before the preview message is posted, so the handler
            // loads the local file rather than the URL when that file is fresh enough.
            checkImagUrl();
            handler.sendEmptyMessage(TAG_GET_PREVIEW_IMG);
            if (renderer != null) {
                renderer.setRotation(orientation);
            }
        } else if (entrance == ENTRANCE_PUSH) {
            // A push entrance without a PushInfo closes the screen. The code after the branch
            // still runs before the activity goes away.
            PushInfo pushInfo = (PushInfo) getIntent().getSerializableExtra(CacheKeys.pushInfoKey);
            if (pushInfo != null) {
                onPushIn(pushInfo);
            } else {
                finish();
            }
        }

        // The saved sizes and lens type are read after the branch, because the keys depend on the
        // uid the branch just set.
        videoWidth = sharedPreferences.getInt(modelVo.getUid() + "_W", -1);
        videoHeight = sharedPreferences.getInt(modelVo.getUid() + "_H", -1);
        vrLensType = sharedPreferences.getInt(modelVo.getVrLensKey(), 0);

        // The push time is kept per device and per server id. TAG_VIDEO_PLAY and requestUnlock set
        // it back to 0.
        pushTimeStamp = App.getPrefs().getLong("push_time_" + modelVo.getUid() + ServerConfig.getServerId(), 0L);
        long currentTimeStamp = System.currentTimeMillis() / 1000;
        /**
         * 取当前时间和保存时间的最小值
         */
        pushTimeStamp = Math.min(pushTimeStamp, currentTimeStamp);

        // pushTimeStamp is first capped at the current time, so a stored future time gives a
        // difference of 0. Example: now 1000 and stored 970 gives 30, so showCountDown is true. A
        // stored 900 gives 100, and 0 gives 1000; both are false.
        long differetTime = currentTimeStamp - pushTimeStamp;

        showCountDown = differetTime < 60 && differetTime >= 0;

        AppLog.logVerbose("保存时间：获取  ", "showCountDown：" + showCountDown + " time： " + differetTime + " localTime：  " + currentTimeStamp + "pushTimeStamp：   " + pushTimeStamp);
    }

    /**
     * Recording stops while the client still exists, and the renderer pauses before release tears
     * it down. Only then do the controller and dialogs go, followed by release and super.finish.
     */
    @Override
    public void finish() {
        //退出前停止录像
        if (recording) {
            handlerStopRecord();
        }
        // The static exit flag is set before release closes the client; onCreate of the next live
        // screen sets it back to false.
        DeviceClient.userExit = true;
        //退出前停止画面
        if (renderer != null) {
            renderer.pauseView();
        }

        LIVE_ALIVE = false;

        if (adjustListener != null)
            adjustListener.release();
        adjustListener = null;

        if (mLiveCallDialog != null) {
            mLiveCallDialog.dismiss();
        }
        if (transferDialog != null) {
            transferDialog.dismiss();
        }
        if (toastDialog != null)
            toastDialog.dismiss();
        release();
        super.finish();
    }

    /**
     * 释放占用资源
     */
    public void release() {
        // isCreate is cleared first so the toast queue and the preview code stop touching views.
        // The receiver is set to null after unregistering, so a second release does not unregister
        // it twice.
        isCreate = false;
        rotationListener.release();
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        onTouchListener = null;
        if (volumeTipDialog != null) {
            volumeTipDialog.dismiss();
        }

        if (soundPool != null) {
            soundPool.release();
        }

        // The session callback is set to null here; the client is released a few steps later
        // through closeClient.
        commandCallback = null;

        if (unlockManager != null) {
            unlockManager.release();
            unlockManager = null;
        }

        LiveControlOrderDB2.closeInstance();

        // closeClient runs before the renderer is released and set to null, because closeClient
        // pauses that renderer and calls onRecordingChanged on it.
        closeClient();

        svLive.setZoomable(false);

        if (renderer != null) {
            renderer.release();
        }
        renderer = null;
        // removeCallbacksAndMessages(null) also drops posted Runnables, including a pending
        // delayFinish, so no timer can fire after release.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (toastDialog != null) {
            toastDialog.dismiss();
        }
        releaseWakeLock();
    }

    /**
     * Can be called repeatedly, because each step checks for null; later calls only repeat the
     * view hooks and the flag. requestAvStop must run before client.release, since it sends
     * command 21 through that client.
     */
    public void closeClient() {
        if (svLive != null && renderer != null && renderer.isReady()) {
            renderer.pauseView();
        }
        isGetToken = false;
        // closeAudioSpeak and onClientCloseViewChanged are called every time, even when no client
        // is open.
        closeAudioSpeak();
        onClientCloseViewChanged();
        //close live
        requestAvStop();
        // Marks the session as closed on purpose, so disconnect notifications that arrive later
        // leave the current message alone.
        isViewLayerCloseClient = true;
        if (client != null) {
            client.release();
            client = null;
        }
        if (audioPlayer != null) {
            audioPlayer.shutdown();
            audioPlayer = null;
        }
        if (renderer != null)
            renderer.onRecordingChanged(false);
        // The video-fail timeout and the P2P timeout (code 3) are cancelled so a closed session
        // cannot later show their failure texts.
        if (handler != null) {
            handler.removeMessages(TAG_SHOW_VIDEO_FAIL_TIMEOUT);
            handler.removeMessages(3);
        }
    }

    /*界面交互逻辑*/
    private void delayFinish() {
        // Waits 1 s so the toast shown just before can appear, then closes the screen. Because it
        // is posted on the handler, release cancels it if the screen is torn down first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isFinishActivity = true;
                finish();
            }
        }, 1000);
    }

    /**
     * 直播页面消息处理
     */
    public static class ActivityHandler extends Handler {
        /**
         * The handler is static and holds the activity only through a WeakReference, so queued
         * delayed messages do not keep a finished activity in memory. A message that arrives after
         * the activity has been collected is ignored.
         */
        public WeakReference<LiveViewBaseActivity> activityRef;

        /**
         * Created once in onCreate. Every message code in this class is sent through this one
         * instance.
         */
        public ActivityHandler(LiveViewBaseActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Runs on the looper of the thread that created it, which is onCreate's thread.
         */
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            // Every case reads and writes fields through this one activity reference.
            LiveViewBaseActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case TAG_VIDEO_PLAY://播放视频显示
                        // Ignored unless a renderer, a loading view and a client exist and the
                        // screen is resumed.
                        if (activity.renderer == null || activity.pbLoading == null || !activity.isResume || activity.client == null)
                            return;
                        // Acts only while the loading bar, the play button or the message is
                        // visible. Frame callbacks after the first one therefore do nothing,
                        // because the first one switches to the living state and hides them.
                        if (activity.pbLoading.getVisibility() == View.VISIBLE || activity.btnPlay.getVisibility() == View.VISIBLE || activity.tvShowInfo.getVisibility() == View.VISIBLE) {
                            AppLog.logVerbose("数据", "数据--------------显示画面");
                            // Cancels the P2P timeout (3), the video-fail timeout (5) and the
                            // preview retry, because the stream is now showing.
                            removeMessages(3);
                            removeMessages(5);
                            removeMessages(TAG_GET_PREVIEW_IMG);
                            activity.displayPlayButtonOrLoading(activity.VIDEO_STATUS_LIVING, "");
                            // The push time is set back to 0 so the next initData computes no
                            // countdown for this device.
                            App.getPrefs().edit()
                                    .putLong("push_time_" + activity.modelVo.getUid() + ServerConfig.getServerId(), 0L)
                                    .apply();
                            activity.isGetToken = false;
                            activity.ivThumbnail.setVisibility(View.GONE);
                            // 释放手势锁
                            activity.svLive.setUseGesture(true);
                            activity.onFirstPlay();
                        }
                        break;
                    case TAG_UPDATE_REC_TIME:
                        activity.ltRecStatus.setVisibility(View.VISIBLE);
                        //计时
                        long recLong = (System.currentTimeMillis() - activity.startRecTime) / 1000;
                        // Example: 125 s gives minute 2 and second 5, shown as "02:05". The
                        // message posts itself again every second until handlerStopRecord removes
                        // it.
                        long minute = recLong / 60;
                        int second = Math.round(recLong % 60);
                        activity.tvRecTime.setText(String.format(Locale.ENGLISH, "%02d:%02d", minute, second));
                        // The next tick is scheduled from here, so it drifts only by the handler
                        // delay and not by the recording length.
                        sendEmptyMessageDelayed(TAG_UPDATE_REC_TIME, 1000);
                        break;
                    case TAG_DELAY_HIDE://隐藏缩略图
                        activity.ivThumbnail.clearAnimation();
                        activity.ivThumbnail.setVisibility(View.GONE);
                        break;
                    case TAG_P2P_CONNECTION_TIMEOUT:
                        // Staged timeout: obj 0 fires 30 s after requestAvStart and schedules obj
                        // 1 for 10 s later; obj 1 schedules obj 2 for 20 s later. Obj 2 gives up
                        // 60 s after the start. Any code-9 answer cancels the whole chain.
                        int operation = (Integer) msg.obj;
                        if (operation == 0) {
                            activity.showConnectInfo(AppContext.getString(R.string.LiveViewLanguage44));
                            Message message = Message.obtain();
                            message.what = TAG_P2P_CONNECTION_TIMEOUT;
                            message.obj = 1;
                            sendMessageDelayed(message, 10000);
                        } else if (operation == 1) {
                            activity.showConnectInfo(AppContext.getString(R.string.LiveViewLanguage45));
                            Message message = Message.obtain();
                            message.what = TAG_P2P_CONNECTION_TIMEOUT;
                            message.obj = 2;
                            sendMessageDelayed(message, 20000);
                        } else {
                            // Final stage: status -2 is reported for the device, the session is
                            // closed, the failure text is shown and the token guard is cleared, so
                            // the play button can try again.
                            DoorbellApi2.getInstance().reportStatus(activity.modelVo.getUid(), -2);

                            activity.closeClient();
                            activity.displayPlayButtonOrLoading(activity.VIDEO_STATUS_NORMAL, "");
                            activity.showConnectInfo(AppContext.getString(R.string.LiveViewLanguage46));
                            activity.isGetToken = false;
                            activity.doOnP2PTimeOut();
                        }
                        break;
                    // The subclass hook runs before the token request. getDeviceToken does nothing
                    // while a request is already running.
                    case TAG_DELAY_GET_TOKEN:
                        activity.doBeforeGetLiveToken();
                        activity.getDeviceToken();
                        break;
                    // Armed for 60 s after a successful P2P answer and cancelled by the first
                    // frame. Reaching this case means the connection worked but no picture
                    // arrived.
                    case TAG_SHOW_VIDEO_FAIL_TIMEOUT:
                        activity.displayPlayButtonOrLoading(activity.VIDEO_STATUS_NORMAL, "");
                        activity.showConnectInfo(AppContext.getString(R.string.LiveViewLanguage50));
                        activity.closeClient();
                        break;
                    // Drains the lock-screen queue one message every 2 s; a null or empty entry is
                    // skipped at once. When the queue is empty the dialog is dismissed and the
                    // chain stops.
                    case TAG_SHOW_TOAST:
                        // Only runs while isCreate is true; after release the queue is no longer
                        // shown.
                        if (activity.isCreate) {
                            if (activity.msgs.isEmpty()) {
                                if (activity.toastDialog.isShowing()) {
                                    activity.toastDialog.dismiss();
                                }
                                return;
                            }
                            String s = activity.msgs.poll();
                            if (!TextUtils.isEmpty(s)) {
                                activity.showWaitDialog(s);
                                activity.handler.sendEmptyMessageDelayed(TAG_SHOW_TOAST, 2000);
                            } else {
                                activity.handler.sendEmptyMessage(TAG_SHOW_TOAST);
                            }
                        }
                        break;
                    case TAG_GET_PREVIEW_IMG:
                        // Nothing happens when no preview is set.
                        if (!TextUtils.isEmpty(activity.modelVo.getPreviewUrl())) {
                            // A value that does not start with "http" is a local file, such as the
                            // snapshot that checkImagUrl swapped in. It is decoded directly,
                            // without the orientation fix that the remote branch applies.
                            if (!activity.modelVo.getPreviewUrl().startsWith("http")) {
                                //当预览图为文件路径时
                                Bitmap bitmap = BitmapFactory.decodeFile(activity.modelVo.getPreviewUrl());
                                // When no video size is known yet, the preview bitmap's own size
                                // is saved as the video size.
                                if (activity.videoWidth > 0 && activity.videoHeight > 0) {
                                    activity.showPreviewImg(bitmap, false);
                                } else {
                                    activity.saveVideoWidthAndHeight(bitmap.getWidth(), bitmap.getHeight());
                                    activity.showPreviewImg(bitmap, true);
                                }
                            } else {
                                // Remote loads are skipped once the screen is gone, because
                                // Glide.with needs an activity that has not been destroyed.
                                if (!LIVE_ALIVE || activity.isDestroyed()) {
                                    return;
                                }
                                Glide.with(activity).asBitmap()
                                        .load(activity.modelVo.getPreviewUrl())
                                        .listener(new RequestListener<Bitmap>() {
                                            @Override
                                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                                // A failed load is retried every 2 s, but only while
                                                // a placeholder view is visible or the subclass
                                                // condition holds; once the stream shows, retries
                                                // stop.
                                                if (activity.pbLoading.getVisibility() == View.VISIBLE
                                                        || activity.btnPlay.getVisibility() == View.VISIBLE
                                                        || activity.tvShowInfo.getVisibility() == View.VISIBLE
                                                        || activity.getOtherConditionWhileGetPreviewFailed()) {
                                                    activity.handler.sendEmptyMessageDelayed(TAG_GET_PREVIEW_IMG, 2000);
                                                }
                                                return false;
                                            }

                                            @Override
                                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                                return false;
                                            }
                                        })
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                // The image is rotated to the device orientation
                                                // before sizing and display. Its width and height
                                                // after rotation become the saved video size when
                                                // none is known.
                                                Bitmap bm = AppUtils.fixOrientation(resource, activity.modelVo.getOrientation());
                                                if (activity.videoWidth > 0 && activity.videoHeight > 0) {
                                                    activity.showPreviewImg(bm, false);
                                                } else {
                                                    activity.saveVideoWidthAndHeight(bm.getWidth(), bm.getHeight());
                                                    activity.showPreviewImg(bm, true);
                                                }
                                            }
                                        });
                            }
                        }
                        break;
                    case TAG_SEND_CMD_ALIVE:
                        //直播画面保持连接
                        if (activity.client != null) {
                            // Keep-alive: command 114 with a one-byte buffer and a length of 0.
                            // Without a client nothing is sent and the timer is not armed again.
                            activity.client.sendCommand(114, new byte[1], 0);
                        }
                        break;
                    // Runs at most once per client: sendCmdToLive is reset only in createClient.
                    case TAG_SEND_CMD_TO_LIVE:
                        if (activity.sendCmdToLive) {
                            return;
                        }
                        activity.sendCmdToLive = true;
                        //设备连接成功
                        if ("7".equals(activity.modelVo.getDevice())) {
                            // Device type 7 asks for its child list with command 146 and arms only
                            // the P2P timeout; the actual channel start happens when code 147
                            // arrives. A failed send arms no timeout.
                            if (activity.client != null && activity.client.sendCommand(146, new byte[]{1}, 0) >= 0) {
                                activity.sendP2PTimeout(0, activity.p2pConnectTimeMs);
                            }
                            return;
                        }
                        // Every other device type gets a new audio player and then the
                        // stream-start request.
                        activity.createAudioPlayer();
                        activity.requestAvStart();
                        return;
                    default:
                        // Codes not handled here, such as TAG_HIDE_VOLUME (8), go to the subclass.
                        activity.doOtherHandler(msg.what);
                        break;
                }
            }
        }
    }

    /**
     * Hook for handler codes the base switch does not handle; empty here.
     */
    public void doOtherHandler(int code) {

    }

    /**
     * Registered in onCreate with ReceiverFilters.createStateFilter() and unregistered in release.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A broadcast without an action is ignored.
            if (action == null) {
                return;
            }
            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    if (info != null) {
                        if (NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {
                            // The tip dialog opens only when the connected type differs from the
                            // stored one, which initNetworkType or an earlier broadcast set. Other
                            // network types, and states that are not connected, change nothing.
                            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                                if (wifitype != 1) {
                                    showNetWorkTipDialog();
                                }
                                wifitype = 1;
                            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                                if (wifitype != 2) {
                                    showNetWorkTipDialog();
                                }
                                wifitype = 2;
                            }
                        }
                    }
                    break;
                // A phone state change marks the screen as finishing and closes it.
                case TelephonyManager.ACTION_PHONE_STATE_CHANGED:
                    //当它获取到拨打或来电话状态时候该activity将进行销毁
                    isFinishActivity = true;
                    finish();
                    break;
                // When the encoder reports a finished file, its path arrives in EXTRA_PATH and is
                // shown as the thumbnail.
                case "com.renvovio.api.Mp4Coder.ACTION_ON_VIDEO_ENCODE_COMPLETE":
                    handlerMp4EncodeComplete(intent);
                    break;
                default:
                    doOtherReceiver(intent);
                    break;
            }
        }
    };


    /**
     * Does nothing while a request is running; the guard is cleared on failure, on closeClient, on
     * the first frame and on the final P2P stage. The request is bound to the DESTROY event, so a
     * closed screen gets no callback.
     */
    private void getDeviceToken() {
        if (isGetToken) {
            return;
        }
        displayPlayButtonOrLoading(VIDEO_STATUS_LOADING, AppContext.getString(R.string.LiveViewLanguage44));
        isGetToken = true;
        DoorbellApi2.getInstance().getLiveToken(modelVo.getUid(), bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<LiveTokenVo, String>() {
            // Each failure shows its toast, marks the device not owned and closes the screen after
            // 1 s. The missing-uid case and the generic case also flag the device list for a
            // reload.
            @Override
            public void onFailure3(String value) {
                //直播接口请求失败
                if ("device uid no exist".equalsIgnoreCase(value)) {
                    showToast(AppContext.getString(R.string.LiveViewLanguage51));
                    DeviceFragment.isDeviceDataChanged = true;
                } else if ("Not sharing time".equalsIgnoreCase(value)) {
                    showToast(AppContext.getString(R.string.NewLanguage202));
                } else {
                    showToast(AppContext.getString(R.string.tv_tip_get_token_failed));
                    DeviceFragment.isDeviceDataChanged = true;
                }
                // Cleared before delayFinish so nothing stays blocked if the screen survives.
                isGetToken = false;
                modelVo.setMyDevice(false);
                delayFinish();
            }

            // On success the token goes to handlerLiveTokenResp, which opens the session.
            @Override
            public void onSuccess(LiveTokenVo token) {
                handlerLiveTokenResp(token);
            }
        });
    }

    /**
     * The session is closed and paused, then the nickname is put into the busy text
     * (LiveViewLanguage6) and the subclass is told through doOnOtherUserWatch.
     */
    private void getNickNameByUsername(String username) {
        DoorbellApi2.getInstance().getNickName(username, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
            @Override
            public void onResult(String nickName) {
                closeClient();
                doOnPause();
                displayPlayButtonOrLoading(VIDEO_STATUS_NORMAL, String.format(AppContext.getString(R.string.LiveViewLanguage6), nickName));
                doOnOtherUserWatch();
            }
        });
    }


    /**
     * 直播接口回调处理
     *
     * @param value
     */
    private void handlerLiveTokenResp(LiveTokenVo value) {
        // A response that arrives after onPause is dropped, so no session opens on a paused
        // screen.
        if (!isResume)
            return;
        devicePer.setLive(value.getLive());
        modelVo.setGms(value.getGms());
        modelVo.setDevice(value.getDevice());
        modelVo.setLive(value.getLive());
        // An asc value of "self" marks the device as owned with no permission object; any other
        // value stores the shared permission.
        if (value.getAsc().equals("self")) {
            modelVo.setMyDevice(true);
            modelVo.setPermission(null);
        } else {
            modelVo.setMyDevice(false);
            modelVo.setPermission(value.getPermission());
        }
        // The session is created before doAfterGetLiveToken, so the subclass hook can use the new
        // client.
        createClient(value.getToken());
        if (audioPlayer != null)
            audioPlayer.releaseSoundTouch();
        doAfterGetLiveToken();
    }

    /**
     * Shows the encoded file's path as a thumbnail.
     */
    private void handlerMp4EncodeComplete(Intent intent) {
        displayThumbnail(intent.getStringExtra("EXTRA_PATH"));
    }

    /**
     * Does nothing while a previous thumbnail is still waiting to hide, or while the screen is
     * paused. The shown thumbnail slides in and hides 2 s later through TAG_DELAY_HIDE.
     */
    private void displayThumbnail(String path) {
        // handlerPhotograph checks the same pending TAG_DELAY_HIDE message, so photos cannot be
        // taken faster than one per thumbnail cycle.
        if (!handler.hasMessages(TAG_DELAY_HIDE) && isResume) {
            ivThumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Loads the saved file from disk; the empty listener leaves Glide's default handling
            // in place.
            Glide.with(LiveViewBaseActivity.this)
                    .load(path)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            ivThumbnail.setImageDrawable(resource);
                            ivThumbnail.setVisibility(View.VISIBLE);
                            Animation animation = AnimationUtils.loadAnimation(App.getInstance(), com.renvovio.wxdoorbell.R.anim.thumb_shown);
                            animation.setFillAfter(true);
                            ivThumbnail.startAnimation(animation);
                            // Hiding is scheduled only after the image is ready, so a slow load
                            // still shows for the full 2 s.
                            handler.sendEmptyMessageDelayed(LiveViewBaseActivity.TAG_DELAY_HIDE, 2000);
                        }
                    });
        }
    }

    /**
     * Called just before the password page opens.
     */
    public void beforeGoToPassword() {

    }

    /**
     * Called in onActivityResult for the password request, after isEnterPasWord is cleared and
     * before an unlock.
     */
    public void doPasswordbeforeResult() {

    }

    /**
     * Called at the start of every closeClient.
     */
    public void closeAudioSpeak() {

    }

    /**
     * Called at the end of createClient, after the new client and its mode listener are set.
     */
    public void doCreateClient() {

    }

    /**
     * Called last in handlerStopRecord.
     */
    public void closeRecordVideo() {

    }


    /**
     * The window flags show the screen over the keyguard and keep it on. The wake lock also turns
     * the screen on, and it expires on its own after 10 × 60 × 1000 = 600000 ms.
     */
    private void turnScreenOn() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        //noinspection deprecation
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "livecam:bright");
        // The timeout lets the lock end even if releaseWakeLock is never reached.
        wakeLock.acquire(10 * 60 * 1000L);
    }

    /**
     * Sets the field to null only when release succeeds; any exception is logged instead of
     * thrown.
     */
    private void releaseWakeLock() {
        if (wakeLock != null) {
            try {
                // With reference counting off, one release call frees the lock however often it
                // was acquired.
                wakeLock.setReferenceCounted(false);
                wakeLock.release();
                wakeLock = null;
            } catch (Exception e) {
                AppLog.logDebug(TAG, "releaseWakeLock: " + e);
            }
        }
    }


    /**
     * Subclasses override this to pick a different layout; the base layout must contain every id
     * that initView looks up.
     */
    public int getContentViewId() {
        return com.renvovio.wxdoorbell.R.layout.activity_live_content_base;
    }

    /**
     * Runs once from onCreate after setContentView. It finds the shared views, creates the
     * renderer and sounds, and ends with initData.
     */
    public void initView() {
        // Preferences are loaded first, because initData and the restored sizes read them.
        sharedPreferences = getSharedPreferences("PageDataConfig", Activity.MODE_PRIVATE);
        canAdjustVolume = sharedPreferences.getBoolean("voice_setting_check", false);

        svLive = findViewById(com.renvovio.wxdoorbell.R.id.sv_live);
        tvScaleInfo = findViewById(com.renvovio.wxdoorbell.R.id.tv_scale_info);
        ivThumbnail = findViewById(com.renvovio.wxdoorbell.R.id.iv_thumbnail);
        btnPlay = findViewById(com.renvovio.wxdoorbell.R.id.btn_play);
        pbLoading = findViewById(com.renvovio.wxdoorbell.R.id.pb_loading);
        tvShowInfo = findViewById(com.renvovio.wxdoorbell.R.id.tv_show_info);
        rtVideo = findViewById(com.renvovio.wxdoorbell.R.id.rt_video);
        btnBack = findViewById(com.renvovio.wxdoorbell.R.id.btn_back);
        tvTitle = findViewById(R.id.tv_title);

        ivRec = findViewById(com.renvovio.wxdoorbell.R.id.iv_rec);
        tvRecTime = findViewById(com.renvovio.wxdoorbell.R.id.tv_rec_time);
        ltRecStatus = findViewById(com.renvovio.wxdoorbell.R.id.lt_rec_status);
        mVolumeView = findViewById(com.renvovio.wxdoorbell.R.id.volume_view);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);


        // The frame-start callback saves any new video size and refreshes the views through
        // runOnUiThread. While a placeholder is still visible, it enables the renderer and posts
        // TAG_VIDEO_PLAY, which switches to the living state.
        renderer = new YuvFrameRenderer(new YuvFrameRenderer.FrameStartListener() {
            @Override
            public void onFrameStart() {
                // A size change also updates the fields here, so the same size is not saved again
                // on the next frame.
                if (renderer != null && (videoWidth != svLive.getVideoWidth() || videoHeight != svLive.getVideoHeight())) {
                    videoWidth = svLive.getVideoWidth();
                    videoHeight = svLive.getVideoHeight();
                    saveVideoWidthAndHeight(svLive.getVideoWidth(), svLive.getVideoHeight());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            updateViewState();
                        }
                    });
                }

                // Frames that arrive with no handler or client, such as during teardown, are not
                // used to switch the state.
                if (handler != null && client != null) {
                    if (pbLoading.getVisibility() == View.VISIBLE
                            || btnPlay.getVisibility() == View.VISIBLE
                            || tvShowInfo.getVisibility() == View.VISIBLE) {
                        renderer.setEnabled(true);
                        handler.sendEmptyMessage(TAG_VIDEO_PLAY);
                    }
                }
            }
        }, svLive, 0);
        // The renderer is attached to the surface before initData runs, because initData may set
        // its rotation.
        svLive.setRenderer(renderer);

        // Up to 10 streams on the music stream, with 5 as the quality argument.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
        soundIDStartREC = soundPool.load(this, com.renvovio.wxdoorbell.R.raw.video_capture_start, 1);
        soundIDStopREC = soundPool.load(this, com.renvovio.wxdoorbell.R.raw.video_capture_stop, 1);
        soundIDShoot = soundPool.load(this, com.renvovio.wxdoorbell.R.raw.video_shoot, 1);

        btnPlay.setVisibility(View.GONE);
        svLive.setOnClickListener(getClickListener());
        // Shows the zoom level while pinching. The value is clamped between the surface's minimum
        // scale limit and its maximum, so 5.3 with a maximum of 4 reads "4.0X".
        svLive.setOnScaleChangeListener(new ScaleChangeListener() {
            @Override
            public void onScaleChanged(float scaleFactor, float focusX, float focusY) {
                // The pending hide is removed before posting a new one, so the text hides 1 s
                // after the last change rather than after the first.
                tvScaleInfo.removeCallbacks(diassmissScale);
                tvScaleInfo.setVisibility(View.VISIBLE);
                float currentScale = svLive.getScale();
                if (currentScale > svLive.getMaximumScale()) {
                    currentScale = svLive.getMaximumScale();
                }
                if (currentScale < svLive.getMinimumScaleLimit()) {
                    currentScale = svLive.getMinimumScaleLimit();
                }
                tvScaleInfo.setText(currentScale + "X");
                tvScaleInfo.postDelayed(diassmissScale, 1000);
            }
        });

        // Brightness and volume gestures on the surface and volume keys go to this controller.
        // finish releases it.
        adjustListener = new BrightnessVolumeController(this);
        svLive.setTriggerAdjustListener(adjustListener);

        //预览图
        initData();

    }

    /**
     * 其他用户正在观看
     */
    public void doOnOtherUserWatch() {

    }

    /**
     * 开始或停止对讲前
     *
     * @param display
     */
    public void doBeforeStartOrStopSpeak(boolean display) {

    }


    /**
     * While the slider is being touched, the pending hide is cancelled. On release,
     * TAG_HIDE_VOLUME is posted for 3 s later and handled in doOtherHandler.
     */
    public void doOnVolumeTouch(boolean isDown) {
        if (isDown) {
            handler.removeMessages(TAG_HIDE_VOLUME);
        } else {
            handler.sendEmptyMessageDelayed(TAG_HIDE_VOLUME, 3000);
        }
    }

    /**
     * Posted by the scale listener to hide the zoom text.
     */
    private Runnable diassmissScale = new Runnable() {
        @Override
        public void run() {
            tvScaleInfo.setVisibility(View.GONE);
        }
    };

    /**
     * Used when the user leaves the stream on purpose.
     */
    public void doOnCloseLive() {
        //关闭直播画面
        recordDeviceNetResult("user exit");
        // The "user exit" reason is recorded and the picture is paused before the current frame is
        // saved.
        if (renderer != null) {
            renderer.pauseView();
        }
        //存储缩略图
        String path = MediaStorage.getLiveImgDir();
        // The frame is saved without a thumbnail as uid.png in the live image folder. checkImagUrl
        // later uses this file as the preview when it is fresh enough.
        savePicture(path, modelVo.getUid() + ".png", false);
        DeviceClient.userExit = true;
        if (client != null) {
            // Command 132 is sent to the device only when a client is still open.
            client.sendCommand(132, new byte[1], 0);
        }
    }

    /**
     * Runs after a negative session result, once the offline or no-video view has been handled.
     */
    public void doLinkIOTFailed() {

    }

    /**
     * Runs when code 10003 reports no video permission, after the timeouts are cleared.
     */
    public void doNoVideoPermission() {

    }

    /**
     * Runs on a negative session result when modelVo's live value is not 1, and on disconnects in
     * no-video mode.
     */
    public void doNoVideoPermissionLinkIotFailed() {

    }

    /**
     * 播放按钮与返回按钮点击
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Play tries to restart the stream on the open client. Back records the exit, saves the
        // frame and closes. Every click is then also passed to onClickToSubclass.
        switch (v.getId()) {
            case com.renvovio.wxdoorbell.R.id.btn_play:
                // Only an exact -1, which includes having no client, starts a new token request.
                // Other negative send results do not.
                if (requestAvStart() == -1) {
                    //请求指令失败，重新获取token
                    if (!handler.hasMessages(TAG_DELAY_GET_TOKEN)) {
                        // The loading text is shown only when this call schedules the request, not
                        // when one is already pending.
                        handler.sendEmptyMessageDelayed(TAG_DELAY_GET_TOKEN, 1000);
                        displayPlayButtonOrLoading(VIDEO_STATUS_LOADING, AppContext.getString(R.string.LiveViewLanguage44));
                    }
                }
                break;
            case com.renvovio.wxdoorbell.R.id.btn_back:
                doOnCloseLive();
                isFinishActivity = true;
                finish();
                break;
        }
        // Subclasses receive every click, including play and back, after the base handling.
        onClickToSubclass(v);
    }


    /**
     * Called with the notification code after a disconnect branch has closed the session.
     */
    public void onDeviceDisconnect(int resultCode) {

    }


    /**
     * Empty hook for subclass click handling.
     */
    public void onClickToSubclass(View v) {
    }

    /**
     * Subclasses return true to keep showing and retrying the preview even after the placeholder
     * views are hidden.
     */
    public boolean getOtherConditionWhileGetPreviewFailed() {
        return false;
    }

    /**
     * The dialog cannot be closed with the back button or by touching outside it; confirming
     * closes the screen.
     */
    private void showLowPowerDialog() {
        new XPopup.Builder(LiveViewBaseActivity.this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm(AppContext.getString(R.string.LiveViewLanguage5).replace("\n", ""), null, null, AppContext.getString(R.string.ConfigViewLanguage1), new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                }, null, true, com.renvovio.wxdoorbell.R.layout.dialog_msg_view).show();

    }

    /**
     * Fills modelVo from the push. A push without a name uses the name the app knows for the uid.
     */
    public void onPushIn(PushInfo info) {
        modelVo.setOrientation(info.getOrientation());
        modelVo.setUid(info.getUid());
        if (!TextUtils.isEmpty(info.getName())) {
            modelVo.setName(info.getName());
        } else {
            modelVo.setName(App.getDeviceName(info.getUid()));
        }
        tvTitle.setText(modelVo.getName());
        modelVo.setDevice(info.getDevice());

        // A child device parsed from the push becomes the only child and the default channel. For
        // a push entrance, requestAvStart then switches to it once.
        ChildDevice childDevice = MessageEntity.getFireflyDeviceInfo(info.getInfo());

        // Without a child device, the previous list and default channel stay as they were.
        if (childDevice != null) {
            List<ChildDevice> list = new ArrayList<>();
            list.add(childDevice);
            modelVo.setChildDevices(list);
            modelVo.setDefaultPlayID(childDevice.getId());
        }
        checkImagUrl();
        handler.sendEmptyMessage(TAG_GET_PREVIEW_IMG);

        if (renderer != null)
            renderer.setRotation(modelVo.getOrientation());
    }

    /**
     * 开锁
     */
    private void requestUnlock() {
        // Does nothing without a client. The push time is set back to 0 before any command is
        // sent.
        if (client != null) {
            App.getPrefs().edit()
                    .putLong("push_time_" + modelVo.getUid() + ServerConfig.getServerId(), 0L)
                    .apply();

            //记录开锁用户
            sendUnLockedCmd = true;
            // The user's name is sent first as packet 244 inside command 1000; this packet is
            // skipped when there is no logged-in username. Then command 100 is sent, and only a -1
            // result shows the failure toast.
            if (App.getInstance().getUserInfo() != null && !TextUtils.isEmpty(App.getInstance().getUserInfo().getUsername())) {
                final byte[] pushTimeOut = new CommandPacket(244, App.getInstance().getUserInfo().getUsername().getBytes()).toBytes();
                client.sendCommand(1000, pushTimeOut, pushTimeOut.length);
            }

            //发送开锁命令
            if (client.sendCommand(100, new byte[1], 0) == -1) {
                sendUnLockedCmd = false;
                showToast(AppContext.getString(R.string.LiveViewLanguage8));
            }
        }
    }

    /**
     * Called after the microphone permission is granted and the audio player has set up recording.
     */
    public void refreshTalkPermission() {

    }

    /**
     * 关锁
     */
    public void requestLock() {
        // Sends packet 260 through command 1000 with the user's name, or an empty name when none
        // is known; does nothing without a client.
        if (client != null) {
            String username = "";
            if (App.getInstance().getUserInfo() != null && !TextUtils.isEmpty(App.getInstance().getUserInfo().getUsername())) {
                username = App.getInstance().getUserInfo().getUsername();
            }
            if (TextUtils.isEmpty(username)) {
                username = "";
            }
            byte[] pushTimeOut = new CommandPacket(260, username.getBytes()).toBytes();
            client.sendCommand(1000, pushTimeOut, pushTimeOut.length);
        }
    }

    /**
     * setIntent must come first, because initData reads getIntent() for the new extras.
     */
    @Override
    public void onNewIntent(Intent intent) {
        // The activity's intent is replaced before the base class handles the new one.
        setIntent(intent);
        initData();
        super.onNewIntent(intent);
    }

    /**
     * Rotation is followed again every time the screen resumes. A new token is requested only when
     * no session is open and the user is not coming back from a password or permission step.
     */
    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        rotationListener.startListening();
        //未进入密码页面且未连接时重新获取令牌
        if (!isEnterPasWord && client == null) {
            // The lock-screen and keep-on flags are set again here, because doOnPause cleared
            // FLAG_KEEP_SCREEN_ON.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (audioPlayer != null) {
                audioPlayer.resumePlayback();
            }
            // The first token request waits 800 ms when delayType is 1 and 100 ms otherwise.
            // delayType is then set back to 0, so later resumes always use 100 ms.
            if (delayType == 1) {
                handler.sendEmptyMessageDelayed(TAG_DELAY_GET_TOKEN, 800);
            } else {
                handler.sendEmptyMessageDelayed(TAG_DELAY_GET_TOKEN, 100);
            }
            delayType = 0;
        }

        // Cleared on every resume, so the next pause closes the session again.
        isEnterPasWord = false;
    }

    /**
     * Hook that runs after code 10003 replaces devicePer and before the no-video check.
     */
    public synchronized void doOnPermissionsBack() {
    }

    /**
     * Asks BaseDevice.hasFunc whether function 2 is present in the device's iviews function value.
     */
    public boolean hasLockFun() {
        return BaseDevice.hasFunc(devicePer.getIviewsFunc(), 2);
    }

    /**
     * Stops everything that depends on the session. It is called from onPause, when another user
     * is watching, and when a transfer succeeds.
     */
    public void doOnPause() {
        // The reason is recorded while the client still exists; recordDeviceNetResult does nothing
        // without one.
        recordDeviceNetResult("user exit");
        handler.removeMessages(TAG_DELAY_GET_TOKEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        displayPlayButtonOrLoading(VIDEO_STATUS_NORMAL, "");
        handlerStopRecord();
        closeClient();
    }

    /**
     * Rotation listening stops on every pause, but the session is kept when the pause comes from a
     * password, biometric, permission or transfer step.
     */
    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
        rotationListener.stopListening();
        // For these steps the session stays open; onResume clears the flag when the user comes
        // back.
        if (isEnterPasWord) {
            return;
        }
        doOnPause();
    }

    /**
     * Central state switch. Subclass views update first, then the message, liveState and the base
     * views. Zoom is allowed only while living.
     */
    public void displayPlayButtonOrLoading(int state, String info) {
        showPlayButtonOrLoading();
        // A null info keeps the current message, "" hides it, and any other text replaces it.
        if (info != null) {
            showConnectInfo(info);
        }
        this.liveState = state;
        switch (state) {
            case VIDEO_STATUS_NORMAL:
                svLive.setZoomable(false);
                pbLoading.setVisibility(View.GONE);
                // In the normal state the play button is hidden only in no-video mode with an
                // empty message and a countdown running; otherwise it shows.
                if (noVideoPer && TextUtils.isEmpty(info)&&showCountDown) {
                    btnPlay.setVisibility(View.GONE);
                } else {
                    btnPlay.setVisibility(View.VISIBLE);
                }
                onVideoStatusNormal();
                break;
            case VIDEO_STATUS_LOADING:
                svLive.setZoomable(false);
                pbLoading.setVisibility(View.VISIBLE);
                btnPlay.setVisibility(View.GONE);
                onVideoStatusLoading();
                break;
            case VIDEO_STATUS_LIVING:
                // Zooming is turned on only while living, so the placeholder states cannot be
                // pinched.
                svLive.setZoomable(true);
                pbLoading.setVisibility(View.GONE);
                btnPlay.setVisibility(View.GONE);
                onVideoStatusLiving();
                break;
        }
    }

    /**
     * An empty string makes the message invisible without freeing its space; any other text makes
     * it visible.
     */
    public void showConnectInfo(String value) {
        if ("".equals(value)) {
            tvShowInfo.setVisibility(View.INVISIBLE);
        } else {
            tvShowInfo.setVisibility(View.VISIBLE);
            tvShowInfo.setText(value);
        }
    }

    /**
     * Called after a new video size is saved from the frame callback.
     */
    public void updateViewState() {
    }

    /**
     * Runs after createAudioPlayer has installed the new player.
     */
    public void doAfterCreateAudioPlayer() {
    }

    /**
     * Runs after the token response has created the new client.
     */
    public void doAfterGetLiveToken() {
    }

    /**
     * Runs after the child list arrives, with the default channel's name and id.
     */
    public void doAfterGetFireflyChildList(String currentName, int id) {
    }

    /**
     * Runs just before each token request from the handler.
     */
    public void doBeforeGetLiveToken() {
    }

    /**
     * Runs at the final P2P stage, after the session is closed.
     */
    public void doOnP2PTimeOut() {
    }

    /**
     * Runs after a P2P answer of 0 or more, once the video-fail timeout is armed.
     */
    public void onP2PSuccess() {
    }

    /**
     * Runs after a negative P2P answer has been reported.
     */
    public void onP2PFailed() {
    }

    /**
     * Runs once the first frame switches the screen to living.
     */
    public void onFirstPlay() {
    }

    /**
     * Both flags are reset for the new session, so disconnect texts and the one-time stream start
     * work again.
     */
    private void createClient(String token) {
        isViewLayerCloseClient = false;

        sendCmdToLive = false;
        // The client gets the device uid, type, token, current orientation and the session
        // callback; the callback carries all later notifications.
        client = new DeviceClient(modelVo.getUid(), modelVo.getDevice(), token, modelVo.getOrientation(), commandCallback);
        client.setModeListener(onStreamChangeListener);
        doCreateClient();
    }

    /**
     * Any mode change of the stream stops the recording on the UI thread, because the recorder
     * cannot continue across the switch.
     */
    private DeviceClient.ModeListener onStreamChangeListener = new DeviceClient.ModeListener() {
        @Override
        public void onModeChanged(int i, int i1) {
            LiveViewBaseActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    handlerStopRecord();
                }
            });
        }
    };

    /**
     * The timeout chain is cancelled for every answer.
     */
    private void handlerP2PConnectResp(int val) {
        handler.removeMessages(TAG_P2P_CONNECTION_TIMEOUT);
        // -1000 marks a missing result and changes nothing else.
        if (val != -1000) {
            // A negative answer reports status -1 for the device and shows the failure text. An
            // answer of 0 or more reports the client's stream type and gives the stream 60 s to
            // show its first frame.
            if (val < 0) {
                DoorbellApi2.getInstance().reportStatus(modelVo.getUid(), -1);

                displayPlayButtonOrLoading(VIDEO_STATUS_NORMAL, AppContext.getString(R.string.LiveViewLanguage46));
                onP2PFailed();
            } else {
                if (client != null) {
                    DoorbellApi2.getInstance().reportStatus(modelVo.getUid(), client.getStreamType());
                }
                handler.removeMessages(TAG_SHOW_VIDEO_FAIL_TIMEOUT);
                handler.sendEmptyMessageDelayed(TAG_SHOW_VIDEO_FAIL_TIMEOUT, showVideoTimeOut);
                updateConnectionStatus();
                onP2PSuccess();
            }
        }
    }

    /**
     * Shows the connection type and passes a colour to the subclass. Stream type 2 shows
     * LiveViewLanguage47 in opaque green, 1 shows LiveViewLanguage48 in opaque blue, and 0 shows
     * LiveViewLanguage49 in opaque red. Any other value keeps the current text and passes red.
     */
    private void updateConnectionStatus() {
        if (client != null) {
            int connectionState = client.getStreamType();
            AppLog.logVerbose("数据", "数据：----显示准备播放");
            int color = 0xFFFF0000;
            switch (connectionState) {
                case 2:
                    showConnectInfo(AppContext.getString(R.string.LiveViewLanguage47));
                    color = 0xFF00FF00;
                    break;
                case 1:
                    showConnectInfo(AppContext.getString(R.string.LiveViewLanguage48));
                    color = 0xFF0000FF;
                    break;
                case 0:
                    showConnectInfo(AppContext.getString(R.string.LiveViewLanguage49));
                    break;
            }
            doUpdateConnectionStatus(color);
        }
    }

    /**
     * Resets the recording indicator and timer first, so the views are right even if no recorder
     * is running.
     */
    public void handlerStopRecord() {
        ivRec.clearAnimation();
        ltRecStatus.setVisibility(View.GONE);
        handler.removeMessages(TAG_UPDATE_REC_TIME);
        recording = false;
        // Follows the same choice as localRecord. For the three listed brands the client recorder
        // is always stopped; on other devices a VR lens type stops the renderer recorder and any
        // other type stops the client recorder.
        if (!LibPushUtils.getBrand().equalsIgnoreCase("Huawei") && !LibPushUtils.getBrand().equalsIgnoreCase("Honor") && !LibPushUtils.getBrand().equalsIgnoreCase("Hinova")) {
            if (JavaToC.isVrAdapter(vrLensType)) {
                if (renderer != null) {
                    renderer.stopRecording();
                }
            } else {
                if (client != null) {
                    client.stopRecording();
                }
            }
        } else {
            if (client != null) {
                client.stopRecording();
            }
        }
        // The subclass hook runs after the recorder has been stopped.
        closeRecordVideo();
    }

    /**
     * Takes a photo when there is free space and storage permission. Otherwise it shows a toast,
     * or a dialog that asks for the permission or opens the app settings.
     */
    public void handlerPhotograph() {
        // MediaStorage.hasFreeSpace(10) must pass; recording asks for 100 instead.
        if (MediaStorage.hasFreeSpace(10)) {
            if (PermissionUtils.hasStoragePermission(LiveViewBaseActivity.this)) {
                //拍照
                if (handler.hasMessages(TAG_DELAY_HIDE)) {
                    // A pending thumbnail hide blocks a new photo, so shots are at least one
                    // thumbnail cycle apart.
                    return;
                }
                playSound(soundIDShoot);
                String path = MediaVo.folder();
                // The file name is built from the uid and the current time in seconds, so two
                // photos in the same second map to the same name; doBitmapSave deletes the older
                // file first.
                String fileName = MediaVo.nameFormat(modelVo.getUid(), System.currentTimeMillis() / 1000, ".png");
                savePicture(path, fileName, true);
            } else {
                //没权限
                new XPopup.Builder(this)
                        .asConfirm(AppContext.getString(R.string.tv_permission_requested),
                                String.format(AppContext.getString(R.string.permission_6), AppContext.getString(R.string.dingding_app_name)),
                                AppContext.getString(R.string.ConfigViewLanguage12), AppContext.getString(R.string.permission_11), new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // The first branch, once the stored preference flag is
                                        // set, goes straight to the app settings; the second sets
                                        // that flag.
                                        if (b_2.u()
                                                &&App.getInstance().getBooleanPref("dingding_xm_request_storage",false)) {
                                            AppUtils.openAppSettings(LiveViewBaseActivity.this);
                                            return;
                                        }
                                        if (b_2.u()) {
                                            App.getInstance().setBooleanPref("dingding_xm_request_storage",true);
                                        }
                                        PermissionPrefs permissionPrefs = PermissionPrefs.getInstance(LiveViewBaseActivity.this);
                                        // If the system can still show a rationale, the permission
                                        // is requested again. isEnterPasWord is set so that the
                                        // pause caused by the system dialog keeps the session
                                        // open. Otherwise the user is sent to the app settings.
                                        if (permissionPrefs.needsPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, LiveViewBaseActivity.this)) {
                                            isEnterPasWord = true;
                                            ActivityCompat.requestPermissions(LiveViewBaseActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SDCARD);
                                        } else {
                                            AppUtils.openAppSettings(LiveViewBaseActivity.this);
                                        }
                                    }
                                },
                                null, false, com.renvovio.wxdoorbell.R.layout.dialog_msg_view)
                        .show();
            }
        } else {
            showToast(AppContext.getString(R.string.tv_not_enough_storage_space));
        }
    }

    /**
     * Plays at full left and right volume with priority 1, no loop and normal rate; a released or
     * missing pool plays nothing.
     */
    private void playSound(int sound) {
        if (soundPool != null) {
            soundPool.play(sound, 1, 1, 1, 0,
                    1);
        }
    }

    /**
     * Copies the current frame from native code into a buffer and saves it either through the
     * renderer (VR lens) or by decoding the bytes. showThumb decides whether the saved file is
     * shown as a thumbnail.
     */
    public void savePicture(String path, String fileName, boolean showThumb) {
        // The buffer holds 1920 × 1080 × 4 = 8,294,400 bytes, and a new one is allocated on every
        // call.
        byte[] b = new byte[1920 * 1080 * 4];
        int len = JNIInterface.getBitmapBufferP(b, 0);
        // Continues only when native code returned a length greater than 0 that fits the buffer;
        // otherwise nothing is saved.
        if (len > 0 && b.length >= len) {
            // The VR branch uses the length only as a check that a frame exists, and captures its
            // own frame from the renderer.
            if (JavaToC.isVrAdapter(vrLensType)) {
                if (renderer != null) {
                    // The capture is asynchronous, so the file is written later in onCaptured, and
                    // errors are ignored.
                    renderer.captureFrame(new YuvFrameRenderer.CaptureCallback() {
                        @Override
                        public void onCaptured(final Bitmap rotated) {
                            doBitmapSave(rotated, path, fileName, showThumb);
                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });
                }
            } else {
                // The bytes are decoded as an encoded image and rotated to the device orientation;
                // a null result saves nothing.
                Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, len);
                bitmap = ImageUtils.rotateBitmap(bitmap, modelVo.getOrientation());
                if (bitmap != null) {
                    doBitmapSave(bitmap, path, fileName, showThumb);
                }
            }
        }
    }


    /**
     * Writes the bitmap to path + fileName, replacing any existing file. The thumbnail is shown
     * only when asked for and the returned path exists.
     */
    private void doBitmapSave(Bitmap bitmap, String path, String fileName, boolean showThumb) {
        try {
            if (bitmap == null) {
                AppLog.logDebug(TAG, "handlerPhotograph: bitmap == null");
                return;
            }
            File f = new File(path + fileName);
            // An existing file of the same name is deleted first, so a photo taken in the same
            // second replaces the earlier one.
            if (f.exists()) {
                f.delete();
            }
            String p = AppUtils.saveBitmap(bitmap, path, fileName);
            // The saved path must not be empty and must exist on disk before it is shown.
            if (!TextUtils.isEmpty(p) && new File(p).exists() && showThumb) {
                displayThumbnail(p);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read from the intent in initData. requestAvStart sets it to -1 after the one-time channel
     * switch for a push.
     */
    private int entrance;

    /**
     * Order matters: the model objects, the handler and the rotation listener must exist before
     * initView, because initView calls initData, which writes to the model and posts messages.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //对外部启动界面做语言处理
        AppUtils.initActivity(this);
        // Locale setup happens before setContentView, so the layout inflates with the chosen
        // language.
        LocaleUtil.applyLocale(this);
        LIVE_ALIVE = true;
        isCreate = true;
        // New model objects for every created screen; nothing carries over from an earlier
        // instance.
        modelVo = new LiveDeviceModelVo();
        devicePer = new FeatureConfig();
        // The static exit flag is cleared for this new session; finish and doOnCloseLive set it
        // again.
        DeviceClient.userExit = false;
        // The screen is woken before the layout is set, so a push that opens this screen on a
        // locked phone shows it.
        turnScreenOn();
        setContentView(getContentViewId());
        // On API 33 and later the receiver is registered through the overload that takes an export
        // flag; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, ReceiverFilters.createStateFilter(), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mReceiver, ReceiverFilters.createStateFilter());
        }

        // The native video state is reset before any session exists; requestAvStart and the type-7
        // channel switch reset it again.
        JNIInterface.initVideo(0);

        // The handler is created after the receiver is registered. A broadcast handled before this
        // line would find handler null in the branches that use it.
        handler = new ActivityHandler(LiveViewBaseActivity.this);
        rotationListener = new RotationListener(this, SensorManager.SENSOR_DELAY_NORMAL);
        initView();
        initEvent();
        initNetworkType();
    }

    /**
     * Sets wifitype from the active network: 0 with no network, 1 for Wi-Fi, 2 for mobile. Any
     * other type leaves the current value.
     */
    @SuppressLint("MissingPermission")
    public void initNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            wifitype = 0;
        } else {
            // The receiver later compares the broadcast network type against this value before
            // showing the tip.
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                wifitype = 1;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                wifitype = 2;
            }
        }
    }


    /**
     * Connects play and back to onClick and restores the per-device volume slider.
     */
    public void initEvent() {
        btnPlay.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        // The slider starts at the same per-device volume that createAudioPlayer uses as its gain.
        mVolumeView.setValue(sharedPreferences.getFloat(modelVo.getUid() + "_volume", 0));
        mVolumeView.setVolumeCallback(new VolumeView.VolumeCallback() {
            @Override
            public void onVolumeChanged(float value) {
                // Every change saves the new volume, turns off the stored voice_setting_check flag
                // and applies the value, cut to an int, as the gain.
                sharedPreferences.edit()
                        .putFloat(modelVo.getUid() + "_volume", value)
                        .putBoolean("voice_setting_check", false)
                        .apply();
                if (audioPlayer != null) {
                    audioPlayer.setGain((int) value);
                }
            }

            @Override
            public void onTouchChanged(boolean touch) {
                doOnVolumeTouch(touch);
            }
        });
    }

    /**
     * Stores the size per device, so the next initData can restore videoWidth and videoHeight
     * before any frame arrives.
     */
    private void saveVideoWidthAndHeight(int width, int height) {
        if (sharedPreferences != null) {
            sharedPreferences.edit()
                    .putInt(modelVo.getUid() + "_W", width)
                    .putInt(modelVo.getUid() + "_H", height)
                    .apply();
        }
    }

    /**
     * Asks whether to reconnect after the network type changes; it is skipped once the screen is
     * finishing.
     */
    public void showNetWorkTipDialog() {
        if (!LIVE_ALIVE || isFinishing()) {
            return;
        }
        new XPopup.Builder(LiveViewBaseActivity.this)
                .asConfirm(AppContext.getString(R.string.LiveViewLanguage11),
                        AppContext.getString(R.string.LiveViewLanguage74), AppContext.getString(R.string.ConfigViewLanguage12), AppContext.getString(R.string.ConfigViewLanguage1),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // A confirm tap during a running token request is ignored.
                                // Otherwise the session is closed and a new token is requested
                                // after 1 s with the loading state shown.
                                if (isGetToken) {
                                    return;
                                }
                                closeClient();
                                handler.sendEmptyMessageDelayed(TAG_DELAY_GET_TOKEN, 1000);
                                displayPlayButtonOrLoading(VIDEO_STATUS_LOADING, AppContext.getString(R.string.LiveViewLanguage44));
                            }
                        },
                        null, false, com.renvovio.wxdoorbell.R.layout.dialog_msg_view)
                .show();
    }


    /**
     * Shows the current player gain with the volume_line drawable and allows touch. Without a
     * player nothing is shown.
     */
    public void showVolumeViewAnim(long delay) {
        if (audioPlayer != null) {
            showVolumeViewAnim(com.renvovio.wxdoorbell.R.drawable.volume_line, true, audioPlayer.currentGain());
        }
    }

    /**
     * Sets whether the slider can be touched and what it shows, then makes it visible.
     */
    public void showVolumeViewAnim(int type, boolean touch, int value) {
        mVolumeView.setCanTouch(touch);
        mVolumeView.showVolume(value, type);
        // From GONE it slides in over 300 ms from 1.5 times its own width to the right. From
        // INVISIBLE it appears at once without animation.
        if (mVolumeView.getVisibility() == View.GONE) {
            //显示动画
            TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.5f,
                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                    Animation.RELATIVE_TO_SELF, 0.0f);
            animation.setDuration(300);
            mVolumeView.startAnimation(animation);
            mVolumeView.setVisibility(View.VISIBLE);
        } else if (mVolumeView.getVisibility() == View.INVISIBLE) {
            mVolumeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing when the slider is not visible. Otherwise it cancels the pending hide and
     * slides out to the right over 300 ms.
     */
    public void hideVolumeViewAnim() {
        if (mVolumeView.getVisibility() != View.VISIBLE) {
            return;
        }
        // The scheduled hide is cancelled so it cannot run again after this manual hide.
        handler.removeMessages(TAG_HIDE_VOLUME);
        //隐藏动画
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(300);
        mVolumeView.startAnimation(animation);
        mVolumeView.setVisibility(View.GONE);
    }

    /**
     * When the brightness and volume controller consumes the key, the slider overlay is hidden and
     * the key is not passed on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (adjustListener != null && adjustListener.onKeyDown(keyCode, event)) {
            hideVolumeViewAnim();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends command 144 with the byte 1 and a length of 1; does nothing without a client.
     */
    public void requestAlarm() {
        if (this.client != null) {
            this.client.sendCommand(144, new byte[]{1}, 1);
        }
    }

    /**
     * Pauses local playback first, then sends command 21 to the device; closeClient calls this
     * before releasing the client.
     */
    private void requestAvStop() {
        if (audioPlayer != null) {
            audioPlayer.pausePlayback();
        }
        if (client != null) {
            client.sendCommand(21, new byte[1], 0);
        }
    }

    /**
     * Returns -1 when there is no client, otherwise the send result. Only a result of 0 or more
     * clears the exit reason and starts the staged P2P timeout, which also shows the loading
     * state.
     */
    public int requestAvStart() {
        int ret = -1;
        if (client != null) {
            // The native video state is reset before each start request.
            JNIInterface.initVideo(0);
            // Device type 7 always starts by switching to its default channel with command 148,
            // which carries the channel id as one byte.
            if ("7".equals(modelVo.getDevice())) {
                //萤火虫切换子设备
                ret = client.sendCommand(148, new byte[]{ByteUtils.toByte(modelVo.getDefaultPlayID())}, 1);
            } else {
                // A push entrance with a default channel of 0 or more switches to that channel
                // once. entrance becomes -1, so later starts use command 20.
                if (entrance == ENTRANCE_PUSH && modelVo.getDefaultPlayID() >= 0) {
                    entrance = -1;
                    //切换子设备通道
                    ret = client.sendCommand(148, new byte[]{ByteUtils.toByte(modelVo.getDefaultPlayID())}, 1);
                } else {
                    ret = client.sendCommand(20, new byte[1], 0);
                }
            }
        }
        // A failed send leaves the screen as it is, and onClick may then start a new token
        // request.
        if (ret >= 0) {
            deviceNetResult = null;
            sendP2PTimeout(0, p2pConnectTimeMs);
        }
        return ret;
    }


    /**
     * Only the password request is handled. UnlockManager sees the result first, then the flag is
     * cleared and the subclass hook runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_USER_PASSWORD:
                if (unlockManager != null) {
                    unlockManager.handleActivityResult(requestCode, resultCode);
                }
                isEnterPasWord = false;
                doPasswordbeforeResult();
                // A confirmed password unlocks through the open client; without a client only a
                // toast is shown.
                if (resultCode == RESULT_OK) {
                    if (client != null) {
                        requestUnlock();
                    } else {
                        showToast(AppContext.getString(R.string.SetgingViewLanguage27));
                    }
                }
                break;
        }
    }

    /**
     * The microphone result always saves the rationale flag. If granted, the player sets up
     * recording and the subclass refreshes its talk controls; otherwise a toast is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_AUDIO) {
            PermissionPrefs.getInstance(App.getInstance()).saveRationaleFlag(Manifest.permission.RECORD_AUDIO, this);
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                if (audioPlayer != null) {
                    audioPlayer.initAudioRecord();
                }
                refreshTalkPermission();
                return;
            }
            showToast(AppContext.getString(R.string.tv_no_permission));
            return;
        }
        if (requestCode == REQUEST_SDCARD) {
            // The storage rationale flag is saved only below API 33; from API 33 on only the
            // permission check runs.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                PermissionPrefs.getInstance(App.getInstance()).saveRationaleFlag(Manifest.permission.WRITE_EXTERNAL_STORAGE, this);
            }
            if (!PermissionUtils.hasStoragePermission(this)) {
                showToast(AppContext.getString(R.string.tv_no_permission));
            }
        }
    }

    /**
     * Starts or stops local recording. Every path that does not start a recording calls
     * handlerStopRecord, so the indicator and the flag stay consistent.
     */
    public void localRecord(boolean record) {
        // Recording needs MediaStorage.hasFreeSpace(100), compared with 10 for a photo.
        if (MediaStorage.hasFreeSpace(100)) {
            if (PermissionUtils.hasStoragePermission(LiveViewBaseActivity.this)) {
                // With no session there is nothing to record, so the indicator is reset and the
                // method returns.
                if (client == null) {
                    handlerStopRecord();
                    return;
                }
                // The start or stop sound plays before the recorder is touched, even if starting
                // then fails.
                playSound(record ? soundIDStartREC : soundIDStopREC);
                if (record) {
                    // On the three listed brands the client always records with its default
                    // recorder, whatever the lens type.
                    if (LibPushUtils.getBrand().equalsIgnoreCase("Huawei") || LibPushUtils.getBrand().equalsIgnoreCase("Honor") || LibPushUtils.getBrand().equalsIgnoreCase("Hinova")) {
                        if (!client.startDefaultRecording()) {
                            handlerStopRecord();
                            return;
                        }
                    } else {
                        // With a VR lens the client records to the chosen file and the renderer
                        // records the drawn picture to the same path. When the renderer finishes,
                        // it passes the file path to client.stopAudioRecording.
                        if (JavaToC.isVrAdapter(vrLensType)) {
                            //VR镜头
                            final String path = MediaVo.folder();
                            final String fileName = MediaVo.nameFormat(modelVo.getUid(), System.currentTimeMillis() / 1000, ".mp4");
                            // The client must start first; if it fails, the renderer recorder is
                            // not started.
                            if (!client.startRecording(path, fileName)) {
                                handlerStopRecord();
                                return;
                            }
                            renderer.startRecording(path + fileName, new VideoRecorder.RecordListener() {
                                @Override
                                public void onStarted() {
                                    Log.d("Video", "录像开始");
                                }

                                @Override
                                public void onFinished(String filePath) {
                                    Log.d("Video", "录像完成: " + filePath);
                                    // The client may already be closed when the renderer finishes,
                                    // so the call is skipped then.
                                    if (client != null) {
                                        client.stopAudioRecording(filePath);
                                    }
                                }

                                @Override
                                public void onError(Exception e) {
                                    Log.e("Video", "录像出错", e);
                                }
                            });
                        } else {
                            if (!client.startDefaultRecording()) {
                                handlerStopRecord();
                                return;
                            }
                        }
                    }
                    // The flag, animation and timer are set only after a recorder has started;
                    // startRecTime is the base of the mm:ss display.
                    recording = true;//状态
                    //录像计时
                    Animation animation = AnimationUtils.loadAnimation(this, com.renvovio.wxdoorbell.R.anim.anim_video_animation);
                    ivRec.startAnimation(animation);
                    startRecTime = System.currentTimeMillis();
                    handler.sendEmptyMessage(TAG_UPDATE_REC_TIME);
                    return;
                }
                // Passing false stops the current recording.
                handlerStopRecord();
            } else {
                // Without storage permission, any recording is stopped before the permission
                // dialog opens.
                handlerStopRecord();
                new XPopup.Builder(this)
                        .asConfirm(AppContext.getString(R.string.tv_permission_requested),
                                String.format(AppContext.getString(R.string.permission_7), AppContext.getString(R.string.dingding_app_name)),
                                AppContext.getString(R.string.ConfigViewLanguage12), AppContext.getString(R.string.permission_11), new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        if (b_2.u()
                                                &&App.getInstance().getBooleanPref("dingding_xm_request_storage",false)) {
                                            AppUtils.openAppSettings(LiveViewBaseActivity.this);
                                            return;
                                        }
                                        if (b_2.u()) {
                                            App.getInstance().setBooleanPref("dingding_xm_request_storage",true);
                                        }
                                        PermissionPrefs permissionPrefs = PermissionPrefs.getInstance(LiveViewBaseActivity.this);
                                        if (permissionPrefs.needsPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, LiveViewBaseActivity.this)) {
                                            isEnterPasWord = true;
                                            ActivityCompat.requestPermissions(LiveViewBaseActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SDCARD);
                                        } else {
                                            AppUtils.openAppSettings(LiveViewBaseActivity.this);
                                        }
                                    }
                                },
                                null, false, com.renvovio.wxdoorbell.R.layout.dialog_msg_view)
                        .show();
                return;
            }
        } else {
            handlerStopRecord();
            showToast(AppContext.getString(R.string.tv_not_enough_storage_space));
        }
    }

    /**
     * Messages waiting to be shown on the lock screen. showToast keeps at most two, dropping the
     * oldest first.
     */
    private Queue<String> msgs = new ArrayDeque<>();

    /**
     * Shortcut that goes through the password path.
     */
    public void unLock(boolean dirUnlock) {
        unLock(dirUnlock, true);
    }

    /**
     * Created on first use by unLock and released in release.
     */
    private UnlockManager unlockManager;

    /**
     * Connects unlock verification to this screen. Success sends the unlock command. A typed
     * password is checked by the server first. A biometric prompt or the password page marks the
     * screen as away, so the session stays open.
     */
    private void initUnLocked() {
        unlockManager = new UnlockManager(modelVo.getUid(), this, new UnlockManager.UnlockCallback() {
            @Override
            public void onSuccess() {
                requestUnlock();
                isEnterPasWord = false;
            }

            @Override
            public void onPasswordEntered(String password) {
                // 处理安全密码验证
                DoorbellApi2.getInstance()
                        .verifySafePassword(password, new DoorbellApi2.ValueCallback2<String>() {
                            @Override
                            public void onResult(String result) {
                                // "success" unlocks, "safe_password error" shows the
                                // wrong-password text, and any other result shows a generic tip.
                                // The flag is cleared in every case.
                                if ("success".equalsIgnoreCase(result)) {
                                    requestUnlock();
                                } else if ("safe_password error".equalsIgnoreCase(result)) {
                                    showToast(AppContext.getString(R.string.ModifyPWDViewLanguage6));
                                } else {
                                    showToast(AppContext.getString(R.string.tips21));
                                }
                                isEnterPasWord = false;
                            }
                        });
            }

            @Override
            public void onShowBiometricPrompt(BiometricPrompt biometricPrompt, BiometricPrompt.PromptInfo promptInfo) {
                // The biometric prompt is shown only on API 28 and later; on older versions
                // nothing happens and the flag stays unset.
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.P){
                    // 显示生物识别验证
                    LiveViewBaseActivity.this.isEnterPasWord = true;
                    biometricPrompt.authenticate(promptInfo);
                }
            }

            // The password page result comes back through onActivityResult with
            // REQUEST_USER_PASSWORD.
            @Override
            public void onStartPasswordActivity(Intent intent) {
                // 跳转到密码页面
                beforeGoToPassword();
                isEnterPasWord = true;
                startActivityForResult(intent, REQUEST_USER_PASSWORD);
            }
        });
    }


    /**
     * Creates the unlock manager when needed. A direct unlock verifies with the stored unlock type
     * (default -1) and marks the screen as away. Otherwise fromPassword chooses the password
     * dialog or an immediate unlock command.
     */
    public void unLock(boolean dirUnlock, boolean fromPassword) {
        if (unlockManager == null) {
            initUnLocked();
        }
        if (dirUnlock) {
            // The stored unlock type chooses how UnlockManager.verify checks the user.
            int unlockType = App.getPrefs().getInt("my_unlock_type", -1);
            isEnterPasWord = true;
            unlockManager.verify(fromPassword, unlockType);
        } else {
            // Without a direct unlock, fromPassword true opens the password dialog and false sends
            // the unlock at once.
            if (fromPassword) {
                unlockManager.showPasswordUnlock();
            } else {
                requestUnlock();
            }
        }
    }


    /**
     * 视频转移
     *
     * @param datas
     */
    public void transfer(List<ShareVo> datas) {
        // Does nothing while paused. The same dialog instance is reused with new data and
        // arguments every time.
        if (!isResume) {
            return;
        }
        // Set so that the pause caused by the dialog keeps the live session open.
        isEnterPasWord = true;
        // The dialog is created once and keeps its state between uses.
        if(transferDialog==null){
            transferDialog = new TransferDialog();
        }
        transferDialog.setDatas(datas);
        Bundle args = new Bundle();
        args.putString("uid", modelVo.getUid());//key,设备的uid
        // Device type 7 passes the current channel name and id; other devices pass an empty name
        // and -1.
        if (modelVo.getDevice().equals("7")) {
            //当前播放的通道名称
            args.putString("child_name", getDefaultName(modelVo.getDefaultPlayID()));//当前播放的通道名称
            args.putInt("child_id", modelVo.getDefaultPlayID());//当前播放的通道ID
        } else {
            args.putString("child_name", "");//当前播放的通道名称
            args.putInt("child_id", -1);//当前播放的通道ID
        }
        args.putInt("orientation", modelVo.getOrientation());//当前画面方向
        transferDialog.setArguments(args);

        if (transferDialog != null) {
            try {
                // A dialog that is still attached is removed first, because the same fragment
                // cannot be added twice. The add uses commitAllowingStateLoss, so it works even
                // after the state has been saved; exceptions are printed.
                if (transferDialog.isAdded()) {
                    getSupportFragmentManager().beginTransaction().remove(transferDialog).commit();
                }
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(transferDialog, TransferDialog.class.getSimpleName());
                // Commits even after onSaveInstanceState, where a plain commit would throw.
                fragmentTransaction.commitAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Linear search of the child list; returns null when the list is null or no child has the id.
     */
    private String getDefaultName(int id) {
        if (modelVo.getChildDevices() != null) {
            for (int i = 0; i < modelVo.getChildDevices().size(); i++) {
                if (modelVo.getChildDevices().get(i).getId() == id) {
                    return modelVo.getChildDevices().get(i).getName();
                }
            }
        }
        return null;
    }

    /**
     * Saves the channel id under the device's default-channel key, so initData restores it for
     * device type 7.
     */
    public void saveDefaultPlayId(int id) {
        AppLog.logVerbose(TAG, "萤火虫 保存直播ID:::" + id);
        sharedPreferences.edit().putInt(modelVo.getDefaultPlayIDKey(), id).apply();
    }

    /**
     * With a client, packet 210 is sent through command 1000, and the screen closes only when the
     * send result is greater than -1. Without a client it closes at once.
     */
    public void onTransferSuccess() {
        if (client != null) {
            byte[] transfer;
            // The packet is built fresh for each call.
            transfer = new CommandPacket(210).toBytes();
            int ret = client.sendCommand(1000, transfer, transfer.length);
            // A failed send leaves the screen open and the session running.
            if (ret > -1) {
                isFinishActivity = true;
                doOnPause();
                finish();
            }
        } else {
            // Without a session there is nothing to send, so the screen closes directly.
            isFinishActivity = true;
            doOnPause();
            finish();
        }
    }

    /**
     * 只获取一次
     */
    public void getFriendsByUid() {
        // The flag only blocks overlapping requests. It is cleared after both success and failure,
        // so a later call fetches the list again.
        if (getTransferFriends) {
            return;
        }
        getTransferFriends = true;
        DoorbellApi2.getInstance().getShareList(modelVo.getUid(), bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<List<ShareVo>, String>() {


            @Override
            public void onFailure3(String value) {
                // Clearing the flag on failure lets the user try again.
                getTransferFriends = false;
            }

            @Override
            public void onSuccess(List<ShareVo> value) {
                if (value != null && !value.isEmpty()) {
                    transfer(value);
                } else {
                    showToast(AppContext.getString(R.string.TransferViewLanguage6));
                }
                // On success a non-empty list opens the transfer dialog and an empty one shows a
                // toast; either way the flag is then cleared.
                getTransferFriends = false;
            }
        });
    }

    /**
     * Shows a preview only for a usable bitmap while the screen is created and the renderer
     * exists.
     */
    public void showPreviewImg(Bitmap bitmap, boolean needSaveVideoWH) {
        if (bitmap != null && !bitmap.isRecycled() && isCreate && renderer != null) {
            ivThumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The image is put in place only while a placeholder view is visible or the subclass
            // condition holds, so a late preview does not cover a running stream.
            if ((pbLoading.getVisibility() == View.VISIBLE
                    || btnPlay.getVisibility() == View.VISIBLE
                    || tvShowInfo.getVisibility() == View.VISIBLE
                    || getOtherConditionWhileGetPreviewFailed())) {
                ivThumbnail.setVisibility(View.VISIBLE);
                ivThumbnail.setImageBitmap(bitmap);
            }
        }
    }
    /**
     * Starts or restarts the staged P2P timeout at the given stage, then shows the loading state
     * with LiveViewLanguage45.
     */
    private void sendP2PTimeout(int operator, int time) {
        Message msg = Message.obtain();
        msg.what = TAG_P2P_CONNECTION_TIMEOUT;
        msg.obj = operator;
        // Any pending stage is removed, so only one timeout chain runs at a time.
        handler.removeMessages(TAG_P2P_CONNECTION_TIMEOUT);

        handler.sendMessageDelayed(msg, time);

        // Every caller therefore shows the loading state with this text.
        displayPlayButtonOrLoading(VIDEO_STATUS_LOADING, AppContext.getString(R.string.LiveViewLanguage45));
    }

    /**
     * Shows a custom message popup.
     */
    public void showTipDialog(String msg) {
        new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated(BasePopupView popupView) {
                        super.onCreated(popupView);
                        // finish is called as soon as the popup is created, so the screen starts
                        // closing while the popup is shown.
                        finish();
                    }
                })
                .asCustom(new CustomPopupMsg(this,msg))
                .show();
    }

    /**
     * Reuses one dialog instance: it is dismissed if showing, removed if still attached, then
     * shown again with the new push info. Exceptions from the fragment manager are printed.
     */
    public synchronized void showLiveCallDialog(PushInfo info) {
        if (mLiveCallDialog == null) {
            mLiveCallDialog = new LiveCallDialog();
        } else {
            // A showing dialog is dismissed before its info is replaced.
            if (mLiveCallDialog.isAdded()) {
                mLiveCallDialog.dismiss();
            }
        }
        mLiveCallDialog.setInfo(info);
        try {
            // The fragment is removed before it is shown again, because the same instance cannot
            // be attached twice.
            if (mLiveCallDialog.isAdded()) {
                getSupportFragmentManager().beginTransaction().remove(mLiveCallDialog).commit();
            }
            mLiveCallDialog.show(this.getSupportFragmentManager(), LiveCallDialog.class.getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives battery level as a fraction; for example, a payload byte of 80 arrives as 0.8.
     */
    public void showBattery(float low) {
    }

    /**
     * Receives the first two payload bytes as fractions from notification code 115.
     */
    public void showBattery2(float low, float temp) {
    }

    /**
     * The first call builds a transparent, non-cancellable-outside dialog around dialog_live_msg.
     * Later calls reuse it and dismiss and show it again to change the text.
     */
    private void showWaitDialog(String msg) {
        // The dialog and text view were already built, so only the message changes.
        if (toastDialog != null && tvMsg != null) {
            if (!toastDialog.isShowing()) {
                tvMsg.setText(msg);
                toastDialog.show();
            } else {
                // A showing dialog is dismissed and shown again with the new text.
                toastDialog.dismiss();
                tvMsg.setText(msg);
                toastDialog.show();
            }
        } else {
            toastDialog = new AlertDialog.Builder(this, com.renvovio.wxdoorbell.R.style.TransparentDialog).create();
            View view = LayoutInflater.from(this).inflate(com.renvovio.wxdoorbell.R.layout.dialog_live_msg, null);
            tvMsg = view.findViewById(com.renvovio.wxdoorbell.R.id.tv_msg);
            tvMsg.setText(msg);
            toastDialog.setCanceledOnTouchOutside(false);
            // Cancelling with back drops the pending drain message and empties the queue.
            toastDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    handler.removeMessages(TAG_SHOW_TOAST);
                    msgs.clear();
                }
            });
            // Nothing is shown once the activity is destroyed, but the built dialog is kept for
            // the next call.
            if (isDestroyed()) {
                return;
            }
            toastDialog.show();
            // The content view is set after show, so it replaces the layout the AlertDialog
            // installs when first shown.
            toastDialog.setContentView(view);
            Window window = toastDialog.getWindow();
            if (window != null) {
                // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the live screen.
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            }

        }

    }

    /**
     * Uses a normal toast when the keyguard is not active or unavailable. On the lock screen
     * messages are queued for the wait dialog instead, because a toast may not be seen there.
     */
    public void showToast(String msg) {
        KeyguardManager mKeyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        if (mKeyguardManager != null) {
            // The queue keeps at most two messages. Example: A, B and C arriving before the drain
            // runs leave B and C, each shown for 2 s.
            if (!mKeyguardManager.inKeyguardRestrictedInputMode()) {
                App.showToast(msg);
            } else {
                //锁屏时改用对话框依次显示
                if (msgs.size() >= 2) {
                    msgs.poll();
                }
                msgs.offer(msg);
                // The drain is started only when none is pending; while it runs, its own delayed
                // message keeps this from starting a second chain.
                if (!handler.hasMessages(TAG_SHOW_TOAST)) {
                    handler.sendEmptyMessage(TAG_SHOW_TOAST);
                }
            }
        } else {
            App.showToast(msg);
        }
    }

    /**
     * Receives the colour chosen in updateConnectionStatus, such as opaque green for stream type
     * 2.
     */
    public void doUpdateConnectionStatus(int color) {
    }
}
