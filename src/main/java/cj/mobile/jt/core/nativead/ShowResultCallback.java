package cj.mobile.jt.core.nativead;

/** The native ad's video and cover downloads finished: shown if either came. */
public final class ShowResultCallback {
    public final NativeAdImpl renderer;
    public final ExposureListener callback;

    public ShowResultCallback(NativeAdImpl renderer, ExposureListener callback) {
        this.renderer = renderer;
        this.callback = callback;
    }

    public void onResult(int succeeded) {
        callback.onExposure(succeeded > 0);
    }
}
