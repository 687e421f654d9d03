package cj.mobile.jt.common.track.event;

import java.util.Map;

/** A click on an ad, with whether it counted (clickFlag 1) or not. */
public class InteractionTrackEvent extends ClickEvent {
    public final String adId;
    public int clickFlag;

    public InteractionTrackEvent(int areaType, String adId) {
        this.areaType = areaType;
        this.adId = adId;
    }

    @Override
    public Map<String, String> macros() {
        Map<String, String> m = super.macros();
        m.put("__CLICK_FLAG__", String.valueOf(clickFlag));
        return m;
    }
}
