package cj.mobile.jt.core.ui.widget;

/** Told of each countdown step: the time played (ms) and whether the countdown has no length. */
public interface NetworkHolder {
    void onTick(int playedMs, boolean noProgress);
}
