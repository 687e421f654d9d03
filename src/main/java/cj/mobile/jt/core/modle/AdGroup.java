/*
 * Plain holder for one entry of the response's groups array; AdResponseBody.fromJson fills every
 * field.
 */
package cj.mobile.jt.core.modle;

import java.util.List;

public final class AdGroup {
    public int openWay;
    /**
     * Holds the AdCreative entries built by fromJson, or null when the group JSON has no ads
     * array.
     */
    public List ads;
    public int skipNum;
    public double shakeSensitive;
    public int clickScale;
    public int maxTime;
    public boolean useSkip;
    public int closeNum;
    public int width;
    public int height;
    public int templateId;
    public int fct;
    public double fcx;
    public double fcy;
    public int fctY;
    public int enableShake;
    public int enableSkipPenetrate;
    public int enableClosePenetrate;
    public int eccb;
    public boolean autoPlay;
    public boolean mute;
    public TaskInfo taskInfo;

    /**
     * These defaults match the fallbacks fromJson passes for the same keys, so a group built
     * either way starts out alike.
     */
    public AdGroup() {
        // 2.147483647E9 is Integer.MAX_VALUE as a double, the same fallback fromJson uses when
        // shake_sensitive_value is missing.
        this.shakeSensitive = 2.147483647E9d;
        this.enableShake = 0;
        this.enableSkipPenetrate = 0;
        this.enableClosePenetrate = 0;
        this.eccb = 1;
        this.mute = true;
        this.autoPlay = true;
    }
}
