package cj.mobile.jt.core.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** After the pulse under the hand, the hand moves back. */
public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final HandGuideView view;

    public FadeAnimatorListener(HandGuideView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.returnAnimator.start();
    }
}
