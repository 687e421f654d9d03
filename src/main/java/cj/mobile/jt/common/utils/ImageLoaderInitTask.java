package cj.mobile.jt.common.utils;

import java.io.File;

/** Clears images older than a week out of the image disk cache. */
public final class ImageLoaderInitTask implements Runnable {
    private static final long MAX_AGE_MS = 7L * 24 * 3600 * 1000;
    public final ImageLoader loader;

    public ImageLoaderInitTask(ImageLoader loader) {
        this.loader = loader;
    }

    public void run() {
        File[] files = loader.getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File f : files) {
            if (now - f.lastModified() > MAX_AGE_MS) {
                f.delete();
            }
        }
    }
}
