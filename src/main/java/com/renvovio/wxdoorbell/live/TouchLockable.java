/*
 * Contract for a component whose touch handling can be switched off, observed through a
 * scroll-unlock listener and reset.
 */
package com.renvovio.wxdoorbell.live;

public interface TouchLockable {
    void setCanTouch(boolean canTouch);
    void setUnlockScrollListener(ScrollUnlockListener listener);
    void resetTouchState();
}
