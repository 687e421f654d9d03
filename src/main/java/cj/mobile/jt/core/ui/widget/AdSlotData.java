/*
 * Holds an ad slot's validity, media URLs, media id and config for BaseAdView to copy.
 */
package cj.mobile.jt.core.ui.widget;

import cj.mobile.jt.core.modle.AdSlotConfig;

public abstract class AdSlotData {
    public boolean valid;
    public String imageUrl;
    public String mediaId;
    public String videoUrl;
    public AdSlotConfig adInfo;
}
