/*
 * Concrete template ad view that keeps TemplateAdView's layout unchanged and offers no hot region
 * or shake view, since both accessors return null. Window attach and detach go straight to the
 * superclass.
 */
package cj.mobile.jt.core.ui.widget;

import android.content.Context;
import android.view.View;

import cj.mobile.jt.core.JuTuiAdSlot;
import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.modle.AdSlotConfig;

public final class DefaultTemplateAdView extends TemplateAdView {
    public DefaultTemplateAdView(Context context, AdRecord adInfo, JuTuiAdSlot config, AdSlotConfig outerConfig) {
        super(context, adInfo, config, outerConfig);
    }

    @Override
    public View getHotRegionView() {
        return null;
    }

    @Override
    public ShakeView getShakeView() {
        return null;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
