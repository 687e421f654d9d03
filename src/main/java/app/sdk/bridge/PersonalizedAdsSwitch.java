package app.sdk.bridge;

/** The user's choice of personalised ads, as the ad SDK takes it. */
public interface PersonalizedAdsSwitch {
    /** Whether the ad SDK lets the user turn personalised ads off. */
    boolean isSupported();

    /**
     * Takes the stored "adPersonalSwitch" value as the app settings screen saves it: true when the
     * user switched personalised ads off.
     */
    void setPersonalizedAds(boolean switchedOff);
}
