/*
 * Timer tick for BaseFragment's resend countdown: on the Timer thread it decrements the fragment's
 * limitTime and posts a CountdownUpdater to the main thread to redraw the button.
 */
package com.renvovio.wxdoorbell.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.Button;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {
    public final BaseFragment fragment;
    public final Button button;

    public CountdownTask(BaseFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void run() {
        fragment.limitTime--;
        // Views may only be changed on the main thread, so the redraw is posted to the main
        // Looper.
        new Handler(Looper.getMainLooper()).post(new CountdownUpdater(this));
    }
}
