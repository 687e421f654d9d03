package cj.mobile.jt.core.modle;

import java.util.Map;

/** A loaded ad as a bidder sees it: its price, and the win/loss notices. */
public interface IJuTuiBiddingAdData {
    long getEcpm();

    Map getExtra();

    void notifyWin(float price);

    void notifyLoss(float price, LOSS_REASON reason, String extra);

    enum LOSS_REASON {
        LOW_PRICE(1), TIMEOUT(2), OTHER(3);

        public final int code;

        LOSS_REASON(int code) {
            this.code = code;
        }
    }
}
