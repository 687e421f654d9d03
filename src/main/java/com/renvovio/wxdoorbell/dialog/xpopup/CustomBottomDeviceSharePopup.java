package com.renvovio.wxdoorbell.dialog.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.renvovio.wxdoorbell.R;

/**
 * The sheet that asks how to share the device at a list position: with a group ("shareGroup") or
 * by QR code ("qrcode"). The listener gets the choice and the position; cancel just closes it.
 */
public class CustomBottomDeviceSharePopup extends BottomPopupView {

    public interface SharePopupItemListener {
        void onItemClick(String type, int pos);
    }

    private final int position;
    private SharePopupItemListener itemClickListener;

    public CustomBottomDeviceSharePopup(Context context, int position) {
        super(context);
        this.position = position;
    }

    public void setItemClickListener(SharePopupItemListener listener) {
        this.itemClickListener = listener;
    }

    private TextView row(int text, Runnable onClick) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(16);
        tv.setGravity(Gravity.CENTER);
        int pad = CustomPopupMsg.dp(getContext(), 16);
        tv.setPadding(pad, pad, pad, pad);
        tv.setOnClickListener(v -> onClick.run());
        return tv;
    }

    private void choose(String type) {
        if (itemClickListener != null) itemClickListener.onItemClick(type, position);
    }

    @Override
    public void B() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackground(CustomPopupMsg.card(getContext()));
        box.addView(row(R.string.share_group, () -> choose("shareGroup")));
        box.addView(row(R.string.share_qrcode, () -> choose("qrcode")));
        box.addView(row(R.string.ConfigViewLanguage12, this::n));
        addView(box);
    }
}
