package cj.mobile.jt.common.video.cache;

import android.content.Context;

import java.io.File;

import cj.mobile.jt.common.cryptor.CryptoUtils;

/** Downloaded videos on disk, one file per URL (its hash), kept for maxAge. */
public final class VideoDiskCache {
    public final File cacheDir;
    public final long maxBytes;
    public final int maxCount;
    public final long maxAgeMs;

    public VideoDiskCache(Context context, long maxBytes, int maxCount, long maxAgeMs) {
        this.cacheDir = new File(context.getCacheDir(), "jt_video_cache");
        cacheDir.mkdirs();
        this.maxBytes = maxBytes;
        this.maxCount = maxCount;
        this.maxAgeMs = maxAgeMs;
    }

    public File fileFor(String url) {
        return new File(cacheDir, CryptoUtils.digest(url));
    }

    /** The cached file of the URL, or null (none, empty, or too old). */
    public File get(String url) {
        File f = fileFor(url);
        if (!f.exists() || f.length() == 0) {
            return null;
        }
        if (System.currentTimeMillis() - f.lastModified() > maxAgeMs) {
            f.delete();
            return null;
        }
        return f;
    }
}
