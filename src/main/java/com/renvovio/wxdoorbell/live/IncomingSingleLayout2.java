/*
 * Drives a slide-to-confirm control: the user drags the icon view sideways, and the listener feeds
 * drag and animation progress back into this layout, which fades the title and moves the overlay
 * animation view. On release the icon snaps to the end if at least 60% of the track was covered,
 * otherwise back to the start. When the end animation finishes, the registered
 * ScrollUnlockListener is told. The child views and track length are looked up in onLayout, so
 * every callback null-checks them and resetTouchState does nothing before the first layout.
 * Touches are ignored while a snap animation runs or after setCanTouch(false).
 */
package com.renvovio.wxdoorbell.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvovio.wxdoorbell.R;

public class IncomingSingleLayout2 extends ConstraintLayout implements TouchLockable {

    public TextView titleView;
    public ImageView iconView;
    public DynamicView2 dynamicView;
    public ScrollUnlockListener unlockScrollListener = null;

    /**
     * Maps slide events onto this layout's views. onProgress and onSlide both receive the icon's
     * translationX in pixels, not a 0..1 fraction, so the overlay tracks the icon both while
     * dragging and during the snap animation.
     */
    public final SlideTouchListener touchListener = new SlideTouchListener() {
        @Override // 滑动进度
        public void onProgress(float progress) {
            super.onProgress(progress);
            if (dynamicView != null) {
                dynamicView.setMoveDistance(progress);
            }
        }

        // 按下开始滑动
        @Override
        public void onSlideStart() {
            if (dynamicView == null || iconView == null) {
                return;
            }
            // The overlay switches to its active type and the icon turns green for the duration of
            // a drag. onSlideEnd restores both when the icon returns to the start.
            dynamicView.setType(1);
            iconView.setBackgroundColor(getResources().getColor(R.color.green));
        }

        @Override // 长点击滑动中
        public void onSlide(float rate, float progress) {
            if (dynamicView == null || titleView == null) {
                return;
            }

            // The title fades out over the first half of the track. A rate of 0.25 gives value 127
            // and alpha about 0.5, and any rate of 0.5 or more clamps to 255, which is alpha 0.
            int value = (int) (Math.abs(rate) * 255 / 0.5f);
            int finalValue = Math.min(value, 255);
            float finalAlpha = (1 - finalValue / 255.f);
            titleView.setAlpha(finalAlpha);
            dynamicView.setMoveDistance(progress);
        }

        // 长点击滑动结束
        @Override
        public void onSlideEnd(boolean changed, float rate) {
            // changed is false when the icon snapped back to the start, including after
            // resetTouchState, so the idle visuals come back. When it is true the icon reached the
            // end, and only the unlock listener is notified, with false as its argument.
            if (!changed) {
                if (titleView == null || iconView == null || dynamicView == null) {
                    return;
                }
                titleView.setAlpha(1);
                iconView.setBackgroundColor(getResources().getColor(R.color.btn_bg_green_green));
                dynamicView.setType(0);
                dynamicView.resetMove();

            } else {
                if (unlockScrollListener != null) {
                    unlockScrollListener.onScrollUnlock(false);
                }
            }
        }
    };

    public IncomingSingleLayout2(Context context) {
        super(context);
    }

    public IncomingSingleLayout2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IncomingSingleLayout2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void resetTouchState() {
        if (iconView != null) {
            // progress is cleared first so that the onSlideEnd fired after the full-duration
            // animation back to 0 receives 0. With changed false, that callback then restores the
            // idle visuals.
            touchListener.progress = 0;
            touchListener.slideTo(iconView, 0, false);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Children are looked up again on every layout pass, and the track length is recomputed
        // because it depends on the final width. Example: a width of 600, padding of 20 on each
        // side and an icon 100 wide give a maximum translation of 460 px.
        iconView = findViewById(R.id.ui_single_touch_forward);
        titleView = findViewById(R.id.item_fuction_title);
        dynamicView = findViewById(R.id.overlay_waiting_animation);

        int maxTranslate = getWidth() - getPaddingEnd() - getPaddingStart() - iconView.getMeasuredWidth();
        touchListener.setMaxDistance(maxTranslate);
        // Dragging only starts working once this first layout has attached the listener.
        iconView.setOnTouchListener(touchListener);
    }

    @Override
    public void setCanTouch(boolean canTouch) {
        touchListener.setEnabled(canTouch);
    }

    @Override
    public void setUnlockScrollListener(ScrollUnlockListener listener) {
        unlockScrollListener = listener;
    }


    /**
     * Tracks a horizontal drag relative to the down position, clamps it to [0, maxDistance] and
     * animates the view to either end on release. Subclasses supply the onSlideStart, onSlide,
     * onSlideEnd and onProgress callbacks.
     */
    public static class SlideTouchListener implements OnTouchListener {
        /**
         * -1 means the track has not been measured yet, and clamping is skipped while it holds
         * that value.
         */
        public int maxDistance = -1;
        public float rawX = 0, progress = 0;
        /**
         * Fraction of maxDistance at or above which a release finishes at the end instead of
         * returning to the start.
         */
        public float thresholdEnd = 0.6f;
        /**
         * Full travel time in ms. Snap animations use only the remaining share of it.
         */
        public int duration = 300;
        public boolean isAnimating = false;
        public boolean canTouch = true;

        public void setEnabled(boolean canTouch) {
            this.canTouch = canTouch;
        }

        public void setMaxDistance(int maxDistance) {
            this.maxDistance = maxDistance;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // A new drag would fight the running animator, so touches are dropped until
            // onAnimationEnd clears isAnimating.
            if (isAnimating) return false;

            if (!canTouch) {
                return false;
            }

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    rawX = event.getRawX();
                    // ACTION_DOWN不允许父控件拦截触摸事件
                    if (view.getParent() != null) {
                        // Keeps a scrolling parent from taking over the horizontal drag.
                        // Interception is allowed again on UP or CANCEL.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    onSlideStart();
                    // Returning true for DOWN makes the view receive the later MOVE and UP events
                    // of the same gesture.
                    return true;

                case MotionEvent.ACTION_MOVE:

                    // 左右滑动 View 跟随移动
                    float translation = event.getRawX() - rawX;
                    // Translation is measured from the DOWN position in screen coordinates, so the
                    // view's own movement does not feed back into the value.
                    if (maxDistance != -1) {
                        if (translation < 0) {
                            translation = 0;
                        } else if (translation > maxDistance) {
                            translation = maxDistance;
                        }
                    }
                    // rate is the fraction of the track covered; for example, 300 px of a 400 px
                    // track gives 0.75. It is stored in progress for the decision made on release.
                    float rate = translation / maxDistance;
                    progress = rate;
                    onSlide(rate, translation);
                    view.setTranslationX(translation);
                    break;

                case MotionEvent.ACTION_UP:
                    // 释放时根据进度判断滑到终点还是回到起点
                    if (progress >= thresholdEnd) {
                        // 终点
                        int remainDuration = (int) (duration * (1 - progress));
                        // Example: released at 0.75 of the track, the remaining 25% of 300 ms
                        // gives a 75 ms snap to the end. changed true tells onSlideEnd that the
                        // slide completed.
                        progress = 1;
                        animateTo(view, maxDistance, remainDuration, true);
                    } else {
                        // 起点
                        int remainDuration = (int) (duration * progress);
                        // Snapping back takes the covered share of the duration: released at 0.25,
                        // it runs 75 ms back to 0 with changed false.
                        progress = 0;
                        animateTo(view, 0, remainDuration, false);
                    }

                    if (view.getParent() != null) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }

                    break;
                // On cancel only parent interception is released. No animation starts, so the view
                // keeps its current translation.
                case MotionEvent.ACTION_CANCEL:
                    if (view.getParent() != null) {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
            }
            // MOVE, UP and CANCEL are reported as not consumed by this listener.
            return false;
        }

        public void onSlide(float rate, float progress) {
            throw null;
        }

        public void onSlideEnd(boolean changed, float rate) {
            throw null;
        }

        public void onProgress(float progress) {

        }

        public void onSlideStart() {
            throw null;
        }

        /**
         * force is passed through as the changed flag of animateTo, so it decides which branch
         * onSlideEnd takes.
         */
        public void slideTo(View view, float target, boolean force) {
            if (view != null) {
                animateTo(view, target, duration, force);
            }
        }

        public void animateTo(View view, float end, long aniDuration, boolean changed) {
            isAnimating = true;
            // Animates from the current translationX to end, reporting each frame's animated pixel
            // value through onProgress.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", end);
            animator.setDuration(aniDuration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                    onProgress((float) animation.getAnimatedValue());
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(@NonNull Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(@NonNull Animator animation) {
                    super.onAnimationEnd(animation);
                    isAnimating = false;
                    // Reports the progress field, which the caller set to 0 or 1 before starting,
                    // rather than the pixel position.
                    onSlideEnd(changed, progress);
                }
            });
            animator.start();
        }
    }

}
