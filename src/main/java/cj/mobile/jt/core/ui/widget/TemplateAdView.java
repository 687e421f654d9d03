/*
 * Builds an ad view hierarchy from an AdRecord according to record.adSettings.layoutType. An
 * AdViewBuilder made from the slot config does the shared work of adding video, GIF,
 * close/countdown and tip views. The constructor gives the builder a VideoHolder for this view and
 * then calls buildTemplate, which adds the chosen root as a child and keeps it in adLayout for
 * getAdView. In the card and ratio templates, video material (materialType 2) takes its looping
 * and mute settings from adSettings through the player's config. Subclasses supply the hot region
 * and shake views.
 */
package cj.mobile.jt.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cj.ad.ly.R;
import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.DensityUtils;
import cj.mobile.jt.common.utils.ImageLoadCallback;
import cj.mobile.jt.common.utils.ImageLoader;
import cj.mobile.jt.common.utils.ScreenUtils;
import cj.mobile.jt.common.video.PlayerConfig;
import cj.mobile.jt.common.video.VideoPlayer;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.modle.AdInfo;
import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.modle.AdSettings2;
import cj.mobile.jt.core.modle.AdSlotConfig;
import cj.mobile.jt.core.modle.AppInformation;
import cj.mobile.jt.core.ui.gif.GifView;
import cj.mobile.jt.core.utils.AdViewBuilder;

/**
 * 按模板类型拼装的广告视图
 */
public abstract class TemplateAdView extends FrameLayout implements AdViewContract {

    /**
     * Root chosen by buildTemplate. It stays null when layoutType matches no template, and
     * getAdView then returns null.
     */
    public FrameLayout adLayout;
    /**
     * Returned by getVideoView. This class never writes it, so it stays null unless other code
     * assigns it.
     */
    public VideoPlayer videoView;
    /**
     * Final and true for every constructed instance.
     */
    public final boolean ready;
    /**
     * The ad being shown. buildTemplate reads adSettings, adInfo and appInformation from it, and
     * it needs adSettings and adInfo to be non-null.
     */
    public final AdRecord adData;
    /**
     * Created per view from outerConfig. Its scale field is reset to 1 at the start of each build,
     * and every dp size and text size below is divided by it.
     */
    public final AdViewBuilder templateHelper; // 模板构造器

    /**
     * Order matters: the builder and its VideoHolder must exist before buildTemplate runs, because
     * every template step calls the builder. buildTemplate is public and overridable yet runs
     * inside this constructor, so an override runs before subclass field initializers.
     */
    public TemplateAdView(Context context, AdRecord adInfo, JuTuiAdSlot config, AdSlotConfig outerConfig) {
        super(context);
        ready = true;
        this.adData = adInfo;
        this.templateHelper = new AdViewBuilder(outerConfig);
        this.templateHelper.setVideoHolder(new VideoHolder(TemplateAdView.this));
        buildTemplate();
    }

    /**
     * 根据模板类型拼装广告视图层级
     */
    public void buildTemplate() {
        AdViewBuilder helper = templateHelper;
        Context context = getContext();
        AdRecord record = adData;
        // record.adSettings must be non-null. templateType picks the layout: 8 is a square card, 9 a
        // full-width ratio box, 10 a ratio card and 13 a full-screen image; any other value builds
        // nothing.
        int templateType = record.adSettings.layoutType;
        // With scale at 1, each "x / helper.scale" below equals x, e.g. 16.0F / helper.scale stays
        // 16. Changing scale here would resize all margins, text sizes and icons at once.
        helper.scale = 1.0F;
        Logger.d("create template view " + templateType);
        // Assigned in every branch, and null only from the default case, which leaves this view
        // empty.
        FrameLayout mainView;
        // Layout 13 skips the switch and builds a full-screen image in the else branch.
        if (templateType != 13) {
            // 未配置宽高比时默认 16:9
            int defaultRatio = 16;
            switch (templateType) {
                // A square card whose sides are 85% of the screen width, e.g. a 1080 px screen
                // gives (int)(1080 * 0.85) = 918 px. Title, media and description stack in a
                // vertical LinearLayout, while the app block, button, close/countdown and tip
                // views are added to the card itself and placed by FrameLayout gravity and
                // margins.
                case 8: {
                    RoundFrameLayout card = new RoundFrameLayout(context);
                    FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(-1, -1);
                    int cardSize = (int) (ScreenUtils.getScreenWidth(context) * 0.85F);
                    cardParams.width = cardSize;
                    cardParams.height = cardSize;
                    card.setLayoutParams(cardParams);
                    card.setBgColor("#ffffff");
                    card.setRadius(6.0F);
                    LinearLayout content = new LinearLayout(context);
                    content.setOrientation(LinearLayout.VERTICAL);
                    card.addView(content);
                    // 标题
                    String title = record.adInfo.title;
                    // titleView stays null when adInfo.title is empty, and then the restyling
                    // below is skipped.
                    TextView titleView;
                    if (TextUtils.isEmpty(title)) {
                        titleView = null;
                    } else {
                        titleView = new TextView(content.getContext());
                        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-2, -2);
                        float titleMargin = 6;
                        titleParams.leftMargin = DensityUtils.dpToPx(content.getContext(), titleMargin / helper.scale);
                        titleParams.topMargin = DensityUtils.dpToPx(content.getContext(), titleMargin / helper.scale);
                        titleView.setMaxLines(1);
                        titleView.setText(title);
                        titleView.setEllipsize(TextUtils.TruncateAt.END);
                        titleView.setTextColor(Color.parseColor("#FF000000"));
                        titleView.setTextSize(12.0F / helper.scale);
                        content.addView(titleView, titleParams);
                    }
                    // Restyles the title after it has been added: black text at 18 sp, a 16 dp top
                    // margin and a 10 dp left margin, converted by density with +0.5 rounding. For
                    // example, density 3 gives 48 px and 30 px.
                    if (titleView != null) {
                        titleView.setTextColor(Color.BLACK);
                        titleView.setTextSize(18.0F / helper.scale);
                        // The cast holds because titleView was added with
                        // LinearLayout.LayoutParams, which extend MarginLayoutParams.
                        ViewGroup.MarginLayoutParams titleParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
                        titleParams.topMargin = (int) (16.0F / helper.scale
                                * context.getResources().getDisplayMetrics().density + 0.5F);
                        titleParams.leftMargin = (int) (10.0F / helper.scale
                                * context.getResources().getDisplayMetrics().density + 0.5F);
                        // Setting the params back requests a new layout, so the changed margins
                        // take effect.
                        titleView.setLayoutParams(titleParams);
                    }
                    // 素材区域
                    int mediaWidth = (int) (cardSize / content.getContext().getResources().getDisplayMetrics().density)
                            - 6;
                    // mediaWidth turns the card's pixel size back into dp and subtracts 6, and
                    // mediaHeight keeps a 16:9 box. For example, 918 px at density 3 gives 306 - 6
                    // = 300 dp wide and 300 * 9 / 16 = 168 dp high, with the fraction dropped by
                    // integer division.
                    int mediaHeight = mediaWidth * 9 / 16;
                    AdInfo info = record.adInfo;
                    // materialType 2 takes the video path. Any other value shows imageUrl through
                    // a GifView.
                    if (2 == info.materialType) {
                        VideoPlayer player = helper.addVideoView(content, info.videoUrl, info.videoCoverUrl, mediaWidth, mediaHeight, 10);
                        // The player's config is fetched, edited and handed back through
                        // updateConfig, so looping and mute follow adSettings.
                        PlayerConfig config = player.getConfig();
                        AdSettings2 settings = record.adSettings;
                        config.looping = settings.videoLoop;
                        config.muted = settings.mute;
                        player.updateConfig(config);
                        player.updateCoverLayout((int) (16.0F / helper.scale), 0);
                    } else {
                        GifView imageView = helper.addGifView(content, info.imageUrl, mediaWidth, mediaHeight, 10);
                        // Styling is applied only to a non-null result: a translucent dark
                        // backdrop, a 16 dp top margin and CENTER_INSIDE, which shrinks a large
                        // image to fit but never enlarges a small one.
                        if (imageView != null) {
                            imageView.setBackgroundColor(Color.parseColor("#88000000"));
                            ((ViewGroup.MarginLayoutParams) imageView.getLayoutParams()).topMargin = (int) (16.0F / helper.scale
                                    * context.getResources().getDisplayMetrics().density + 0.5F);
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        }
                    }
                    AdInfo detailInfo = record.adInfo;
                    // Without appDetail the card shows a one-line description under the media.
                    // With appDetail it shows an icon and name block pinned near the card's bottom
                    // instead.
                    if (detailInfo.appDetail == null) {
                        // 描述文字
                        String description = detailInfo.description;
                        // An empty description adds no view.
                        if (!TextUtils.isEmpty(description)) {
                            TextView descView = new TextView(content.getContext());
                            LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(-2, -2);
                            float descMargin = 10;
                            descParams.leftMargin = DensityUtils.dpToPx(content.getContext(), descMargin / helper.scale);
                            descParams.topMargin = DensityUtils.dpToPx(content.getContext(), descMargin / helper.scale);
                            descView.setText(description);
                            descView.setMaxLines(1);
                            descView.setEllipsize(TextUtils.TruncateAt.END);
                            descView.setTextColor(Color.parseColor("#FF888888"));
                            descView.setTextSize(11.0F / helper.scale);
                            content.addView(descView, descParams);
                        }
                    } else {
                        // 应用图标与名称
                        LinearLayout appLayout = new LinearLayout(card.getContext());
                        appLayout.setOrientation(LinearLayout.VERTICAL);
                        FrameLayout.LayoutParams appParams = new FrameLayout.LayoutParams(-1, -2);
                        appParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                        appParams.leftMargin = DensityUtils.dpToPx(appLayout.getContext(), 10.0F / helper.scale);
                        appParams.rightMargin = DensityUtils.dpToPx(appLayout.getContext(), 10.0F / helper.scale);
                        // The 60 dp bottom margin lifts the block above the 44 dp button and its
                        // 10 dp bottom margin, leaving 6 dp between them.
                        appParams.bottomMargin = DensityUtils.dpToPx(appLayout.getContext(), 60.0F / helper.scale);
                        String iconUrl = record.adInfo.iconUrl;
                        // The icon view is created only for a non-empty iconUrl. It is 44 dp
                        // square, centred, and filled by ImageLoader with an ImageLoadCallback
                        // bound to the same view.
                        if (!TextUtils.isEmpty(iconUrl)) {
                            ImageView iconView = new ImageView(appLayout.getContext());
                            if (!TextUtils.isEmpty(iconUrl)) {
                                ImageLoader imageLoader = ImageLoader.getInstance();
                                imageLoader.loadInto(iconUrl, iconView, new ImageLoadCallback(iconView));
                            }
                            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                                    DensityUtils.dpToPx(appLayout.getContext(), 44.0F / helper.scale),
                                    DensityUtils.dpToPx(appLayout.getContext(), 44.0F / helper.scale));
                            iconParams.gravity = Gravity.CENTER;
                            appLayout.addView(iconView, iconParams);
                        }
                        // The name defaults to adInfo.description and is replaced by
                        // appInformation's package name when that is non-empty. If both are empty,
                        // no name view is added.
                        String appName = record.adInfo.description;
                        AppInformation appInformation = record.appInformation;
                        if (appInformation != null && !TextUtils.isEmpty(appInformation.getAppPackageName())) {
                            appName = record.appInformation.getAppPackageName();
                        }
                        if (!TextUtils.isEmpty(appName)) {
                            TextView nameView = new TextView(appLayout.getContext());
                            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(-1, -2);
                            nameParams.topMargin = DensityUtils.dpToPx(appLayout.getContext(), 3.0F / helper.scale);
                            nameView.setGravity(Gravity.CENTER);
                            nameView.setText(appName);
                            nameView.setTextSize(13.0F / helper.scale);
                            nameView.setTextColor(Color.parseColor("#FF000000"));
                            appLayout.addView(nameView, nameParams);
                        }
                        // Added to the card rather than the content column, so the bottom and
                        // centre gravity places it over the lower part of the card.
                        card.addView(appLayout, appParams);
                    }
                    // 底部按钮
                    String buttonText = record.appInformation != null ? "\u7acb\u5373\u4e0b\u8f7d" : "\u67e5\u770b\u8be6\u60c5";
                    // buttonText is one of two fixed labels, picked by whether appInformation is
                    // present. The button spans the card width minus 10 dp on each side, is 44 dp
                    // tall and sits 10 dp above the card's bottom edge.
                    TextView buttonView = new TextView(card.getContext());
                    FrameLayout.LayoutParams buttonParams = new FrameLayout.LayoutParams(-1,
                            DensityUtils.dpToPx(card.getContext(), 44.0F / helper.scale));
                    buttonParams.gravity = Gravity.BOTTOM;
                    buttonParams.rightMargin = DensityUtils.dpToPx(card.getContext(), 10.0F / helper.scale);
                    buttonParams.leftMargin = DensityUtils.dpToPx(card.getContext(), 10.0F / helper.scale);
                    buttonParams.bottomMargin = DensityUtils.dpToPx(card.getContext(), 10.0F / helper.scale);
                    buttonView.setText(buttonText);
                    buttonView.setTextColor(Color.parseColor("#FF333333"));
                    buttonView.setTextSize(16.0F / helper.scale);
                    buttonView.setGravity(Gravity.CENTER);
                    buttonView.setBackgroundResource(R.drawable.jutui_cta_bg);
                    card.addView(buttonView, buttonParams);
                    // The close/countdown and tip views are added last, so FrameLayout draws them
                    // above the content and the button.
                    helper.addCloseOrCountdown(card, record, 16);
                    helper.addTipView(card, record.adInfo.logoUrl, DensityUtils.dpToPx(card.getContext(), 10.0F),
                            DensityUtils.dpToPx(card.getContext(), 56.0F / helper.scale));
                    mainView = card;
                    break;
                }
                // A box as wide as the screen whose height follows adSettings.ratioHeight /
                // ratioWidth, falling back to 16 and 9 respectively when either is zero. The media
                // sit centred inside a wrap-content container on a transparent background.
                case 9: {
                    mainView = new FrameLayout(context);
                    FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(-1, -1);
                    int screenWidth = ScreenUtils.getScreenWidth(context);
                    AdSettings2 settings = record.adSettings;
                    int ratioHeight = settings.ratioHeight;
                    int heightPart = ratioHeight != 0 ? ratioHeight : defaultRatio;
                    int ratioWidth = settings.ratioWidth;
                    // Multiplying before dividing keeps integer precision, and the zero check
                    // avoids division by zero. screenWidth 1080 with no ratio gives 16 * 1080 / 9
                    // = 1920 px, while ratioHeight 9 and ratioWidth 16 give 9720 / 16 = 607 px.
                    int viewHeight = heightPart * screenWidth / (ratioWidth == 0 ? 9 : ratioWidth);
                    mainParams.width = screenWidth;
                    mainParams.height = viewHeight;
                    mainView.setBackgroundColor(0);
                    mainView.setLayoutParams(mainParams);
                    FrameLayout container = new FrameLayout(context);
                    FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(-2, -2);
                    containerParams.gravity = Gravity.CENTER;
                    container.setLayoutParams(containerParams);
                    // Pixel sizes are turned back into dp for addGifView, e.g. 1080 by 1920 px at
                    // density 3 gives 360 by 640 dp.
                    float widthDp = screenWidth / mainView.getContext().getResources().getDisplayMetrics().density;
                    float heightDp = viewHeight / mainView.getContext().getResources().getDisplayMetrics().density;
                    AdInfo info = record.adInfo;
                    if (2 == info.materialType) {
                        VideoPlayer player = helper.addVideoView(container, info.videoUrl, info.videoCoverUrl, 0.0F, 0.0F, 0);
                        PlayerConfig config = player.getConfig();
                        AdSettings2 videoSettings = record.adSettings;
                        config.looping = videoSettings.videoLoop;
                        config.muted = videoSettings.mute;
                        player.updateConfig(config);
                        player.updateCoverLayout((int) (22.0F / helper.scale), 0);
                    } else {
                        // FIT_CENTER scales the whole image to fit inside the box and centres it.
                        helper.addGifView(container, info.imageUrl, widthDp, heightDp, 0).setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }
                    // The close/countdown and tip views go into the centred container, so they
                    // follow the media rather than the full-width box.
                    helper.addCloseOrCountdown(container, record, 22);
                    helper.addTipView(container, record.adInfo.logoUrl, DensityUtils.dpToPx(container.getContext(), 10.0F),
                            DensityUtils.dpToPx(container.getContext(), 10.0F));
                    mainView.addView(container, containerParams);
                    break;
                }
                // A card 85% of the screen width, using the same ratio rule as layout 9, with a
                // translucent black background and a corner radius of 5.
                case 10: {
                    RoundFrameLayout card = new RoundFrameLayout(context);
                    FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(-1, -1);
                    int cardWidth = (int) (ScreenUtils.getScreenWidth(context) * 0.85F);
                    AdSettings2 settings = record.adSettings;
                    int ratioHeight = settings.ratioHeight;
                    int heightPart = ratioHeight != 0 ? ratioHeight : defaultRatio;
                    int ratioWidth = settings.ratioWidth;
                    // For example, 1080 px with no ratio gives a card 918 px wide and 16 * 918 / 9
                    // = 1632 px high.
                    int cardHeight = heightPart * cardWidth / (ratioWidth == 0 ? 9 : ratioWidth);
                    cardParams.width = cardWidth;
                    cardParams.height = cardHeight;
                    card.setBgColor("#7f000000");
                    card.setRadius(5.0F);
                    card.setLayoutParams(cardParams);
                    float widthDp = cardWidth / card.getContext().getResources().getDisplayMetrics().density;
                    float heightDp = cardHeight / card.getContext().getResources().getDisplayMetrics().density;
                    AdInfo info = record.adInfo;
                    if (2 == info.materialType) {
                        VideoPlayer player = helper.addVideoView(card, info.videoUrl, info.videoCoverUrl, 0.0F, 0.0F, 0);
                        PlayerConfig config = player.getConfig();
                        AdSettings2 videoSettings = record.adSettings;
                        config.looping = videoSettings.videoLoop;
                        config.muted = videoSettings.mute;
                        player.updateConfig(config);
                        player.updateCoverLayout((int) (22.0F / helper.scale), 0);
                    } else {
                        GifView imageView = helper.addGifView(card, info.imageUrl, widthDp, heightDp, 0);
                        if (imageView != null) {
                            // Rounding the image by 5 dp matches the card's radius value of 5, so
                            // the image corners follow the card.
                            imageView.setRoundEnabled(true);
                            imageView.setCornerRadiusDp(5.0F);
                            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        }
                    }
                    helper.addCloseOrCountdown(card, record, 22);
                    helper.addTipView(card, record.adInfo.logoUrl, DensityUtils.dpToPx(card.getContext(), 10.0F),
                            DensityUtils.dpToPx(card.getContext(), 10.0F));
                    mainView = card;
                    break;
                }
                // Any other layoutType leaves mainView null, so nothing is added and adLayout
                // keeps its current value, which is null on the first build.
                default:
                    mainView = null;
                    break;
            }
        } else {
            // 全屏图片
            mainView = new FrameLayout(context);
            FrameLayout.LayoutParams mainParams = new FrameLayout.LayoutParams(-1, -1);
            int screenWidth = ScreenUtils.getScreenWidth(context);
            int screenHeight = ScreenUtils.getScreenHeight(context);
            mainParams.width = screenWidth;
            mainParams.height = screenHeight;
            mainView.setBackgroundColor(Color.BLACK);
            mainView.setLayoutParams(mainParams);
            GifView imageView = new GifView(context);
            FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(-1, -2);
            imageParams.gravity = Gravity.CENTER;
            imageView.setLayoutParams(imageParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // adjustViewBounds together with a wrap-content height lets the view's height follow
            // the image's aspect ratio at full width.
            imageView.setAdjustViewBounds(true);
            String imageUrl = record.adInfo.imageUrl;
            // An empty URL leaves the image view blank.
            if (!TextUtils.isEmpty(imageUrl)) {
                ImageLoader imageLoader = ImageLoader.getInstance();
                imageLoader.loadInto(imageUrl, imageView, new ImageLoadCallback(imageView));
            }
            mainView.addView(imageView, imageParams);
        }
        // Each call that builds a root adds it as a new child of this view and points adLayout at
        // it.
        if (mainView != null) {
            addView(mainView);
            adLayout = mainView;
        }
    }

    /**
     * Returns the built root, not this wrapper as getRoot does, and null when no template matched.
     */
    @Override
    public View getAdView() {
        return adLayout;
    }

    /**
     * The outer FrameLayout that holds adLayout.
     */
    @Override
    public ViewGroup getRoot() {
        return this;
    }

    @Override
    public VideoPlayer getVideoView() {
        return this.videoView;
    }

    /**
     * Subclasses return the view to use as the hot region, or null, as DefaultTemplateAdView does.
     */
    @Override
    public abstract View getHotRegionView();

    @Override
    public abstract ShakeView getShakeView();
}
