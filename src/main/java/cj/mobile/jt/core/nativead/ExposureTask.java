package cj.mobile.jt.core.nativead;

import android.view.ViewGroup;

import java.lang.ref.SoftReference;

import cj.mobile.jt.core.ui.widget.ShakeHintView;

/** After the exposure (and the skip delay): a shake ad shows its shake hint in the ad's container. */
public final class ExposureTask implements Runnable {
    public final NativeAdImpl renderer;
    public final SoftReference<ViewGroup> container;

    public ExposureTask(NativeAdImpl renderer, SoftReference<ViewGroup> container) {
        this.renderer = renderer;
        this.container = container;
    }

    public void run() {
        ViewGroup c = container.get();
        if (c == null || renderer.destroyed || !renderer.shakeEnabled) {
            return;
        }
        ShakeHintView hint = (ShakeHintView) renderer.getShakeView(c.getContext());
        if (hint != null && hint.getParent() == null) {
            c.addView(hint);
        }
        renderer.resumeEnabled = true;
        renderer.onResume();
    }
}
