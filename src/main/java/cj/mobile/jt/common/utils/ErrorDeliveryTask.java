package cj.mobile.jt.common.utils;

import cj.mobile.jt.common.log.Logger;

public final class ErrorDeliveryTask implements Runnable {
    public final ImageCallback callback;
    public final Exception error;

    public ErrorDeliveryTask(ImageCallback callback, Exception error) {
        this.callback = callback;
        this.error = error;
    }

    public final void run() {
        Logger.debug("ImageLoader", "load failed: " + error);
        if (callback != null) {
            callback.onLoadFailed();
        }
    }
}
