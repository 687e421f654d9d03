/*
 * Handles reward video countdown ticks. The final tick closes the ad with code 2. Earlier ticks
 * act only for a task of type 1. Once its appear delay has passed, they switch the view a single
 * time into a timed experience task: the countdown restarts with the task duration, cover texts
 * show the seconds left, the reward container hides and the owner becomes the lifecycle monitor's
 * session listener.
 */
package cj.mobile.jt.core.ui.widget;

import android.view.View;
import android.widget.TextView;

import cj.mobile.jt.common.lifecycle.ActivityLifecycleMonitor;
import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.modle.CloseListener;
import cj.mobile.jt.core.modle.TaskInfo;

/**
 * 激励视频倒计时监听器
 */
public final class CountdownTickListener implements NetworkHolder {

    public final RewardAdView owner;
    public final AdRecord adInfo;
    /**
     * Set on the first qualifying tick so later ticks never restart the countdown.
     */
    private boolean taskStarted;

    public CountdownTickListener(RewardAdView owner, AdRecord adInfo) {
        this.owner = owner;
        this.adInfo = adInfo;
    }

    @Override
    public void onTick(int elapsedMs, boolean finished) {
        if (finished) {
            CloseListener closeListener = owner.modelInfo.closeListener;
            if (closeListener != null) {
                closeListener.onClose(2);
            }
            return;
        }

        AdRecord ownerRecord = owner.adData;
        // The type check reads the owner's record; the delay and duration below come from the
        // record given to this listener.
        if (ownerRecord.adSettings.taskInfo == null || ownerRecord.adSettings.taskInfo.taskType != 1) {
            return;
        }

        AdRecord record = adInfo;
        TaskInfo taskInfo = record.adSettings.taskInfo;
        // The delay is in seconds, so a delay of 2.5 makes ticks before 2500 ms return early.
        if (taskStarted || elapsedMs < ((int) (taskInfo.taskAppearDelay * 1000.0f))) {
            return;
        }
        taskStarted = true;

        owner.countdownView.resetCountdown();

        int duration = (int) (record.adSettings.taskInfo.taskDuration * 1000.0f);
        owner.duration = duration;
        owner.countdownView.setDuration(duration);

        RewardCoverView rewardCoverView = owner.biuBiuView;
        // A 15.0 second task gives 15000 ms and 15 seconds; integer division drops any fraction.
        int seconds = Math.max(0, duration / 1000);
        TextView textView = rewardCoverView.subtitleText;
        if (textView != null) {
            textView.setText(String.format("仅剩%d秒，即可成功领取奖励", Integer.valueOf(seconds)));
        }
        TextView textView2 = rewardCoverView.rewardText;
        if (textView2 != null) {
            textView2.setText(String.valueOf(seconds));
        }

        owner.countdownView.setTextFormatter(new ExperienceFormatter(duration));

        View view = owner.rewardContainerView;
        if (view != null) {
            view.setVisibility(View.GONE);
            TextView textView3 = owner.rewardContainerView.rewardTextView;
            if (textView3 != null) {
                textView3.setText("领取奖励");
            }
            owner.stage = 2;
        }

        View view2 = owner.biuBiuView;
        if (view2 != null && view2.getVisibility() == View.GONE) {
            owner.biuBiuView.setVisibility(View.VISIBLE);
        }

        // The owner moves from the monitor's listener list into its session slot, at most once per
        // owner thanks to hasCallback.
        if (!owner.hasCallback) {
            owner.hasCallback = true;
            ActivityLifecycleMonitor.getInstance().listeners.remove(owner);
            ActivityLifecycleMonitor.getInstance().sessionListener = owner;
        }
    }
}
