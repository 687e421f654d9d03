package app.sdk.bridge;

import android.app.Activity;

/**
 * Privacy-consent interceptor of the ad setup. No consent form is configured for this build, so it
 * never intercepts and has nothing to release.
 */
public class NoOpActivityInterceptor {
    public boolean shouldIntercept(Activity activity) {
        return false;
    }

    public void onActivityDestroyed(Activity activity) {
    }
}
