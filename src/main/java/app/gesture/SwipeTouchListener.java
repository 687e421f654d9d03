/*
 * Drags the attached view horizontally with the finger, rotating it in step, and on release either
 * completes the swipe or springs the view back. ACTION_DOWN records the start x and calls
 * onSwipeStart. Each ACTION_MOVE reports a signed progress and moves the view. ACTION_UP starts
 * the settle animation and schedules onSwipeSettled on the main thread for when that animation
 * should end. While a settle is pending, touches are ignored.
 */
package app.gesture;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 横向滑动的触控监听器
 */
public class SwipeTouchListener implements View.OnTouchListener {
    /**
     * Largest allowed horizontal offset in pixels, and the divisor that turns offset into
     * progress; -1 turns off the clamp.
     */
    public int maxDistance = -1;
    public float startRawX = 0f;
    public float progress = 0;
    /**
     * Fraction of maxDistance past which a release completes the swipe instead of springing back.
     */
    public float snapRatio = 0.6f;
    /**
     * Milliseconds for a settle across the whole distance; shorter remaining moves get a
     * proportional share.
     */
    public int animDuration = 300;
    /**
     * True from ACTION_UP until the settle message is handled; blocks new touches meanwhile.
     */
    public boolean animating = false;
    public Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 0) {
                // Clearing the flag here, after a delay matching the animation, reopens the
                // listener. msg.obj carries whether the swipe completed, and progress holds the
                // snapped value: -1, 0 or 1.
                animating = false;
                onSwipeSettled((boolean) msg.obj, progress);
            }
            return false;
        }
    });

    public SwipeTouchListener(int rollSpace) {
        this.maxDistance = rollSpace;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (animating) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRawX = event.getRawX();
                onSwipeStart();
                // Returning true claims the gesture, so the view keeps receiving the following
                // MOVE and UP events; the other cases return false.
                return true;
            case MotionEvent.ACTION_MOVE:
                float offset = event.getRawX() - startRawX;
                // Example: with maxDistance 400, a drag of -550 is clamped to -400, giving
                // progress -1.
                if (maxDistance != -1) {
                    //限定移动范围
                    if (offset < 0 && offset < -maxDistance) {
                        offset = -maxDistance;
                    } else if (offset > 0 && offset > maxDistance) {
                        offset = maxDistance;
                    }
                }
                progress = offset / maxDistance;
                //通知移动的距离
                onSwipeProgress(progress);
                //移动view
                view.setTranslationX(offset);
                // Rotation follows progress, so a full swipe turns the view half a revolution;
                // progress 0.5 gives 90 degrees.
                view.setRotation(progress * 180);
                break;
            case MotionEvent.ACTION_UP:
                animating = true;
                int duration;
                Message msg = Message.obtain();
                msg.what = 0;
                // Progress 0.8 passes snapRatio, so the view finishes to maxDistance in 300 × 0.2
                // = 60 ms and reports success. Progress 0.4 springs back to 0 in 120 ms, and -0.7
                // finishes left in 90 ms.
                if (progress < 0) {
                    if (progress <= -snapRatio) {
                        duration = (int) (animDuration * (progress + 1));
                        view.animate().rotation(-180).translationX(-maxDistance).setDuration(duration);
                        progress = -1;
                        msg.obj = true;
                    } else {
                        duration = (int) (animDuration * -progress);
                        view.animate().rotation(0).translationX(0).setDuration(duration);
                        progress = 0;
                        msg.obj = false;
                    }
                } else {
                    if (progress >= snapRatio) {
                        duration = (int) (animDuration * (1 - progress));
                        view.animate().rotation(180).translationX(maxDistance).setDuration(duration);
                        progress = 1;
                        msg.obj = true;
                    } else {
                        duration = (int) (animDuration * progress);
                        view.animate().rotation(0).translationX(0).setDuration(duration);
                        progress = 0;
                        msg.obj = false;
                    }
                }
                // The message is delayed by the animation's duration, so onSwipeSettled fires
                // about when the view stops moving rather than on an animation callback.
                handler.sendMessageDelayed(msg, duration);
                break;
        }
        return false;
    }

    /**
     * 开始滑动
     */
    public void onSwipeStart() {
        throw null;
    }

    /**
     * 滑动的进度
     *
     * @param progress 是以初始坐标为基准，向右最大移动距离为1；向左为-1
     */
    public void onSwipeProgress(float progress) {
        throw null;
    }

    /**
     * 滑动结束，回弹
     *
     * @param success  滑动是否成功
     */
    public void onSwipeSettled(boolean success, float progress) {
        throw null;

    }

}
