/*
 * Adds a tap hot region near the bottom of the template ad that TemplateAdView builds: a row with
 * prompt text and a hand image to its right. Sizes are dp values divided by templateHelper.scale,
 * so a larger scale shrinks the region. When ready is set, the hand is an animated HandGuideView
 * and LayoutWidthListener later gives the row an animated background kept in shakeBackground;
 * otherwise a static bitmap and a drawable resource are used. The row is returned by
 * getHotRegionView, and this template offers no shake view.
 */
package cj.mobile.jt.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cj.mobile.jt.common.utils.DensityUtils;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.JuTuiAssets;
import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.modle.AdSlotConfig;

public final class HandGestureAdView extends TemplateAdView {
    public RelativeLayout hotRegion;
    public RoundRectLoadingDrawable shakeBackground;

    public HandGestureAdView(Context context, AdRecord adData, JuTuiAdSlot juTuiAdSlot, AdSlotConfig config) {
        super(context, adData, juTuiAdSlot, config);
    }

    /**
     * 构建底部按钮（Logo 底部的热区）
     */
    @Override
    public final void buildTemplate() {
        // The base template is built first so the region is added on top of it.
        super.buildTemplate();
        // Clipping is turned off here and on the row so children can draw outside their parents'
        // bounds.
        setClipChildren(false);

        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setClipChildren(false);
        // The row's width is fixed after the first layout, once this view's width is known.
        relativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutWidthListener(this, relativeLayout));
        FrameLayout.LayoutParams logoLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(getContext(), 56f / templateHelper.scale));
        logoLp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        logoLp.leftMargin = DensityUtils.dpToPx(getContext(), 13f / templateHelper.scale);
        logoLp.rightMargin = DensityUtils.dpToPx(getContext(), 13f / templateHelper.scale);
        // With scale 1 the row is 56dp tall, with 13dp side margins and 99.5dp above the bottom;
        // scale 2 halves each, and getBottomLogoHeight adds 0.
        logoLp.bottomMargin = DensityUtils.dpToPx(getContext(), 99.5f / templateHelper.scale) + getBottomLogoHeight();

        // An explicit id is needed so the image can be placed RIGHT_OF the text.
        int tvId = 1002;
        TextView textView = new TextView(getContext());
        RelativeLayout.LayoutParams tvLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setId(tvId);
        textView.setLayoutParams(tvLp);
        textView.setText("点击查看详情");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f / templateHelper.scale);
        textView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams imgLp =
                new RelativeLayout.LayoutParams(
                        DensityUtils.dpToPx(getContext(), 42),
                        RelativeLayout.LayoutParams.MATCH_PARENT);
        imgLp.addRule(RelativeLayout.RIGHT_OF, tvId);
        imgLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        imgLp.leftMargin = DensityUtils.dpToPx(getContext(), 12);
        View hotImgView;
        // ready selects the animated hand, which starts at once, or a static asset bitmap.
        if (ready) {
            HandGuideView handGuideView = new HandGuideView(getContext());
            hotImgView = handGuideView;
            handGuideView.setLayoutParams(imgLp);
            handGuideView.startAnimation();
        } else {
            ImageView imageView = new ImageView(getContext());
            hotImgView = imageView;
            imageView.setImageBitmap(JuTuiAssets.getAsset2Bitmap(getContext(), "jutui/ic_hand.png"));
            hotImgView.setLayoutParams(imgLp);
        }
        relativeLayout.addView(textView);
        relativeLayout.addView(hotImgView);
        addView(relativeLayout, logoLp);
        this.hotRegion = relativeLayout;
    }

    private int getBottomLogoHeight() {
        return 0;
    }

    @Override
    public View getHotRegionView() {
        return hotRegion;
    }

    @Override
    public ShakeView getShakeView() {
        return null;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This is non-null only when LayoutWidthListener ran with ready set; stopping it on detach
        // ends its animation.
        if (null != shakeBackground) {
            shakeBackground.stop();
        }
    }

}
