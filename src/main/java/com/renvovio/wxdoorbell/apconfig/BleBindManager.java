package com.renvovio.wxdoorbell.apconfig;

import com.renvovio.wxdoorbell.bleconfig.BleManager;

import java.util.List;

/**
 * Wi-Fi side of adding a device in the AP and QR flows: the phone's Wi-Fi scan list, whether an
 * SSID is the device's own hotspot, and whether the BLE link to the device is up.
 */
public class BleBindManager {
    private static final BleBindManager instance = new BleBindManager();

    public static BleBindManager getInstance() {
        return instance;
    }

    /** The networks of the last phone scan; no new scan is started. */
    public List<WifiNetworkItem> getNetworkItems() {
        return WifiAdmin.getInstance().getScanItems();
    }

    public List<WifiNetworkItem> getScanWifis() {
        return getNetworkItems();
    }

    /** The device's hotspot carries the maker's name in its SSID. */
    public boolean isRenvovioSsid(String ssid) {
        return ssid != null && ssid.toLowerCase().contains("renvovio");
    }

    /** Link state 1 is connected (BleManager: -1 not connected, 0 connecting, 1 connected). */
    public boolean isConnected() {
        return BleManager.getInstance().getLinkState() == 1;
    }

    public boolean isWifiConnected() {
        return isConnected();
    }
}
