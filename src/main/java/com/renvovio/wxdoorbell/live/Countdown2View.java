package com.renvovio.wxdoorbell.live;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Seconds left of a limited live view, shown as "Ns" and counted down once a second; the listener
 * hears when it reaches zero.
 */
public class Countdown2View extends AppCompatTextView {

    public interface CountdownListener {
        void onCountdownFinished();
    }

    private CountdownListener listener;
    private int remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            setText(remaining + "s");
            if (remaining > 0) {
                postDelayed(this, 1000);
            } else if (listener != null) {
                listener.onCountdownFinished();
            }
        }
    };

    public Countdown2View(Context context) {
        super(context);
    }

    public Countdown2View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountdownListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void startCountdown(int seconds) {
        removeCallbacks(tick);
        remaining = seconds;
        setText(remaining + "s");
        postDelayed(tick, 1000);
    }

    public void stopCountdown() {
        removeCallbacks(tick);
    }
}
