package app.sdk.bridge;

import android.app.Application;

import app.ads.AdManager;

/** Starts the ad SDK once the user may see ads. */
public class AdSdkInitializer {
    public void init(Application application, String userId) {
        AdManager.getInstance().initSdk(application, userId);
    }
}
