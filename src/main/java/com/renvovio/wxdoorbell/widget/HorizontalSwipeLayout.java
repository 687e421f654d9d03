package com.renvovio.wxdoorbell.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * A frame that reports sideways flings over it (a finger moving left or right), leaving taps and
 * vertical scrolls to its children.
 */
public class HorizontalSwipeLayout extends FrameLayout {

    public interface SwipeListener {
        void onSwipeLeft();

        void onSwipeRight();
    }

    private SwipeListener swipeListener;
    private final GestureDetector detector;

    public HorizontalSwipeLayout(Context context) {
        this(context, null);
    }

    public HorizontalSwipeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (e1 == null || swipeListener == null) return false;
                float dx = e2.getX() - e1.getX();
                if (Math.abs(dx) < Math.abs(e2.getY() - e1.getY()) || Math.abs(dx) < 50 * getResources().getDisplayMetrics().density) return false;
                if (dx < 0) swipeListener.onSwipeLeft();
                else swipeListener.onSwipeRight();
                return true;
            }
        });
    }

    public void setOnHorizontalSwipeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        detector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
