package cj.mobile.jt.core.nativead;

/** The native ad's main image download finished (ok or not). */
public final class RenderCallback {
    public final NativeAdImpl renderer;
    public final ExposureListener callback;

    public RenderCallback(NativeAdImpl renderer, ExposureListener callback) {
        this.renderer = renderer;
        this.callback = callback;
    }

    public void onResult(boolean ok) {
        callback.onExposure(ok);
    }
}
