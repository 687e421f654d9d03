package cj.mobile.jt.common.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches whether a view is on screen (at least half of it visible) and tells its callback on each
 * change; with once set, it stops after the first time it is seen.
 */
public final class ViewVisibleListener implements ViewTreeObserver.OnPreDrawListener {
    /** Told when the watched view turns visible (true) or hidden (false). */
    public interface VisibilityCallback {
        void onVisibilityChanged(boolean visible);
    }

    public final View view;
    public final VisibilityCallback callback;
    public final boolean once;
    public final long delayMs;
    public String stateTag;
    private boolean visible;
    private boolean released;

    public ViewVisibleListener(View view, VisibilityCallback callback, boolean once, long delayMs) {
        this.view = view;
        this.callback = callback;
        this.once = once;
        this.delayMs = delayMs;
        view.getViewTreeObserver().addOnPreDrawListener(this);
        view.postDelayed(this::check, delayMs);
    }

    public boolean onPreDraw() {
        check();
        return true;
    }

    private void check() {
        if (released) {
            return;
        }
        Rect r = new Rect();
        boolean now = view.isShown() && view.getGlobalVisibleRect(r)
                && (long) r.width() * r.height() * 2 >= (long) view.getWidth() * view.getHeight();
        if (now != visible) {
            visible = now;
            callback.onVisibilityChanged(now);
            if (now && once) {
                release();
            }
        }
    }

    public void release() {
        released = true;
        ViewTreeObserver o = view.getViewTreeObserver();
        if (o.isAlive()) {
            o.removeOnPreDrawListener(this);
        }
    }
}
