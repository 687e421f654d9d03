/*
 * Sizes the hot region row once the first global layout has given HandGestureAdView a width, and
 * picks its background from the owner's ready flag.
 */
package cj.mobile.jt.core.ui.widget;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import cj.ad.ly.R;

/**
 * 热区宽度修正监听器
 * <p>
 * 在 HandGestureAdView.buildTemplate() 中注册的一次性全局布局监听。
 */
public final class LayoutWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HandGestureAdView owner;
    public final RelativeLayout layout;

    public LayoutWidthListener(HandGestureAdView owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        // Removed first so the relayout that the width change causes does not run this again.
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
        // Example: an owner 1080px wide with 39px margins on each side gives 1002px.
        layoutParams.width = owner.getWidth() - layoutParams.rightMargin - layoutParams.leftMargin;
        if (owner.ready) {
            // Stored on the owner so its onDetachedFromWindow can stop the animation.
            owner.shakeBackground = new RoundRectLoadingDrawable(owner.getContext());
            layout.setBackground(owner.shakeBackground);
            owner.shakeBackground.start();
        } else {
            layout.setBackgroundResource(R.drawable.jutui_region_bg_80);
        }
    }
}
