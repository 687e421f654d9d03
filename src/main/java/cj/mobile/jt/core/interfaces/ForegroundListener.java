package cj.mobile.jt.core.interfaces;

/** Told when the app comes back to the foreground. */
public interface ForegroundListener {
    void onForeground();
}
