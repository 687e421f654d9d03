// Stand-in for the AnyThink (TopOn) ad SDK's bidding outcome notice (ad SDK, not served).
package com.anythink.core.api;

import java.util.Map;

public interface ATBiddingNotice {
    ATAdConst.CURRENCY getNoticePriceCurrency();

    void notifyBidDisplay(boolean isWin, double price);

    void notifyBidWin(double price, double secondPrice, Map<String, Object> extra);

    void notifyBidLoss(String lossCode, double winPrice, Map<String, Object> extra);
}
