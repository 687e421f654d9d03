/*
 * Bidding result for one ad: exposes its ecpm and, on a win or a loss, sends a tracking event to
 * the matching URL list through TrackSender.
 */
package cj.mobile.jt.core.modle;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import cj.mobile.jt.common.track.TrackSender;
import cj.mobile.jt.common.track.event.TrackEvent;

public final class TrackedBiddingAd implements IJuTuiBiddingAdData {
    public final List winUrls;
    public final List lossUrls;
    public final long ecpm;
    public final String adId;

    public TrackedBiddingAd(long ecpm, List<String> winUrls, List<String> lossUrls, String adId) {
        this.ecpm = ecpm;
        this.winUrls = winUrls;
        this.lossUrls = lossUrls;
        this.adId = adId;
    }

    @Override
    public final long getEcpm() {
        return this.ecpm;
    }

    @Override
    public final Map getExtra() {
        // Returns the shared immutable empty map, so put calls on it throw
        // UnsupportedOperationException.
        return Collections.EMPTY_MAP;
    }

    @Override
    public final void notifyWin(float f) {
        // The win event reports this ad's own ecpm narrowed to int and ignores the price argument;
        // an ecpm of 1500 is sent as 1500.
        TrackSender.send(this.winUrls, new TrackEvent((int) this.ecpm, 1, "bid_win", this.adId));
    }

    @Override
    public final void notifyLoss(float f, IJuTuiBiddingAdData.LOSS_REASON loss_reason, String str) {
        // The loss event reports the passed price truncated by the int cast, so 12.8 is sent as
        // 12, together with the reason's code.
        TrackSender.send(this.lossUrls, new TrackEvent((int) f, loss_reason.code, "bid_fail", this.adId));
    }
}
