/*
 * Shows a full-screen incoming-call screen. It wakes and unlocks the device, shows the caller's
 * name, UID and a preview image from the PushInfo in the launching intent, then rings and vibrates
 * until the call is answered, hung up, swiped, ended by broadcast or timed out after 30 seconds. A
 * main-looper handler orders the work: a 500 ms delayed message starts the alarm, the alarm arms
 * the timeout, and a failed image load queues a retry one second later. Every exit reaches
 * finish(), which stops sound and vibration and clears the isPushInfoIn preference that onCreate
 * requires. PushNotifier.callHandled is set while the screen is up and reset on destroy unless the
 * user or the timeout closed it.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.gesture.SwipeTouchListener;
import com.adgain.sdk.render.be;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.renvovio.libpush.PushManager;
import com.renvovio.libpush.model.PushInfo;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.PushNotifier;
import com.renvovio.wxdoorbell.fragment.RingFragment;

import java.io.Serializable;

import app.media.AppLog;
import app.media.AppUtils;
import app.media.ImageUtils;
import resources.AppContext;
import resources.CacheKeys;

/**
 * Player, vibrator and lock state is touched from the main thread and from a vibration thread; the
 * alarm start and stop paths lock on the class object, so they also exclude one another across
 * instances.
 */
public class CallRingingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ACTION_ANSWER runs the same answer() as the button, while ACTION_HAND_UP only finishes,
     * without setting isUserClose, so onDestroy then resets PushNotifier.callHandled.
     */
    public static final String ACTION_ANSWER = "com.renvovio.wxdoorbell.view.ACTION_ANSWER";
    public static final String ACTION_HAND_UP = "com.renvovio.wxdoorbell.view.ACTION_HAND_UP";

    /**
     * TAG_DELAY_ALARM and TAG_DELAY_HAND are removed before each send, so only one of each is
     * queued at a time; TAG_DELAY_GET is sent without removal.
     */
    private static final int TAG_DELAY_HAND = 2;   //关闭超时
    private static final int TAG_DELAY_ALARM = 3;   //延迟响铃
    private static final int TAG_DELAY_GET = 4;  //延迟加载门铃图片

    /**
     * Armed by startAlarm, so the 30 000 ms count restarts whenever the alarm starts again, for
     * example after a new intent.
     */
    private static final int delayHandTimeMs = 30000;  //30秒自动挂断
    private String TAG = "PushInfoCall>>";
    private PushInfo info;
    private ImageView ivAnimLeft, ivAnimRight, ivHandUp, ivAnswer, ivCall, ivPreview, ivRing;
    private TextView tvName, tvUid;
    private LinearLayout type1, type2;
    private MediaPlayer mPlayer;
    private RelativeLayout rlAnswer, rlHandup;
    /**
     * isDestroy blocks handler work, image loads and ring creation after onDestroy; isUserClose
     * decides whether onDestroy clears PushNotifier.callHandled.
     */
    private boolean isDestroy = false, isUserClose = false;
    /**
     * ANSWER and HAND_UP return after acting; SCREEN_OFF only silences ringing and vibration,
     * leaving the screen and the pending timeout in place.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case ACTION_ANSWER:
                        triggerAnswer(CallRingingActivity.this);
                        return;
                    case ACTION_HAND_UP:
                        triggerFinish(CallRingingActivity.this, false);
                        return;
                    case Intent.ACTION_SCREEN_OFF:
                        System.out.println("关闭：" + action);
                        triggerStopAlarm(CallRingingActivity.this);
                        break;
                }
            }
        }
    };
    /**
     * Doubles as an on/off marker: non-null means vibration was requested, startVibrate skips
     * while it is set, and stopAlarm nulls it.
     */
    private Vibrator vibrator;
    private PowerManager manager;
    private PowerManager.WakeLock wakeLock;
    /**
     * Created once by turnScreenOn and reenabled and nulled in onDestroy.
     */
    private KeyguardManager.KeyguardLock keyguardLock;
    /**
     * Runs on the main looper, so delayed messages touch views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message handled after onDestroy has set the flag is dropped here instead of
            // touching released players or views.
            if (getIsDestroy(CallRingingActivity.this)) {  //页面已经销毁
                return;
            }
            switch (msg.what) {
                case TAG_DELAY_ALARM:  //延迟响铃
                    triggerStartAlarm(CallRingingActivity.this);
                    break;
                case TAG_DELAY_HAND:   //超时关闭
                    // Timeout path: post the cancelled-call notification, then mark the close as
                    // user-driven so onDestroy leaves PushNotifier.callHandled set.
                    notifyCallHanded(getInfo(CallRingingActivity.this), CallRingingActivity.this);
                    setUserClose(CallRingingActivity.this, true);
                    triggerFinish(CallRingingActivity.this, false);
                    break;
                case TAG_DELAY_GET: {  //延迟加载
                    // Retry after a failed preview load; it reads the current info, which
                    // onNewIntent may have replaced since the failure.
                    if (getInfo(CallRingingActivity.this) != null)
                        loadPreviewFromUrl(CallRingingActivity.this, getInfo(CallRingingActivity.this).getOther());
                    break;
                }
            }

        }
    };

    /**
     * These static accessors read or call through the given instance; the handler, receiver and
     * anonymous listeners in this class go through them.
     */
    public static void loadPreviewFromUrl(CallRingingActivity context, String imgUrl) {
        context.getImgFromUrl(imgUrl);
    }

    public static String getNameByUid(PushInfo pushInfo) {
        return getNameByUid(pushInfo, "");
    }

    /**
     * 获取手机系统默认铃声的Uri
     */
    public static Uri getSystemDefaultRingtoneUri(Context context) {
        // Returns null when the lookup throws; startRing then falls back to the bundled sound.
        try {
            return RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        } catch (Exception e) {
            return null;
        }
    }

    public static void callHandUp(CallRingingActivity context) {
        context.handUp();
    }

    public static Handler getHandler(CallRingingActivity context) {
        return context.handler;
    }

    public static PushInfo getInfo(CallRingingActivity context) {
        return context.info;
    }

    public static boolean getIsDestroy(CallRingingActivity context) {
        return context.isDestroy;
    }

    public static ImageView getIvAnimLeft(CallRingingActivity context) {
        return context.ivAnimLeft;
    }

    public static ImageView getIvAnimRight(CallRingingActivity context) {
        return context.ivAnimRight;
    }

    public static ImageView getIvAnswer(CallRingingActivity context) {
        return context.ivAnswer;
    }

    public static ImageView getIvHandUp(CallRingingActivity context) {
        return context.ivHandUp;
    }

    public static ImageView getIvPreview(CallRingingActivity context) {
        return context.ivPreview;
    }

    public static ImageView getIvRing(CallRingingActivity context) {
        return context.ivRing;
    }

    public static RelativeLayout getRlAnswer(CallRingingActivity context) {
        return context.rlAnswer;
    }

    public static RelativeLayout getRlHandup(CallRingingActivity context) {
        return context.rlHandup;
    }

    public static Vibrator getVibrator(CallRingingActivity context) {
        return context.vibrator;
    }

    public static void setUserClose(CallRingingActivity context, boolean isUserClose) {
        context.isUserClose = isUserClose;
    }

    public static void setVibrator(CallRingingActivity context, Vibrator vibrator) {
        context.vibrator = vibrator;
    }

    public static void triggerAnswer(CallRingingActivity context) {
        context.answer();
    }

    public static void triggerFinish(CallRingingActivity context, boolean byUser) {
        context.doBeforeFinish(byUser);
    }

    public static void triggerStartAlarm(CallRingingActivity context) {
        context.startAlarm();
    }

    public static void triggerStopAlarm(CallRingingActivity context) {
        context.stopAlarm();
    }

    @Override
    public void finish() {
        AppLog.logDebug(TAG, " context.startActivity(intent): 进入CALL>>>finish");
        // doBeforeFinish only calls finish, so every exit path, including the early ones in
        // onCreate, stops sound and vibration here.
        stopAlarm();
        //一旦finish就把这轮呼叫动作视为已完成
        changeCallRingingConfig();
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back is treated as hanging up rather than leaving the call pending.
        handUp();

    }

    @Override
    public void onClick(View view) {
        // The swipe gesture on ivCall reaches the same answer and hang-up paths as these two
        // containers.
        switch (view.getId()) {
            case R.id.rl_answer:
                answer();
                break;

            case R.id.rl_handup:
                handUp();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logDebug(TAG, "进入CALL>>>onCreate");
        // Registration happens on every path, matching the unconditional unregisterReceiver in
        // onDestroy; RECEIVER_NOT_EXPORTED shuts out other apps' broadcasts while system screen
        // broadcasts still arrive.
        registerReceiver(receiver, getFilter(), Context.RECEIVER_NOT_EXPORTED);
        // The theme is set before setContentView so it applies to the inflated layout; API levels
        // above 28 get the full-screen theme.
        if (Build.VERSION.SDK_INT > 28) {
            setTheme(R.style.Theme_FullScreen);
        } else {
            setTheme(android.R.style.Theme_Wallpaper_NoTitleBar);
        }

        // The call shows only when the PageDataConfig flag is true; finish() clears it, so a
        // relaunch without a freshly set flag goes straight to MainActivity.
        if (isPushInfoIn() == true) {
            PushNotifier.callHandled = true;

            Intent intent = getIntent();
            // A non-PushInfo extra, such as the empty string onDestroy writes back, leaves info
            // null, and initView then finishes the screen.
            Serializable data = intent.getSerializableExtra(CacheKeys.pushInfoKey);
            if (data instanceof PushInfo) {
                info = (PushInfo) data;
            }

            // Try to avoid the re-interrupt
            String lastCallUrl = App.getPrefs().getString("dingding_last_call_url", "");
            // A stored value equal to this push's guid counts as already handled: MainActivity
            // opens and this screen closes without ringing.
            if (!TextUtils.isEmpty(lastCallUrl)
                    && info != null && lastCallUrl.equals(info.getGuid())) {
                startActivity(new Intent(this, MainActivity.class));
                doBeforeFinish(false);
                // Returns before setContentView, so no views are bound on this path.
                return;
            }

            isUserClose = false;
            turnScreenOn();
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            setContentView(R.layout.activity_call_ringing);
            initView();
            initEvent();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            doBeforeFinish(false);
        }

    }

    @Override
    public void onDestroy() {
        AppLog.logDebug(TAG, "进入CALL>>>onDestroy");
        super.onDestroy();
        unregisterReceiver(receiver);
        // Answer, hang-up and timeout set isUserClose; other exits, such as the broadcast hang-up
        // or an early finish in onCreate, reset the shared flag.
        if (!isUserClose) {
            PushNotifier.callHandled = false;
        }
        // Drops any pending alarm start, timeout and image retry so none runs against the finished
        // activity.
        handler.removeCallbacksAndMessages(null);
        // Overwrites the PushInfo extra with a string so a re-delivered intent fails the
        // instanceof check in onCreate instead of replaying this call.
        getIntent().putExtra(CacheKeys.pushInfoKey, "");
        isDestroy = true;
        stopAlarm();
        // Undoes what turnScreenOn acquired; keyguardLock is nulled so a later turnScreenOn would
        // create a new one.
        releaseWakeLock();
        if (keyguardLock != null) {
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Home when it reaches the activity; Power only silences the alarm
        // and still goes to default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_POWER) {
            stopAlarm();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLog.logDebug(TAG, " context.startActivity(intent): 进入CALL>>>onNewIntent");
        //防止当页面被复用时无法获取最新的消息
        setIntent(intent);
        turnScreenOn();//只要有呼叫消息则重设
        PushNotifier.callHandled = true;
        // A new call replaces info, refreshes name, UID and preview, and reschedules the alarm,
        // which restarts the 30-second timeout; views bound in initView are used directly.
        PushInfo temp = (PushInfo) intent.getSerializableExtra(CacheKeys.pushInfoKey);
        if (temp != null) {
            info = temp;
            tvName.setText(getNameByUid(info));
            tvUid.setText(info.getUid());
            getImgFromUrl(info.getOther());
            delayStartAlarm();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keep-screen-on is dropped while paused and added back by keepScreenOn in onResume.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppLog.logDebug(TAG, "进入CALL>>>onPause");

    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.logDebug(TAG, "进入CALL>>>onResume");
        keepScreenOn();
    }

    @Override
    public void onStart() {
        super.onStart();
        AppLog.logDebug(TAG, "进入CALL>>>onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLog.logDebug(TAG, "进入CALL>>>onStop");
    }

    /**
     * 呼叫目前根据应用中已存在的device列表获取name的str，没有则取推送的name
     */
    public static String getNameByUid(PushInfo info, String defaultStr) {
        // A device-list match wins over the pushed name. Example: for UID X with pushed name
        // "Door", a saved device with UID X supplies its name; otherwise "Door"; if that is empty,
        // defaultStr.
        for (int i = 0; i < App.devices.size(); i++) {
            if (App.devices.get(i).getUid().equals(info.getUid())) {
                return App.devices.get(i).getName();
            }
        }
        //避免界面名字为空
        if (info != null && !TextUtils.isEmpty(info.getName())) {
            return info.getName();
        } else {
            return defaultStr;
        }
    }

    private void answer() {
        // Set first so onDestroy keeps PushNotifier.callHandled true after answering.
        isUserClose = true;
        AppLog.logDebug(TAG, "answer: ");
        //执行接听操作
        handler.removeMessages(TAG_DELAY_ALARM);
        handler.removeMessages(TAG_DELAY_HAND);
        // Clearing all messages also cancels any queued preview retry.
        handler.removeCallbacksAndMessages(null);
        stopAlarm();

        // With MainActivity running, the live view opens directly from here; otherwise the call
        // goes to PushNotifier.handlePush. Both read info, which is non-null once initView has let
        // the screen stay open.
        if (App.getInstance().hasMainActivity()) {
            LiveViewBaseActivity.gotoLiveActivity(CallRingingActivity.this, info.getOrientation(), info.getDevice(), 1, 0, info, info.getImgUrl(), 0);
        } else {
            PushNotifier.handlePush(App.getInstance(), info, 2);
        }
        doBeforeFinish(true);

    }

    private void changeCallRingingConfig() {
        // Same file and key that isPushInfoIn reads; apply() writes in the background without
        // blocking finish.
        SharedPreferences.Editor sp = getSharedPreferences("PageDataConfig", Context.MODE_PRIVATE).edit();
        sp.putBoolean("isPushInfoIn", false);
        sp.apply();
    }

    public void delayStartAlarm() {
        synchronized (CallRingingActivity.class) {
            // A second call inside the 500 ms window replaces the pending start rather than adding
            // another.
            handler.removeMessages(TAG_DELAY_ALARM);
            handler.sendEmptyMessageDelayed(TAG_DELAY_ALARM, 500);
        }
    }

    private void doBeforeFinish(boolean isStartLive) {
        finish();
    }

    private IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();

        filter.addAction(ACTION_HAND_UP);   //挂断
        filter.addAction(ACTION_ANSWER);   //接听
        filter.addAction(Intent.ACTION_SCREEN_OFF);  //锁屏时停止响铃
        filter.addAction(Intent.ACTION_SCREEN_ON);

        return filter;
    }

    private void getImgFromUrl(String imgUrl) {
        // Also reached from the handler retry, so the destroy check ends retries once the screen
        // is gone; an empty URL loads nothing and queues no retry.
        if (isDestroy || TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // Anything starting with "http", including https, is loaded as given; other paths are made
        // absolute with AppUtils.getFullUrl.
        String urlStr = imgUrl.startsWith("http") ? imgUrl : AppUtils.getFullUrl(imgUrl);
        // The listener reacts only to failure, queuing TAG_DELAY_GET one second later; returning
        // false in both callbacks leaves normal delivery to the target below.
        Glide.with(this).asBitmap().load(urlStr).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {

                //延迟再次获取
                getHandler(CallRingingActivity.this).sendEmptyMessageDelayed(TAG_DELAY_GET, 1000);
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // A loaded frame hides the ringing animation and takes its place.
                getIvRing(CallRingingActivity.this).setVisibility(View.GONE);
                // The bitmap is rotated by the push orientation; 0 shows the whole frame with
                // FIT_CENTER, any other value fills and crops with CENTER_CROP.
                resource = ImageUtils.rotateBitmap(resource, getInfo(CallRingingActivity.this).getOrientation());
                if (getInfo(CallRingingActivity.this).getOrientation() == 0) {
                    getIvPreview(CallRingingActivity.this).setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    getIvPreview(CallRingingActivity.this).setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                getIvPreview(CallRingingActivity.this).setImageBitmap(resource);
            }
        });
    }

    private void handUp() {
        // Unlike the ACTION_HAND_UP broadcast, this path sets isUserClose and clears queued
        // messages before finishing.
        isUserClose = true;
        AppLog.logDebug(TAG, "handUp: ");
        //执行挂断操作
        handler.removeMessages(TAG_DELAY_ALARM);
        handler.removeMessages(TAG_DELAY_HAND);
        handler.removeCallbacksAndMessages(null);
        stopAlarm();
        doBeforeFinish(false);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initEvent() {
        ivAnimLeft.startAnimation(AnimationUtils.loadAnimation(CallRingingActivity.this, R.anim.anim_call_anim_l));

        ivAnimRight.startAnimation(AnimationUtils.loadAnimation(CallRingingActivity.this, R.anim.anim_call_anim_r));

        // Left offset of a 146 dp span centred on screen, given to the swipe listener; a 1080 px
        // screen where 146 dp is 438 px gives (1080 - 438) / 2 = 321.
        int start = (AppUtils.getScreenWidth(CallRingingActivity.this) - AppUtils.dpToPx(CallRingingActivity.this, 146)) / 2;

        ivCall.setOnTouchListener(new SwipeTouchListener(start) {

            @Override
            public void onSwipeStart() {
                System.out.println("状态：点击");
            }

            @Override
            public void onSwipeProgress(float translate) {
                // Side animations fade out fully by |translate| 0.1: at 0.05, 255 * 0.05 / 0.1 =
                // 127, so alpha is 128; beyond 0.1 the min caps at 255 and alpha reaches 0.
                int alpha = Math.min(255, (int) (255 * Math.abs(translate) / 0.1f));
                alpha = 255 - alpha;
                getIvAnimRight(CallRingingActivity.this).setImageAlpha(alpha);
                getIvAnimLeft(CallRingingActivity.this).setImageAlpha(alpha);

                // The opposite button fades more slowly and vanishes at |translate| 0.7: at 0.35,
                // 255 * 0.35 / 0.7 = 127, so alp is 128.
                int alp = Math.min(255, (int) (255 * Math.abs(translate) / 0.7f));
                alp = 255 - alp;
                // Negative translation fades the hang-up icon and keeps answer opaque; zero or
                // positive does the reverse.
                if (translate < 0) {
                    getIvHandUp(CallRingingActivity.this).setImageAlpha(alp);
                    getIvAnswer(CallRingingActivity.this).setImageAlpha(255);
                } else {
                    getIvAnswer(CallRingingActivity.this).setImageAlpha(alp);
                    getIvHandUp(CallRingingActivity.this).setImageAlpha(255);
                }
            }

            @Override
            public void onSwipeSettled(boolean settled, float translate) {
                // A settled swipe acts by sign, positive answering and zero or negative hanging
                // up; an unsettled one restores all four images to full opacity.
                if (settled) {
                    if (translate > 0) {
                        triggerAnswer(CallRingingActivity.this);
                    } else {
                        callHandUp(CallRingingActivity.this);
                    }

                } else {
                    getIvAnimRight(CallRingingActivity.this).setImageAlpha(255);
                    getIvAnimLeft(CallRingingActivity.this).setImageAlpha(255);
                    getIvAnswer(CallRingingActivity.this).setImageAlpha(255);
                    getIvHandUp(CallRingingActivity.this).setImageAlpha(255);
                }
            }
        });
    }

    private void initView() {
        ivAnimLeft = findViewById(R.id.iv_anim_l);
        ivAnimRight = findViewById(R.id.iv_anim_r);
        ivHandUp = findViewById(R.id.iv_handup);
        ivAnswer = findViewById(R.id.iv_answer);
        ivCall = findViewById(R.id.iv_call);
        ivRing = findViewById(R.id.iv_ring);
        tvUid = findViewById(R.id.tv_uid);
        tvName = findViewById(R.id.tv_name);
        ivPreview = findViewById(R.id.iv_preview);
        rlHandup = findViewById(R.id.rl_handup);
        rlAnswer = findViewById(R.id.rl_answer);
        type1 = findViewById(R.id.type1);
        type2 = findViewById(R.id.type2);
        // Layout type 0 shows the type2 container; any other value shows type1.
        if (AppUtils.getLayoutType() == 0) {
            type1.setVisibility(View.GONE);
            type2.setVisibility(View.VISIBLE);
        } else {
            type1.setVisibility(View.VISIBLE);
            type2.setVisibility(View.GONE);
        }
        if (info != null) {
            tvUid.setText(info.getUid());
            tvName.setText(getNameByUid(info));
            // Posted to the preview view's queue, so the load starts on the main thread after
            // initView has returned.
            ivPreview.post(new Runnable() {
                @Override
                public void run() {
                    loadPreviewFromUrl(CallRingingActivity.this, info.getOther());
                }
            });
            delayStartAlarm();
        } else {
            // Without a PushInfo there is nothing to show and the screen closes, though the setup
            // below still runs on the bound views.
            doBeforeFinish(false);
        }

        ((AnimationDrawable) ivRing.getDrawable()).start();
        rlAnswer.setOnClickListener(this);
        rlHandup.setOnClickListener(this);


        // Backgrounds idle at alpha 125 of 255 and turn opaque with a 1.08 scale over 300 ms while
        // focused.
        rlAnswer.getBackground().setAlpha(125);
        rlHandup.getBackground().setAlpha(125);

        rlAnswer.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //缩放动画
                if (hasFocus) {
                    rlAnswer.animate().scaleX(1.08f).scaleY(1.08f).setDuration(300).start();
                    rlAnswer.getBackground().setAlpha(255);
                } else {
                    rlAnswer.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                    rlAnswer.getBackground().setAlpha(125);
                }
            }
        });

        rlHandup.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //缩放动画
                if (hasFocus) {
                    rlHandup.animate().scaleX(1.08f).scaleY(1.08f).setDuration(300).start();
                    rlHandup.getBackground().setAlpha(255);
                } else {
                    rlHandup.animate().scaleX(1f).scaleY(1f).setDuration(300).start();
                    rlHandup.getBackground().setAlpha(125);
                }
            }
        });
    }

    private boolean isPushInfoIn() {
        SharedPreferences res = getSharedPreferences("PageDataConfig", Context.MODE_PRIVATE);
        return res.getBoolean("isPushInfoIn", false);
    }

    private void keepScreenOn() {
        // Shows the window over the lock screen, turns the screen on, dismisses a non-secure
        // keyguard and keeps the screen on while visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    public static void notifyCallHanded(PushInfo info, Context context) {

        // A null info posts nothing.
        if (info == null) {
            return;
        }
        String alert = info.getAlert();
        Intent intent = new Intent();
        intent.setClass(App.getInstance(), MainActivity.class);
        // The UID is trimmed before going to MainActivity; getUid must be non-null here.
        intent.putExtra("uid", info.getUid().trim());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Bumping the shared request code keeps each PendingIntent distinct; S and later require a
        // mutability flag, hence FLAG_IMMUTABLE there.
        PushNotifier.requestCode++;
        PendingIntent pi;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pi = PendingIntent.getActivity(context.getApplicationContext(), PushNotifier.requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pi = PendingIntent.getActivity(context.getApplicationContext(), PushNotifier.requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        NotificationManager mNotificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = be.a(context, PushManager.getChannelId(App.getInstance().getApplicationContext(), 0));
            builder.setTicker(alert);
            // The title falls back to the raw UID when neither a saved device nor the push
            // supplies a name.
            builder.setContentTitle(getNameByUid(info, info.getUid()));
            builder.setContentText(AppContext.getString(com.renvovio.libpush.R.string.NotificationAction_CallCancel));
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setSmallIcon(com.renvovio.libpush.R.mipmap.ic_logo);
            builder.setContentIntent(pi);
            notification = builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            builder.setTicker(alert);
            builder.setContentTitle(getNameByUid(info, info.getUid()));
            builder.setContentText(AppContext.getString(com.renvovio.libpush.R.string.NotificationAction_CallCancel));
            builder.setAutoCancel(true);
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setSmallIcon(com.renvovio.libpush.R.mipmap.ic_logo);
            builder.setContentIntent(pi);
            notification = builder.build();
        }
        // The fixed id 10 makes a later cancelled-call notice replace the previous one instead of
        // stacking.
        mNotificationManager.notify(10, notification);

    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            try {
                // Non-counted mode lets one release drop the lock however often it was acquired;
                // failures are only logged so the callers continue.
                wakeLock.setReferenceCounted(false);
                wakeLock.release();
            } catch (Exception e) {
                AppLog.logDebug(TAG, "releaseWakeLock: " + e);
            }

        }

    }

    private void startAlarm() {
        // Shares the class lock with stopAlarm, so a stop cannot fall between starting the ring
        // and arming the timeout.
        synchronized (CallRingingActivity.class) {
            startRing();
            startVibrate();
            handler.removeMessages(TAG_DELAY_HAND);
            handler.sendEmptyMessageDelayed(TAG_DELAY_HAND, delayHandTimeMs);
        }
    }

    private void startRing() {
        // An existing player means ringing is already on, so repeated starts such as those from
        // onNewIntent add no second sound.
        if (mPlayer == null) {
            if (!isDestroy) {
                //加载铃声类型
                int type = RingFragment.getRingType(CallRingingActivity.this);
                if (type == 0) {
                    mPlayer = MediaPlayer.create(this, com.renvovio.libpush.R.raw.audio_call);
                } else {
                    //获取默认铃声
                    Uri defRing = getSystemDefaultRingtoneUri(CallRingingActivity.this);
                    if (defRing != null) {
                        mPlayer = MediaPlayer.create(this, defRing);
                    } else {
                        mPlayer = MediaPlayer.create(this, com.renvovio.libpush.R.raw.audio_call);
                    }
                }
                if (mPlayer != null) {
                    mPlayer.setLooping(true);
                    // MediaPlayer.create returns a prepared player; any exception from this
                    // prepare is only logged and start runs either way.
                    try {
                        mPlayer.prepare();
                    } catch (Exception e) {
                        AppLog.logDebug("CallRingingActivity", "异常");
                    }
                    mPlayer.start();
                }
            }
        }

    }

    private void startVibrate() {
        // Already requested and not yet stopped, so nothing more is done.
        if (vibrator != null) {
            return;
        }
        vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
        final Vibrator vib = vibrator;
        // The vibrate call runs on its own thread, taking the class lock there.
        Thread thd = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //震动参数为 （停留时长，震动时长）交替，单位毫秒
                    //repeat 为循环开始的下标
                    long[] pattern = {1200, 300, 1200, 300};
                    synchronized (CallRingingActivity.class) {
                        // Re-checked under the lock: if stopAlarm ran since scheduling, vibrator
                        // is null or a different object and nothing starts, so a stopped alarm
                        // cannot resume buzzing.
                        if (vib != null && vibrator == vib) {
                            vib.vibrate(pattern, 2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thd.start();
    }

    private void stopAlarm() {
        synchronized (CallRingingActivity.class) {
            if (mPlayer != null) {
                // The player is released and nulled so the next startRing builds a fresh one; the
                // vibrator is nulled so startVibrate can start again.
                mPlayer.pause();
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
            //停止震动
            if (vibrator != null) {
                vibrator.cancel();
                vibrator = null;
            }
        }
    }

    private void turnScreenOn() {
        KeyguardManager km = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        // Only the first call creates and disables the keyguard lock; later calls reuse it.
        if (keyguardLock == null) {
            keyguardLock = km.newKeyguardLock("");
            keyguardLock.disableKeyguard();
        }
        keepScreenOn();
        // The previous wake lock is released before a new one is taken, so repeated calls from
        // onNewIntent hold at most one.
        releaseWakeLock();
        manager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        wakeLock = manager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "dingding:bright");
        // A bright-screen lock that also wakes the device; the 600 000 ms timeout lets it lapse on
        // its own if it is not released first.
        wakeLock.acquire(10 * 60 * 1000L /*10 minutes*/);
    }


}
