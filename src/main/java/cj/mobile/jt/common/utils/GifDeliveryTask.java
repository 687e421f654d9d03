package cj.mobile.jt.common.utils;

public final class GifDeliveryTask implements Runnable {
    public final ImageCallback callback;
    public final byte[] bytes;

    public GifDeliveryTask(ImageCallback callback, byte[] bytes) {
        this.callback = callback;
        this.bytes = bytes;
    }

    public final void run() {
        if (callback != null) {
            callback.onBytesLoaded(bytes);
        }
    }
}
