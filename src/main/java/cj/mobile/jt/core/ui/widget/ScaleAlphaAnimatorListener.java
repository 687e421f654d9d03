/*
 * Maps each animated float onto the owner's ripple: fill radius grows from 0 to 40, stroke radius
 * stays 10 beyond it, and alpha falls from 255 to 0. Example: 0.25 gives 10, 20 and 191.
 */
package cj.mobile.jt.core.ui.widget;

import android.animation.ValueAnimator;

public final class ScaleAlphaAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final HandGuideView owner;

    public ScaleAlphaAnimatorListener(HandGuideView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animatedFraction = (float) animation.getAnimatedValue();
        owner.fillRadius = 40.0F * animatedFraction;
        owner.strokeRadius = owner.fillRadius + 10.0F;
        owner.alpha = (int) (255.0F * (1.0F - animatedFraction));
        owner.invalidate();
    }
}
