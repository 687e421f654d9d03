/*
 * Forwards a tap on the call-to-action view to the ad's interaction listener, reached through the
 * owner's callback.
 */
package cj.mobile.jt.core.ui.widget;

import android.view.View;

import cj.mobile.jt.core.modle.AdInteractionListener;

public final class CtaClickListener implements View.OnClickListener {
    public final RewardView owner;

    public CtaClickListener(RewardView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null) {
            // The callback is cast to RewardCallbackAdapter, so any other non-null callback type
            // throws ClassCastException.
            AdInteractionListener adapter = ((RewardCallbackAdapter) owner.callback).rewardView.modelInfo.interactionListener;
            if (adapter != null) {
                adapter.onAdClick();
            }
        }
    }
}
