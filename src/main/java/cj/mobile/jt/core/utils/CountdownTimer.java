package cj.mobile.jt.core.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cj.mobile.jt.core.JuTuiAdSdk;
import cj.mobile.jt.core.controller.TouchTracker;
import cj.mobile.jt.core.modle.AdRecord;

/**
 * The shake of a shake ad: while started (running), a shake of the phone (acceleration above the
 * threshold) clicks the ad once, as a tap in the middle of its area would: the touch goes to the ad's
 * touch listener, then the click to its view (TouchTracker) or to the listener itself (a Runnable).
 */
public final class CountdownTimer implements SensorEventListener {
    private static final float DEFAULT_THRESHOLD = 15f;
    public volatile boolean cancelled;
    public volatile boolean running;
    private SensorManager sensorManager;
    private View.OnTouchListener tracker;
    private float threshold = DEFAULT_THRESHOLD;

    public void start(AdRecord record, View.OnTouchListener tracker) {
        cancelled = false;
        bindTouch(record, tracker);
    }

    public void bindTouch(AdRecord record, View.OnTouchListener tracker) {
        this.tracker = tracker;
        if (record != null && record.adSettings.shakeLevel > 0) {
            threshold = record.adSettings.shakeLevel;
        }
        Context ctx = JuTuiAdSdk.getAppContext();
        if (ctx == null || tracker == null) {
            return;
        }
        sensorManager = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            running = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void reset() {
        cancelled = true;
        running = false;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        double g = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        if (cancelled || g < threshold || tracker == null) {
            return;
        }
        View view = tracker instanceof TouchTracker ? ((TouchTracker) tracker).view : null;
        reset();
        long t = SystemClock.uptimeMillis();
        float cx = view == null ? 0 : view.getWidth() / 2f, cy = view == null ? 0 : view.getHeight() / 2f;
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0);
        MotionEvent up = MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, cx, cy, 0);
        tracker.onTouch(view, down);
        tracker.onTouch(view, up);
        down.recycle();
        up.recycle();
        if (view != null) {
            view.post(view::performClick);
        } else if (tracker instanceof Runnable) {
            ((Runnable) tracker).run();
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
