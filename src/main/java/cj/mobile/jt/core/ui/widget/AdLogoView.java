/*
 * Builds the ad badge: a horizontal row holding a logo icon from the bundled assets and a vertical
 * text column with one label. Sizes and colours come from a TextConfig in the constructor, which
 * then builds every child through initViews, so the fields must be set before that call. The label
 * shows the longer fixed text while personal recommendation is on and the shorter one otherwise.
 */
package cj.mobile.jt.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cj.mobile.jt.common.utils.DensityUtils;
import cj.mobile.jt.core.AdSettings;
import cj.mobile.jt.core.JuTuiAssets;

/**
 * 广告 Logo 视图 - 显示广告标识文字
 */
public final class AdLogoView extends LinearLayout {

    public final int height;
    public int labelTextSize;
    public String labelColor;
    public final String backgroundColor;
    public int logoSize;

    public AdLogoView(Context context, TextConfig config) {
        super(context);
        height = TextConfig.getHeight(config);
        TextConfig.prepareLabel(config);
        // Label size and logo size are reset to zero here, so when the constructor runs initViews
        // the defaults of 5sp and 15dp are used.
        labelTextSize = 0;
        labelColor = TextConfig.getLabelColor(config);
        TextConfig.prepareLogo(config);
        logoSize = 0;
        TextConfig.prepareBackground(config);
        backgroundColor = TextConfig.getBackgroundColor(config);
        initViews(context);
    }

    public final void initViews(Context context) {
        // A height of zero means wrap content; otherwise the dp height becomes pixels rounded to
        // nearest, e.g. 31dp at density 2 gives 62.5, then 62px. HotRegionAdView casts these
        // params back to FrameLayout params, so their type matters.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (height * context.getResources().getDisplayMetrics().density + 0.5f));
        // The icon and the text sit side by side.
        setOrientation(HORIZONTAL);
        setLayoutParams(containerParams);
        // Any non-empty configured colour only switches the background on; the colour drawn is the
        // fixed semi-transparent black, not the configured value.
        if (!TextUtils.isEmpty(backgroundColor)) {
            setBackgroundColor(Color.parseColor("#80000000"));
        }

        // Padding is in raw pixels, not dp.
        setPadding(3, 3, 3, 3);

        // Logo 图标
        ImageView logoIcon = new ImageView(getContext());
        if (logoSize == 0) {
            logoSize = 15;
        }
        LayoutParams iconParams = new LayoutParams(
                DensityUtils.dpToPx(getContext(), logoSize),
                DensityUtils.dpToPx(getContext(), logoSize));
        iconParams.gravity = Gravity.CENTER;
        logoIcon.setImageBitmap(JuTuiAssets.getAsset2Bitmap(getContext(), "jutui/ic_ly_logo.png"));
        logoIcon.setLayoutParams(iconParams);
        addView(logoIcon);

        // 文字布局
        LinearLayout textContainer = new LinearLayout(getContext());
        LayoutParams textContainerParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textContainerParams.gravity = Gravity.CENTER;
        textContainerParams.leftMargin = DensityUtils.dpToPx(getContext(), 2);
        textContainer.setLayoutParams(textContainerParams);
        textContainer.setOrientation(LinearLayout.VERTICAL);

        // 标签文字
        String str = "推荐广告";
        if (!AdSettings.needPersonalRecommend()) {
            str = "广告";
        }
        TextView labelText = new TextView(getContext());
        labelText.setText(str);
        if (labelTextSize == 0) {
            labelTextSize = 5;
        }
        labelText.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelTextSize);
        // An empty or null label colour falls back to opaque white; a non-empty value must be a
        // form Color.parseColor accepts, or it throws.
        if (TextUtils.isEmpty(labelColor)) {
            labelColor = "#FFFFFFFF";
        }
        labelText.setTextColor(Color.parseColor(labelColor));
        LayoutParams labelParams = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        labelText.setLayoutParams(labelParams);
        textContainer.addView(labelText);
        addView(textContainer);
    }
}
