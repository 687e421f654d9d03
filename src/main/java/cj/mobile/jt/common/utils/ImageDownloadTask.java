package cj.mobile.jt.common.utils;

import android.graphics.Bitmap;

import cj.mobile.jt.core.nativead.RenderCallback;

/** Downloads one image into the image cache, then reports whether it came (on the main thread). */
public final class ImageDownloadTask implements Runnable {
    public final String url;
    public final RenderCallback callback;

    public ImageDownloadTask(String url, RenderCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    public void run() {
        final boolean ok = MultiDownloadTask.fetch(url);
        ThreadUtils.mainHandler.post(() -> callback.onResult(ok));
    }
}
