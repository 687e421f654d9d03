/*
 * Runs a reset-password screen where the user requests a verification code for a phone number and
 * then submits a new password with it. onCreateView registers the area-code receiver, then
 * initView binds the fields, initEvents wires the clicks and text watchers, and initData sets the
 * starting state; that order matters because the later steps use the fields bound first. A captcha
 * tap disables the button and goes through handlerRequestCode to resetPasswordPhoneCaptcha, whose
 * reply re-enables it and starts the countdown on success. A submit tap goes to dataCheck, and
 * doAfterDataChecked runs resetPasswordByPhone, with onLast re-enabling the button. The shared
 * state is selectCode and the base class's isTimeRuning flag.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.model.RegisterVo;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.click.ViewClicks;

import app.media.AppUtils;

import app.data.CodeResponse;

import resources.AppContext;
import resources.InputUtil;

/**
 * Reset-password screen: request a verification code for a phone number or account, then submit
 * the new password with it. Its layout holds the ids it looks up; initData hides the protocol row
 * and relabels the submit button.
 */
public class PhoneForgetFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Divider-like view looked up as R.id.view; initData makes it visible.
     */
    private View view;
    private TextView tvPhoneArea;
    private EditText etAccount;
    private EditText etPassword;
    private Button btnClear;
    private EditText etPasswordAgain;
    private Button btnAgainClear;
    private EditText etCode;
    private Button btnCaptcha;
    private LinearLayout llProtocol;
    private Button btnRegister;

    /**
     * Area code sent with the code request; 86 is the default. For 86, a number passing
     * RegisterVo.isPhoneNum is accepted even if AppUtils.isValidPhone rejects it.
     */
    private int selectCode = 86;
    private LinearLayout llPhoneArea;
    private Button btnClearAccount;
    private Button btnClearCode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_phone_forget, container,
                false);
        // From API 33 registerReceiver takes an export flag; RECEIVER_EXPORTED lets broadcasts
        // from any sender reach this receiver.
        if(Build.VERSION.SDK_INT >= 33){
            getActivity().registerReceiver(receiver,getFilter(),Context.RECEIVER_EXPORTED);
        }else{
            getActivity().registerReceiver(receiver,getFilter());
        }
        // These three calls must run in this order: initEvents and initData read fields that only
        // initView assigns.
        initView(v);
        initEvents();
        initData();
        return v;
    }

    /**
     * Receives the area code chosen in PhoneCodeActivity. Any delivered action re-enables the
     * captcha button. A missing extra keeps the current selectCode.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            btnCaptcha.setClickable(true);
            if ("com.renvovio.wxdoorbell.api.ACTION_REGISTER_PHONE_CODE_BACK".equals(action)) {
                selectCode = intent.getIntExtra("phone_code", selectCode);
                // getIntExtra falls back to the current selectCode, so -1 appears only when a
                // sender put it; then the label keeps its old text while selectCode still becomes
                // -1. An extra of 44 shows "+44".
                if (selectCode != -1) {
                    tvPhoneArea.setText("+" + selectCode);
                }
            }
        }
    };

    /**
     * The filter holds a single action, the one the receiver checks for.
     */
    private IntentFilter getFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.renvovio.wxdoorbell.api.ACTION_REGISTER_PHONE_CODE_BACK");
        return intentFilter;
    }

    @SuppressLint("CheckResult")
    private void initView(View view) {
        tvPhoneArea = view.findViewById(R.id.tvPhoneArea);
        llPhoneArea = view.findViewById(R.id.llPhoneArea);
        etAccount = view.findViewById(R.id.etAccount);
        etPassword = view.findViewById(R.id.etPassword);
        etPassword.setTypeface(Typeface.DEFAULT);
        etPassword.setTransformationMethod(new PasswordTransformationMethod());
        btnClear = view.findViewById(R.id.btnClear);
        etPasswordAgain = view.findViewById(R.id.etPasswordAgain);
        etPasswordAgain.setTypeface(Typeface.DEFAULT);
        etPasswordAgain.setTransformationMethod(new PasswordTransformationMethod());
        btnAgainClear = view.findViewById(R.id.btnAgainClear);
        etCode = view.findViewById(R.id.etCode);
        btnCaptcha = view.findViewById(R.id.btnCaptcha);
        llProtocol = view.findViewById(R.id.llProtocol);
        btnRegister = view.findViewById(R.id.btnRegister);
        // The parameter shadows the field of the same name, so "this." is needed to store into the
        // field.
        this.view = view.findViewById(R.id.view);
        btnClearAccount = view.findViewById(R.id.btnClearAccount);
        btnClearCode = view.findViewById(R.id.btnClearCode);
        InputUtil.enableSingleLine(etAccount);
        InputUtil.enableSingleLine(etPassword);
        InputUtil.enableSingleLine(etPasswordAgain);
        InputUtil.enableSingleLine(etCode);
    }

    @SuppressLint("CheckResult")
    private void initEvents() {
        // Every clickable view routes to onClick; the returned subscriptions are not kept, hence
        // the CheckResult suppression.
        ViewClicks.clicks(btnClear).subscribe(this::onClick);
        ViewClicks.clicks(btnAgainClear).subscribe(this::onClick);
        ViewClicks.clicks(btnCaptcha).subscribe(this::onClick);
        ViewClicks.clicks(btnRegister).subscribe(this::onClick);
        ViewClicks.clicks(llPhoneArea).subscribe(this::onClick);
        ViewClicks.clicks(btnClearAccount).subscribe(this::onClick);
        ViewClicks.clicks(btnClearCode).subscribe(this::onClick);
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each clear button is shown only while its field holds text, so clearing a field
                // also hides its button.
                if (s.length() > 0) {
                    btnClearAccount.setVisibility(View.VISIBLE);
                } else {
                    btnClearAccount.setVisibility(View.GONE);
                }
                // Only AppUtils.isValidPhone decides the text colour and the captcha state here.
                // While the countdown runs (isTimeRuning), the button is left alone, so typing
                // cannot re-enable it mid-countdown.
                if (AppUtils.isValidPhone(s.toString())) {
                    if (!isTimeRuning) {
                        buttonSet(true, btnCaptcha);
                    }
                    etAccount.setTextColor(getContext().getResources().getColor(R.color.new_color_212121));
                } else {
                    if (!isTimeRuning) {
                        buttonSet(false, btnCaptcha);
                    }
                    etAccount.setTextColor(getContext().getResources().getColor(R.color.new_color_D92222));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Hints are set in code and not taken from the layout.
        etPassword.setHint(R.string.ModifyPWDViewLanguage7);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    btnClear.setVisibility(View.VISIBLE);
                } else {
                    btnClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPasswordAgain.setHint(R.string.ModifyPWDViewLanguage9);
        etPasswordAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    btnAgainClear.setVisibility(View.VISIBLE);
                } else {
                    btnAgainClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    btnClearCode.setVisibility(View.VISIBLE);
                } else {
                    btnClearCode.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * onClick has already disabled the captcha button. Every branch that sends nothing re-enables
     * it; the empty case also shows a toast, and an invalid non-empty account does not. The
     * sending branches leave the button disabled until the reply arrives, and the area code goes
     * as text: 86 becomes "86".
     */
    private void handlerRequestCode() {
        String account = etAccount.getText().toString().trim();
        if (account.isEmpty()) {
            App.showToast(AppContext.getString(R.string.RegisterViewLanguage10));
            buttonSet(true, btnCaptcha);
        } else if (selectCode == 86 && RegisterVo.isPhoneNum(account)) {
            resetPasswordPhoneCaptcha(account, selectCode + "");
        } else if (AppUtils.isValidPhone(account)) {
            resetPasswordPhoneCaptcha(account, selectCode + "");
        } else {
            buttonSet(true, btnCaptcha);
        }
    }

    /**
     * Sets the starting state: the protocol row is hidden, the submit button reads as a reset
     * action, the default area code is shown, and the captcha stays disabled until the account
     * watcher sees a valid number.
     */
    private void initData() {
        llProtocol.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        btnRegister.setText(AppContext.getString(R.string.ModifyPWDViewLanguage3));
        tvPhoneArea.setText("+" + selectCode);
        buttonSet(false, btnCaptcha);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreateView and stops any running countdown.
        getActivity().unregisterReceiver(receiver);
        cancelTimer();
    }

    @Override
    public void doAfterDataChecked(String account, String password, String code) {
        if (selectCode == 86 && RegisterVo.isPhoneNum(account)) {
            buttonSet(false, btnRegister);
            resetPasswordByPhone(account, password, code);
        } else if (AppUtils.isValidPhone(account)) {
            buttonSet(false, btnRegister);
            resetPasswordByPhone(account, password, code);
        } else {
            dismissWaitDialog();
        }
    }

    private void resetPasswordByPhone(String account, String password, String code) {
        // bindUntilEvent(DESTROY) ties the request to the fragment's lifetime. The callback shows
        // the server's message and then calls onLast, which re-enables submit.
        ApiClient.getInstance().resetPassword(account, password, code, bindUntilEvent(FragmentEvent.DESTROY), new ApiClient.ValueCallback2<String>() {
            @Override
            public void onResult(String str) {
                showMsg(str);
                onLast();
            }
        });
    }

    /**
     * The second parameter is the area code and not the verification code. The button is
     * re-enabled first, and then only a "success" message starts the countdown. Other messages,
     * and then the reply's code field, each pick a toast; an unknown or empty code falls back to
     * tips20.
     */
    private void resetPasswordPhoneCaptcha(String account, String code) {
        ApiClient.getInstance().sendVerifyCodeByPhone(account, code, bindUntilEvent(FragmentEvent.DESTROY), new ApiClient.ValueCallback2<CodeResponse>() {
            @Override
            public void onResult(CodeResponse o) {
                buttonSet(true, btnCaptcha);
                if ("success".equals(o.getMessage())) {
                    startTimer(btnCaptcha);
                    App.showToast(AppContext.getString(R.string.RegisterViewLanguage34));
                } else if ("unbound phone".equals(o.getMessage())) {
                    App.showToast(AppContext.getString(R.string.NewLanguage122));
                } else if ("error".equals(o.getMessage())) {
                    App.showToast(AppContext.getString(R.string.tips20));
                } else {
                    if (!TextUtils.isEmpty(o.getCode())) {
                        if ("isv.BUSINESS_LIMIT_CONTROL".equals(o.getCode())) {
                            App.showToast(AppContext.getString(R.string.NewLanguage165));
                        } else if ("isv.DAY_LIMIT_CONTROL".equals(o.getCode())) {
                            App.showToast(AppContext.getString(R.string.NewLanguage166));
                        } else if ("isp.SYSTEM_ERROR".equals(o.getCode())) {
                            App.showToast(AppContext.getString(R.string.NewLanguage167));
                        } else {
                            App.showToast(AppContext.getString(R.string.tips20));
                        }
                    } else {
                        App.showToast(AppContext.getString(R.string.tips20));
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClear:
                etPassword.setText("");
                break;
            case R.id.btnAgainClear:
                etPasswordAgain.setText("");
                break;
            case R.id.btnCaptcha:
                // Disabling before the request blocks repeated taps while a code request is in
                // flight.
                buttonSet(false, btnCaptcha);
                handlerRequestCode();
                break;
            case R.id.btnRegister:
                // TYPE_PHONE_REGISTER tells the base class's dataCheck which kind of form these
                // four fields belong to.
                dataCheck(etAccount, etPassword, etPasswordAgain, etCode, BaseFragment.TYPE_PHONE_REGISTER);
                break;
            case R.id.llPhoneArea:
                // The chosen area code comes back through the broadcast receiver and not as an
                // activity result.
                startActivity(new Intent(getContext(), PhoneCodeActivity.class));
                break;
            case R.id.btnClearAccount:
                etAccount.setText("");
                break;
            case R.id.btnClearCode:
                etCode.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onLast() {
        super.onLast();
        buttonSet(true, btnRegister);
    }
}
