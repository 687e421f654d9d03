/*
 * Forwards a click on a shake template view to the showable of that view's current slot config,
 * read at click time; a null config or showable makes the click do nothing.
 */
package cj.mobile.jt.core.ui.widget;

import android.view.View;

import cj.mobile.jt.core.modle.AdShowable;
import cj.mobile.jt.core.modle.AdSlotConfig;

/**
 * 行为点击监听器
 */
public final class ActionClickListener implements View.OnClickListener {

    public final ShakeTemplateView owner;

    public ActionClickListener(ShakeTemplateView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        AdSlotConfig adSlotConfig = owner.adInfo;
        if (adSlotConfig != null) {
            AdShowable showable = adSlotConfig.showable;
            if (showable != null) {
                showable.tryShow();
            }
        }
    }
}
