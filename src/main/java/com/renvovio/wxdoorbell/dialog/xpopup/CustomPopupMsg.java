package com.renvovio.wxdoorbell.dialog.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * A short message on a white card in the middle of the screen; callers close it themselves or
 * with a delayed dismiss.
 */
public class CustomPopupMsg extends CenterPopupView {
    private final String msg;

    public CustomPopupMsg(Context context, String msg) {
        super(context);
        this.msg = msg;
    }

    /** A white card with rounded corners, as the popups of this package use. */
    static GradientDrawable card(Context context) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(12 * context.getResources().getDisplayMetrics().density);
        return bg;
    }

    static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void B() {
        TextView tv = new TextView(getContext());
        tv.setText(msg);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        int pad = dp(getContext(), 24);
        tv.setPadding(pad, pad, pad, pad);
        tv.setBackground(card(getContext()));
        addView(tv);
    }
}
