package cj.mobile.jt.core.ui.widget;

import android.text.TextUtils;

/** Looks of the ad mark (AdLogoView): its text, colours and height (dp, 0 = wrap). */
public final class TextConfig {
    public String text;
    public String textColor;
    public String backgroundColor;
    public int height;

    public static int getHeight(TextConfig config) {
        return config == null ? 0 : config.height;
    }

    public static String getLabelColor(TextConfig config) {
        return config == null ? null : config.textColor;
    }

    public static String getBackgroundColor(TextConfig config) {
        return config == null ? null : config.backgroundColor;
    }

    /** Fills in what the label needs: no colour given, white. */
    public static void prepareLabel(TextConfig config) {
        if (config != null && TextUtils.isEmpty(config.textColor)) {
            config.textColor = "#FFFFFFFF";
        }
    }

    public static void prepareLogo(TextConfig config) {
    }

    public static void prepareBackground(TextConfig config) {
    }
}
