/*
 * Each animator frame fades the ring stroke of the owning drawable and grows its radius, both from
 * one animated value, then redraws it.
 */
package cj.mobile.jt.core.ui.widget;

import android.animation.ValueAnimator;

/**
 * 透明度缩放动画监听器
 */
public final class AlphaScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final CircleLoadingDrawable owner;

    public AlphaScaleUpdateListener(CircleLoadingDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float alphaScale = (float) animation.getAnimatedValue();
        // For a value of 0.5 the alpha is 127 and the radius is 1.25 times filledRadius.
        owner.strokePaint.setAlpha((int) (255.0f * (1.0f - alphaScale)));
        owner.radius = owner.filledRadius * (1.0f + 0.5f * alphaScale);
        owner.invalidateSelf();
    }
}
