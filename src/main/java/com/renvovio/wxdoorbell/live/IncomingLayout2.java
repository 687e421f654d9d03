/*
 * A one-way slide-to-unlock bar: a slider is dragged rightward across a DynamicView2 track whose
 * split follows it, while a title fades out. The nested SlideTouchListener clamps leftward drags
 * to zero, so progress runs from 0 to 1. Touch down switches the track to split mode and recolors
 * the slider. A release that falls short switches both back, and one that completes reports to the
 * ScrollUnlockListener. onLayout finds the children and sizes the drag range, and setAlertStyle
 * and setNormalStyle swap the track's colors.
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

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvovio.wxdoorbell.R;

public class IncomingLayout2 extends ConstraintLayout implements TouchLockable {

    public static class SlideTouchListener implements OnTouchListener {
        /**
         * Full drag distance in pixels; -1 until onLayout sets it.
         */
        public int maxOffset = -1;
        public float downX = 0;
        public float progress = 0;
        public float threshold = 0.6f;
        public int duration = 300;

        public boolean animating = false;
        public boolean enabled = true;

        /**
         * Animates translationX to target and passes each animated pixel value to onProgress. At
         * the end it clears animating and calls onSlideEnd with progress already set to 0 or 1.
         */
        public void animateTo(View view, float target, long duration, boolean unlock) {
            animating = true;
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", target);
            objectAnimator.setDuration(duration);
            objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    onProgress((float) animation.getAnimatedValue());
                }
            });
            objectAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    animating = false;
                    onSlideEnd(unlock, progress);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);

                }
            });
            objectAnimator.start();
        }

        public void settleTo(View view, float target, boolean unlock) {
            if (view == null) return;
            animateTo(view, target, duration, unlock);
        }

        // Must be overridden.
        public void onSlideStart() {
            throw null;
        }

        // Must be overridden.
        public void onSlideMove(float progress, float offset) {
            throw null;
        }

        public void onProgress(float progress) {

        }

        // Must be overridden.
        public void onSlideEnd(boolean isUnlock, float progress) {
            throw null;
        }


        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setMaxOffset(int maxOffset) {
            this.maxOffset = maxOffset;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touches are refused while a settle animation runs.
            if (animating) return false;
            if (!enabled) return false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    progress = 0f;

                    if (v.getParent() != null) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    onSlideStart();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float move = event.getRawX() - downX;
                    // Leftward drags pin to 0 and rightward ones to maxOffset; with maxOffset 340,
                    // a 400 px drag gives progress 1 and a 100 px drag about 0.29.
                    if (maxOffset != -1) {
                        if (move < 0f) {
                            move = 0;
                        } else {
                            if (move > maxOffset) {
                                move = maxOffset;
                            }
                        }
                    }
                    progress = move / maxOffset;
                    onSlideMove(progress, move);
                    v.setTranslationX(move);
                    break;
                case MotionEvent.ACTION_UP:
                    // With threshold 0.6 and maxOffset 340, a release at 204 px or more finishes
                    // in 300 * (1 - progress) ms. Anything less returns home in 300 * progress ms,
                    // which is 0 ms when no MOVE arrived.
                    if (progress >= threshold) {
                        int animDuration = (int) (this.duration * (1f - progress));
                        progress = 1f;
                        animateTo(v, maxOffset, animDuration, true);
                    } else {
                        int animDuration = (int) (this.duration * progress);
                        progress = 0f;
                        animateTo(v, 0f, animDuration, false);
                    }
                    if (v.getParent() != null) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    // Once maxOffset is set, progress is never negative in this listener, so it
                    // needs no Math.abs.
                    int cancelDuration = (int) (this.duration * progress);
                    progress = 0f;
                    animateTo(v, 0f, cancelDuration, false);
                    if (v.getParent() != null) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
            }
            return false;
        }
    }

    public ImageView slider;
    public DynamicView2 dynamicView;
    public TextView titleText;
    public ScrollUnlockListener unlockListener = null;

    @Override
    public void resetTouchState() {
        // Animates the slider home over the full duration as a non-unlock, which restores the
        // title and the track.
        if (slider == null) return;
        touchListener.settleTo(slider, 0f, false);

    }

    /**
     * Differs from setNormalStyle only in the single-color value; DynamicView2.setColors does not
     * redraw, so the change shows at the track's next draw.
     */
    public void setAlertStyle() {
        if (dynamicView != null) {
            dynamicView.setColors(0xffe9edf2, 0xfff2f3f7, 0x33ffffff, 0xccffffff);
        }
    }

    public void setNormalStyle() {
        if (dynamicView != null) {
            dynamicView.setColors(0xb3ffffff, 0xfff2f3f7, 0x33ffffff, 0xccffffff);
        }
    }

    public final SlideTouchListener touchListener = new SlideTouchListener() {
        @Override
        public void onSlideStart() {
            // Split mode starts on touch down, before any movement, so the track shows both
            // segments from the start of the drag.
            if (slider != null && dynamicView != null) {
                dynamicView.setType(1);
                slider.setBackgroundColor(0xffeeeeee);
            }
            if (unlockListener instanceof TouchUnlockListener tListener) {
                tListener.onTouchUnlock();
            }
        }

        @Override
        public void onSlideMove(float progress, float offset) {
            // The title fades out over the first half of travel: progress 0.25 gives 127 and a
            // title alpha of about 0.5, and from 0.5 on the title is invisible.
            int alpha = Math.min((int) (255 * Math.abs(progress) / 0.5f), 255);
            if (titleText == null || dynamicView == null) return;
            float alphaF = 1f - alpha / 255f;
            titleText.setAlpha(alphaF);
            dynamicView.setMoveDistance(offset);
        }

        // During a settle this gets the slider's translationX in pixels, so the track's split
        // follows it back to the start or on to the end.
        @Override
        public void onProgress(float progress) {
            super.onProgress(progress);
            if (dynamicView == null) return;
            dynamicView.setMoveDistance(progress);
        }

        @Override
        public void onSlideEnd(boolean isUnLock, float progress) {
            // Always reports false because the bar moves one way only; split mode and the faded
            // title are left as they are.
            if (isUnLock) {
                if (unlockListener != null) {
                    unlockListener.onScrollUnlock(false);
                }
                return;
            }

            // After a release that falls short, the title, slider color and single-shape track
            // come back, undoing onSlideStart.
            if (titleText == null || slider == null || dynamicView == null) return;
            titleText.setAlpha(1f);
            slider.setBackgroundColor(0xffdadada);
            dynamicView.setType(0);
            dynamicView.resetMove();
        }
    };

    public IncomingLayout2(Context context) {
        super(context);
    }

    public IncomingLayout2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IncomingLayout2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs on every layout pass, so maxOffset follows size changes; the touch listener is attached
     * only here.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        slider = findViewById(R.id.slider);
        titleText = findViewById(R.id.id_title);
        dynamicView = findViewById(R.id.dynamic_view);
        // The slider can cross the whole padded width: width 400, no padding and a slider of 60
        // give 340.
        int w = (getWidth() - getPaddingEnd() - getPaddingStart() - slider.getMeasuredWidth());
        touchListener.setMaxOffset(w);
        slider.setOnTouchListener(touchListener);


    }

    @Override
    public void setCanTouch(boolean canTouch) {
        touchListener.setEnabled(canTouch);
    }

    @Override
    public void setUnlockScrollListener(ScrollUnlockListener listener) {
        this.unlockListener = listener;
    }
}
