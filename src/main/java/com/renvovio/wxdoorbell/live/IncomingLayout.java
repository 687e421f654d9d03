/*
 * A slide-to-answer layout: a central slider is dragged left or right, and wave images and two
 * DynamicView2 panels react to the drag. The nested SlideTouchListener turns horizontal drags into
 * a signed progress from -1 to 1. On release it animates to an end or back to the middle,
 * reporting through hooks that the layout's own instance overrides. onLayout looks up the
 * children, sizes the drag range and attaches the listener. The result reaches the
 * ScrollUnlockListener given to setUnlockScrollListener, while setCanTouch and resetTouchState let
 * callers block or undo a drag.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renvovio.wxdoorbell.R;

import app.media.AppUtils;

public class IncomingLayout extends ConstraintLayout implements TouchLockable{

    public static class SlideTouchListener implements OnTouchListener {
        /**
         * Largest drag in pixels each way; -1 means no clamping has been set up yet.
         */
        public int maxOffset = -1;
        public float downX = 0;
        public float progress = 0;
        /**
         * Share of maxOffset a release must reach to count as an unlock.
         */
        public float threshold = 0.6f;
        /**
         * Time in milliseconds for a full travel; shorter moves get a proportional part of it.
         */
        public int duration = 300;

        /**
         * Set while a settle animation runs; onTouch refuses touches meanwhile, so a new drag
         * cannot fight the animator.
         */
        public boolean animating = false;
        public boolean enabled = true;

        /**
         * Animates translationX to target and hands each animated translationX value, in pixels,
         * to onProgress. At the end it clears animating and calls onSlideEnd with the progress
         * field, which onTouch has already set to -1, 0 or 1.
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

        /**
         * Always uses the full duration, wherever the view currently sits.
         */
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
            if (animating) return false;
            if (!enabled) return false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates keep the slider's own translation from shifting the
                    // measured distance.
                    downX = event.getRawX();
                    progress = 0f;

                    // Keeps the parent from intercepting the horizontal drag; the request is
                    // released again on UP and CANCEL.
                    if (v.getParent() != null) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    onSlideStart();
                    // Consuming DOWN makes the slider the target for the rest of the gesture; the
                    // later events return false.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float move = event.getRawX() - downX;
                    // Clamping to plus or minus maxOffset keeps progress between -1 and 1; with
                    // maxOffset 162, a 200 px left drag gives move -162 and progress -1.
                    if (maxOffset != -1) {
                        if (move < 0f) {
                            if (move < -maxOffset) {
                                move = -maxOffset;
                            }
                        } else if (move > 0f) {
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
                    // Past the threshold the slider finishes its travel in the remaining share of
                    // the time; otherwise it returns home in time proportional to its distance.
                    // Progress 0.8 takes 300 * 0.2 = 60 ms to the end, 0.3 takes 90 ms back, and a
                    // release with no MOVE has progress 0 and snaps back at once.
                    if (progress < 0f) {
                        if (progress <= -threshold) {
                            int animDuration = (int) (this.duration * (progress + 1f));
                            progress = -1f;
                            animateTo(v, -maxOffset, animDuration, true);
                        } else {
                            int animDuration = (int) (this.duration * -progress);
                            progress = 0f;
                            animateTo(v, 0f, animDuration, false);
                        }
                    } else {
                        if (progress >= threshold) {
                            int animDuration = (int) (this.duration * (1f - progress));
                            progress = 1f;
                            animateTo(v, maxOffset, animDuration, true);
                        } else {
                            int animDuration = (int) (this.duration * progress);
                            progress = 0f;
                            animateTo(v, 0f, animDuration, false);
                        }
                    }
                    if (v.getParent() != null) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                // Settles back to the middle, as an unfinished drag does on UP.
                case MotionEvent.ACTION_CANCEL:
                    // Math.abs is needed because progress may be negative here; -0.5 gives 150 ms.
                    int cancelDuration = (int) (this.duration * Math.abs(progress));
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
    public ImageView leftWave, rightWave;
    public ImageView leftBadge, rightBadge;

    public DynamicView2 leftPanel, rightPanel;

    public ScrollUnlockListener unlockListener = null;

    @Override
    public void resetTouchState() {
        if (slider != null) {
            // Animates back to the center over the full duration and ends as a non-unlock, which
            // restores the waves and panels.
            touchListener.settleTo(slider, 0f, false);
        }
    }

    public final SlideTouchListener touchListener = new SlideTouchListener() {
        @Override
        public void onSlideStart() {
            // Only a listener that also implements TouchUnlockListener hears about the drag start.
            if (unlockListener instanceof TouchUnlockListener tListener) {
                tListener.onTouchUnlock();
            }
        }

        @Override
        public void onSlideMove(float progress, float offset) {
            // The waves fade out over the first tenth of travel in either direction: progress 0.05
            // gives 127, so they are drawn at alpha 128, and from 0.1 on they are hidden.
            int alpha = Math.min((int) (255 * Math.abs(progress) / 0.1f), 255);
            if (rightWave == null || leftWave == null || leftPanel == null || rightPanel == null)
                return;
            alpha = 255 - alpha;
            rightWave.setImageAlpha(alpha);
            leftWave.setImageAlpha(alpha);
            leftPanel.setMoveDistance(offset);
            rightPanel.setMoveDistance(offset);
            // A left drag shows the right panel and a right drag the left one, and the hidden
            // panel's split is reset to its base offset.
            if (progress < 0) {
                rightPanel.setVisibility(VISIBLE);
                leftPanel.setVisibility(INVISIBLE);
                leftPanel.resetMove();
            } else {
                leftPanel.setVisibility(VISIBLE);
                rightPanel.resetMove();
                rightPanel.setVisibility(INVISIBLE);
            }

        }

        // During a settle this receives the slider's translationX in pixels, so the panels' split
        // keeps following the slider as it animates.
        @Override
        public void onProgress(float progress) {
            super.onProgress(progress);
            if (leftPanel == null || rightPanel == null) return;
            leftPanel.setMoveDistance(progress);
            rightPanel.setMoveDistance(progress);
        }

        @Override
        public void onSlideEnd(boolean isUnLock, float progress) {
            // On unlock the visuals are left as they are, and the listener gets true when the
            // slider ended on the left (progress -1).
            if (isUnLock) {
                if (unlockListener != null) {
                    unlockListener.onScrollUnlock(progress < 0);
                }
                return;
            }

            // After a drag that falls short, the waves become opaque again and both panels are
            // hidden and reset.
            if (rightWave == null || leftWave == null || leftPanel == null || rightPanel == null)
                return;
            rightWave.setImageAlpha(255);
            leftWave.setImageAlpha(255);
            rightPanel.setVisibility(INVISIBLE);
            leftPanel.setVisibility(INVISIBLE);
            rightPanel.resetMove();
            leftPanel.resetMove();
        }
    };

    public IncomingLayout(Context context) {
        super(context);
    }

    public IncomingLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IncomingLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children are looked up and the drag range recomputed on every layout pass, so maxOffset
     * follows size changes; the touch listener is attached only here, so drags do nothing before
     * the first layout.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        leftWave = findViewById(R.id.left_wave);
        rightWave = findViewById(R.id.right_wave);
        leftBadge = findViewById(R.id.left_badge_bg);
        rightBadge = findViewById(R.id.right_badge_bg);
        slider = findViewById(R.id.slider);
        leftPanel = findViewById(R.id.left_panel_bg);
        rightPanel = findViewById(R.id.right_panel_bg);
        // Half the free width, because the slider travels both ways from the center: width 400, no
        // padding, slider 60 and a 5dp gap of 15 px give (400 - 60 - 15) / 2 = 162.
        int w = (getWidth() - getPaddingStart() - getPaddingEnd() - slider.getMeasuredWidth() - AppUtils.dpToPx(getContext(), 5)) / 2;
        touchListener.setMaxOffset(w);
        slider.setOnTouchListener(touchListener);

        Animation leftAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.wave_left_scale);
        leftWave.startAnimation(leftAnimation);

        rightWave.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.wave_right_scale));

    }

    @Override
    public void setCanTouch(boolean canTouch) {
        // Blocks only new gestures; a settle animation already running still finishes and reports.
        touchListener.setEnabled(canTouch);
    }

    @Override
    public void setUnlockScrollListener(ScrollUnlockListener listener) {
        this.unlockListener = listener;
    }
}
