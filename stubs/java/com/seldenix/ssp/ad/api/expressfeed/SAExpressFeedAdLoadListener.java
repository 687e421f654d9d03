// Stand-in for the Seldenix SSP ad SDK's express feed load listener (ad SDK, not served).
package com.seldenix.ssp.ad.api.expressfeed;

import java.util.List;

public interface SAExpressFeedAdLoadListener {
    void onError(int code, String message);

    void onResourceLoad();

    void onExpressFeedAdLoad(List<SAExpressFeedAd> ads);
}
