// Stand-in for the AnyThink ad SDK's native ad view (ad SDK, not served): a plain FrameLayout.
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
