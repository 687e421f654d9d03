/*
 * Drives a CountdownView2 on each animator frame. It turns the animated percent into remaining
 * progress and remaining milliseconds, reports a tick with the elapsed time, and redraws.
 */
package cj.mobile.jt.core.ui.widget;

import android.animation.ValueAnimator;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CountdownView2 owner;

    public ProgressUpdateListener(CountdownView2 owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animated value must be an Integer, or the cast fails. Example: 30 gives maxProgress
        // 70.
        int currentProgress = (int) animation.getAnimatedValue();
        owner.maxProgress = 100 - currentProgress;
        owner.remainingDuration = owner.duration - animation.getCurrentPlayTime();

        if (owner.countdownListener != null) {
            // The finished flag is true only when the animated value reaches 100, making
            // maxProgress 0.
            owner.countdownListener.onTick((int) animation.getCurrentPlayTime(), owner.maxProgress == 0);
        }
        owner.invalidate();
    }
}
