// Stand-in for the AnyThink (TopOn) ad SDK's splash custom adapter base (ad SDK, not served).
package com.anythink.splashad.unitgroup.api;

import android.app.Activity;
import android.view.ViewGroup;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomSplashAdapter extends ATBaseAdAdapter {
    protected CustomSplashEventListener mImpressionListener;
    protected int mDismissType;
    protected int mFetchAdTimeout;

    public abstract void show(Activity activity, ViewGroup container);
}
