package app.sdk.bridge;

import android.app.Activity;
import android.widget.FrameLayout;

import app.ads.AdCallback;
import app.ads.AdManager;

/** Splash ad through the TopOn ad manager. */
public class SplashAdImpl implements SplashAd2 {
    @Override
    public void showSplash(Activity activity, FrameLayout container, SplashCallback callback) {
        AdManager.getInstance().loadSplashAd(activity, container, new AdCallback() {
            @Override
            public void onShown() {
                callback.onAdShown();
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
    }

    @Override
    public void dismissSplash() {
        AdManager.getInstance().destroySplashAdOnMain();
    }
}
