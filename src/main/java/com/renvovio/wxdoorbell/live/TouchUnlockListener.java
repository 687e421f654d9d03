/*
 * Extends the scroll-unlock callback with a separate notification for a touch unlock.
 */
package com.renvovio.wxdoorbell.live;

public interface TouchUnlockListener extends ScrollUnlockListener {
    void onTouchUnlock();
}
