package com.renvovio.wxdoorbell.dialog.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;

/**
 * The notice shown before the voice changer is first used: a title, a text, a "do not remind me
 * again" box and an OK button. Closing it with the box ticked turns the notice off for good
 * (the preference changeSoundAlertIsOff that the live view reads).
 */
public class CustomPopupCheckbox extends CenterPopupView {
    static final String PREF_OFF = "changeSoundAlertIsOff";
    private final String title;
    private final String content;

    public CustomPopupCheckbox(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    public void B() {
        LinearLayout box = new LinearLayout(getContext());
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = CustomPopupMsg.dp(getContext(), 20);
        box.setPadding(pad, pad, pad, pad);
        box.setBackground(CustomPopupMsg.card(getContext()));
        TextView tvTitle = new TextView(getContext());
        tvTitle.setText(title);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(17);
        box.addView(tvTitle);
        TextView tvContent = new TextView(getContext());
        tvContent.setText(content);
        tvContent.setPadding(0, pad / 2, 0, pad / 2);
        box.addView(tvContent);
        CheckBox checkBox = new CheckBox(getContext());
        checkBox.setText(R.string.no_more_remind);
        box.addView(checkBox);
        TextView ok = new TextView(getContext());
        ok.setText(R.string.ConfigViewLanguage1);
        ok.setTextColor(0xFF3E8BFF);
        ok.setTextSize(16);
        ok.setPadding(0, pad / 2, 0, 0);
        ok.setOnClickListener(v -> {
            if (checkBox.isChecked()) App.getInstance().setBooleanPref(PREF_OFF, true);
            n();
        });
        box.addView(ok);
        addView(box);
    }
}
