package cj.mobile.jt.common.track.event;

import java.util.Map;

import cj.mobile.jt.common.track.BaseTrackEvent;

/** A bidding notice: price, reason code, event name, ad id. */
public class TrackEvent extends BaseTrackEvent {
    public final int price;
    public final int code;
    public final String name;
    public final String adId;

    public TrackEvent(int price, int code, String name, String adId) {
        this.price = price;
        this.code = code;
        this.name = name;
        this.adId = adId;
    }

    @Override
    public Map<String, String> macros() {
        Map<String, String> m = super.macros();
        m.put("__PRICE__", String.valueOf(price));
        m.put("__REASON__", String.valueOf(code));
        return m;
    }
}
