/*
 * Copies each animated PointF into the owner's handPosition and invalidates the owner so its next
 * draw uses it; the animator must yield PointF values or the cast throws.
 */
package cj.mobile.jt.core.ui.widget;

import android.animation.ValueAnimator;
import android.graphics.PointF;

public final class PointAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final HandGuideView owner;

    public PointAnimatorListener(HandGuideView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.handPosition = (PointF) animation.getAnimatedValue();
        owner.invalidate();
    }
}
