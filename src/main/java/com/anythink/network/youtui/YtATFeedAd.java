package com.anythink.network.youtui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.seldenix.ssp.ad.api.NMNativeADEventListener;
import com.seldenix.ssp.ad.api.NMPlayerView;
import com.seldenix.ssp.ad.api.SAAllianceNativeFeedAdData;
import com.anythink.core.api.ATAdAppInfo;
import com.anythink.nativead.api.ATNativePrepareInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps one self-rendered feed ad from the network SDK for the framework. The constructor copies
 * text, images and interaction type into the base class. getAdMediaView builds a video player
 * inside a FrameLayout on first use. prepare registers the click views with the SDK, which then
 * calls back for impressions and clicks. clear and destroy undo the listeners and release the
 * player and ad data.
 */
public class YtATFeedAd extends CustomNativeAd {
    private final String tag = YtATFeedAd.class.getSimpleName();
    // 上下文
    private final Activity activity;
    // 广告
    private SAAllianceNativeFeedAdData feedAdData;
    // 播放器
    private NMPlayerView playerView;
    // 媒体容器，返回给 TopOn sdk
    private View mediaContainer;
    // 默认视频是否静音
    private final boolean videoMute;
    // 用户自行处理关闭按钮
    private View closeView;

    public YtATFeedAd(Activity activity, SAAllianceNativeFeedAdData feedAdData, boolean videoMute) {
        this.activity = activity;
        this.feedAdData = feedAdData;
        this.videoMute = videoMute;
        // Binding in the constructor means the fields are filled before the ad is handed to the
        // framework.
        bindAdData();
    }

    private void bindAdData() {
        try {
            if (feedAdData == null) {
                return;
            }
            setTitle(feedAdData.getTitle());
            setDescriptionText(feedAdData.getDesc());
            setIconImageUrl(feedAdData.getIconUrl());
            List<String> imageList = feedAdData.getImgUrl();
            // Empty URLs are filtered out; for example, ["", "a", "b"] gives main image "a" and
            // list [a, b], and a list with only empty URLs sets neither.
            if (imageList != null && !imageList.isEmpty()) {
                List<String> realImageList = new ArrayList<>(imageList.size());
                for (String img : imageList) {
                    if (!TextUtils.isEmpty(img)) {
                        realImageList.add(img);
                    }
                }
                if (!realImageList.isEmpty()) {
                    setMainImageUrl(realImageList.get(0));
                    setImageUrlList(realImageList);
                }
            }
            int ldpType = feedAdData.getLdpType();
            //广告点击行为: 0=打开网页;1=下载APP;2=打开小程序或开屏等deeplink; 3=其他行为落地;
            switch (ldpType) {
                case 0:
                    setNativeInteractionType(2);
                    break;
                case 1:
                    setNativeInteractionType(1);
                    break;
                case 2:
                    setNativeInteractionType(3);
                    break;
                default:
                    setNativeInteractionType(0);
                    break;
            }
            // Uses the same video URL test as getAdMediaView to choose the source type.
            if (!TextUtils.isEmpty(feedAdData.getVideoUrl())) {
                mAdSourceType = "1";
            } else {
                mAdSourceType = "2";
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public ATAdAppInfo getAdAppInfo() {
        // App info exists only for download ads (ldpType 1); the anonymous getters read feedAdData
        // each time they are called rather than copying values.
        if (feedAdData == null || feedAdData.getLdpType() != 1) {
            return null;
        }
        return new ATAdAppInfo() {
            @Override
            public String getPublisher() {
                return feedAdData.getAppPublisher();
            }

            @Override
            public String getAppName() {
                return feedAdData.getApkName();
            }

            @Override
            public String getAppPrivacyUrl() {
                return feedAdData.getPrivacyUrl();
            }

            @Override
            public String getAppPermissonUrl() {
                return feedAdData.getPermissionUrl();
            }

            @Override
            public long getAppSize() {
                // The SDK data offers no size, download count or package name, so these return 0
                // or null.
                return 0;
            }

            @Override
            public String getAppVersion() {
                return feedAdData.getVersionName();
            }

            @Override
            public String getFunctionUrl() {
                return feedAdData.getAppIntro();
            }

            @Override
            public String getDownloadCount() {
                return null;
            }

            @Override
            public String getAppPackageName() {
                return null;
            }
        };
    }

    @Override
    public View getAdMediaView(Object... object) {
        try {
            if (feedAdData == null || activity == null) {
                return null;
            }
            // Ads without a video URL have no media view, so image ads return null.
            if (TextUtils.isEmpty(feedAdData.getVideoUrl())) {
                return null;
            }

            // The player is built once, and later calls return the same container without
            // recreating it.
            if (playerView == null) {
                if (mediaContainer == null) {
                    mediaContainer = new FrameLayout(activity);
                }
                playerView = feedAdData.getNmApAdVideo(activity);
                // 默认播放是否静音
                playerView.setVideoMute(videoMute);
                // Only start, completion and error are forwarded to the framework; the other
                // player events are ignored.
                playerView.setNMApAdNativeVideoviewListener(new NMPlayerView.NMAPAdNativeVideoViewListener() {
                    @Override
                    public void onVideoReady() {
                    }

                    @Override
                    public void onVideoLoading() {
                    }

                    @Override
                    public void onVideoStart() {
                        notifyAdVideoStart();
                    }

                    @Override
                    public void onVideoPause() {
                    }

                    @Override
                    public void onVideoStop() {
                    }

                    @Override
                    public void onVideoCompleted() {
                        notifyAdVideoEnd();
                    }

                    @Override
                    public void onVideoError(int code) {
                        notifyAdVideoVideoPlayFail(String.valueOf(code), "onVideoError");
                    }

                    @Override
                    public void onVideoResume() {
                    }
                });
                playerView.showVideo(mediaContainer);
            }
            return mediaContainer;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void prepare(View container, ATNativePrepareInfo config) {
        try {
            // Nothing is registered when the container is null or the ad has been destroyed.
            if (feedAdData == null || activity == null || container == null) {
                return;
            }

            List<View> allClickViewList = new ArrayList<>();
            // An explicit click list from the config wins; otherwise every leaf view under the
            // container becomes clickable.
            if (config != null && config.getClickViewList() != null && !config.getClickViewList().isEmpty()) {
                allClickViewList.addAll(config.getClickViewList());
            } else {
                collectClickViews(allClickViewList, container);
            }

            if (config != null) {
                closeView = config.getCloseView();
                if (closeView != null) {
                    // A tap on the close view is reported as a dislike instead of a click.
                    closeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            notifyAdDislikeClick();
                        }
                    });
                }
            }

            //注册事件监听
            feedAdData.registerPACAViews(activity, container, allClickViewList, new NMNativeADEventListener() {
                @Override
                public void onAdExposed() {
                    notifyAdImpression();
                }

                @Override
                public void onAdClicked() {
                    notifyAdClicked();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void collectClickViews(List<View> allClickViewList, View view) {
        // Only leaf views are added, never ViewGroups, and the player view's subtree is skipped
        // entirely.
        if (view != null && view != playerView) {
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    collectClickViews(allClickViewList, vg.getChildAt(i));
                }
            } else {
                allClickViewList.add(view);
            }
        }
    }

    /**
     * Walks the same leaf views that collectClickViews would add and removes their listeners and
     * clickability.
     */
    private void clearClickables(View view) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                clearClickables(vg.getChildAt(i));
            }
        } else {
            view.setOnClickListener(null);
            view.setClickable(false);
        }
    }

    private void clearCloseView() {
        if (closeView != null) {
            try {
                closeView.setOnClickListener(null);
            } catch (Throwable ignored) {
            }
            closeView = null;
        }
    }

    @Override
    public void clear(View container) {
        clearClickables(container);
        clearCloseView();
    }

    @Override
    public void destroy() {
        // Releases in order: the close view, then the player, then the container's children, then
        // the SDK data; after this, getAdMediaView and prepare return early because feedAdData is
        // null.
        clearCloseView();
        if (playerView != null) {
            try {
                playerView.stopVideo();
            } catch (Throwable ignored) {
            }
            playerView = null;
        }
        if (mediaContainer instanceof ViewGroup) {
            try {
                ((ViewGroup) mediaContainer).removeAllViews();
            } catch (Throwable ignored) {
            }
        }
        mediaContainer = null;
        if (feedAdData != null) {
            try {
                feedAdData.destroy();
            } catch (Throwable ignored) {
            }
            feedAdData = null;
        }
    }

}
