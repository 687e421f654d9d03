/*
 * Update listener for a HandGuideView animation whose animated values must be PointF objects. On
 * each frame it moves the hand to that point, fades alpha from 255 toward 0 as progress grows
 * (fraction 0.25 gives (int) 191.25 = 191), then redraws the view.
 */
package cj.mobile.jt.core.ui.widget;

import android.animation.ValueAnimator;
import android.graphics.PointF;

public final class ValueAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final HandGuideView view;

    public ValueAnimatorUpdater(HandGuideView view) {
        this.view = view;
    }

    /**
     * 根据动画进度更新HandGuideView的手势位置和透明度，并触发视图刷新
     *
     * @param value 动画的属性动画对象，用于获取动画当前值和进度
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator value) {
        // 更新手势位置为当前动画值
        view.handPosition = (PointF) value.getAnimatedValue();
        // 根据动画进度计算透明度，进度越大透明度越低，实现淡出效果
        view.alpha = (int) (255 * (1 - value.getAnimatedFraction()));
        // 触发视图重绘
        view.invalidate();
    }
}
