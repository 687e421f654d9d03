/*
 * Closes a hot region ad with code 0 when its countdown finishes. Earlier ticks do nothing, and so
 * does a missing slot config or close listener. The config is read from the view at that moment.
 */
package cj.mobile.jt.core.ui.widget;

import cj.mobile.jt.core.modle.AdSlotConfig;
import cj.mobile.jt.core.modle.CloseListener;

/**
 * 热区广告倒计时监听器
 */
public final class ShakeCountdownListener implements NetworkHolder {

    public final HotRegionAdView owner;

    public ShakeCountdownListener(HotRegionAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onTick(int elapsedMs, boolean finished) {
        if (finished) {
            AdSlotConfig adSlotConfig = owner.adInfo;
            if (adSlotConfig != null) {
                CloseListener closeListener = adSlotConfig.closeListener;
                if (closeListener != null) {
                    closeListener.onClose(0);
                }
            }
        }
    }
}
