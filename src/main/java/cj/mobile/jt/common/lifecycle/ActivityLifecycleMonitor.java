/*
 * Counts the application's active activities and keeps a short history of lifecycle events. The
 * registered MonitorCallbacks update both as the system reports starts, resumes, pauses and stops.
 * At construction, reflection over the process's ActivityThread records counts an activity that is
 * already visible, and the callbacks start and stop the SessionTimer as the count leaves and
 * returns to zero. The event list is guarded by eventsLock. rewardController and sessionListener
 * are set from outside and read by the callbacks.
 */
package cj.mobile.jt.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.core.reward.api.RewardSession;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** 监听Activity生命周期并记录会话事件 */
public final class ActivityLifecycleMonitor {

    private static final String LOG_TAG = "ActivityLifecycleMonitor";

    /**
     * Raised on start, lowered on stop, and reset to zero once it drops to zero or below.
     */
    public final AtomicInteger activeCount = new AtomicInteger(0);
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
    /**
     * Oldest first, at most twelve entries; compound reads and writes go through eventsLock so
     * size checks and last-entry reads stay consistent.
     */
    public final List<LifecycleEvent> lifecycleEvents = Collections.synchronizedList(new ArrayList<LifecycleEvent>());
    public final Object eventsLock = new Object();
    public final ArrayList<Activity> startedActivities = new ArrayList<>();
    public final SessionTimer sessionTimer;
    public SessionListener sessionListener;
    public RewardSession rewardController;

    /**
     * getInstance throws while this is still null.
     */
    public static volatile ActivityLifecycleMonitor instance = null;
    public static final Object INSTANCE_LOCK = new Object();

    /**
     * An already visible activity is counted before the callbacks exist, and the final
     * sessionTimer is built last with this monitor.
     */
    public ActivityLifecycleMonitor(Context context) {

        // 统计当前可见的Activity
        updateCurrentActivity();

        // 注册生命周期回调
        registerCallbacks((Application) context.getApplicationContext());

        // 配置会话计时器
        sessionTimer = new SessionTimer(this);
    }

    public static void log(ActivityLifecycleMonitor monitor, String text) {
        Logger.info(LOG_TAG, text);
    }

    /**
     * Adds one to activeCount only when an unpaused record's activity is also not stopped.
     * Reflection errors, an empty record map or a stopped activity leave the count unchanged. The
     * first pass over ActivityThread.mActivities picks the first unpaused record with an activity.
     * The second pass finds that same activity again to read its stopped flag.
     */
    public final void updateCurrentActivity() {
        // 通过反射查找当前未暂停的Activity
        Activity currentActivity = null;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            if (activities != null && !activities.isEmpty()) {
                for (Object record : activities.values()) {
                    if (record == null) {
                        continue;
                    }
                    Class recordClass = record.getClass();
                    Field pausedField = recordClass.getDeclaredField("paused");
                    pausedField.setAccessible(true);
                    if (!pausedField.getBoolean(record)) {
                        Field activityField = recordClass.getDeclaredField("activity");
                        activityField.setAccessible(true);
                        Activity recordActivity = (Activity) activityField.get(record);
                        if (recordActivity != null) {
                            Logger.info("ActivityUtils",
                                    "Found current activity: " + recordActivity.getClass().getSimpleName());
                            currentActivity = recordActivity;
                            break;
                        }
                    }
                }
                if (currentActivity == null) {
                    Logger.info("ActivityUtils", "No current activity found");
                }
            }
        } catch (Exception e) {
            Logger.error("ActivityUtils", "Error getting current activity: " + e.getMessage());
        }

        if (null == currentActivity) {
            return;
        }

        // 判断该Activity是否可见
        boolean visible = false;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            if (activities == null || activities.isEmpty()) {
                return;
            }
            for (Object record : activities.values()) {
                if (record == null) {
                    continue;
                }
                Class recordClass = record.getClass();
                Field activityField = recordClass.getDeclaredField("activity");
                activityField.setAccessible(true);
                // Compared by reference, so only the record of the exact activity found above is
                // checked.
                if ((Activity) activityField.get(record) == currentActivity) {
                    Field stoppedField = recordClass.getDeclaredField("stopped");
                    stoppedField.setAccessible(true);
                    boolean stopped = stoppedField.getBoolean(record);
                    Logger.info("ActivityUtils",
                            "Activity " + currentActivity.getClass().getSimpleName() + " visibility: " + !stopped
                            + " (stopped: " + stopped + ")");
                    if (stopped) {
                        return;
                    }
                    visible = true;
                    break;
                }
            }
            if (!visible) {
                Logger.info("ActivityUtils", "Activity not found in ActivityThread records");
                return;
            }
        } catch (Exception e) {
            Logger.error("ActivityUtils", "Error checking activity visibility: " + e.getMessage());
            return;
        }

        int currentCount = activeCount.incrementAndGet();
        Logger.info(LOG_TAG, "currentActivity: " + currentActivity + ";" + currentCount);
    }

    /**
     * Drops the oldest event once the list exceeds twelve; adding a thirteenth removes index 0 and
     * leaves twelve.
     */
    public static void addLifecycleEvent(ActivityLifecycleMonitor monitor, LifecycleEvent event) {
        Logger.info(LOG_TAG, "addLifecycleEvent " + event.name);
        synchronized (monitor.eventsLock) {
            monitor.lifecycleEvents.add(event);

            // 限制事件历史大小
            if (monitor.lifecycleEvents.size() > 12) {
                monitor.lifecycleEvents.remove(0);
            }
        }
    }

    /**
     * Throws instead of returning null when no instance has been set.
     */
    public static ActivityLifecycleMonitor getInstance() {
        if (instance == null) {
            throw new RuntimeException("getInstance before must be init");
        }
        return instance;
    }

    /**
     * The callbacks object holds this monitor and updates its counters and history for every
     * activity in the application.
     */
    public final void registerCallbacks(Application application) {
        // 注册生命周期回调
        MonitorCallbacks activityLifecycleCallbacks = new MonitorCallbacks(this);
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

}
