package app.sdk.bridge;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Splash ad as the splash screen sees it: show one in a container, then hear when it was shown and
 * when the screen may move on.
 */
public interface SplashAd2 {
    void showSplash(Activity activity, FrameLayout container, SplashCallback callback);

    void dismissSplash();

    interface SplashCallback {
        void onAdShown();

        /** Called once, whether an ad was shown or not. */
        void onFinish();
    }
}
