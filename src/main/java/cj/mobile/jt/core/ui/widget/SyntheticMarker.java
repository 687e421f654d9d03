package cj.mobile.jt.core.ui.widget;

import android.view.View;

import cj.mobile.jt.core.modle.AdShowable;

/** The hot-region ad's skip countdown, clicked: the ad is asked to go on (see ActionClickListener). */
public final class SyntheticMarker implements View.OnClickListener {
    public final HotRegionAdView owner;

    public SyntheticMarker(HotRegionAdView owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        AdShowable showable = owner.adInfo == null ? null : owner.adInfo.showable;
        if (showable != null) {
            showable.tryShow();
        }
    }
}
