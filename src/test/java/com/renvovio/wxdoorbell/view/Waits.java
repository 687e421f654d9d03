package com.renvovio.wxdoorbell.view;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper, 50 ms of its clock a step, until a condition holds (network answers and
 * the doorbell link answer from other threads).
 */
public final class Waits {
    private Waits() {
    }

    /** The first view of the type under root, depth first, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's tap on the middle of view, given to its window as the screen gives it. */
    public static void tap(View view) {
        finger(view, MotionEvent.ACTION_DOWN);
        finger(view, MotionEvent.ACTION_UP);
    }

    /** One finger event (down or up) on the middle of view, given to its window as the screen gives it. */
    public static void finger(View view, int action) {
        ShadowLooper.idleMainLooper(); // lays out the last changes first, as the screen has before a finger reaches it
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper();
    }

    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        return until(condition, 10000);
    }

    public static boolean until(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
