package cj.mobile.jt.common.utils;

import android.graphics.Bitmap;

/** Result of an image load: a bitmap, the raw bytes (GIF), or a failure. */
public interface ImageCallback {
    void onBitmapLoaded(Bitmap bitmap);

    void onLoadFailed();

    void onBytesLoaded(byte[] bytes);
}
