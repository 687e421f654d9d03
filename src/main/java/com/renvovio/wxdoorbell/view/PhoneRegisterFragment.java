/*
 * Drives the phone-number sign-up screen: text watchers on the account, password, repeat-password
 * and code fields toggle their clear buttons, recolor input and enable the code button, and every
 * click is routed through onClick by view id. A dial code picked in PhoneCodeActivity comes back
 * by broadcast into selectCode, which is sent with each code request. The register button follows
 * the agreement checkbox; pressing it hands the fields to the inherited dataCheck, and
 * doAfterDataChecked posts a RegisterVo and passes the reply to the inherited response handler.
 * The receiver is registered in onCreateView and unregistered in onDestroy, so those two calls
 * must stay paired.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.click.ViewClicks;
import app.data.CodeResponse;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.model.RegisterVo;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.media.AppUtils;
import app.media.PermissionUtils;
import resources.AppContext;
import resources.InputUtil;

public class PhoneRegisterFragment extends BaseFragment implements View.OnClickListener {

    private EditText etAccount;//账号

    private EditText etPassword;//密码

    private EditText etPasswordAgain;//再次输入密码

    private EditText etCode;//验证码

    private Button btnCaptcha;//发送验证码

    private CheckBox cbAgreement;

    private Button btnRegister;

    private Button btnClear;//清除密码

    private Button btnClearAccount;//清除账号

    private Button btnClearCode;//清除验证码

    private Button btnAgainClear;//再次清除密码
    private LinearLayout llPhoneArea;
    private TextView tvAgreement;
    private TextView tvPhoneArea;

    /**
     * Dial code sent with code requests and shown as "+code"; starts at 86 and is replaced by the
     * broadcast receiver below.
     */
    private int selectCode = 86;

    @Override
    public void doAfterDataChecked(String username, String password, String code) {
        // Disabled before the request so a second tap cannot post a duplicate; onLast re-enables
        // it from the checkbox state.
        buttonSet(false, btnRegister);
        // 通过手机号码注册
        registerVo = new RegisterVo(username, password, code, 1);
        // bindUntilEvent(DESTROY) ties the request to this fragment's lifecycle, so no result is
        // delivered once the fragment is destroyed.
        ApiClient.getInstance().regisgerByPhone(registerVo,bindUntilEvent(FragmentEvent.DESTROY) , new ApiClient.ValueCallback2<String>() {
            @Override
            public void onResult(String result) {
                // Reads the username from registerVo rather than etAccount, so the name reported
                // is the one actually sent even if the field changed while the request was
                // pending.
                handlerPhoneEmailRegisterResp(result,registerVo.getUsername());
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_phone_register, container, false);
        // The three-argument registerReceiver with a flag exists from API 33; RECEIVER_EXPORTED
        // lets the receiver accept this app-defined action, while older levels use the plain
        // overload.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(receiver,getFilter(), Context.RECEIVER_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver,getFilter());
        }
        // Order matters: initEvents and initData dereference the views that initView looks up, so
        // initView must run first.
        initView(view);
        initEvents();
        initData();
        return view;
    }
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.renvovio.wxdoorbell.api.ACTION_REGISTER_PHONE_CODE_BACK".equals(intent.getAction())) {
                // A missing extra falls back to the current value, so the code stays as it was; a
                // value of -1 is stored but leaves the label unchanged.
                selectCode = intent.getIntExtra("phone_code", selectCode );
                if (selectCode != -1) {
                    tvPhoneArea.setText("+" + selectCode);
                }
            }
        }
    };
    private IntentFilter getFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.renvovio.wxdoorbell.api.ACTION_REGISTER_PHONE_CODE_BACK");
        return filter;
    }
    private void initData() {
        // The code button starts disabled; the account watcher enables it once the text is a valid
        // phone number.
        buttonSet(false, btnCaptcha);
        buttonSet(cbAgreement.isChecked(), btnRegister);
        tvPhoneArea.setText("+" + selectCode);
    }
    @SuppressLint("CheckResult")
    private void initEvents() {
        // Each click stream goes into onClick, which dispatches on the view id.
        ViewClicks.clicks(btnClear).subscribe(this::onClick);
        ViewClicks.clicks(btnClearAccount).subscribe(this::onClick);
        ViewClicks.clicks(btnClearCode).subscribe(this::onClick);
        ViewClicks.clicks(btnAgainClear).subscribe(this::onClick);
        ViewClicks.clicks(btnCaptcha).subscribe(this::onClick);
        ViewClicks.clicks(llPhoneArea).subscribe(this::onClick);
        ViewClicks.clicks(btnRegister).subscribe(this::onClick);
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.getId() == R.id.cb_agreement) {
                    buttonSet(isChecked, btnRegister);
                }
            }
        });
        // Caps the account at 40 characters by trimming the tail of the latest insertion, and
        // enables the code button only for valid numbers.
        etAccount.addTextChangedListener(new TextWatcher() {
            private int previousLength;
            private int cursor = 0;
            private int insertedCount = 0;

            // 文本输入框里面的值发生改变之后会调用这个方法
            @Override
            public void afterTextChanged(Editable editable) {
                int afterLength = editable.length();
                // Example: with 38 characters, pasting 5 at position 10 gives cursor=10 and
                // insertedCount=5 from onTextChanged; afterLength 43, differentLength 3, start 12,
                // end 15, so the last 3 pasted characters are removed, leaving 40.
                if (afterLength > 40) {
                    int limit = 20;
                    App.showToast(String.format(AppContext.getString(R.string.ModifyDevNameLanguage8), limit));
                    afterLength = editable.length();
                    int differentLength = afterLength - 40;
                    int deleteLength = insertedCount;
                    int start = cursor + deleteLength - differentLength;
                    int end = cursor + deleteLength;
                    Editable edit;
                    // If the excess is larger than cursor plus insertion, start goes negative and
                    // the text is kept unchanged.
                    if (start <= end && start >= 0) {
                        edit = editable.delete(start, end);
                    } else {
                        edit = editable;
                    }
                    // setText fires this watcher again; with 40 characters or fewer that nested
                    // call does nothing.
                    etAccount.setText(edit.toString());
                    // Puts the caret at the end of the kept part of the insertion.
                    etAccount.setSelection(start);
                }
            }

            // 文本输入框里面的值正在改变之前会调用这个方法
            @Override
            public void beforeTextChanged(CharSequence charSequence,
                                          int start, int count, int after) {
                previousLength = charSequence.length();

            }

            // 文本输入框里面的值正在改变的时候会调用这个方法
            @Override
            public void onTextChanged(CharSequence charSequence, int start,
                                      int before, int count) {
                if (charSequence.length() > 0) {
                    btnClearAccount.setVisibility(View.VISIBLE);
                } else {
                    btnClearAccount.setVisibility(View.GONE);
                }
                // Saved here because afterTextChanged gets only the Editable and needs the
                // insertion position and size to trim.
                cursor = start;
                insertedCount = count;
                if (AppUtils.isValidPhone(charSequence.toString())) {
                    // While the countdown runs (isTimeRuning) the code button is left to the timer
                    // and not toggled here.
                    if (!isTimeRuning) {
                        buttonSet(true, btnCaptcha);
                    }
                    etAccount.setTextColor(getContext().getResources().getColor(R.color.textGrey));
                } else {
                    if (!isTimeRuning) {
                        buttonSet(false, btnCaptcha);
                    }
                    etAccount.setTextColor(getContext().getResources().getColor(R.color.logInputRed));
                }
            }
        });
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
                // Recolors the repeat field, not this one, so a mismatch always shows on the
                // repeat field whichever of the two is edited.
                if (s.toString().equals(etPasswordAgain.getText().toString())) {
                    etPasswordAgain.setTextColor(getContext().getResources().getColor(R.color.textGrey));
                } else {
                    etPasswordAgain.setTextColor(getContext().getResources().getColor(R.color.logInputRed));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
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
                // Same comparison as the password watcher, so both fields keep the repeat field's
                // color consistent.
                if (s.toString().equals(etPassword.getText().toString())) {
                    etPasswordAgain.setTextColor(getContext().getResources().getColor(R.color.textGrey));
                } else {
                    etPasswordAgain.setTextColor(getContext().getResources().getColor(R.color.logInputRed));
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

    private void initView(View view) {
        tvPhoneArea = view.findViewById(R.id.tv_phone_area);
        llPhoneArea = view.findViewById(R.id.ll_phone_area);
        etAccount = (EditText) view.findViewById(R.id.et_account_input);
        etPassword = (EditText) view.findViewById(R.id.et_account_password);
        // Keeps the masked field in the default typeface; the transformation only masks the
        // displayed characters, and getText still returns plain text.
        etPassword.setTypeface(Typeface.DEFAULT);
        etPassword.setTransformationMethod(new PasswordTransformationMethod());
        btnClear = (Button) view.findViewById(R.id.btn_clear);
        etPasswordAgain = (EditText) view.findViewById(R.id.et_account_password_again);
        etPasswordAgain.setTypeface(Typeface.DEFAULT);
        etPasswordAgain.setTransformationMethod(new PasswordTransformationMethod());
        btnAgainClear = (Button) view.findViewById(R.id.btn_again_clear);
        etCode = (EditText) view.findViewById(R.id.et_code_input);
        btnCaptcha = (Button) view.findViewById(R.id.btn_captcha);
        cbAgreement = (CheckBox) view.findViewById(R.id.cb_agreement);
        btnRegister = (Button) view.findViewById(R.id.btn_register);
        tvAgreement = (TextView) view.findViewById(R.id.tv_agreement);
        btnClearAccount = (Button) view.findViewById(R.id.btn_clear_account);
        btnClearCode = (Button) view.findViewById(R.id.btn_clear_code);
        InputUtil.enableSingleLine(etAccount);
        InputUtil.enableSingleLine(etPassword);
        InputUtil.enableSingleLine(etPasswordAgain);
        InputUtil.enableSingleLine(etCode);
        // Fills the app name into the agreement string; buildLinkedText turns it into clickable
        // text.
        String userAgree = String.format(AppContext.getString(R.string.RegisterViewLanguage19), AppContext.getString(R.string.dingding_app_name));
        tvAgreement.setText(PermissionUtils.buildLinkedText(userAgree, getActivity()));
        // A fully transparent highlight hides the tap flash on the link, and LinkMovementMethod is
        // what lets the spans receive clicks.
        tvAgreement.setHighlightColor(Color.parseColor("#00FFFFFF"));
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Called from onClick after the code button was disabled; each path that sends no request
     * re-enables the button so the user can retry.
     */
    private void handlerRequestCode() {
        String accout = etAccount.getText().toString().trim();
        if (accout.isEmpty()) {
            App.showToast(AppContext.getString(R.string.RegisterViewLanguage10));
            buttonSet(true, btnCaptcha);
            return;
        }
        // For 86 the number is tried with RegisterVo.isPhoneNum first and then
        // AppUtils.isValidPhone; other codes use only isValidPhone. An invalid number re-enables
        // the button without a toast.
        if (selectCode == 86) {
            if (RegisterVo.isPhoneNum(accout)) {
                requestRegisterPhoneCaptcha(accout, selectCode + "");
            } else {
                if (AppUtils.isValidPhone(accout)) {
                    requestRegisterPhoneCaptcha(accout, selectCode + "");
                } else {
                    buttonSet(true, btnCaptcha);
                }
            }

        } else {
            if (AppUtils.isValidPhone(accout)) {
                requestRegisterPhoneCaptcha(accout, selectCode + "");
            } else {
                buttonSet(true, btnCaptcha);
            }
        }

    }

    /**
     * - phone exist：手机号已存在
     * - not applying：代表没申请
     * - error：系统异常
     */
    private void requestRegisterPhoneCaptcha(String phone, String phone_code) {
        ApiClient.getInstance().sendPhoneCode(phone,phone_code,bindUntilEvent(FragmentEvent.DESTROY) , new ApiClient.ValueCallback2<CodeResponse>() {
            @Override
            public void onResult(CodeResponse resp) {
                // Re-enabled on any reply before branching; on success startTimer then takes over
                // the button for the countdown.
                buttonSet(true, btnCaptcha);
                if ("success".equals(resp.getMessage())) {
                    App.showToast(AppContext.getString(R.string.RegisterViewLanguage34));
                    startTimer(btnCaptcha);
                } else if ("phone exist".equals(resp.getMessage())||"being used".equals(resp.getMessage())) {
                    App.showToast(AppContext.getString(R.string.RegisterViewLanguage41));
                } else if ("not applying".equals(resp.getMessage())) {
                    App.showToast(AppContext.getString(R.string.RegisterViewLanguage39));
                } else if ("error".equals(resp.getMessage())) {
                    App.showToast(AppContext.getString(R.string.tips19));
                } else {
                    // Messages not matched above fall through to the provider error code; an empty
                    // or unrecognised code shows the generic tips19 text.
                    if (!TextUtils.isEmpty(resp.getCode())) {
                        if ("isv.BUSINESS_LIMIT_CONTROL".equals(resp.getCode())) {
                            App.showToast(AppContext.getString(R.string.NewLanguage165));
                        } else if ("isv.DAY_LIMIT_CONTROL".equals(resp.getCode())) {
                            App.showToast(AppContext.getString(R.string.NewLanguage166));
                        } else if ("isp.SYSTEM_ERROR".equals(resp.getCode())) {
                            App.showToast(AppContext.getString(R.string.NewLanguage167));

                        } else {
                            App.showToast(AppContext.getString(R.string.tips19));
                        }
                    } else {
                        App.showToast(AppContext.getString(R.string.tips19));
                    }

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_phone_area) {
            // Opens the dial code picker; its choice comes back through the broadcast handled by
            // receiver, not through an activity result.
            startActivity(new Intent(getContext(), PhoneCodeActivity.class));
        } else if (id == R.id.btn_register) {
            dataCheck(etAccount, etPassword, etPasswordAgain, etCode, TYPE_PHONE_REGISTER);
        } else if (id == R.id.btn_clear) {
            etPassword.setText("");
        } else if (id == R.id.btn_again_clear) {
            etPasswordAgain.setText("");
        } else if (id == R.id.btn_clear_code) {
            etCode.setText("");
        } else if (id == R.id.btn_captcha) {
            // Disabled first so repeated taps cannot send several requests while one is pending.
            buttonSet(false, btnCaptcha);
            handlerRequestCode();
        } else if (id == R.id.btn_clear_account) {
            etAccount.setText("");
        }
    }

    @Override
    public void onLast() {
        super.onLast();
        Log.d("PRF", "onRegisterFinish: ");
        // Restores the register button that doAfterDataChecked disabled, but only if the agreement
        // is still checked.
        buttonSet(cbAgreement.isChecked(), btnRegister);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView; cancelTimer stops any running code countdown
        // so it no longer updates the button.
        getActivity().unregisterReceiver(receiver);
        cancelTimer();
    }
}
