package com.renvovio.wxdoorbell.apconfig;

/**
 * A Wi-Fi network as the pickers list it: by its name.
 */
public interface WifiNamed {
    String getWifiName();
}
