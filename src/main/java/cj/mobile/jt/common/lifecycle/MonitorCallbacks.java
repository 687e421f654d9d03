/*
 * Turns application-wide activity lifecycle callbacks into updates on the shared
 * ActivityLifecycleMonitor. Starts and stops move the active count, start or stop the session
 * timer, and append events. Resumes read the newest event to tell a return from a pause apart from
 * a return after a stop. After a stop, the time away is added to the reward view's elapsed time,
 * and its countdown and cover texts are refreshed. Creating and destroying the reward video
 * activity attaches and detaches the session's views, listeners and player holder. Destruction
 * also cancels image loads tied to the activity.
 */
package cj.mobile.jt.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.TextView;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.ImageLoadTask;
import cj.mobile.jt.common.utils.ImageLoader;
import cj.mobile.jt.common.utils.ScreenUtils;
import cj.mobile.jt.core.interfaces.AdEventListener;
import cj.mobile.jt.core.interfaces.BaseAd;
import cj.mobile.jt.core.modle.CloseListener;
import cj.mobile.jt.core.reward.api.RewardClickListener;
import cj.mobile.jt.core.reward.api.RewardContainerHolder;
import cj.mobile.jt.core.reward.api.RewardSession;
import cj.mobile.jt.core.ui.widget.AdViewContract;
import cj.mobile.jt.core.ui.widget.CountdownView2;
import cj.mobile.jt.core.ui.widget.RewardAdView;
import cj.mobile.jt.core.ui.widget.RewardCoverView;
import cj.mobile.jt.core.controller.TouchTracker;

import java.lang.ref.WeakReference;
import java.util.List;

public final class MonitorCallbacks implements Application.ActivityLifecycleCallbacks {

    public final ActivityLifecycleMonitor monitor;

    public MonitorCallbacks(ActivityLifecycleMonitor monitor) {
        this.monitor = monitor;
    }

    /**
     * Acts only when a reward session is set, the activity is the reward video activity, and its
     * intent's uniqueId matches the session's. It then moves the session's ad view into this
     * activity and wires touch and click handling. Finally it applies orientation and fullscreen,
     * and prepares and initialises the video holder.
     */
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        RewardSession controller = monitor.rewardController;
        if (controller == null) return;
        RewardContainerHolder containerHolder = controller.containerHolder;
        String targetUniqueId = controller.uniqueId;

        if (!"cj.mobile.jt.core.ui.JuTuiVideoActivity".equals(activity.getComponentName().getClassName()))
            return;

        Intent intent = activity.getIntent();
        String uniqueId = intent.getStringExtra("uniqueId");
        // Called on the session's id, so an intent without the extra simply fails to match.
        if (!targetUniqueId.equals(uniqueId)) return;

        containerHolder.videoHolder.activity = activity;

        // 恢复内容ContentView
        AdViewContract adViewInstance = containerHolder.widget;
        if (adViewInstance != null) {
            View adViewInstanceRoot = adViewInstance.getRoot();
            if (adViewInstanceRoot != null) {
                // The ad view may still sit in an earlier parent; it is detached first because
                // setContentView rejects a view that already has a parent.
                ViewParent adViewParent = adViewInstanceRoot.getParent();
                if (adViewParent instanceof ViewGroup) {
                    ((ViewGroup) adViewParent).removeView(adViewInstanceRoot);
                }
                containerHolder.videoHolder.activity.setContentView(adViewInstance.getRoot());
                if (adViewInstance instanceof RewardAdView) {
                    ((RewardAdView) adViewInstance).setTargetActivity(containerHolder.videoHolder.activity);
                }
            }
        }
        // Hot region, cover and reward views each get the shared TouchTracker when one exists,
        // plus a new RewardClickListener on the same holder.
        View mVideoContainer = adViewInstance != null ? adViewInstance.getHotRegionView() : null;
        if (mVideoContainer != null) {
            TouchTracker tracker = containerHolder.controller;
            if (tracker != null) {
                mVideoContainer.setOnTouchListener(tracker);
            }
            mVideoContainer.setOnClickListener(new RewardClickListener(containerHolder));
        }

        if (containerHolder.widget instanceof RewardAdView) {
            View biuBiuView = ((RewardAdView) containerHolder.widget).getBiuBiuView();
            if (biuBiuView != null) {
                TouchTracker tracker = containerHolder.controller;
                if (tracker != null) {
                    biuBiuView.setOnTouchListener(tracker);
                }
                biuBiuView.setOnClickListener(new RewardClickListener(containerHolder));
            }
            View mBtnAction = ((RewardAdView) containerHolder.widget).getRewardView();
            if (mBtnAction != null) {
                TouchTracker tracker = containerHolder.controller;
                if (tracker != null) {
                    mBtnAction.setOnTouchListener(tracker);
                }
                mBtnAction.setOnClickListener(new RewardClickListener(containerHolder));
            }
        }

        // 设置屏幕方向并全屏
        try {
            Activity mActivity = containerHolder.videoHolder.activity;
            int rotation = containerHolder.videoHolder.rotation;
            // Rotation 0 to 3 maps to portrait, landscape, reverse portrait and reverse landscape;
            // any other value falls back to portrait, e.g. 7 requests portrait.
            switch (rotation) {
                case 0:
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case 1:
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case 2:
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case 3:
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
                default:
                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
            }
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } catch (Exception e) {
            Logger.error("Failed to set activity orientation");
            if (containerHolder.videoHolder.activity != null) {
                containerHolder.videoHolder.activity.finish();
            }
        }
        containerHolder.videoHolder.prepare();
        BaseAd ad = containerHolder.videoHolder;
        // The ad type info is read back through the ad's holder as a RewardContainerHolder.
        ad.init(((RewardContainerHolder) ad.holder).videoHolder.adTypeInfo);
    }

    /**
     * Image requests are cancelled for every destroyed activity, before the session check, so this
     * runs even with no reward session.
     */
    @Override
    public final void onActivityDestroyed(Activity activity) {
        // 取消该Activity关联的图片加载任务
        ImageLoader imageLoader = ImageLoader.getInstance();
        synchronized (imageLoader.activityRequests) {
            // Removing the entry under the map's lock flags each task list at most once; tasks
            // already garbage collected are skipped.
            List tasks = (List) imageLoader.activityRequests.remove(activity);
            if (tasks != null) {
                for (WeakReference reference : (List<WeakReference>) tasks) {
                    ImageLoadTask task = (ImageLoadTask) reference.get();
                    if (task != null) {
                        task.cancelled = true;
                    }
                }
            }
        }

        RewardSession controller = monitor.rewardController;
        if (controller == null) return;
        RewardContainerHolder containerHolder = controller.containerHolder;
        try {
            Logger.info("handleActivityDestroyed " + activity);
            // Only destroying the activity that holds the reward video ends the session. The
            // controller is cleared first so later callbacks ignore it, then the dismiss callback
            // fires and the player is released.
            if (activity == containerHolder.videoHolder.activity) {
                ActivityLifecycleMonitor.getInstance().rewardController = null;
                AdEventListener adListener = containerHolder.listener;
                if (adListener != null) {
                    adListener.onAdDismissed();
                }
                containerHolder.videoHolder.release();
                containerHolder.videoHolder.activity = null;
            }
        } catch (Throwable e) {
            Logger.error("Error handling activity destroyed");
        }
    }

    /**
     * The recorded pause lets the next resume or stop measure time since it.
     */
    @Override
    public final void onActivityPaused(Activity activity) {
        ActivityLifecycleMonitor.log(monitor, "onActivityPaused " + activity);

        // 成对处理2
        ActivityLifecycleMonitor.addLifecycleEvent(monitor, new LifecycleEvent("onPaused",
                SystemClock.elapsedRealtime()));
    }

    /**
     * A newest event of onPaused means a short interruption. Any other event, typically onStarted
     * after coming back from the background, goes to handleNormalResume. With no history the
     * resume starts a fresh session: the count is raised, the timer started and an onResumed event
     * seeded.
     */
    @Override
    public final void onActivityResumed(Activity activity) {
        ActivityLifecycleMonitor.log(monitor, "onActivityResumed " + activity + "; " + monitor.activeCount.get());

        synchronized (monitor.eventsLock) {

            // 判断生命周期
            if (!monitor.lifecycleEvents.isEmpty()) {
                LifecycleEvent lastEvent = monitor.lifecycleEvents.get(monitor.lifecycleEvents.size() - 1);
                if (lastEvent == null) return;

                if ("onPaused".equals(lastEvent.name)) {
                    // onPaused到onResumed
                    long backgroundTime = SystemClock.elapsedRealtime() - lastEvent.timestamp;
                    handleResumeFromPause(backgroundTime, activity);
                } else {
                    handleNormalResume(activity);
                }
            } else {
                // 事件列表为空时重新计数
                monitor.activeCount.incrementAndGet();
                if (monitor.sessionTimer != null) {
                    monitor.sessionTimer.start();
                }

                // 补充lifecycleEvents
                ActivityLifecycleMonitor.addLifecycleEvent(monitor, new LifecycleEvent("onResumed",
                        SystemClock.elapsedRealtime()));
            }
        }
    }

    /**
     * With an empty history only startedActivities is updated; the count is not lowered.
     */
    @Override
    public final void onActivityStopped(Activity activity) {
        // 清理Activity引用
        monitor.startedActivities.remove(activity);

        if (monitor.lifecycleEvents.isEmpty()) return;

        // 维护计数
        int activeCountNum = monitor.activeCount.decrementAndGet();
        ActivityLifecycleMonitor.log(monitor, "onActivityStopped " + activity + "; " + activeCountNum);

        // 严格的会话结束逻辑
        if (activeCountNum <= 0) {
            if (monitor.sessionTimer != null) {
                monitor.sessionTimer.stop();
                monitor.activeCount.set(0); // 重置计数
            }
        }

        // onStopped
        boolean isScreenOn = ScreenUtils.isScreenOn(activity);
        synchronized (monitor.eventsLock) {
            ActivityLifecycleMonitor.log(monitor, "lifecycleEvents no event?  " + monitor.lifecycleEvents.isEmpty());
            if (!monitor.lifecycleEvents.isEmpty()) {
                LifecycleEvent lastEvent = monitor.lifecycleEvents.get(monitor.lifecycleEvents.size() - 1);
                if (lastEvent != null) {
                    long currentTime = SystemClock.elapsedRealtime();
                    long duration = currentTime - lastEvent.timestamp;

                    if ("onPaused".equals(lastEvent.name)) {
                        // onPaused到onStopped
                        handleStoppedFromPause(activity, duration, isScreenOn);
                    } else if ("onResumed".equals(lastEvent.name)) {
                        // onResumed到onStopped
                        SessionListener listener = monitor.sessionListener;
                        if (listener != null) {
                            Logger.info("Session ended - duration: " + duration + "ms, monitorTime: " +
                                    ((RewardAdView) listener).duration + "ms");
                        }
                    }
                }
            }
        }

        // 清理事件列表
        if (monitor.activeCount.get() == 0) {
            monitor.lifecycleEvents.clear();
        }

        // 成对处理1
        ActivityLifecycleMonitor.addLifecycleEvent(monitor, new LifecycleEvent("onStopped",
                SystemClock.elapsedRealtime(), isScreenOn));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    /**
     * getAndIncrement returns the old value, so the timer starts only on the move from 0 to 1, not
     * from 1 to 2.
     */
    @Override
    public final void onActivityStarted(Activity activity) {
        int currentCount = monitor.activeCount.getAndIncrement();
        ActivityLifecycleMonitor.log(monitor, "onActivityStarted " + activity + "; " + currentCount);

        // 当第一个Activity启动时，开始会话
        if (currentCount == 0) {
            if (monitor.sessionTimer != null) {
                monitor.sessionTimer.start();
            }
        }

        // onStarted
        ActivityLifecycleMonitor.addLifecycleEvent(monitor, new LifecycleEvent("onStarted",
                SystemClock.elapsedRealtime()));

        // 强引用活动
        monitor.startedActivities.add(activity);
    }

    /**
     * Only logs the pause-to-resume gap; nothing else changes.
     */
    private void handleResumeFromPause(long backgroundTime, Activity activity) {
        ActivityLifecycleMonitor.log(monitor, "handleResumeFromPause backgroundTime -->" + backgroundTime);
    }

    /**
     * Time away is now minus the newest onStopped timestamp. It is applied only when the resumed
     * activity is null or the reward view's target, and flagSet is on. Remaining time is max(0,
     * duration minus lastTimestamp) in milliseconds. For example, duration 30000 and lastTimestamp
     * 26500 give 3500, so finalTime is 3 and 4 is shown.
     */
    public final void handleNormalResume(Activity activity) {
        final long resumedAt = SystemClock.elapsedRealtime();

        // 查找最近一次onStopped的时间
        long lastStoppedAt;
        synchronized (monitor.eventsLock) {
            LifecycleEvent lastStopped = null;
            for (int i = monitor.lifecycleEvents.size() - 1; i >= 0; i--) {
                LifecycleEvent event = monitor.lifecycleEvents.get(i);
                if (event != null && "onStopped".equals(event.name)) {
                    lastStopped = event;
                    break;
                }
            }
            // Without a recorded onStopped the current time is used, making the time away roughly
            // zero.
            lastStoppedAt = lastStopped != null ? lastStopped.timestamp : SystemClock.elapsedRealtime();
        }

        // 计算时长
        long sessionTime = resumedAt - lastStoppedAt;

        ActivityLifecycleMonitor.log(monitor, "handleNormalResume sessionTime -->" + sessionTime);
        // The session listener is used as a RewardAdView for all reads and writes below.
        SessionListener listener = monitor.sessionListener;
        if (listener == null) return;
        if (activity == null || activity.equals(((RewardAdView) listener).targetActivity)) {
            // Clearing flagSet before adding ensures one period away is added only once.
            if (!((RewardAdView) listener).flagSet) return;
            // 设置当前页倒计时的剩余时间(预先计算余下倒计时)
            ((RewardAdView) listener).flagSet = false;
            ((RewardAdView) listener).lastTimestamp += sessionTime;
            int duration = (int) Math.max(0L, ((RewardAdView) listener).duration - ((RewardAdView) listener).lastTimestamp);
            CountdownView2 countdownView = ((RewardAdView) listener).countdownView;
            // The countdown is updated only when it has a text formatter.
            if (countdownView.textFormatter != null) {
                countdownView.remainingDuration = duration;
                countdownView.invalidate();
            }
            int finalTime = duration / 1000;
            int displaySeconds = finalTime + 1;
            RewardCoverView coverView = ((RewardAdView) listener).biuBiuView;
            // With under one second left the cover switches to the reward-done state and the close
            // listener gets 1. Otherwise the pending state shows finalTime plus one seconds.
            if (finalTime == 0) {
                // 倒计时结束
                if (coverView.closeView != null) {
                    coverView.closeView.setVisibility(View.GONE);
                }
                if (coverView.closeHintView != null) {
                    coverView.closeHintView.setVisibility(View.GONE);
                }
                if (coverView.rewardPendingView != null) {
                    coverView.rewardPendingView.setVisibility(View.GONE);
                }
                if (coverView.rewardDoneView != null) {
                    coverView.rewardDoneView.setVisibility(View.VISIBLE);
                }
                if (coverView.ctaText != null) {
                    coverView.ctaText.setText("返回继续体验");
                }
                if (coverView.subtitleText != null) {
                    coverView.subtitleText.setVisibility(View.GONE);
                }
                CloseListener closeListener = ((RewardAdView) listener).modelInfo.closeListener;
                if (closeListener != null) {
                    closeListener.onClose(1);
                }
            } else {
                // 奖励文案
                if (coverView.closeView != null) {
                    coverView.closeView.setVisibility(View.GONE);
                }
                if (coverView.closeHintView != null) {
                    coverView.closeHintView.setVisibility(View.GONE);
                }
                if (coverView.rewardDoneView != null) {
                    coverView.rewardDoneView.setVisibility(View.GONE);
                }
                if (coverView.rewardPendingView != null) {
                    coverView.rewardPendingView.setVisibility(View.VISIBLE);
                }
                if (coverView.ctaText != null) {
                    coverView.ctaText.setText("返回继续体验");
                }
                if (coverView.subtitleText != null) {
                    coverView.subtitleText.setVisibility(View.VISIBLE);
                }
                RewardCoverView textCoverView = ((RewardAdView) listener).biuBiuView;
                TextView tipTextView = textCoverView.subtitleText;
                if (tipTextView != null) {
                    tipTextView.setText(String.format("仅剩%d秒，即可成功领取奖励", displaySeconds));
                }
                TextView secondsTextView = textCoverView.rewardText;
                if (secondsTextView != null) {
                    secondsTextView.setText(String.valueOf(displaySeconds));
                }
            }
            Logger.info("Session time calculated - duration: " + sessionTime + "ms, monitorTime: " +
                    ((RewardAdView) listener).duration + "ms, preDuration: " + ((RewardAdView) listener).lastTimestamp + "ms");
        }
    }

    /**
     * Logs only when the pause lasted at least 1000 ms with the screen on; 800 ms, or a stop with
     * the screen off, logs nothing.
     */
    public final void handleStoppedFromPause(Activity activity, long duration, boolean isScreenOn) {
        ActivityLifecycleMonitor.log(monitor, "handleStoppedFromPause duration " + duration + " ; isScreenOn " + isScreenOn);

        if (duration >= 1000 && isScreenOn) {
            SessionListener listener = monitor.sessionListener;
            if (listener != null) {
                Logger.info("Session ended - duration: " + duration + "ms, monitorTime: " +
                        ((RewardAdView) listener).duration + "ms");
            }
        }
    }
}
