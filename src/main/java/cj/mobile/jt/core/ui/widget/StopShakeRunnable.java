package cj.mobile.jt.core.ui.widget;

/** Stops a ShakeHintView's shaking on the main thread. */
public final class StopShakeRunnable implements Runnable {
    public final ShakeHintView view;

    public StopShakeRunnable(ShakeHintView view) {
        this.view = view;
    }

    public final void run() {
        view.stopShaking();
    }
}
