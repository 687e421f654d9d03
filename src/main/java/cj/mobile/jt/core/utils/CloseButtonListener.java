package cj.mobile.jt.core.utils;

import android.view.View;

/** The template's close button: the ad is closed by the user (0). */
public final class CloseButtonListener implements View.OnClickListener {
    public final AdViewBuilder builder;

    public CloseButtonListener(AdViewBuilder builder) {
        this.builder = builder;
    }

    public void onClick(View v) {
        if (builder.config.closeListener != null) {
            builder.config.closeListener.onClose(0);
        }
    }
}
