/*
 * Main-thread half of the countdown: it shows the remaining seconds on the button, and at zero
 * stops the timer and re-enables the button with its normal label.
 */
package com.renvovio.wxdoorbell.view;

import com.renvovio.libpush.R;

public class CountdownUpdater implements Runnable {
    public final CountdownTask task;

    public CountdownUpdater(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // For example, the first tick shows "59s". At 0 the "0s" text is replaced straight away by
        // the label below.
        task.button.setText(task.fragment.limitTime + "s");

        if (task.fragment.limitTime <= 0) {
            task.fragment.cancelTimer();
            task.fragment.buttonSet(true, task.button);
            task.button.setText(R.string.RegisterViewLanguage29);
        }
    }
}
