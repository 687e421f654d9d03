/*
 * Chains HandGuideView's animations: when the animator this listener is attached to finishes, it
 * starts the view's moveAnimator, so that motion follows right after.
 */
package cj.mobile.jt.core.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画监听器，负责衔接动画播放
 */
public final class PulseRestartListener extends AnimatorListenerAdapter {
    public final HandGuideView view;

    public PulseRestartListener(HandGuideView view) {
        super();
        this.view = view;
    }

    /**
     * 动画结束时的回调方法
     * 启动移动动画
     * @param value 动画对象，表示播放结束的动画实例
     */
    @Override
    public final void onAnimationEnd(Animator value) {
        view.moveAnimator.start();
    }
}
