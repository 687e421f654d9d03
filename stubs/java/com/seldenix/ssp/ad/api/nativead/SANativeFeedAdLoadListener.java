// Stand-in for the Seldenix SSP ad SDK's native feed load listener (ad SDK, not served).
package com.seldenix.ssp.ad.api.nativead;

import com.seldenix.ssp.ad.api.SAAllianceNativeFeedAdData;

public interface SANativeFeedAdLoadListener {
    void onError(int code, String message);

    void onResourceLoad();

    void onNativeFeedAdLoad(SAAllianceNativeFeedAdData data);
}
