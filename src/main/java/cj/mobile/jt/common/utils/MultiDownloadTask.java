package cj.mobile.jt.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cj.mobile.jt.common.cryptor.CryptoUtils;
import cj.mobile.jt.common.video.cache.VideoCacheManager;
import cj.mobile.jt.core.nativead.ShowResultCallback;

/** Downloads several media files (video, then cover image) into the caches, then reports how many came. */
public final class MultiDownloadTask implements Runnable {
    public final int count;
    public final String[] urls;
    public final ShowResultCallback callback;

    public MultiDownloadTask(int count, String[] urls, ShowResultCallback callback) {
        this.count = count;
        this.urls = urls;
        this.callback = callback;
    }

    public void run() {
        int ok = 0;
        for (int i = 0; i < Math.min(count, urls.length); i++) {
            if (!StringUtils.isEmpty(urls[i]) && (i == 0 ? fetchVideo(urls[i]) : fetch(urls[i]))) {
                ok++;
            }
        }
        final int done = ok;
        ThreadUtils.mainHandler.post(() -> callback.onResult(done));
    }

    /** An image into the image loader's disk cache. */
    static boolean fetch(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        File file = new File(ImageLoader.getInstance().getCacheDir(), CryptoUtils.digest(url));
        if (!download(url, file)) {
            return false;
        }
        Bitmap b = BitmapFactory.decodeFile(file.getAbsolutePath());
        return b != null;
    }

    static boolean fetchVideo(String url) {
        VideoCacheManager m = VideoCacheManager.getInstance();
        return m.diskCache != null && download(url, m.diskCache.fileFor(url));
    }

    /** Fetches url into target; false (and no file left) when it fails or comes empty. */
    public static boolean download(String url, File target) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(10000);
            c.setReadTimeout(30000);
            try (InputStream in = c.getInputStream(); FileOutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                c.disconnect();
            }
            if (target.length() > 0) {
                return true;
            }
            target.delete();
            return false;
        } catch (Exception e) {
            target.delete();
            return false;
        }
    }
}
