package app.sdk.bridge;

import app.ads.AdManager;

/** Personalised-ads choice handed to the TopOn SDK, which supports the switch. */
public class PersonalizedAdsSwitchImpl implements PersonalizedAdsSwitch {
    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void setPersonalizedAds(boolean switchedOff) {
        AdManager.getInstance().setPersonalizedAd(!switchedOff);
    }
}
