package cj.mobile.jt.common.utils;

import android.view.View;

public final class ViewUtils {
    public static ViewVisibleListener observeVisibility(View view, ViewVisibleListener.VisibilityCallback callback,
                                                        boolean once, long delayMs) {
        return new ViewVisibleListener(view, callback, once, delayMs);
    }
}
