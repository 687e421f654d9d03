/*
 * Callback pair that reports when a given pop tag is shown and when it is hidden.
 */
package com.renvovio.wxdoorbell.live;

public interface PopTagListener {
    void onTagShown(DeviceRes.POP_TAG tag);

    void onTagHidden(DeviceRes.POP_TAG tag);
}
