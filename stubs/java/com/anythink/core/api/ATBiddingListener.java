// Stand-in for the AnyThink (TopOn) ad SDK's bidding listener (ad SDK, not served).
package com.anythink.core.api;

public interface ATBiddingListener {
    void onC2SBidResult(ATBiddingResult result);

    void onC2SBiddingResultWithCache(ATBiddingResult result, BaseAd ad);
}
