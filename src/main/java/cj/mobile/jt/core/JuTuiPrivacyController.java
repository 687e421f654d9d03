package cj.mobile.jt.core;

import java.util.List;

/**
 * What the media lets the SDK read about the device. Everything is allowed unless the media overrides
 * it; the values themselves come only from the media (none by default).
 */
public abstract class JuTuiPrivacyController {
    public boolean isCanUseLocation() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }

    public boolean isCanGetOaid() {
        return true;
    }

    public boolean isCanGetMacAddress() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isCanGetAppList() {
        return true;
    }

    public boolean isCanUseWifiState() {
        return true;
    }

    public JuTuiLocation getLocation() {
        return null;
    }

    public String getDevImei() {
        return "";
    }

    public String getMacAddress() {
        return "";
    }

    public String getAndroidId() {
        return "";
    }

    public String getOaid() {
        return "";
    }

    public List<String> getAppList() {
        return null;
    }
}
