/*
 * Places a ShakeView as a shake prompt, centred at the bottom of the template ad, with its size
 * and lift chosen from the ad's type and layout. The ShakeView gets its sizes from ShakeParams
 * before its children exist, and is then started. It is exposed through getShakeView, while no hot
 * region is offered. Attach and detach restart and stop the shake so it runs only while the view
 * is in a window.
 */
package cj.mobile.jt.core.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import cj.mobile.jt.common.utils.DensityUtils;
import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.modle.AdSlotConfig;

public final class ShakeAdView extends TemplateAdView {
    public float shakeSize;
    public float bottomMargin;
    public ShakeView shakeView;

    public ShakeAdView(Context context, AdRecord adData, JuTuiAdSlot juTuiAdSlot, AdSlotConfig config) {
        super(context, adData, juTuiAdSlot, config);
    }

    /**
     * 构建摇一摇按钮
     */
    @Override
    public final void buildTemplate() {
        super.buildTemplate();
        setClipChildren(false);
        // Trace: a type other than 2 gives margin 0 and size 90; type 2 with layoutType 9 or 10
        // gives 131 and 110; type 2 with any other layoutType, 8 included, gives 151 and 90. All
        // values are dp.
        bottomMargin = adData.adInfo.type == 2 ? adData.adSettings.layoutType == 8 ? 151 : adData.adSettings.layoutType != 9 && adData.adSettings.layoutType != 10 ? 151 : 131 : 0;
        shakeSize = adData.adInfo.type == 2 ? adData.adSettings.layoutType == 8 ? 90f : adData.adSettings.layoutType != 9 && adData.adSettings.layoutType != 10 ? 90f : 110f : 90f;

        ShakeParams shakeParams = new ShakeParams();
        shakeParams.iconSize = 30.68f;
        shakeParams.textSize = 12f;

        // Built without children (needCallBuild false) so the sizes set next apply when buildViews
        // creates them.
        ShakeView view = new ShakeView(getContext(), null, false);
        view.iconSize = shakeParams.iconSize;
        view.textSize = shakeParams.textSize;
        view.buildViews();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(getContext(), shakeSize), DensityUtils.dpToPx(getContext(), shakeSize));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        layoutParams.bottomMargin = DensityUtils.dpToPx(getContext(), bottomMargin);
        view.setLayoutParams(layoutParams);
        addView(view);
        view.startShake();
        this.shakeView = view;
    }

    @Override
    public View getHotRegionView() {
        return null;
    }

    @Override
    public ShakeView getShakeView() {
        return shakeView;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(null != shakeView) {
            // stopShake at detach hid it, and startShake does not show it again.
            shakeView.setVisibility(VISIBLE);
            shakeView.startShake();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // ShakeView also stops itself on its own detach.
        if (null != shakeView) {
            shakeView.stopShake();
        }
    }
}
