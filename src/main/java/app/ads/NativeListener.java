/*
 * Handles the load results for one native ad request started by AdManager.loadNativeAd. Each
 * callback first compares its requestId with the manager's current nativeRequestId. A newer load
 * or resetNativeAd changes that id, so results of an older request are dropped. A success stores
 * the ad as ready and unrendered, then binds it on the main thread. A failure clears readiness and
 * hides an empty container.
 */
package app.ads;

import static app.ads.AdManager.checkActivityAlive;
import static app.ads.AdManager.checkNativeCurrent;
import static app.ads.AdManager.getContainer;
import static app.ads.AdManager.getNativeLoader;
import static app.ads.AdManager.runOnMain;
import static app.ads.AdManager.setNativeAd;
import static app.ads.AdManager.setNativeReady;
import static app.ads.AdManager.setNativeRendered;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

public class NativeListener implements ATNativeNetworkListener {

    public final AdManager adManager;
    /**
     * Value of nativeRequestId when this request started; checkNativeCurrent matches it and also
     * requires a non-null loader.
     */
    public final int requestId;
    public final Context context;
    /**
     * Container passed at load time, used when the manager holds no container and for hiding on
     * failure.
     */
    public final ViewGroup container;

    public NativeListener(AdManager adManager, int requestId, Context context, ViewGroup container) {
        this.adManager = adManager;
        this.requestId = requestId;
        this.context = context;
        this.container = container;
    }

    @Override
    public void onNativeAdLoaded() {
        if (!checkNativeCurrent(adManager, requestId)) {
            return;
        }

        ATNative loader = getNativeLoader(adManager);
        NativeAd ad = (loader != null) ? loader.getNativeAd() : null;
        if (ad == null) {
            Log.w("TakuAd", "onNativeAdLoaded but getNativeAd() is null");
            return;
        }

        setNativeAd(adManager, ad);
        setNativeReady(adManager, true);
        // Cleared so that bindNativeAdToGroup renders this new ad once and then sets the flag
        // again.
        setNativeRendered(adManager, false);

        runOnMain(adManager, () -> {
            // Checked again because the request can be replaced between posting and running, for
            // example by resetNativeAd.
            if (!checkNativeCurrent(adManager, requestId)) return;
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!checkActivityAlive(adManager, activity)) return;
            }
            // Prefer the most recently registered container over the one given at load time.
            ViewGroup target = getContainer(adManager);
            if (target == null) {
                target = container;
            }
            // A detached target is skipped, but the ad stays stored and ready for a later
            // bindNativeAd call.
            if (target == null || !target.isAttachedToWindow()) return;
            adManager.bindNativeAd(target);
        });
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        if (!checkNativeCurrent(adManager, requestId)) {
            return;
        }

        setNativeReady(adManager, false);
        Log.e("TakuAd", "native load fail: " + (adError != null ? adError.getFullErrorInfo() : "unknown"));

        runOnMain(adManager, () -> {
            if (!checkNativeCurrent(adManager, requestId)) return;
            if (container == null) return;
            // Hidden only when empty, so views already in the container stay visible.
            if (container.getChildCount() == 0) {
                container.setVisibility(View.GONE);
            }
        });
    }
}
