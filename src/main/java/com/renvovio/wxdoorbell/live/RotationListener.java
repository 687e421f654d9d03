/*
 * Turns orientation-sensor angles into one of 0, 90, 180 or 270 degrees and uses them to request
 * an activity orientation. When the system auto-rotate setting is off, it forces landscape or
 * reverse landscape to match the device when the current screen rotation is opposite to it; when
 * auto-rotate is on, or the setting cannot be read, it resets the request to unspecified whenever
 * the snapped angle changes. enabled, suspended and pendingTag let callers hold the sensor off
 * while a tagged popup is showing.
 */
package com.renvovio.wxdoorbell.live;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.renvovio.wxdoorbell.App;

import app.media.AppUtils;

/**
 * 监听屏幕旋转工具
 */
public class RotationListener extends OrientationEventListener {

    public Activity activity;

    /**
     * Tracks whether the caller asked to listen, which can differ from the sensor state while
     * suspended.
     */
    public boolean enabled = false;

    public int orientation = ORIENTATION_UNKNOWN;

    /**
     * suspendForTag does not stop a sensor that is already running; this flag only keeps
     * startListening from enabling it.
     */
    public boolean suspended = false; // 是否暂停

    // 当前触发 suspend 的 POP_TAG
    public DeviceRes.POP_TAG pendingTag;

    public RotationListener(Activity activity, int rate) {
        super(activity, rate);
        this.activity = activity;
    }

    /**
     * 停止监听
     */
    public void stopListening() {
        enabled = false;
        disable();
    }

    /**
     * 释放 suspend 锁（若当前挂起的不是目标，则忽略）
     */
    public void releaseTag(DeviceRes.POP_TAG tag) {
        // Only the tag that caused the suspension lifts it, and the sensor is not re-enabled here,
        // so startListening has to be called again.
        if (pendingTag == tag) {
            suspended = false;
        }
    }

    /**
     * 启动监听
     */
    public void startListening() {
        this.enabled = true;
        if (!suspended) enable();
    }

    public int getOrientation() {
        return orientation;
    }

    public boolean isListening() {
        return enabled;
    }

    public boolean isSuspended() {
        return suspended;
    }

    /**
     * Clearing activity makes any later callback return at once, since every step below needs it.
     */
    public void release() {
        disable();
        enabled = false;
        activity = null;
    }

    public void suspendForTag(DeviceRes.POP_TAG tag) {
        this.pendingTag = tag;
        suspended = true;
    }

    @Override
    public void onOrientationChanged(int rotation) {
        if (activity == null) return;
        // Snapshot of the previous angle, used below to react only when the snapped value changes.
        int currOrientation = orientation;
        if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            orientation = OrientationEventListener.ORIENTATION_UNKNOWN;
            return;
        }

        // 只在接近 90/180/270 时更新，接近 0 时记为 0
        if (rotation <= 350 && rotation >= 10) {
            if (rotation > 80 && rotation < 100) {
                orientation = 90;
            } else if (rotation > 170 && rotation < 190) {
                orientation = 180; // 倒置
            } else if (rotation > 260 && rotation < 280) {
                orientation = 270;
            }
        } else {
            orientation = 0;
        }

        try {
            int is_auto = Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            if (is_auto == 0) { // 非自动旋转
                // 手机方向
                int rotation2 = (AppUtils.getScreenRotation(App.getInstance()) + 180) % 360;
                if ((rotation2 == 90 || rotation2 == 270)) {
                    if (Math.abs(rotation2 - orientation) == 180) {
                        if (orientation == 90) {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        } else {
                            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    }
                }
            } else {// 自动旋转
                if (currOrientation != orientation) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            if (currOrientation != orientation) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
    }
}
