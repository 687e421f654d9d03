/*
 * Downloads recorded clips from a doorbell device one task at a time, using a queue of
 * MessageEntity tasks and a Handler on the main looper. addTask queues, promotes or drops an
 * entity, and findTaskAndLoad hands the next queued entity to loadEntity. loadEntity makes it
 * current and schedules message 2, which gets a token (cached in token) and opens a DeviceClient
 * session whose command-127 chunks saveChunk appends to a cache file. notifyProgress reports
 * progress and completion, and every stop goes through releasePlayback, which closes the session,
 * clears currentEntity and then either empties the queue or loads the next task.
 */
package app.playback;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import queue.PlaybackQueue;
import queue.QueueEntry;

import com.renvovio.api.JavaToC;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.DeviceClient;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.model.FileVo;
import com.renvovio.wxdoorbell.model.LiveTokenVo;
import com.renvovio.wxdoorbell.model.MediaVo;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;
import com.renvovio.wxdoorbell.widget.PlaybackView;

import app.message2.MessageRepository;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.media.AppLog;
import app.media.TextUtils2;

import resources.AppContext;

public class PlaybackTaskManager {
    private final String logTag = PlaybackTaskManager.class.getSimpleName();

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile PlaybackTaskManager instance;

    /**
     * Entries carry a flag: addTask promotes a flagged entry instead of removing it, and
     * getEntityState reports it as state 4.
     */
    private final PlaybackQueue<MessageEntity> taskQueue;
    /**
     * Runs handleMessage for the three message codes listed above it, all on the main thread.
     */
    private final Handler handler;
    private PlaybackListener listener;
    /**
     * Time of the last progress report from saveChunk, used to limit reports to one per second.
     */
    private long lastProgressTime;

    private DeviceClient playbackApi;
    /**
     * Null means idle; loadEntity only takes a new task while this is null, so at most one
     * download runs.
     */
    private MessageEntity currentEntity = null;
    /**
     * A timeout of 15 s without a command-127 chunk fires message 0, which stops this task and
     * moves to the next.
     */
    private final int timeoutMillis = 15000;

    /**
     * Empty means requestToken must fetch one; once set it is reused for every later session until
     * clearToken.
     */
    private String token = "";

    private PlaybackTaskManager() {
        handler = new Handler(Looper.getMainLooper(), this::handleMessage);
        taskQueue = new PlaybackQueue<>();
    }

    public static PlaybackTaskManager getInstance() {
        if (instance == null) {
            synchronized (PlaybackTaskManager.class) {
                if (instance == null) {
                    instance = new PlaybackTaskManager();
                }
            }
        }
        return instance;
    }

    public void clearToken() {
        // Makes the next requestToken call fetch a fresh token instead of reusing the cached one.
        this.token = "";
    }

    /**
     * Appends a chunk to the current entity's cache file, then sets the chunk's offset to the
     * file's real length. For example, a 1024-byte chunk on a 4096-byte cache gives offset 5120;
     * if the total is 5120 the file is renamed and notifyProgress sees offset == total and
     * finishes the task.
     */
    private synchronized void saveChunk(FileVo file) {
        if (currentEntity == null) {
            return;
        }
        final MediaVo vo = currentEntity.getMediaVo();
        if (vo == null) {
            return;
        }
        final File folder = new File(MediaVo.folder());
        final File temp = new File(vo.getCache());
        if (!folder.exists()) {
            //noinspection ResultOfMethodCallIgnored
            folder.mkdirs();
        }
        // A directory at the cache path would make the FileOutputStream fail; delete only succeeds
        // if it is empty.
        if (temp.isDirectory()) {
            //noinspection ResultOfMethodCallIgnored
            temp.delete();
        }
        // A null or empty chunk writes nothing and is only logged.
        if (file.getCurrent() != null && file.getCurrent().length > 0) {
            try {
                // Append mode, so chunks pile up in arrival order.
                try (FileOutputStream output = new FileOutputStream(temp, true)) {
                    output.write(file.getCurrent());
                    output.flush();
                }
            } catch (FileNotFoundException fe) {
                fe.printStackTrace();
            } catch (IOException ie) {
                ie.printStackTrace();
            }
            final File wait = new File(vo.getCache());
            file.setOffset((int) wait.length());

            // When the device reports a new total size, it is stored on the entity, its media info
            // and the message repository.
            if (currentEntity.getMediaVo().getMaxSize() != file.getTotalSize()) {
                currentEntity.setVideo_size(file.getTotalSize());
                currentEntity.getMediaVo().setMaxSize(file.getTotalSize());
                MessageRepository.getInstance().updateVideoSize(currentEntity.getId(), file.getTotalSize());
            }

            vo.setMaxSize(file.getTotalSize());
            vo.setSize(wait.length());

            // report progress at most once per second
            long milliseconds = System.currentTimeMillis();
            // Example: chunks at 0 ms, 400 ms and 1100 ms after the last report give a report only
            // at 1100 ms; a completed file skips this and is reported below.
            if (wait.length() != file.getTotalSize() && milliseconds - lastProgressTime >= 1000) {
                lastProgressTime = milliseconds;
                notifyProgress(file);
            }

            // Complete: the cache file is moved to the final path, with the extension picked by
            // the chunk's flag.
            if (wait.length() == file.getTotalSize()) {
                String path = containerPath(vo.getPath(), file);

                File target = new File(path);
                // An old file at the target is deleted first, so the new download replaces it.
                if (target.exists()) {
                    target.delete();
                }
                wait.renameTo(target);

                // Here offset equals total, so notifyProgress takes its finished path.
                notifyProgress(file);
            }
        } else {
            AppLog.logDebug(logTag, "handleFileResp: " + (file.getCurrent() != null ? file.getCurrent().length : null));
        }
    }

    /**
     * Toggles a task. A new entity is queued and loading is tried, and a flagged entry is promoted
     * and tried. An unflagged entry is removed; if it is the current entity, its session is
     * released without the failed marking and the next task starts.
     */
    public synchronized void addTask(MessageEntity entity) {
        if (entity == null) {
            return;
        }
        // Message 2 pending means the current entity is still in its 600 ms start delay; a repeat
        // add then does nothing.
        if (entity == currentEntity && handler.hasMessages(2)) {
            return;
        }
        QueueEntry<MessageEntity> ref = taskQueue.find(entity);
        if (ref == null) {
            taskQueue.add(entity);
            // findTaskAndLoad only starts a download if nothing is current.
            findTaskAndLoad(0);
        } else {
            if (ref.flag) {
                taskQueue.promote(entity);
                findTaskAndLoad(0);
            } else {
                taskQueue.remove(entity);
                if (entity == currentEntity) {
                    releasePlayback(false, true, false, 12);
                    return;
                }
            }
        }
        if (listener != null) {
            listener.onEntityLoaded(entity);
        }
    }

    // 0: data timeout, 1: connection failed, 2: fetch token and connect
    private boolean handleMessage(Message msg) {
        // Code 0 stops and moves on, keeping the queue; code 1 stops and clears the queue; code 2
        // needs the null check because the entity may have been released during the delay.
        switch (msg.what) {
            case 0: {
                stopPlayback(false, true, 0);
                App.showToast(AppContext.getString(R.string.tips15));
                break;
            }
            case 1: {
                stopPlayback(true, true, 1);
                App.showToast(AppContext.getString(R.string.LiveViewLanguage12));
                break;
            }
            case 2: {
                if (currentEntity != null) {
                    requestToken(currentEntity.getUid());
                }
                break;
            }
        }
        // Returning false lets the Handler also run its own handleMessage, which does nothing for
        // a plain Handler.
        return false;
    }

    /**
     * Always passes failed=true, so the current entity is marked finished in the queue before
     * release.
     */
    public void stopPlayback(boolean clear, boolean next, int flag) {
        releasePlayback(clear, next, true, flag);
    }

    /**
     * Order: mark finished, notify removal, cancel the data timeout, send command 21 and release
     * the client, then reset state. The listener can get null here when nothing is current. clear
     * wins over next.
     */
    private synchronized void releasePlayback(boolean clear, boolean next, boolean failed, int flag) {
        if (currentEntity != null) {
            if (failed) {
                taskQueue.finish(currentEntity);
            }
        }
        if (listener != null) {
            listener.onEntityRemoved(currentEntity);
        }
        // Only the timeout is cancelled; a pending message 1 or 2 can still fire, and case 2 then
        // finds no current entity.
        handler.removeMessages(0);
        if (playbackApi != null) {
            playbackApi.sendCommand(21, new byte[1], 0);
            playbackApi.release();
        }
        playbackApi = null;
        currentEntity = null;
        if (clear) {
            // Copied before clear so every dropped entity can still be reported to the listener.
            List<QueueEntry<MessageEntity>> taskSet = new ArrayList<>(taskQueue.snapshot());
            taskQueue.clear();
            for (QueueEntry<MessageEntity> entry : taskSet) {
                if (listener != null) {
                    listener.onEntityRemoved(entry.entity);
                }
            }
        } else if (next) {
            findTaskAndLoad(1);
        }
    }

    /**
     * Opens a session for the current entity's device. On success it asks for the clip's time
     * range with the bytes already saved and arms the data timeout; on failure it schedules
     * message 1 after 1.5 s.
     */
    private void startPlayback(String token) {
        playbackApi = new DeviceClient(currentEntity.getUid(), token, new DeviceClient.SessionListener() {
            @Override
            public void onSessionChanged(String uuid, int err) {
                if (err >= 0) {
                    long beginTime = currentEntity.getStarttime();
                    long endTime = currentEntity.getEndtime();
                    long mediaSize = currentEntity.getMediaVo().getSize();
                    playbackApi.sendPlaybackQuery(new PlaybackView.PlaybackVo(beginTime, endTime, mediaSize, (byte) 0));
                    handler.sendEmptyMessageDelayed(0, timeoutMillis);
                } else {
                    handler.sendEmptyMessageDelayed(1, 1500);
                }
                if (listener != null) {
                    listener.onEntityLoaded(currentEntity);
                }
            }

            @Override
            public void onNotify(String uuid, int cmd, byte[] data, Object userParam) {
                // Commands 27, -35125 and -35124, a null 115 reply, and a 153 reply whose first
                // byte is 2 each stop playback and clear the whole queue.
                switch (cmd) {
                    case 27:
                    case -35125:
                    case -35124: {
                        stopPlayback(true, false, 5);
                        break;
                    }
                    case 115: {
                        if (data == null) {
                            stopPlayback(true, false, 6);
                            if (listener != null) {
                                listener.onEntityFailed(currentEntity);
                            }
                        }
                        break;
                    }
                    case 127: {
                        // Re-arming on each chunk makes the 15 s limit apply between chunks, not
                        // to the whole download.
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, timeoutMillis);

                        // userParam carries how many bytes of data are valid.
                        int length = ((Integer) userParam);
                        // the first 36 bytes are the response header, the rest is file data
                        if (length > 36) {
                            byte[] header = new byte[2];
                            long[] params = new long[5];
                            // The native call fills the two header bytes and five numbers from the
                            // 36-byte header; params[0] is the offset and params[1] the total.
                            JavaToC.ctrlJava2c(cmd, header, params, data, length);

                            byte[] value = Arrays.copyOfRange(data, 36, length);
                            long offset = params[0];
                            long total = params[1];

                            FileVo vo = new FileVo(
                                    header[0],
                                    offset,
                                    total,
                                    (int) params[2],
                                    (int) params[3],
                                    (int) params[4],
                                    header[1],
                                    value);
                            saveChunk(vo);
                        } else {
                            // A reply of 36 bytes or less gives an all-zero FileVo; its zero total
                            // makes notifyProgress stop and load the next task.
                            notifyProgress(new FileVo(
                                    (byte) 0,
                                    0,
                                    0,
                                    0,
                                    0,
                                    0,
                                    (byte) 0,
                                    new byte[1]));
                        }
                        break;
                    }
                    case 153: {
                        if (data != null && data.length > 0 && (data[0] & 0xFF) == 2) {
                            App.showToast(AppContext.getString(R.string.LiveViewLanguage54));
                            stopPlayback(true, false, 4);
                        }
                        break;
                    }
                    case 10002: {
                        // Cancels the pending connection-failure message, so the alias-specific
                        // error toast shown by resolveAlias replaces the generic one.
                        handler.removeMessages(1);
                        final String alias = (String) TextUtils2.jsonValue(new String(data), "username", "");
                        resolveAlias(alias);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        });
    }

    /**
     * Only acts when idle; an entity with media info gets onEntityLoaded and a token fetch 600 ms
     * later through message 2.
     */
    private void loadEntity(MessageEntity entity) {
        if (currentEntity == null) {
            currentEntity = entity;
            if (entity.getMediaVo() != null) {
                if (playbackApi != null) {
                    stopPlayback(false, false, 2);
                }
                if (listener != null) {
                    listener.onEntityLoaded(entity);
                }
                handler.sendEmptyMessageDelayed(2, 600);
            }
        }
    }

    /**
     * The argument is only logged; whatever entry pollNext returns is passed to loadEntity.
     */
    public void findTaskAndLoad(int message) {
        Log.d(logTag, "findTaskAndLoad: " + message);
        QueueEntry<MessageEntity> taskEntry = taskQueue.pollNext();
        if (taskEntry != null) {
            loadEntity(taskEntry.entity);
        }
    }

    /**
     * Returns 5 when not queued, 4 for a flagged entry, 2 for the entity being downloaded, and 3
     * for one waiting in the queue.
     */
    public int getEntityState(MessageEntity entity) {
        QueueEntry<MessageEntity> item = taskQueue.find(entity);
        if (item == null) {
            return 5;
        }
        if (item.flag) {
            return 4;
        }
        if (entity == currentEntity) {
            return 2;
        }
        return 3;
    }

    public float getEntityScale(MessageEntity entity) {
        // Any exception, such as a null entity or missing media info, gives 0.
        try {
            return entity.getMediaVo().getScale();
        } catch (Exception ignored) {
        }
        return 0f;
    }

    /**
     * Shows the error toast with the alias from the first result's alias key, falling back to the
     * raw uid; an invalid login token logs the user out instead.
     */
    private void resolveAlias(String uid) {
        DoorbellApi2.getInstance().fetchUserAliasAsync(uid, new Observer<List<Map<String, String>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<Map<String, String>> userAlias) {
                String showAlias = uid;
                if (userAlias != null && userAlias.size() > 0
                        && userAlias.get(0).containsKey("alias")) {
                    showAlias = userAlias.get(0).get("alias");
                }
                showErrorToast(showAlias);
            }

            @Override
            public void onError(Throwable e) {
                String error = DoorbellApi2.getInstance().parseError(e);
                if (DoorbellApi2.isTokenInvalid(error)) {
                    App.getInstance().logoutWithDefaultMessage();
                    return;
                }
                showErrorToast(uid);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void showErrorToast(String alias) {
        // Clears the whole queue before showing the message with the alias filled in.
        stopPlayback(true, false, 9);
        App.showToast(String.format(AppContext.getString(R.string.LiveViewLanguage6), alias));
    }

    /** The ".mp4" in the path swapped for the container named by the file's flag. */
    private static String containerPath(String path, FileVo file) {
        // String.replace changes every ".mp4" in the path; any other flag leaves the path as it
        // is.
        if (file.getFlag() == FileVo.FLAG_MKV) {
            return path.replace(".mp4", ".mkv");
        } else if (file.getFlag() == FileVo.FLAG_MOV) {
            return path.replace(".mp4", ".mov");
        } else if (file.getFlag() == FileVo.FLAG_AVI) {
            return path.replace(".mp4", ".avi");
        }
        return path;
    }

    /**
     * A zero total stops and moves on. When offset equals total, the file is announced to the
     * media scanner and the listener, and the task ends. Otherwise the listener gets
     * onEntityLoaded as a progress refresh.
     */
    private void notifyProgress(FileVo file) {
        if (file != null) {

            if (file.getTotalSize() == 0) {
                stopPlayback(false, true, 7);
                return;
            }

            if (file.getTotalSize() == file.getOffset()) {

                App.showToast(AppContext.getString(R.string.LiveViewLanguage52));

                if (listener != null
                        && currentEntity != null
                        && currentEntity.getMediaVo() != null) {
                    String path = containerPath(currentEntity.getMediaVo().getPath(), file);
                    // The media scanner broadcast makes the finished file visible to gallery apps.
                    App.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                    listener.onDownloadFinished(currentEntity, path);
                }

                // Marks the finished entity in the queue and loads the next task.
                stopPlayback(false, true, 8);
                return;
            }

            if (listener != null) {
                listener.onEntityLoaded(currentEntity);
            }
        }
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Uses the cached token if there is one, otherwise fetches one; a failed fetch shows a toast
     * matched to the error text and clears the queue.
     */
    private void requestToken(String uid) {
        if (TextUtils.isEmpty(this.token)) {
            // Captured so a token that arrives after the current entity has changed is cached but
            // starts no session.
            final MessageEntity requested = currentEntity;
            DoorbellApi2.getInstance().subscribeLiveToken(uid, new Observer<LiveTokenVo>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull LiveTokenVo data) {
                    token = data.getToken();
                    if (currentEntity != null && currentEntity == requested) {
                        startPlayback(token);
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    String error = DoorbellApi2.getInstance().parseError(e);
                    if ("device uid no exist".equalsIgnoreCase(error)) {
                        App.showToast(AppContext.getString(R.string.LiveViewLanguage51));
                    } else if ("Not sharing time".equalsIgnoreCase(error)) {
                        App.showToast(AppContext.getString(R.string.NewLanguage202));
                    } else {
                        App.showToast(AppContext.getString(R.string.tv_tip_get_token_failed));
                    }
                    stopPlayback(true, false, 3);
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            startPlayback(token);
        }
    }

    /**
     * Receives state changes from this manager, on whichever thread raised them; onEntityRemoved
     * can be passed null.
     */
    public interface PlaybackListener {
        void onEntityRemoved(MessageEntity entity);

        void onEntityLoaded(MessageEntity entity);

        void onDownloadFinished(MessageEntity entity, String path);

        void onEntityFailed(MessageEntity entity);
    }
}
