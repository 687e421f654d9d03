/*
 * Opens the first step of account deletion: it shows an info line with the username highlighted
 * and enables the phone and email rows only when the logged-in user has that contact. Choosing a
 * row starts DeleteAccount2Activity with "type" set to "phone" or "email", which that screen uses
 * to choose where the code goes. With no user, or with neither contact, the screen finishes at
 * once.
 */
package com.renvovio.wxdoorbell.view;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.model.UserInfo;

import resources.AppContext;
import resources.LocaleUtil;

public class DeleteAccountActivity extends BaseActivity implements View.OnClickListener {

    private ImageButton btnBack;
    private TextView tvTitle, tvInfo;
    private LinearLayout ltPhone, ltEmail;
    private UserInfo vo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        setContentView(R.layout.activity_delete_account);
        initView();
    }

    /**
     * Disabled rows are dimmed to half opacity and, being disabled, deliver no clicks, so only a
     * contact the user actually has can be chosen.
     */
    private void enAbleClick(View v, boolean enable) {
        v.setEnabled(enable);
        if (enable) {
            v.setAlpha(1f);
        } else {
            v.setAlpha(0.5F);
        }
    }

    private void initView() {
        btnBack = findViewById(R.id.back_button);
        tvTitle = findViewById(com.renvovio.libpush.R.id.tv_title);
        tvInfo = findViewById(R.id.tv_info);
        ltPhone = findViewById(R.id.lt_phone);
        ltEmail = findViewById(R.id.lt_email);
        btnBack.setOnClickListener(this);
        ltPhone.setOnClickListener(this);
        ltEmail.setOnClickListener(this);

        vo = App.getInstance().getUserInfo();
        if (vo == null || (TextUtils.isEmpty(vo.getPhone()) && TextUtils.isEmpty(vo.getEmail()))) {
            finish();
            return;
        }

        tvTitle.setText(com.renvovio.libpush.R.string.NewLanguage1);

        if (TextUtils.isEmpty(vo.getPhone())) {
            enAbleClick(ltPhone, false);
        } else {
            enAbleClick(ltPhone, true);
        }

        if (TextUtils.isEmpty(vo.getEmail())) {
            enAbleClick(ltEmail, false);
        } else {
            enAbleClick(ltEmail, true);
        }

        String web = AppContext.getString(com.renvovio.libpush.R.string.NewLanguage11);
        // The info line is the NewLanguage3 template filled with the username, followed by the
        // NewLanguage11 text; the username gets appColor2, and the trailing text is made black and
        // bold.
        String deleteAccount = String.format(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage3), vo.getUsername()) + " " + web;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(deleteAccount);
        // Both spans use the first occurrence of their string, so the username and the trailing
        // text must each appear in deleteAccount for the indexes to be valid.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.appColor2)), deleteAccount.indexOf(vo.getUsername()), deleteAccount.indexOf(vo.getUsername()) + vo.getUsername().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = deleteAccount.indexOf(web);
        int end = deleteAccount.indexOf(web) + web.length();
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.appBlack)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvInfo.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each row passes the "type" extra that DeleteAccount2Activity reads in initData; the back
        // button just closes this screen.
        switch (v.getId()) {
            case R.id.lt_phone:
                intent = new Intent(this, DeleteAccount2Activity.class);
                intent.putExtra("type", "phone");
                startActivity(intent);
                break;
            case R.id.lt_email:
                intent = new Intent(this, DeleteAccount2Activity.class);
                intent.putExtra("type", "email");
                startActivity(intent);
                break;
            case R.id.back_button:
                finish();
                break;
        }
    }
}
