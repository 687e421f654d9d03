package cj.mobile.jt.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.FrameLayout;

/** A card: a frame with a solid colour and round corners (radius in dp). */
public class RoundFrameLayout extends FrameLayout {
    private final GradientDrawable background = new GradientDrawable();

    public RoundFrameLayout(Context context) {
        super(context);
        setBackground(background);
        setClipToOutline(true);
    }

    public void setBgColor(String color) {
        background.setColor(Color.parseColor(color));
    }

    public void setRadius(float dp) {
        background.setCornerRadius(dp * getResources().getDisplayMetrics().density);
    }
}
