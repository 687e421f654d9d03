/*
 * Per-ad settings holder created empty inside every AdRecord. versionCode, slotCount and clickType
 * start at 1, autoPlay and mute start true, and every other field keeps its Java zero value until
 * assigned.
 */
package cj.mobile.jt.core.modle;

public final class AdSettings2 {
    public boolean enabled;
    public double ratioA;
    public double ratioC;
    public int closeDelay;
    public int versionCode = 1;
    public int scaleMode = 0;
    public int fillMode = 0;
    public int displayMode;
    public int slotCount = 1;
    public boolean autoPlay = true;
    public boolean mute = true;
    public int widthLimit;
    public int heightLimit;
    public int adType;
    public int orientation;
    public TaskInfo taskInfo;
    public int layoutType;
    public int skipSeconds;
    public double fctRatio;
    public double fcyRatio;
    public int shakeLevel;
    public boolean videoLoop;
    public int ratioWidth;
    public int ratioHeight;
    public int closeType;
    public boolean countdownEnabled;
    public int touchMode;
    public int clickType = 1;

    public final int getVersionCode() {
        return this.versionCode;
    }

    /**
     * Returns versionCode, the same value as getVersionCode; no separate base type field exists.
     */
    public final int getBaseType() {
        return this.versionCode;
    }

    public final int getAdType() {
        return this.adType;
    }
}
