/*
 * Chains HandGuideView's animations: when the watched animator ends, the view's fadeAnimator
 * starts. Together with PulseRestartListener, which starts moveAnimator, listeners like this link
 * animations into a sequence.
 */
package cj.mobile.jt.core.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画监听器适配器
 * 用于衔接动画播放
 */
public final class ShakeRestartListener extends AnimatorListenerAdapter {
    public final HandGuideView view;

    public ShakeRestartListener(HandGuideView view) {
        super();
        this.view = view;
    }

    /**
     * 动画结束回调方法
     * 当当前动画播放完毕时，启动 fadeAnimator
     *
     * @param value 动画对象，表示播放结束的动画实例
     */
    @Override
    public final void onAnimationEnd(Animator value) {
        view.fadeAnimator.start();
    }
}
