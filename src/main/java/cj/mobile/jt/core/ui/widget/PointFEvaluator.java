/*
 * Linearly interpolates between two PointF values for a ValueAnimator, returning a new PointF on
 * each call. For example, fraction 0.5 between (0,0) and (10,20) gives (5,10).
 */
package cj.mobile.jt.core.ui.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * 坐标计算估值器
 */
public final class PointFEvaluator implements TypeEvaluator<PointF> {
    @Override
    public final PointF evaluate(float fraction, PointF startValue,
                           PointF endValue) {
        float x = startValue.x + (fraction * (endValue.x - startValue.x));
        float y = startValue.y + (fraction * (endValue.y - startValue.y));
        return new PointF(x, y);
    }
}
