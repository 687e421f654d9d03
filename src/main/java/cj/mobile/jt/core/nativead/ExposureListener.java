package cj.mobile.jt.core.nativead;

/** Whether a native ad's media could be shown; once it could, the media hears of the exposure. */
public final class ExposureListener {
    public final NativeAdImpl renderer;

    public ExposureListener(NativeAdImpl renderer) {
        this.renderer = renderer;
    }

    public void onExposure(boolean mediaReady) {
        if (mediaReady && renderer.eventListener != null && !renderer.destroyed) {
            renderer.eventListener.onAdExposed();
        } else if (!mediaReady) {
            renderer.showError(cj.mobile.jt.core.modle.AdErrorCode.RENDER_INVALID_CONTAINER);
        }
    }
}
