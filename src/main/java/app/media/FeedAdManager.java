package app.media;

import android.content.Context;
import android.view.ViewGroup;

import com.renvovio.wxdoorbell.view.EventsInfoFragment;

import app.sdk.bridge.BannerAd2;
import app.sdk.bridge.BannerAdImpl;

/**
 * Manages the feed (banner) ad lifecycle for event info fragments.
 * Handles attaching, loading and destroying the banner ad
 * displayed within the event feed.
 */
public final class FeedAdManager {
    /**
     * volatile keeps the double-checked locking in getInstance from publishing a partly built
     * instance.
     */
    public static volatile FeedAdManager instance;
    public final BannerAd2 feedAd = new BannerAdImpl();
    public boolean enabled;
    public boolean paused;
    public boolean adRequested;

    public static FeedAdManager getInstance() {
        if (instance == null) {
            synchronized (FeedAdManager.class) {
                if (instance == null) {
                    instance = new FeedAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Attach the feed banner ad to the container and request it once the width is known.
     *
     * @param fragment Fragment hosting the ad
     * @param container Container view for the ad
     */
    public void bindAdContainer(EventsInfoFragment fragment, ViewGroup container) {
        if (fragment == null || container == null) {
            return;
        }
        if (!fragment.isTodayCurrentPage() || !canShowFeedAd()) {
            return;
        }
        feedAd.attachBanner(container);
        // adRequested stops repeat requests. Only preload (from the disabled state) or clearAdViews clears
        // it.
        if (feedAd.isBannerLoaded() || adRequested) {
            return;
        }
        Context context = fragment.getContext();
        int width = fragment.getFeedAdWidth();
        if (context == null || width <= 0) {
            // The retry goes through every check again, so state changes made while waiting are
            // respected.
            fragment.waitForFeedAdWidth(() -> retryShowFeedAd(fragment, container));
            return;
        }
        // Set before the request so a second call during loading does not start another.
        adRequested = true;
        feedAd.showBanner(context, container, width);
    }

    public boolean canShowFeedAd() {
        return enabled && !paused && AdManager.getAdActive() && AdManager.canShowAd2();
    }

    public void release(EventsInfoFragment fragment) {
        // Release happens only from the today page, matching where bindAdContainer attaches the banner.
        if (fragment == null || !fragment.isTodayCurrentPage()) {
            return;
        }
        feedAd.releaseBanner();
    }

    /**
     * Does nothing while already enabled, so after pause only clearAdViews followed by preload lets ads
     * show again.
     */
    public void preload() {
        if (!enabled) {
            enabled = true;
            paused = false;
            adRequested = false;
        }
    }

    public final void retryShowFeedAd(EventsInfoFragment fragment, ViewGroup container) {
        bindAdContainer(fragment, container);
    }

    public void clearAdViews() {
        enabled = false;
        paused = false;
        adRequested = false;
        feedAd.destroyBanner();
    }

    public void pause() {
        if (!enabled) {
            return;
        }
        paused = true;
        adRequested = true;
        feedAd.destroyBanner();
    }

    public void show(EventsInfoFragment fragment) {
        if (fragment == null || !canShowFeedAd() || !fragment.isTodayCurrentPage()) {
            return;
        }
        fragment.setTodayFeedAdVisible(true);
    }
}
