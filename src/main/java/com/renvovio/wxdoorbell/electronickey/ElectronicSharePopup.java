/*
 * Shows a bottom popup with a close button and three share choices, and passes the tapped choice
 * on to a ShareListener.
 */
package com.renvovio.wxdoorbell.electronickey;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cj.ad.ly.R;

import com.lxj.xpopup.core.BottomPopupView;

public class ElectronicSharePopup extends BottomPopupView implements View.OnClickListener {

    public final ShareListener shareListener;

    public ElectronicSharePopup(@NonNull Context context, ShareListener shareListener) {
        super(context);
        this.shareListener = shareListener;
    }
    @Override
    public int getImplLayoutId() {
        return R.layout.popup_electronic_share;
    }

    /**
     * After the superclass version runs, this override wires the close button and the three share
     * views to this object's onClick.
     */
    @Override
    public void B() {
        super.B();
        ImageButton bt_close = findViewById(R.id.ib_close);
        TextView tv_share_one = findViewById(R.id.tv_share_one);
        TextView tv_share_two = findViewById(R.id.tv_share_two);
        TextView tv_share_three = findViewById(R.id.tv_share_three);
        bt_close.setOnClickListener(this);

        tv_share_one.setOnClickListener(this);
        tv_share_two.setOnClickListener(this);
        tv_share_three.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // n() runs on every tap, before any listener method; the close button reaches only this
        // call, because its id matches none of the branches.
        n();
        // With a null listener, taps only reach n().
        if (shareListener != null) {
            if (id == R.id.tv_share_one) {
                shareListener.onShareTargetOne();
            } else if (id == R.id.tv_share_two) {
                shareListener.onShareTargetThree();
            } else if (id == R.id.tv_share_three) {
                shareListener.onShareTargetTwo();
            }
        }
    }

    /**
     * Implemented by the caller; the id checks in onClick decide which share view triggers which
     * method.
     */
    public interface ShareListener {
        void onShareTargetOne();
        void onShareTargetTwo();
        void onShareTargetThree();
    }
}
