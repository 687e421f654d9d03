// Stand-in for the AnyThink (TopOn) ad SDK's bidding listener that also takes ad data (ad SDK, not served).
package com.anythink.core.api;

public interface ATBiddingListenerExt extends ATBiddingListener {
    void onC2SBiddingResultWithData(ATBiddingResult result, BaseAd ad);
}
