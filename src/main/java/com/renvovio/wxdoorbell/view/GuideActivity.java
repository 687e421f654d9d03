/*
 * Start screen that shows either a splash ad or a cached guide image with a short countdown, then
 * opens the main screen when a login token exists or the login screen otherwise. One main-thread
 * handler carries all the timing: COUNTDOWN ticks the label, GOTOLOGIN moves on after a delay, and
 * CLOSE_SPLASH ends an ad that has been up too long. A splash is tried only when AdManager allows
 * ads and today's shown count is below the stored quota, which restarts when the stored day
 * changes. The guide image and its link come from the first entry of a JSON list cached in
 * preferences. Moving on to the next screen always goes through goToLoginActivity, which clears
 * pending messages first.
 */
package com.renvovio.wxdoorbell.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovio.libpush.PushManager;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.databinding.ActivityGuideBinding;

import java.lang.reflect.Type;
import java.util.List;

import app.data.AdPage;
import app.sdk.bridge.SplashAd2;
import app.sdk.bridge.SplashAdImpl;
import app.media.AdManager;
import app.media.AppLog;
import app.media.AppUtils;
import app.media.DateUtils;
import resources.AppContext;
import resources.LocaleUtil;

public class GuideActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "GuideActivity >>";
    private ActivityGuideBinding binding;

    /**
     * Seconds left on the guide countdown. Each COUNTDOWN message lowers it by one and the label
     * shows the new value, so from 2 the page moves on after about two seconds.
     */
    private int countDownTime = 2;//倒计时总数
    private boolean isAdClick = false;
    private SharedPreferences preferences;
    private List<AdPage> vos;

    /**
     * Longest time a splash ad stays up once shown. CLOSE_SPLASH is scheduled this far after
     * onAdShown.
     */
    private static final long SPLASH_SHOW_LIMIT_MS = 5 * 1000L; // 预期展示时长


    /**
     * True from the start of a splash load until its onFinish. While it is set, initDingDingData
     * does not start the guide countdown.
     */
    private boolean splashLoading;
    private final SplashAd2 splashAd = new SplashAdImpl();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The activity closes at once when the push library reports it was opened from a
        // notification click, so neither a splash nor the guide runs.
        if (PushManager.checkNotificationClick(this)) {
            finish();
            return;
        }
        //不是从 launcher 启动的
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // initView runs first, so the ad decision and click handlers are in place before the
        // cached guide page is read. When the container has no width yet, loadSplash runs later
        // from the layout listener, after this method returns.
        initView();
        initDingDingData();
    }

    /**
     * 判断广告是否可以加载
     * 1. 大于一天的判断
     * 2. 是否小于当天的保底广告量
     **/
    private boolean canLoadAd() {
        //获取广告起始时间
        long limitTime = App.getInstance().getLongPref("ad_splash_limit_time", 0L);
        // When the stored day is not today and a day was recorded, the shown count restarts at 0.
        // A stored 0, meaning nothing recorded, skips the reset.
        if (!DateUtils.isSameDay(limitTime)) {
            if (limitTime != 0) {
                //时间不同，上一次存储 当 前时间 ，展示次数清零
                App.getInstance().setLongPref("ad_splash_limit_time", System.currentTimeMillis());
                App.getInstance().setIntPref("ad_splash_has_show_num", 0);
            }
        }

        int adShowNum = App.getInstance().getIntPref("ad_splash_show_num", 0); //保底广告个数
        int adHasShowNum = App.getInstance().getIntPref("ad_splash_has_show_num", 0); //已经广告展示个数
        AppLog.logVerbose(TAG, "adHasShowNum" + adHasShowNum);
        // Example: with a daily quota of 3 and 2 shown today, 2 < 3 allows a load. The quota
        // defaults to 0, so with nothing stored no splash is loaded.
        if (adHasShowNum < adShowNum) {
            return true;
        }
        return false;
    }

    private final int COUNTDOWN = 1;
    private final int GOTOLOGIN = 2;
    private final int CLOSE_SPLASH = 3;
    /**
     * Main-thread handler that drives all timed navigation. The case values 1, 2 and 3 match
     * COUNTDOWN, GOTOLOGIN and CLOSE_SPLASH.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    countDownTime -= 1;
                    String content = AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage34) + " " + countDownTime;
                    binding.tvCountDown.setText(content);
                    // From 2, the label shows 1 after one second, then 0, and navigation follows
                    // on the second tick.
                    if (countDownTime <= 0) {
                        goToLoginActivity();
                    } else {
                        //1秒后再读秒
                        handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);
                    }
                    break;
                case 2:
                    goToLoginActivity();
                    break;
                case 3:
                    // The display cap ran out, so the ad is removed and the app moves on whether
                    // or not the ad SDK has reported finishing.
                    splashAd.dismissSplash();
                    goToLoginActivity();
                    break;
            }
        }
    };

    private void goToLoginActivity() {
        handler.removeCallbacksAndMessages(null);// 移除所有消息
        // Once finish() has been called, later calls (for example from both CLOSE_SPLASH and the
        // ad's onFinish) start nothing more.
        if (isFinishing()) return;
        // A stored login token decides between the main screen and the login screen.
        if (!TextUtils.isEmpty(App.getLoginToken())) {
            startActivity(new Intent(this, MainActivity.class));
        }else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }

    private void goToWebView() {
        // Only the first cached entry is used. Without a link the tap does nothing and the
        // countdown keeps running.
        if (vos == null || vos.isEmpty() || TextUtils.isEmpty(vos.get(0).getGuideUrl())) {
            return;
        }
        handler.removeMessages(COUNTDOWN);//暂停读秒
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(vos.get(0).getGuideUrl()));
            startActivity(intent);
        } catch (Exception e) {
            goToLoginActivity();
        }
    }

    /**
     * 获取配置顶针数据
     */
    private void initDingDingData() {
        // The refresh is started before the cache is read. What gets parsed below is whatever
        // "business" holds at this moment.
        refreshAdData();
        preferences = getSharedPreferences("PageDataConfig", Context.MODE_PRIVATE);
        String s1 = preferences.getString("business", "");
        // The stored value goes through AppUtils.decode before it is parsed as a JSON list of
        // AdPage.
        s1 = AppUtils.decode(s1);
        AppLog.logVerbose(TAG, "s：" + s1);
        if (TextUtils.isEmpty(s1)) return;
        Gson g1 = new Gson();
        Type t1 = new TypeToken<List<AdPage>>() {
        }.getType();

        try {
            vos = g1.fromJson(s1, t1);
        } catch (Exception e) {
            vos = null;
        }

        // Without a guide image URL on the first entry, the page stays blank and navigation is
        // left to the ad path or its 200 ms fallback.
        if (vos == null || vos.isEmpty() || TextUtils.isEmpty(vos.get(0).getGuidePage())) {
            return;
        }

        // While a splash is loading, its own timers control navigation, so the countdown starts
        // only otherwise. GOTOLOGIN is cleared so that the 200 ms fallback from initView does not
        // cut the guide short.
        if (!splashLoading) {
            handler.removeMessages(GOTOLOGIN);
            handler.removeMessages(COUNTDOWN);
            handler.sendEmptyMessageDelayed(COUNTDOWN, 1000);//开启读秒
            //如果开启读秒就显示数字
            binding.tvCountDown.setVisibility(View.VISIBLE);//读秒显示
        }

        // Glide loads the first entry's image into ivGuide, even while a splash is loading.
        Glide.with(this).load(vos.get(0).getGuidePage()).into(binding.ivGuide);
    }

    private void initView() {
        String content = AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage34) + " " + countDownTime;
        binding.tvCountDown.setText(content);
        binding.tvCountDown.setOnClickListener(this);
        binding.ivGuide.setOnClickListener(this);

        // AdManager decides whether ads may be shown at all. If not, GOTOLOGIN fires after 200 ms
        // unless initDingDingData replaces it with the countdown.
        if (AdManager.canShowAd2()) {
            //展示开屏
            if (binding.splashContainer.getWidth() == 0) {
                binding.splashContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        loadSplash();
                        binding.splashContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                loadSplash();
            }

        } else {
            handler.sendEmptyMessageDelayed(GOTOLOGIN, 200);
        }
    }

    private void loadSplash() {
        if (canLoadAd()) {
            // Marks the splash as in progress and clears the guide timers, so only the ad's
            // callbacks and the 6 s fallback below can move on.
            splashLoading = true;
            handler.removeMessages(COUNTDOWN);
            handler.removeMessages(GOTOLOGIN);
            handler.sendEmptyMessageDelayed(GOTOLOGIN, 6 * 1000L); //无论如何 6秒保底处理
            splashAd.showSplash(this, binding.splashContainer, new SplashAd2.SplashCallback() {
                @Override
                public void onAdShown() {
                    // Once the ad is visible, the 6 s load fallback is replaced by the 5 s display
                    // cap, counted from this moment.
                    handler.removeMessages(GOTOLOGIN);
                    handler.removeMessages(COUNTDOWN);
                    handler.removeMessages(CLOSE_SPLASH);//强行关闭广告
                    handler.sendEmptyMessageDelayed(CLOSE_SPLASH, SPLASH_SHOW_LIMIT_MS); //人为控制开屏广告的展示时间,不超过5秒

                    //广告展示次数记录
                    int adHasShowNum = App.getInstance().getIntPref("ad_splash_has_show_num", 0); //已经广告展示个数
                    // Each shown ad adds one to today's count, which canLoadAd compares against
                    // the quota.
                    App.getInstance().setIntPref("ad_splash_has_show_num", adHasShowNum + 1);
                }

                @Override
                public void onFinish() {
                    // Normal end of the ad: pending timers are dropped and the app moves on.
                    splashLoading = false;
                    handler.removeMessages(GOTOLOGIN);
                    handler.removeMessages(CLOSE_SPLASH);
                    goToLoginActivity();
                }
            });
        } else {
            // A refused load still records now as the reference day for the daily count reset.
            App.getInstance().setLongPref("ad_splash_limit_time", System.currentTimeMillis());
            // If the guide countdown is already visible it handles navigation; otherwise the app
            // moves on after 200 ms.
            if (binding.tvCountDown.getVisibility() != View.VISIBLE) {
                handler.sendEmptyMessageDelayed(GOTOLOGIN, 200);
            }
        }
    }

    private void refreshAdData() {
        // A refresh needs both a login token and a remembered config uid.
        String last_uid = App.getInstance().getStringPref("last_config_uid", "");
        if (!TextUtils.isEmpty(App.getLoginToken()) && !TextUtils.isEmpty(last_uid)) {
            ApiClient.getInstance().loadConfigForUid(last_uid, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping the countdown skips the rest of the wait.
        if (id == R.id.tv_count_down) {
            goToLoginActivity();
        } else if (id == R.id.iv_guide) {
            isAdClick = true;
            goToWebView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any splash still attached is dismissed together with the activity.
        splashAd.dismissSplash();
        if (handler != null) {
            // Pending messages are dropped so that no delayed navigation runs after the activity
            // is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
