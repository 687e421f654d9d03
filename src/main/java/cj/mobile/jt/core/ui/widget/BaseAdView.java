/*
 * Outer ad container that copies an AdSlotData's fields into itself and then lets a subclass build
 * its layout through setupLayout. For video ads, initVideoView adds a full-size player configured
 * from adInfo's loop and mute flags, then loads the cover image and the video URL. The accessors
 * expose this same container as both the ad view and the root.
 */
package cj.mobile.jt.core.ui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cj.mobile.jt.common.video.PlayerConfig;
import cj.mobile.jt.common.video.VideoPlayer;
import cj.mobile.jt.common.video.VideoPlayerFactory;
import cj.mobile.jt.core.modle.AdSlotConfig;
import cj.mobile.jt.core.ui.gif.GifView;

/**
 * 广告展示的最外层容器
 */
public abstract class BaseAdView extends FrameLayout implements AdViewContract {

    public GifView imageView;
    public VideoPlayer videoView;
    public CountdownView2 animator;
    public boolean valid;
    public String imageUrl;
    public String mediaId;
    public String videoUrl;
    public AdSlotConfig adInfo;

    public BaseAdView(Context context) {
        super(context);
    }

    /**
     * Needs adInfo to be set, as the AdSlotData constructor does, and does nothing unless
     * adInfo.type is 2. The player is added and stored in videoView before the cover and the data
     * source are loaded.
     */
    public final void initVideoView() {
        if (adInfo.type != 2) {
            return;
        }
        VideoPlayer p = VideoPlayerFactory.create(getContext(), adInfo.playerType);
        p.setLayoutParams(new LayoutParams(-1, -1));

        // 视频配置使用 AdSlotConfig
        PlayerConfig config = p.getConfig();
        config.looping = adInfo.loop;
        config.muted = adInfo.muted;
        p.updateConfig(config);

        addView(p);
        videoView = p;
        p.loadCover(imageUrl, ImageView.ScaleType.FIT_CENTER);
        p.setDataSource(videoUrl);
    }

    @Override
    public View getAdView() {
        return this;
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public ViewGroup getRoot() {
        return this;
    }

    @Override
    public VideoPlayer getVideoView() {
        return this.videoView;
    }

    /**
     * setupLayout runs at the end of this constructor, after the fields are copied but before any
     * subclass field initializers run, so an override must not rely on its own fields.
     */
    public BaseAdView(Context context, AdSlotData data) {
        this(context);
        valid = data.valid;
        imageUrl = data.imageUrl;
        mediaId = data.mediaId;
        videoUrl = data.videoUrl;
        adInfo = data.adInfo;
        setupLayout();
    }

    public abstract void setupLayout();

    @Override
    public abstract View getHotRegionView();

    @Override
    public abstract ShakeView getShakeView();
}
