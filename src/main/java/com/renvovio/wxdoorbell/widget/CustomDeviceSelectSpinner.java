package com.renvovio.wxdoorbell.widget;

/**
 * Holds the listener of the device picker that drops down from the device list's title.
 */
public class CustomDeviceSelectSpinner {

    public interface DeviceSelectListener {
        /** A device was picked: its index in App.devices and the device. */
        void onSelect(int position, Object item);

        void onVisibilityChanged(boolean isShowing);
    }
}
