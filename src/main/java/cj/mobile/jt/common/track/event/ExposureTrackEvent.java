package cj.mobile.jt.common.track.event;

import cj.mobile.jt.common.track.BaseTrackEvent;

public class ExposureTrackEvent extends BaseTrackEvent {
    public final String adId;
    public final String creativeId;

    public ExposureTrackEvent(String adId, String creativeId) {
        this.adId = adId;
        this.creativeId = creativeId;
    }
}
