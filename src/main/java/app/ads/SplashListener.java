/*
 * Handles SDK events for one splash request started by AdManager.loadSplashAd. Each event is moved
 * to the main thread and checked against the manager's current splashRequestId, so events of a
 * destroyed or replaced request do nothing. A ready ad is shown in the given layout. A timeout, a
 * load error or a dismissal ends the splash through finishWith, and so does an ad that is not
 * ready. Its splashFinished flag lets onFinish run at most once.
 */
package app.ads;

import static app.ads.AdManager.checkActivityAlive;
import static app.ads.AdManager.finishWith;
import static app.ads.AdManager.getSplashAd;
import static app.ads.AdManager.getSplashRequestId;
import static app.ads.AdManager.isSplashValid;
import static app.ads.AdManager.runOnMain;

import android.app.Activity;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashAdListener;

public class SplashListener implements ATSplashAdListener {

    public final AdManager adManager;
    /**
     * Value of splashRequestId when this request started; destroySplashAd and each new load
     * increment it.
     */
    public final int requestId;
    public final Activity activity;
    public final AdCallback callback;
    public final  FrameLayout layout;

    public SplashListener(
            AdManager adManager,
            int requestId,
            Activity activity,
            AdCallback callback,
            FrameLayout layout) {
        this.adManager = adManager;
        this.requestId = requestId;
        this.activity = activity;
        this.callback = callback;
        this.layout = layout;
    }

    @Override
    public void onAdLoaded(boolean isTimeout) {
        runOnMain(adManager, () -> {
            final ATSplashAd ad = getSplashAd(adManager);
            // Callbacks of an outdated or already finished request are ignored.
            if (!isSplashValid(adManager, requestId) || ad == null || !checkActivityAlive(adManager, activity)) {
                return;
            }
            // A late load or an ad that is not ready ends the splash without showing anything.
            if (isTimeout || !ad.isAdReady()) {
                finishWith(adManager, callback);
                return;
            }
            ad.show(activity, layout);
            // The splash is not finished here; onFinish is left to a later event such as
            // dismissal.
            callback.onShown();
        });
    }

    @Override
    public void onNoAdError(AdError adError) {
        runOnMain(adManager, () -> {
            if (!isSplashValid(adManager, requestId)) {
                return;
            }
            finishWith(adManager, callback);
        });
    }

    @Override
    public void onAdShow(ATAdInfo atAdInfo) {}

    @Override
    public void onAdClick(ATAdInfo atAdInfo) {}

    @Override
    public void onAdDismiss(ATAdInfo atAdInfo, ATSplashAdExtraInfo atSplashAdExtraInfo) {
        runOnMain(adManager, () -> {
            // Only the id is compared here; a second finish is still blocked by splashFinished
            // inside notifyFinish.
            if (getSplashRequestId(adManager) != requestId) {
                return;
            }
            finishWith(adManager, callback);
        });
    }

    @Override
    public void onAdLoadTimeout() {
        runOnMain(adManager, () -> {
            if (!isSplashValid(adManager, requestId)) {
                return;
            }
            finishWith(adManager, callback);
        });
    }
}
