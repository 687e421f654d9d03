/*
 * Animates view visibility. collapseView and expandView drive layoutParams.height through the
 * shared createHeightAnimator, and a collapsed view ends GONE. startSpinAnimation rotates a view
 * endlessly, and setVisibilityWithSlide switches visibility inside a bottom slide transition.
 */
package app.media;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

public class ViewAnimations {
    public static void collapseView(View view) {
        if (view != null && view.getVisibility() != View.GONE) {
            // Animates from the current height down to 0; the view stays at height 0 after going
            // GONE, so a later expand needs an explicit targetHeight.
            ValueAnimator animator = createHeightAnimator(view, view.getHeight(), 0);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
            animator.start();
        }
    }

    // 展开View（带动画）
    public static void expandView(View view,int targetHeight) {
        // Skipped when the view is already VISIBLE; an INVISIBLE or GONE view grows from height 0.
        if (view != null && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            ValueAnimator animator = createHeightAnimator(view, 0, targetHeight);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                }
            });
            animator.start();
        }
    }
    public static ValueAnimator createHeightAnimator(final View view, int start, int end) {
        // No duration is set, so ValueAnimator's default duration applies.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // The view must already have layout params; setting them on each frame requests a
                // new layout at the animated height.
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    public static void startSpinAnimation(View view){
        // Pivots on the view's centre and makes one full turn every 2000 ms at constant speed,
        // repeating until the animation is cleared.
        RotateAnimation rotate = new RotateAnimation(
                0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(2000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        view.startAnimation(rotate);
        view.startAnimation(rotate);
    }

    public static void setVisibilityWithSlide(boolean isVisible, View viewToAnimate, ViewGroup parentLayout) {
        Transition slideBottom = new Slide(Gravity.BOTTOM);
        slideBottom.setDuration(200);
        slideBottom.addTarget(viewToAnimate);
        // The transition must begin before the visibility change so that it captures the starting
        // state.
        TransitionManager.beginDelayedTransition(parentLayout, slideBottom);
        viewToAnimate.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

}
