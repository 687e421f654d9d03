package cj.mobile.jt.core.modle;

import java.util.List;

/** The tracking URLs of one event type of an ad. */
public final class TrackingItem {
    public String type;
    public List<String> urls;
}
