package cj.mobile.jt.core.ui;

import android.content.Context;
import android.widget.FrameLayout;

/** The window an interstitial ad is shown in. */
public final class WindowContentView extends FrameLayout {
    public WindowContentView(Context context) {
        super(context);
    }
}
