// Stand-in for the Seldenix SSP ad SDK's ad manager (ad SDK, not served).
package com.seldenix.ssp.ad.api;

import android.app.Activity;

public class SAAllianceAdManager {
    public SAAllianceAd createSAAllianceAd(Activity activity) {
        return new SAAllianceAd();
    }
}
