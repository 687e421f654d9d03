/*
 * Holds one scanned network's SSID, a level value that WifiAdmin fills with a security code, and
 * the radio bands on which it was seen.
 */
package com.renvovio.wxdoorbell.apconfig;

public class WifiNetworkItem implements WifiNamed {
    public String ssid;
    // security Type
    public int level;
    public boolean has24GHz = false;
    public boolean has5GHz = false;

    public int getLevel() {
        return level;
    }

    public String getSsid() {
        return ssid;
    }

    public boolean is24GHz() {
        return has24GHz;
    }

    public boolean is5GHz() {
        return (has5GHz && !has24GHz);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Flags only accumulate: 2437 MHz sets has24GHz and 5180 sets has5GHz. Neither flag is ever
     * cleared, so is5GHz holds only for items never seen on 2.4 GHz.
     */
    public void setFrequency(int frequencyMHz) {
        if (frequencyMHz > 2400 && frequencyMHz < 2500) {
            this.has24GHz = true;
        }

        if (frequencyMHz > 4900 && frequencyMHz < 5900) {
            this.has5GHz = true;
        }

    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    @Override
    public String getWifiName() {
        return getSsid();
    }
}
