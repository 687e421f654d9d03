package cj.mobile.jt.common.video.cache;

import java.io.File;
import java.util.Map;

import cj.mobile.jt.common.utils.MultiDownloadTask;
import cj.mobile.jt.common.utils.ThreadUtils;
import cj.mobile.jt.common.video.VideoLoadCallback;

/** Downloads a video into the disk cache, then tells every player waiting for that URL. */
public final class VideoDownloadTask implements Runnable {
    public final VideoCacheManager manager;
    public final String url;

    public VideoDownloadTask(VideoCacheManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    public void run() {
        File target = manager.diskCache.fileFor(url);
        File tmp = new File(target.getPath() + ".tmp");
        String error = null;
        if (!MultiDownloadTask.download(url, tmp)) {
            error = "download failed";
        } else if (!tmp.renameTo(target)) {
            error = "rename failed";
        }
        manager.downloadingUrls.remove(url);
        final String failure = error;
        for (Map.Entry<String, VideoLoadCallback> e : manager.pendingCallbacks.entrySet()) {
            if (e.getKey().equals(url) || e.getKey().startsWith(url + "_")) {
                final VideoLoadCallback cb = manager.pendingCallbacks.remove(e.getKey());
                if (cb != null) {
                    ThreadUtils.mainHandler.post(() -> {
                        if (failure == null) {
                            cb.onSuccess(target, 2);
                        } else {
                            cb.onFailure(failure);
                        }
                    });
                }
            }
        }
    }
}
