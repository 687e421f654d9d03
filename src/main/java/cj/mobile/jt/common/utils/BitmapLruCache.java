package cj.mobile.jt.common.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/** Memory cache of decoded images, sized in KB. */
public final class BitmapLruCache extends LruCache<String, Bitmap> {
    public BitmapLruCache(int maxKb) {
        super(maxKb);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount() / 1024;
    }
}
