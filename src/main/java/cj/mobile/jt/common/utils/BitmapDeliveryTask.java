package cj.mobile.jt.common.utils;

import android.graphics.Bitmap;

public final class BitmapDeliveryTask implements Runnable {
    public final Bitmap bitmap;
    public final ImageCallback callback;

    public BitmapDeliveryTask(Bitmap bitmap, ImageCallback callback) {
        this.bitmap = bitmap;
        this.callback = callback;
    }

    public final void run() {
        if (callback != null) {
            callback.onBitmapLoaded(bitmap);
        }
    }
}
