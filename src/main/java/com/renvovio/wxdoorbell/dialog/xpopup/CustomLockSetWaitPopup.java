package com.renvovio.wxdoorbell.dialog.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.LoadingView;

/**
 * Shown while the app looks for the lock over Bluetooth. When it closes, for whatever reason, the
 * listener is told so it can stop the scan and its timer.
 */
public class CustomLockSetWaitPopup extends CenterPopupView {

    public interface LockSetWaitListener {
        void onDismiss();
    }

    private LockSetWaitListener listener;

    public CustomLockSetWaitPopup(Context context) {
        super(context);
    }

    public void setListener(LockSetWaitListener listener) {
        this.listener = listener;
    }

    @Override
    public void B() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = CustomPopupMsg.dp(getContext(), 24);
        box.setPadding(pad, pad, pad, pad);
        box.setBackground(CustomPopupMsg.card(getContext()));
        box.addView(new LoadingView(getContext()));
        TextView tv = new TextView(getContext());
        tv.setText(R.string.lock_searching);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, pad / 2, 0, 0);
        box.addView(tv);
        addView(box);
    }

    @Override
    protected void onDismiss() {
        if (listener != null) listener.onDismiss();
    }
}
