/*
 * Lets the user choose between two ring types, ding-ding or phone, and saves the choice. The two
 * row views act as a radio group over their checkboxes. The confirm action stores the result and
 * closes the activity, while back closes it without saving. The static getter and setter keep the
 * value in the PageDataConfig preferences under a key scoped by server area and current user, so
 * other code can read it without opening this screen.
 */
package com.renvovio.wxdoorbell.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.widget.SingleLineTextView;

import resources.AppContext;

public class RingFragment extends Fragment implements View.OnClickListener {
    private CheckBox cbDingding;
    private CheckBox cbPhone;
    /**
     * Key prefix. The area and user id are appended directly after it, with no separator.
     */
    public static final String RING_TYPE = "ring_type";
    public static final int TYPE_DINGDING = 0;
    public static final int TYPE_PHONE = 1;

    public RingFragment() {
        super(R.layout.fragment_ring);
    }

    /**
     * apply() writes in the background. A null context skips the save without any signal.
     */
    public static void setRingType(Context context, int ringType) {
        if (context == null) return;
        SharedPreferences preferences = context.getSharedPreferences("PageDataConfig", Context.MODE_PRIVATE);
        // If getArea() returned "A" and the user id were 7, the key would be "ring_typeA7".
        preferences.edit().putInt(RING_TYPE + ServerConfig.getArea() + App.getCurrentUserId(), ringType).apply();
    }

    public static int getRingType(Context context) {
        // A null context and a missing stored value both give TYPE_DINGDING, so a user with no
        // saved choice starts on ding-ding.
        if (context == null) return TYPE_DINGDING;
        SharedPreferences preferences = context.getSharedPreferences("PageDataConfig", Context.MODE_PRIVATE);
        return preferences.getInt(RING_TYPE + ServerConfig.getArea() + App.getCurrentUserId(), TYPE_DINGDING);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        ImageButton btn_back = (ImageButton) view.findViewById(R.id.btn_back);
        TextView tv_title = (TextView) view.findViewById(com.renvovio.libpush.R.id.tv_title);
        LinearLayout view_dingding = (LinearLayout) view.findViewById(R.id.view_dingding);
        LinearLayout view_phone = (LinearLayout) view.findViewById(R.id.view_phone);
        // The libpush tv_confirm view serves as the confirm action.
        SingleLineTextView tv_left_action = (SingleLineTextView) view.findViewById(com.renvovio.libpush.R.id.tv_confirm);
        cbDingding = (CheckBox) view.findViewById(R.id.ck_dingding);
        cbPhone = (CheckBox) view.findViewById(R.id.ck_phone);

        tv_title.setText(com.renvovio.libpush.R.string.NewLanguage112);
        tv_left_action.setText(com.renvovio.libpush.R.string.ModifyDevNameLanguage5);
        view_dingding.setOnClickListener(this);
        view_phone.setOnClickListener(this);
        tv_left_action.setOnClickListener(this);
        btn_back.setOnClickListener(this);

        // performClick runs onClick below, so the saved type is shown through the same code that
        // handles taps, and exactly one box ends up checked.
        if (getContext() != null) {
            if (getRingType(getContext()) == TYPE_DINGDING) {
                view_dingding.performClick();
            } else {
                view_phone.performClick();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_dingding:
                // Each row checks its own box and clears the other, which keeps exactly one box
                // checked.
                cbDingding.setChecked(true);
                cbPhone.setChecked(false);
                break;
            case R.id.view_phone:
                cbPhone.setChecked(true);
                cbDingding.setChecked(false);
                break;
            case com.renvovio.libpush.R.id.tv_confirm:
                // Phone is saved whenever the ding-ding box is unchecked. The activity finishes
                // right after the toast.
                setRingType(getContext(), cbDingding.isChecked() ? TYPE_DINGDING : TYPE_PHONE);
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.HistoryViewLanguage42));
                if (getActivity() != null) getActivity().finish();
                break;
            case R.id.btn_back:
                if (getActivity() != null) getActivity().finish();
                break;
        }
    }
}
