/*
 * Lays out a full ad in a frame. It holds an optional GIF image when a media id is set, the video
 * view, a tappable region bar near the bottom with a prompt and a hand hint, a countdown skip
 * button at the bottom right and the ad badge at the bottom left. The valid flag picks animated
 * versions of the region background and hand hint, or static images. When the countdown finishes,
 * ShakeCountdownListener closes the ad through the slot config, and detaching stops the region's
 * background animation.
 */
package cj.mobile.jt.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cj.ad.ly.R;
import cj.mobile.jt.common.utils.DensityUtils;
import cj.mobile.jt.common.video.VideoPlayer;
import cj.mobile.jt.core.JuTuiAssets;
import cj.mobile.jt.core.ui.gif.GifView;

/**
 * 带热区的广告视图
 */
public final class HotRegionAdView extends BaseAdView {

    public RelativeLayout hotRegionLayout;

    /**
     * 背景动画
     */
    public RoundRectLoadingDrawable backgroundAnimation;

    public HotRegionAdView(Context context) {
        super(context);
    }

    public HotRegionAdView(Context context, WidgetConfig config) {
        super(context, config);
    }

    @Override
    public final void setupLayout() {
        // Clipping is turned off here and on the region so that children may draw outside their
        // own bounds.
        setClipChildren(false);

        if (!TextUtils.isEmpty(mediaId)) {
            GifView gifView = new GifView(getContext());
            FrameLayout.LayoutParams gifParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            gifView.setScaleType(ImageView.ScaleType.FIT_XY);
            gifView.setLayoutParams(gifParams);
            addView(gifView);
            // Only with a media id is the GIF added and stored as the image view; otherwise that
            // field is left unchanged.
            imageView = gifView;
        }

        initVideoView();

        // 热区视图
        RelativeLayout regionLayout = new RelativeLayout(getContext());
        regionLayout.setClipChildren(false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(getContext(), 70));
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 25);
        layoutParams.rightMargin = DensityUtils.dpToPx(getContext(), 25);
        // The bar sits 77.5dp above the bottom; getBottomLogoHeight always returns 0, so this
        // offset and the ones below are the dp values alone.
        layoutParams.bottomMargin = DensityUtils.dpToPx(getContext(), 77.5f) + getBottomLogoHeight();

        // The animated background is kept in a field so onDetachedFromWindow can stop it; the
        // static resource needs no stopping.
        if (valid) {
            backgroundAnimation = new RoundRectLoadingDrawable(getContext());
            regionLayout.setBackground(backgroundAnimation);
            backgroundAnimation.start();
        } else {
            regionLayout.setBackgroundResource(R.drawable.jutui_region_bg_80);
        }

        // 热区文案
        TextView contentText = new TextView(getContext());
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // The fixed id lets the hand hint be placed to the right of this text with RIGHT_OF.
        contentText.setId(1002);
        contentText.setLayoutParams(contentParams);
        contentText.setText("点击查看详情");
        contentText.setTextColor(Color.WHITE);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
        contentText.setGravity(Gravity.CENTER);

        View handView;

        // 手部提示
        RelativeLayout.LayoutParams handParams = new RelativeLayout.LayoutParams(
                DensityUtils.dpToPx(getContext(), 42), ViewGroup.LayoutParams.MATCH_PARENT);
        handParams.addRule(RelativeLayout.RIGHT_OF, 1002);
        handParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        handParams.leftMargin = DensityUtils.dpToPx(getContext(), 12);

        // Both branches use the same params: 42dp wide, full height, 12dp right of the text and
        // aligned to the bottom.
        if (valid) {
            HandGuideView handGuideView = new HandGuideView(getContext());
            handView = handGuideView;
            handView.setLayoutParams(handParams);
            handGuideView.startAnimation();
        } else {
            ImageView handImage = new ImageView(getContext());
            handView = handImage;
            handImage.setImageBitmap(JuTuiAssets.getAsset2Bitmap(getContext(), "jutui/ic_hand.png"));
            handView.setLayoutParams(handParams);
        }

        regionLayout.addView(contentText);
        regionLayout.addView(handView);

        addView(regionLayout, layoutParams);
        hotRegionLayout = regionLayout;

        // 跳过按钮
        animator = new CountdownView2(getContext());
        animator.setTextColor(Color.parseColor("#FFFFFFFF"));
        animator.setTextSize(14);
        animator.setBgColor(Color.parseColor("#80000000"));
        // The skip button reuses the slot config's touch listener, so adInfo must be set before
        // setupLayout runs or this line throws.
        animator.setOnTouchListener(adInfo.touchListener);
        animator.setOnClickListener(new SyntheticMarker(this));

        // 倒计时设置
        animator.setCountdownListener(new ShakeCountdownListener(this));

        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        skipParams.gravity = Gravity.END | Gravity.BOTTOM;
        skipParams.rightMargin = DensityUtils.dpToPx(getContext(), 20);
        skipParams.bottomMargin = DensityUtils.dpToPx(getContext(), 20) + getBottomLogoHeight();
        addView(animator, skipParams);

        // 广告标识
        TextConfig textConfig = new TextConfig();
        textConfig.height = 31;
        textConfig.textColor = null;
        Context context = getContext();
        View logoView = new AdLogoView(context, textConfig);
        // The cast works because AdLogoView gives itself FrameLayout params during its own setup;
        // with a height of 31dp at density 3, the badge is 93px high.
        FrameLayout.LayoutParams logoParams = (FrameLayout.LayoutParams) logoView.getLayoutParams();
        logoParams.gravity = Gravity.BOTTOM;
        logoParams.leftMargin = DensityUtils.dpToPx(getContext(), 20);
        logoParams.bottomMargin = DensityUtils.dpToPx(getContext(), 20) + getBottomLogoHeight();
        logoView.setLayoutParams(logoParams);
        addView(logoView);

        VideoPlayer videoView = getVideoView();
        if (videoView != null) {
            videoView.updateCoverLayout(60, 0);
        }
    }

    private int getBottomLogoHeight() {
        return 0;
    }

    @Override
    public ShakeView getShakeView() {
        // This layout has no shake view, so callers of the contract get null.
        return null;
    }

    @Override
    public View getHotRegionView() {
        return hotRegionLayout;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (backgroundAnimation != null) {
            backgroundAnimation.stop();
        }
    }
}
