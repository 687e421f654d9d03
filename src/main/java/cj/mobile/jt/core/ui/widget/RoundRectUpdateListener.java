package cj.mobile.jt.core.ui.widget;

import android.animation.ValueAnimator;

/** Moves a RoundRectLoadingDrawable's ring to the animator's value and redraws it. */
public final class RoundRectUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RoundRectLoadingDrawable drawable;

    public RoundRectUpdateListener(RoundRectLoadingDrawable drawable) {
        this.drawable = drawable;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        drawable.progress = (float) animation.getAnimatedValue();
        drawable.invalidateSelf();
    }
}
