package com.renvovio.wxdoorbell.live;

/**
 * Single callback that is given whether scrolling is in progress.
 */
public interface ScrollUnlockListener {
    void onScrollUnlock(boolean isScrolling);
}
