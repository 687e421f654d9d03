/*
 * Keeps a list of live-stream network log entries as JSON in shared preferences and uploads the
 * whole list through DoorbellApi2. Entries are removed only after the server answers "success".
 * The preference key is per user and per server. Only one upload runs at a time. Callers who ask
 * while one is running are queued and get that batch's outcome. A 5-second main-looper timer fails
 * every waiting caller with "error" and clears the busy flag. A batch sequence number makes
 * results that arrive after the timeout, or after a newer batch started, only prune the cache.
 */
package com.renvovio.wxdoorbell.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.model.DeviceNetLogVo;

import java.util.ArrayList;
import java.util.List;

import app.media.AppLog;

/**
 * 设备网络日志管理器
 * <p>
 * 负责直播网络日志的缓存、上传、补传机制：
 * 1. 直播完成后将数据写入本地缓存
 * 2. 尝试上传到服务器，超时5s判定失败
 * 3. 上传失败后缓存在本地，等待补传
 * 4. 下次调用时优先补传缓存数据
 */
public class DeviceNetLogManager {

    private static final String TAG = "DeviceNetLogManager";
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile DeviceNetLogManager instance;

    /** 是否正在上传 */
    private boolean uploading = false;
    /** 等待上传的回调队列 */
    private final List<DoorbellApi2.ResultCallback<Boolean, String>> pendingCallbacks = new ArrayList<>();
    /** 上传超时 Handler（5s） */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the timer task and reset by scheduleTimeout. The upload callback reads it to treat
     * its result as late, because its callers were already failed.
     */
    private boolean timedOut = false;
    /** 当前上传批次序号 */
    private int uploadSeq = 0;

    /**
     * Double-checked locking: the unsynchronized null check keeps later calls cheap, and the
     * second check inside the lock stops two threads from each creating an instance.
     */
    public static DeviceNetLogManager getInstance() {
        if (instance == null) {
            synchronized (DeviceNetLogManager.class) {
                if (instance == null) {
                    instance = new DeviceNetLogManager();
                }
            }
        }
        return instance;
    }

    // ========================================================================
    // public API
    // ========================================================================

    /**
     * 记录一次直播网络日志并尝试上传
     *
     * @param uid       设备UID
     * @param result    直播结果
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public void recordLog(String uid, String result, long startTime, long endTime) {
        // 1. 写入本地缓存
        List<DeviceNetLogVo> logs = loadLogs();
        // The type is always "DeviceNet". The entry is saved before any upload starts, so it
        // survives a failed or timed-out upload and is retried by the next call.
        DeviceNetLogVo vo = new DeviceNetLogVo();
        vo.setUid(uid);
        vo.setResult(result);
        vo.setType("DeviceNet");
        vo.setStartTime(startTime);
        vo.setEndTime(endTime);
        logs.add(vo);
        saveLogs(logs);

        // removeLogs matches entries only by uid, result and endTime, so two records sharing those
        // three values are removed together.
        AppLog.logVerbose(TAG, "本次直播结果已入缓存，准备上传：uid=" + uid
                + " result=" + result
                + " startTime=" + startTime
                + " endTime=" + endTime);

        // 2. 尝试上传（补传缓存）
        uploadCachedLogs(null);
    }

    /**
     * 补传缓存的网络日志
     *
     * @param callback 结果回调，可为 null
     */
    public void uploadCachedLogs(DoorbellApi2.ResultCallback<Boolean, String> callback) {
        // This snapshot is the batch: exactly these entries are sent and later removed. Entries
        // recorded meanwhile stay cached for the follow-up upload.
        List<DeviceNetLogVo> logs = loadLogs();
        // With nothing cached the caller succeeds at once with true, and no request or timer
        // starts.
        if (logs.isEmpty()) {
            if (callback != null) {
                callback.onSuccess(true);
            }
            return;
        }

        // While a batch is in flight no second request is sent. A non-null callback is queued for
        // that batch's outcome, and a null one is simply dropped.
        if (uploading) {
            if (callback != null) {
                pendingCallbacks.add(callback);
            }
            return;
        }

        uploading = true;
        // The captured seq lets the response tell whether a newer batch has started since, which
        // can happen once the timeout has cleared uploading.
        final int seq = ++uploadSeq;
        AppLog.logVerbose(TAG, "补传直播网络日志，条数：" + logs.size());

        // 设置5s超时
        scheduleTimeout(callback);

        // Only the exact string "success" counts as success. Anything else, including null, is
        // reported to callers as the failure text.
        DoorbellApi2.getInstance().uploadNetLogs(logs, new DoorbellApi2.ValueCallback2<String>() {
            @Override
            public void onResult(String result) {
                // The timer is cancelled only for the current batch. Otherwise
                // removeCallbacksAndMessages(null) would also cancel the newer batch's timer.
                if (seq == uploadSeq) {
                    cancelTimeout();
                }

                boolean success = "success".equals(result);

                // Late result: the timer already failed this batch's callers with "error", so none
                // are notified again. uploading is left alone, since it may now belong to a newer
                // batch. A success still prunes the uploaded entries.
                if (timedOut || seq != uploadSeq) {
                    // 超时后到达的回调
                    if (success) {
                        removeLogs(logs);
                        AppLog.logVerbose(TAG, "补传直播网络日志超时后迟到的成功回调，仅移除缓存");
                        // 迟回调时检查是否有新日志需要补传
                        if (!loadLogs().isEmpty()) {
                            uploadCachedLogs(null);
                        }
                    }
                    return;
                }

                if (success) {
                    removeLogs(logs);
                    AppLog.logVerbose(TAG, "补传直播网络日志成功");
                } else {
                    AppLog.logVerbose(TAG, "补传直播网络日志失败：" + result);
                }

                // Cleared before callbacks run, so a callback that calls uploadCachedLogs starts a
                // new batch instead of being queued and lost.
                uploading = false;

                // 通知并清空等待中的回调
                List<DoorbellApi2.ResultCallback<Boolean, String>> copies =
                        new ArrayList<>(pendingCallbacks);
                pendingCallbacks.clear();
                for (DoorbellApi2.ResultCallback<Boolean, String> cb : copies) {
                    if (success) {
                        cb.onSuccess(true);
                    } else {
                        cb.onFailure3(result);
                    }
                }
                // Queued callers are notified first, then the caller that started the batch.
                if (callback != null) {
                    if (success) {
                        callback.onSuccess(true);
                    } else {
                        callback.onFailure3(result);
                    }
                }

                // 补传成功时检查是否有新缓存需要补传
                if (success && !loadLogs().isEmpty()) {
                    uploadCachedLogs(null);
                }
            }
        });
    }

    // ========================================================================
    // internal
    // ========================================================================

    private List<DeviceNetLogVo> loadLogs() {
        // A missing or empty value yields a fresh empty list. Unparsable JSON is logged and read
        // as empty, but stays stored until the next save overwrites it.
        String json = App.getPrefs().getString(cacheKey(), "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            List<DeviceNetLogVo> list = new Gson().fromJson(json,
                    new TypeToken<List<DeviceNetLogVo>>() {}.getType());
            return list != null ? list : new ArrayList<>();
        } catch (Exception e) {
            AppLog.logVerbose(TAG, "读取本地直播日志缓存异常：" + e);
            return new ArrayList<>();
        }
    }

    private String cacheKey() {
        // The key is rebuilt on each call from the current user and server. Example: user 42 on
        // server 0 gives "device_net_log_42_0", so switching either one moves to a different list.
        return "device_net_log_" + App.getCurrentUserId() + "_" + ServerConfig.getServerId();
    }

    /**
     * Reloads the cache rather than trusting the caller's list, so entries added during the upload
     * survive. Each stored entry is compared with every removed one on uid, result and endTime;
     * startTime and type are ignored.
     */
    private void removeLogs(List<DeviceNetLogVo> toRemove) {
        List<DeviceNetLogVo> all = loadLogs();
        if (all.isEmpty()) {
            return;
        }
        List<DeviceNetLogVo> remaining = new ArrayList<>();
        for (DeviceNetLogVo item : all) {
            boolean matched = false;
            for (DeviceNetLogVo removed : toRemove) {
                if (TextUtils.equals(item.getUid(), removed.getUid())
                        && TextUtils.equals(item.getResult(), removed.getResult())
                        && item.getEndTime() == removed.getEndTime()) {
                    matched = true;
                    break;
                }
            }
            if (!matched) {
                remaining.add(item);
            }
        }
        saveLogs(remaining);
    }

    private void saveLogs(List<DeviceNetLogVo> logs) {
        // An empty list removes the key, so loadLogs later sees an empty string and returns an
        // empty list.
        if (logs == null || logs.isEmpty()) {
            App.getPrefs().edit().remove(cacheKey()).apply();
        } else {
            Gson gson = new Gson();
            App.getPrefs().edit().putString(cacheKey(), gson.toJson(logs)).apply();
        }
    }

    /**
     * Resets the late flag and drops any earlier timer before posting a new 5000 ms task on the
     * main looper. This handler posts only these timers, so removing all messages affects nothing
     * else. When the timer fires, cached entries are kept for a later retry.
     */
    private void scheduleTimeout(final DoorbellApi2.ResultCallback<Boolean, String> callback) {
        timedOut = false;
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stops a second firing from notifying the same callers twice.
                if (timedOut) {
                    return;
                }
                timedOut = true;
                AppLog.logVerbose(TAG, "补传直播网络日志超时，强制复位上传中标志");
                uploading = false;
                List<DoorbellApi2.ResultCallback<Boolean, String>> copies =
                        new ArrayList<>(pendingCallbacks);
                pendingCallbacks.clear();
                for (DoorbellApi2.ResultCallback<Boolean, String> cb : copies) {
                    cb.onFailure3("error");
                }
                if (callback != null) {
                    callback.onFailure3("error");
                }
            }
        }, 5000);
    }

    /**
     * Removes every pending message on the handler, which here is only the timeout task.
     */
    private void cancelTimeout() {
        handler.removeCallbacksAndMessages(null);
    }
}
