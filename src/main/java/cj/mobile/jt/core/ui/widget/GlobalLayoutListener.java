package cj.mobile.jt.core.ui.widget;

import android.view.ViewTreeObserver;

/** Once a ShakeHintView is laid out, pivots its icon on its centre (for the rocking) and stops listening. */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ShakeHintView view;

    public GlobalLayoutListener(ShakeHintView view) {
        this.view = view;
    }

    public final void onGlobalLayout() {
        if (view.shakeImage != null && view.shakeImage.getWidth() > 0) {
            view.shakeImage.setPivotX(view.shakeImage.getWidth() / 2f);
            view.shakeImage.setPivotY(view.shakeImage.getHeight() / 2f);
            if (view.treeObserver.isAlive()) {
                view.treeObserver.removeOnGlobalLayoutListener(this);
            }
        }
    }
}
