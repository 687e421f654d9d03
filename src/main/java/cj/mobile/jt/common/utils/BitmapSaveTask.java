/*
 * Writes a decoded bitmap into the image loader's disk cache. The file is named by the digest of
 * its URL, so loadFromDisk and isCached find it under the same key.
 */
package cj.mobile.jt.common.utils;

import android.graphics.Bitmap;

import cj.mobile.jt.common.cryptor.CryptoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 保存Bitmap到缓存目录的任务
 */
public final class BitmapSaveTask implements Runnable {
    public final ImageLoadTask task;
    public final Bitmap bitmap;

    public BitmapSaveTask(ImageLoadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        FileOutputStream fos = null;
        try {
            // Runs on its own thread started by decodeStream; write errors are printed, and the
            // stream is closed in finally.
            String fileName = CryptoUtils.digest(task.url);
            File file = new File(task.loader.getCacheDir(), fileName);
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
