/*
 * Sends the framework's bidding outcome back to the network SDK through the SAAllianceAd captured
 * when the bid succeeded. The framework calls notifyBidWin or notifyBidLoss, and each call
 * converts the price and reason into the SDK's enums before reporting. Both methods are
 * synchronized and clear the ad reference afterward, so only the first outcome reaches the SDK.
 */
package com.anythink.network.youtui;

import android.util.Log;

import com.seldenix.ssp.ad.api.SAAllianceAd;
import com.seldenix.ssp.ad.event.AdnTypeEnum;
import com.seldenix.ssp.ad.event.CurrencyEnum;
import com.seldenix.ssp.ad.event.LoseReasonEnum;
import com.anythink.core.api.ATAdConst;
import com.anythink.core.api.ATBiddingNotice;
import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.ATSDK;

import java.util.HashMap;
import java.util.Map;

public class YtATBiddingNotice implements ATBiddingNotice {
    private final static String TAG = YtATBiddingNotice.class.getSimpleName();
    /**
     * Set to null after the first win or loss report.
     */
    private SAAllianceAd ad;

    public YtATBiddingNotice(SAAllianceAd ad) {
        this.ad = ad;
    }

    @Override
    public ATAdConst.CURRENCY getNoticePriceCurrency() {
        // Prices are in RMB cents, matching the adapter's bid result, and they are passed on with
        // CurrencyEnum.CNY.
        return ATAdConst.CURRENCY.RMB_CENT;
    }

    @Override
    public void notifyBidDisplay(boolean isWin, double escmp) {
        // ignore
    }

    @Override
    public synchronized void notifyBidWin(double ecpm, double secondEcmp, Map<String, Object> mediaExtra) {
        try {
            // Math.round returns a long that is stored as a float; for example, 123.6 becomes
            // 124.0.
            float winPrice = Math.round(ecpm);
            if (ATSDK.isNetworkLogDebug()) {
                Math.round(secondEcmp);
            }
            if (ad != null) {
                ad.notifyBiddingWin(winPrice, CurrencyEnum.CNY, AdnTypeEnum.YT_BIDDING, new HashMap<>());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Cleared outside the try block, so even a failed report keeps any later call from
        // reaching the SDK.
        ad = null;
    }


    @Override
    public synchronized void notifyBidLoss(String winBidderName, double escmp, Map<String, Object> mediaExtra) {
        try {
            float winPrice = Math.round(escmp);
            LoseReasonEnum loseReasonEnum = LoseReasonEnum.OTHER;
            // Only the listed bidder codes map to a specific reason; any other value stays OTHER.
            switch (winBidderName) {
                case "5":
                case "2":
                    loseReasonEnum = LoseReasonEnum.LOAD_TIMEOUT;
                    break;
                case "102":
                case "103":
                case "104":
                    loseReasonEnum = LoseReasonEnum.PRICE_LOW;
                    break;
                default:
                    break;
            }
            AdnTypeEnum adnTypeEnum = AdnTypeEnum.OTHER;
            // When adn_id is missing it reads as -1, which leaves the type as OTHER.
            int adn_id = ATInitMediation.getIntFromMap(mediaExtra, "adn_id", -1);
            if (adn_id == 1) {
                adnTypeEnum = AdnTypeEnum.YT_NON_BIDDING;
            } else if (adn_id == 2) {
                adnTypeEnum = AdnTypeEnum.YT_BIDDING;
            } else if (adn_id == 3) {
                adnTypeEnum = AdnTypeEnum.DIRECT_ADVERTISER;
            }
            int winNetworkFirmId = ATInitMediation.getIntFromMap(mediaExtra, "adn_extra_nw_firm_id", 0);
            // 107 是 Youtui 网络id
            if (winNetworkFirmId > 0 && winNetworkFirmId != 107) {
                adnTypeEnum = AdnTypeEnum.OTHER_ADN;
            }
            if (ATSDK.isNetworkLogDebug()) {
                Log.i(TAG, "notifyBidLoss winPrice:" + winPrice + ", reason:" + loseReasonEnum + ", adnType:" + adnTypeEnum);
            }
            if (ad != null) {
                ad.notifyBiddingLose(winPrice, CurrencyEnum.CNY, adnTypeEnum, loseReasonEnum, new HashMap<>());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        ad = null;
    }
}
