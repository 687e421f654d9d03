package cj.mobile.jt.core.interfaces;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cj.mobile.jt.common.track.TrackSender;
import cj.mobile.jt.common.track.event.ExposureTrackEvent;
import cj.mobile.jt.common.utils.ClickRouter;
import cj.mobile.jt.common.utils.ImageLoader;
import cj.mobile.jt.common.utils.ViewVisibleListener;
import cj.mobile.jt.common.video.VideoPlayer;
import cj.mobile.jt.core.AdRequest;
import cj.mobile.jt.core.JuTuiAdSdk;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.controller.TouchTracker;
import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.modle.AdSlotConfig;
import cj.mobile.jt.core.modle.CloseListener;
import cj.mobile.jt.core.utils.CountdownTimer;

/**
 * One loaded ad of a response: its record, its view holder once shown, and what happens on show,
 * click and release. isRequesting is set once the ad has been shown (it is shown only once).
 */
public abstract class BaseAd implements ReleaseListener {
    public final AdRecord adRecord;
    public final int style;
    public final JuTuiAdSlot slot;
    public AdListener adListener;
    public AdViewHolder holder;
    public AdSlotConfig adTypeInfo = new AdSlotConfig();
    public CloseListener closeAdListener;
    public boolean isRequesting;
    public CountdownTimer timeoutHandler;
    public TouchTracker touchListener;
    public ForegroundListener foregroundListener;
    public ViewVisibleListener pendingTimeoutTask;

    public BaseAd(AdRecord adRecord, int style, JuTuiAdSlot slot) {
        this.adRecord = adRecord;
        this.style = style;
        this.slot = slot;
    }

    /** Starts the wait for the ad to be shown; an ad without a show deadline has nothing to start. */
    public void startTimeout() {
    }

    /** Fetches the ad's image ahead of showing it. */
    public void preloadMedia() {
        if (adRecord != null && !TextUtils.isEmpty(adRecord.adInfo.imageUrl)) {
            ImageLoader.getInstance().load(adRecord.adInfo.imageUrl, null);
        }
    }

    /** The load is done: the listener of this ad's events, and its media fetched ahead. */
    public void init(AdRequest request, AdListener listener) {
        this.adListener = listener;
        preloadMedia();
    }

    public void init(ForwardingAdListener listener) {
        this.adListener = listener;
        preloadMedia();
    }

    /** Shows the ad in the container; an ad without a view of its own shows nothing. */
    public void show(ViewGroup container) {
    }

    /** The ad is on screen: its exposure is tracked and told, once. */
    public void requestAd() {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        TrackSender.send(adRecord.trackInfo.exposureUrls, new ExposureTrackEvent(adRecord.adId, adRecord.adInfo.creativeId));
        if (adListener != null) {
            adListener.onAdPresent();
        }
    }

    /** Touches on the view are tracked and a tap clicks the ad. */
    public void bindClickArea(View view) {
        if (holder != null && holder.controller != null) {
            view.setOnTouchListener(holder.controller);
        }
        view.setOnClickListener(v -> handleClick());
    }

    /** A video ad shows its video on a screen of its own; other ads have none. */
    public void showVideo(Activity activity, String requestId) {
    }

    /** The ad's screen is up with this config: the ad is exposed. */
    public void init(AdSlotConfig config) {
        adTypeInfo = config;
        requestAd();
    }

    public void prepare() {
        VideoPlayer player = holder != null && holder.widget != null ? holder.widget.getVideoView() : null;
        if (player != null) {
            player.start();
        }
    }

    public void release() {
        VideoPlayer player = holder != null && holder.widget != null ? holder.widget.getVideoView() : null;
        if (player != null) {
            player.release();
        }
        if (holder != null) {
            holder.destroy();
        }
    }

    /** A click on the ad: counted once for tracking, then routed to its target. */
    public void handleClick() {
        if (holder != null && !holder.clicked) {
            holder.clicked = true;
            TrackSender.send(adRecord.trackInfo.clickUrls, holder.trackEvent);
        }
        if (adListener != null) {
            adListener.onAdClicked();
        }
        ClickRouter.route(JuTuiAdSdk.getAppContext(), adRecord, holder == null ? null : holder.trackEvent, null);
    }

    /** Where the ad was touched (view coordinates). */
    public void onTouchEvent(float x, float y, float clickMode) {
        if (holder != null) {
            holder.trackEvent.upX = (int) x;
            holder.trackEvent.upY = (int) y;
        }
    }

    @Override
    public void onRelease() {
        destroy();
    }

    public void destroy() {
        if (pendingTimeoutTask != null) {
            pendingTimeoutTask.release();
            pendingTimeoutTask = null;
        }
        if (timeoutHandler != null) {
            timeoutHandler.reset();
        }
    }
}
