/*
 * Builds a reward cover overlay: a dimmed full-screen backdrop with a centred 273x358 dp card. The
 * card holds a title strip with reward text, two hidden alternative panels, an app icon and name
 * row, a description, a call-to-action bar whose wording depends on shake support, a hidden
 * subtitle and a corner decoration. All artwork is fetched asynchronously by URL through
 * ImageLoader, and an empty URL simply leaves that view blank. Children are added to the card in a
 * fixed order, so later ones draw above earlier ones and the decoration ends up on top. Public
 * view fields let other code set text and toggle visibility after initViews.
 */
package cj.mobile.jt.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cj.mobile.jt.common.utils.DensityUtils;
import cj.mobile.jt.common.utils.ImageLoadCallback;
import cj.mobile.jt.common.utils.ImageLoader;
import cj.mobile.jt.core.modle.AdInfo;
import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.modle.AdSlotConfig;
import cj.mobile.jt.core.reward.RewardImageUrls;

public final class RewardCoverView extends TouchConsumeFrameLayout {
    /**
     * These stay null until initViews fills them.
     */
    public FrameLayout topLayout;
    public FrameLayout imageLayoutA;
    public FrameLayout imageLayoutB;
    public FrameLayout container;
    public TextView rewardText;
    public TextView ctaText;
    public TextView subtitleText;
    public FrameLayout ctaLayout;
    public FrameLayout decorLayout;
    /** Close button and hint, and the pending/done reward marks, that the session check shows or hides. */
    public View closeView;
    public View closeHintView;
    public View rewardPendingView;
    public View rewardDoneView;

    public RewardCoverView(Context context, AdRecord record, AdSlotConfig slot) {
        super(context, record, slot);
    }

    @Override
    public final void initViews() {
        // #80000000 is black at about half opacity, dimming the screen behind the card.
        setBackgroundColor(Color.parseColor("#80000000"));
        container = new FrameLayout(getContext());
        // dp sizes are converted to pixels for the current density so the card keeps the same
        // physical size on different screens.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(getContext(), 273), DensityUtils.dp2px(getContext(), 358));
        containerParams.gravity = Gravity.CENTER;
        addView(container, containerParams);
        // 顶层布局
        FrameLayout topLayout = new FrameLayout(getContext());
        loadBackground(topLayout, RewardImageUrls.coverBackgroundUrl);
        FrameLayout.LayoutParams topLayoutParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(getContext(), 273), DensityUtils.dp2px(getContext(), 358));
        topLayoutParams.gravity = Gravity.BOTTOM;
        LinearLayout linear = new LinearLayout(getContext());
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins place the reward text and title image over the strip's background artwork.
        linearParams.topMargin = DensityUtils.dp2px(getContext(), 75);
        linearParams.leftMargin = DensityUtils.dp2px(getContext(), 70);
        linear.setOrientation(LinearLayout.HORIZONTAL);
        // The text is left empty here and filled later through the rewardText field.
        TextView rewardText = new TextView(getContext());
        LinearLayout.LayoutParams rewardParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rewardText.setTypeface(null, Typeface.BOLD_ITALIC);
        rewardText.setTextSize(31);
        rewardText.setTextColor(Color.parseColor("#FB233A"));
        linear.addView(rewardText, rewardParams);
        this.rewardText = rewardText;
        ImageView widget2 = new ImageView(getContext());
        LinearLayout.LayoutParams widget2Params = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 125), DensityUtils.dp2px(getContext(), 21));
        widget2Params.gravity = Gravity.BOTTOM;
        loadImage(widget2, RewardImageUrls.titleImageUrl);
        linear.addView(widget2, widget2Params);
        topLayout.addView(linear, linearParams);
        container.addView(topLayout, topLayoutParams);
        this.topLayout = topLayout;
        // 底层布局
        FrameLayout layout = new FrameLayout(getContext());
        loadBackground(layout, RewardImageUrls.imageBBackgroundUrl);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(getContext(), 263), DensityUtils.dp2px(getContext(), 321));
        layoutParams.gravity = Gravity.BOTTOM;
        layout.setVisibility(View.GONE);
        container.addView(layout, layoutParams);
        this.imageLayoutB = layout;
        // 第二张图布局
        FrameLayout anotherLayout = new FrameLayout(getContext());
        loadBackground(anotherLayout, RewardImageUrls.imageABackgroundUrl);
        FrameLayout.LayoutParams anotherParams = new FrameLayout.LayoutParams(DensityUtils.dp2px(getContext(), 263), DensityUtils.dp2px(getContext(), 321));
        anotherParams.gravity = Gravity.BOTTOM;
        anotherLayout.setVisibility(View.GONE);
        container.addView(anotherLayout, anotherParams);
        this.imageLayoutA = anotherLayout;
        // 添加应用信息
        int headBottomMargin = DensityUtils.dp2px(getContext(), 165);
        LinearLayout headLayout = new LinearLayout(getContext());
        headLayout.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout.LayoutParams headParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 35));
        headParams.gravity = Gravity.BOTTOM;
        headParams.bottomMargin = headBottomMargin;
        headParams.leftMargin = DensityUtils.dp2px(getContext(), 30);
        RoundCornerImageView iconView = new RoundCornerImageView(getContext());
        iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iconView.setBackgroundColor(Color.parseColor("#BDBDBD"));
        iconView.setCornerParams(DensityUtils.dp2px(getContext(), 10));
        // A null record, null adInfo or empty iconUrl skips loading and leaves the grey
        // placeholder background.
        String iconUrl = null;
        AdRecord record = adData;
        if (record != null) {
            AdInfo info = record.adInfo;
            if (info != null) {
                iconUrl = info.iconUrl;
            }
        }
        if (!TextUtils.isEmpty(iconUrl)) {
            loadImage(iconView, iconUrl);
        }
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(getContext(), 35), DensityUtils.dp2px(getContext(), 35));
        TextView nameView = new TextView(getContext());
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.gravity = Gravity.CENTER_VERTICAL;
        nameParams.leftMargin = DensityUtils.dp2px(getContext(), 10);
        String appName;
        // A missing or empty app name falls back to the literal placeholder text.
        if (adData != null && adData.adInfo != null && !TextUtils.isEmpty(adData.adInfo.appName)) {
            appName = adData.adInfo.appName;
        } else {
            appName = "应用名称";
        }
        nameView.setText(appName);
        nameView.setTextColor(Color.parseColor("#262626"));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        nameView.setMaxLines(1);
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        headLayout.addView(iconView, iconParams);
        headLayout.addView(nameView, nameParams);
        container.addView(headLayout, headParams);
        // 添加描述
        int descBottomMargin = DensityUtils.dp2px(getContext(), 140);
        TextView descView = new TextView(getContext());
        FrameLayout.LayoutParams descParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descParams.gravity = Gravity.BOTTOM;
        descParams.bottomMargin = descBottomMargin;
        descParams.leftMargin = DensityUtils.dp2px(getContext(), 30);
        descView.setLayoutParams(descParams);
        String description;
        // If adInfo exists but its description is null, setText(null) shows an empty line.
        if (adData != null && adData.adInfo != null) {
            description = adData.adInfo.description;
        } else {
            description = "";
        }
        descView.setText(description);
        descView.setTextColor(Color.parseColor("#797979"));
        descView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        descView.setMaxLines(2);
        container.addView(descView);
        // 添加ctaLayout
        ctaLayout = new FrameLayout(getContext());
        FrameLayout.LayoutParams ctaParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(getContext(), 90));
        ctaParams.rightMargin = DensityUtils.dp2px(getContext(), 15);
        ctaParams.leftMargin = DensityUtils.dp2px(getContext(), 8);
        ctaParams.bottomMargin = DensityUtils.dp2px(getContext(), 8);
        ctaParams.gravity = Gravity.BOTTOM;
        loadBackground(ctaLayout, RewardImageUrls.ctaBackgroundUrl);
        ctaText = new TextView(getContext());
        FrameLayout.LayoutParams ctaTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ctaTextParams.gravity = Gravity.CENTER_HORIZONTAL;
        ctaTextParams.topMargin = DensityUtils.dp2px(getContext(), 23);
        // slotConfig is read without a null check and must be set by the superclass constructor
        // before initViews runs.
        ctaText.setText(slotConfig.shakeEnabled ? "摇一摇或点击查看详情" : "点击查看详情");
        ctaText.setTextColor(Color.WHITE);
        ctaText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        ctaLayout.addView(ctaText, ctaTextParams);
        container.addView(ctaLayout, ctaParams);
        // 添加副标题
        TextView subtitle = new TextView(getContext());
        FrameLayout.LayoutParams subtitleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        subtitleParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        subtitleParams.bottomMargin = DensityUtils.dp2px(getContext(), 8);
        subtitle.setLayoutParams(subtitleParams);
        String subtitleContent = "";
        if (adData != null && adData.adInfo != null) {
            subtitleContent = adData.adInfo.description;
        }
        subtitle.setText(subtitleContent);
        subtitle.setTextColor(Color.parseColor("#797979"));
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        subtitle.setMaxLines(1);
        subtitle.setVisibility(View.GONE);
        container.addView(subtitle);
        subtitleText = subtitle;
        // The decoration is built last so it overlaps every other child of the card.
        this.decorLayout = decor();
    }

    /**
     * Builds an 85x78 dp box in the card's bottom-right corner. The small image sits top-left and
     * the larger one bottom-right, so the two images overlap.
     */
    private FrameLayout decor() {

        FrameLayout decor_layout = new FrameLayout(getContext());
        FrameLayout.LayoutParams decor_layout_lp = new FrameLayout.LayoutParams(DensityUtils.dp2px(getContext(), 85), DensityUtils.dp2px(getContext(), 78));
        ImageView image1 = new ImageView(getContext());
        FrameLayout.LayoutParams image1_lp = new FrameLayout.LayoutParams(DensityUtils.dp2px(getContext(), 35), DensityUtils.dp2px(getContext(), 35));
        loadImage(image1, RewardImageUrls.decorSmallUrl);
        ImageView image2 = new ImageView(getContext());
        FrameLayout.LayoutParams image2_lp = new FrameLayout.LayoutParams(DensityUtils.dp2px(getContext(), 67), DensityUtils.dp2px(getContext(), 60));
        image2_lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        loadImage(image2, RewardImageUrls.decorLargeUrl);

        decor_layout.addView(image1, image1_lp);
        decor_layout.addView(image2, image2_lp);

        decor_layout_lp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        container.addView(decor_layout, decor_layout_lp);
        return decor_layout;
    }


    /**
     * Both helpers return early on a null or empty URL. loadBackground also returns early on a
     * null layout, while loadImage expects a non-null ImageView.
     */
    public static void loadImage(ImageView  imageView, String url) {
        if (TextUtils.isEmpty(url)) return;
        ImageLoader.getInstance().loadInto(url, imageView, new ImageLoadCallback(imageView));
    }
    public static void loadBackground(FrameLayout layout, String url) {
        if (layout == null || TextUtils.isEmpty(url)) return;
        ImageLoader.getInstance().loadInto(url, layout, new ImageLoadCallback(layout));
    }
    /**
     * Returns null if called before initViews.
     */
    public View getCtaView() {
        return ctaLayout;
    }


}
