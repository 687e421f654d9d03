package app.sdk.bridge;

import android.content.Context;
import android.view.ViewGroup;

/** Feed banner ad as the event list sees it. */
public interface BannerAd2 {
    /** Puts an already loaded banner into the container. */
    void attachBanner(ViewGroup container);

    boolean isBannerLoaded();

    /** Requests a banner of the given width for the container. */
    void showBanner(Context context, ViewGroup container, int width);

    /** Takes the banner out of its container, keeping it for later. */
    void releaseBanner();

    /** Drops the banner and any pending request. */
    void destroyBanner();
}
