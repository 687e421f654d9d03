/*
 * Handles a tap on the countdown view while the ad's show state reports it is showing. When the
 * ad's close type is 0 and a close listener is configured, the listener gets onClose(0); otherwise
 * a 22dp close button is put in its place. The countdown is removed in both cases.
 */
package cj.mobile.jt.core.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cj.mobile.jt.core.modle.AdRecord;
import cj.mobile.jt.core.modle.AdShowable;
import cj.mobile.jt.core.modle.CloseListener;
import cj.mobile.jt.core.ui.widget.CountdownView2;

public final class CloseClickListener implements View.OnClickListener {
	public final AdRecord ad;
	public final AdViewBuilder viewBuilder;
	public final ViewGroup container;
	public final CountdownView2 closeView;
	
	public CloseClickListener(AdViewBuilder viewBuilder, AdRecord ad, FrameLayout container2, CountdownView2 countdownView) {
		this.viewBuilder = viewBuilder;
		this.ad = ad;
		this.container = container2;
		this.closeView = countdownView;
	}
	
	@Override
	public final void onClick(View view) {
		final AdShowable adShowable5 = viewBuilder.config.showState;
		// Taps while no show state is set, or while it is not showing, change nothing.
		if (adShowable5 != null && adShowable5.isShowing()) {
			if (ad.adSettings.closeType == 0 && viewBuilder.config.closeListener != null) {
				final CloseListener closeListener = viewBuilder.config.closeListener;
				closeListener.onClose(0);
			} else {
				viewBuilder.addCloseButton(container, 22);
			}
			
			// Removal happens after the close button is added, so the container never lacks both
			// close controls.
			container.removeView(closeView);
		}
	}
	
}
