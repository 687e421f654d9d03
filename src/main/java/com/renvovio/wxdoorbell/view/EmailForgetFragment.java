/*
 * Drives an email-based password reset screen on the shared fragment_email layout: four input
 * fields, each with a clear button that appears only while its field has text, a button that
 * requests an emailed code, and a submit button. Typing an address enables or disables the code
 * button and colors the text depending on whether it passes AppUtils.isValidEmail, unless the base
 * flag isTimeRuning is set. Tapping submit hands the fields to the inherited dataCheck, and
 * doAfterDataChecked then calls resetPassword2. Both network actions disable their button first
 * and enable it again in their result path. onLast restores the submit button and onDestroy
 * cancels the countdown timer.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.model.RegisterVo;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.click.ViewClicks;

import app.media.AppUtils;

import resources.AppContext;
import resources.InputUtil;

/**
 * This class is create for send email code and using the email to forget Password.
 */

public class EmailForgetFragment extends BaseFragment implements View.OnClickListener {

    // 密码
    private EditText etPassword;
    // 再次输入密码
    private EditText etPasswordAgain;
    // 邮箱号码
    private EditText etAccount;
    // 验证码
    private EditText etCode;
    // 清除密码按钮
    private Button btnClear;
    // 再次清除密码按钮
    private Button btnAgainClear;
    // 清除号码按钮
    private Button btnClearAccount;
    // 清除验证码按钮
    private Button btnClearCode;
    // 获取验证码
    private Button btnCaptcha;
    // 下一步
    private Button btnRegister;
    // 忘记密码和注册相关条款
    private LinearLayout llProtocol;

    /**
     * Holds the ll_agreement container, not the root view; initView's parameter is also named view
     * and shadows this field, so the field is assigned through this.view.
     */
    private View view;

    /**
     * initView has to run first because initEvents and initData dereference the fields it fills;
     * the layout is inflated with attachToRoot false, which leaves attaching it to the fragment
     * framework.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_email, container, false);
        initView(root);
        initEvents();
        initData();
        return root;
    }

    /**
     * 初始化视图控件
     */
    private void initView(View view) {
        etAccount = view.findViewById(R.id.et_account);
        etPassword = view.findViewById(R.id.et_password);

        // The typeface is reset to Typeface.DEFAULT and input is then masked with a
        // PasswordTransformationMethod; the confirmation field below gets the same two steps.
        etPassword.setTypeface(Typeface.DEFAULT);
        etPassword.setTransformationMethod(new PasswordTransformationMethod());
        btnClear = view.findViewById(R.id.btn_clear);

        etPasswordAgain = view.findViewById(R.id.et_password_again);
        etPasswordAgain.setTypeface(Typeface.DEFAULT);
        etPasswordAgain.setTransformationMethod(new PasswordTransformationMethod());
        btnAgainClear = view.findViewById(R.id.btn_again_clear);

        btnClearAccount = view.findViewById(R.id.btn_clear_account);
        btnClearCode = view.findViewById(R.id.btn_clear_code);
        etCode = view.findViewById(R.id.et_code);

        InputUtil.enableSingleLine(etAccount);
        InputUtil.enableSingleLine(etPassword);
        InputUtil.enableSingleLine(etPasswordAgain);
        InputUtil.enableSingleLine(etCode);

        btnCaptcha = view.findViewById(R.id.btn_captcha);
        llProtocol = view.findViewById(R.id.ll_protocol);
        btnRegister = view.findViewById(R.id.btn_register);
        this.view = view.findViewById(R.id.ll_agreement);
        // Setting the hint here replaces whatever hint the shared layout gives the code field.
        etCode.setHint(R.string.RegisterViewLanguage33);

    }


    /**
     * 初始化界面数据
     */
    private void initData() {
        // 获取验证码不可点击
        buttonSet(false, btnCaptcha);
        // 注册过程中，区号和协议可隐藏起来
        llProtocol.setVisibility(View.GONE);
        // The shared layout is adapted to this reset flow: the protocol row above is hidden, the
        // ll_agreement container held in view is forced visible, and the submit button is
        // relabeled with ModifyPWDViewLanguage3.
        view.setVisibility(View.VISIBLE);

        btnRegister.setText(AppContext.getString(R.string.ModifyPWDViewLanguage3));

    }

    /**
     * 初始化事件
     */
    @SuppressLint("CheckResult")
    private void initEvents() {
        //清除密码
        ViewClicks.clicks(btnClear).subscribe(this::onClick);
        //清除号码
        ViewClicks.clicks(btnClearAccount).subscribe(this::onClick);
        //清除验证码
        ViewClicks.clicks(btnClearCode).subscribe(this::onClick);
        //清除再次输入的密码
        ViewClicks.clicks(btnAgainClear).subscribe(this::onClick);
        //验证码
        ViewClicks.clicks(btnCaptcha).subscribe(this::onClick);
        // Each subscription forwards the clicked View to onClick, which dispatches on its id; the
        // returned subscriptions are not stored, which is why CheckResult is suppressed on this
        // method.
        ViewClicks.clicks(btnRegister).subscribe(this::onClick);

        // 输入号码的文本在发生改变的时候调用
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 显示清除邮箱号码按钮
                if (s.length() > 0) {
                    //有内容
                    btnClearAccount.setVisibility(View.VISIBLE);
                } else {
                    //无内容
                    btnClearAccount.setVisibility(View.GONE);
                }
                // Re-evaluated on every change, so the button and color follow the whole current
                // text; while isTimeRuning is true the code button is left in the state the
                // countdown gave it, and only the color changes, gray when valid and red
                // otherwise.
                if (AppUtils.isValidEmail(s.toString())) {
                    // 获取验证码可点击了
                    if (!isTimeRuning) {
                        buttonSet(true, btnCaptcha);
                    }
                    etAccount.setTextColor(getContext().getResources().getColor(R.color.gray_2));
                } else {
                    if (!isTimeRuning) {
                        buttonSet(false, btnCaptcha);
                    }
                    etAccount.setTextColor(getContext().getResources().getColor(R.color.red));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 输入密码的文本在发生改变的时候调用
        etPassword.setHint(R.string.ModifyPWDViewLanguage7);
        // This watcher only toggles the clear button; no comparison between the two password
        // fields is made on this screen.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 显示清除密码按钮
                if (s.length() > 0) {
                    //有内容
                    btnClear.setVisibility(View.VISIBLE);
                } else {
                    //无内容
                    btnClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 再次输入密码的文本在发生改变的时候调用
        etPasswordAgain.setHint(R.string.ModifyPWDViewLanguage9);
        etPasswordAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 显示清除密码按钮
                if (s.length() > 0) {
                    //有内容
                    btnAgainClear.setVisibility(View.VISIBLE);
                } else {
                    //无内容
                    btnAgainClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // 输入验证码的文本在发生改变的时候调用
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 显示清除验证码按钮
                if (s.length() > 0) {
                    //有内容
                    btnClearCode.setVisibility(View.VISIBLE);
                } else {
                    //无内容
                    btnClearCode.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    @Override
    public void onClick(View v) {
        // The six buttons subscribed in initEvents are the only ids handled; any other id falls
        // through the switch with no effect. The clear cases set empty text, which runs that
        // field's watcher and hides its clear button again because the length is zero.
        switch (v.getId()) {
            // 清除密码文本框
            case R.id.btn_clear:
                etPassword.setText("");
                break;
            // 请除密码再次输入文本框
            case R.id.btn_again_clear:
                etPasswordAgain.setText("");
                break;
            // 获取验证码
            case R.id.btn_captcha:
                // 获取验证码按钮暂不可点击
                buttonSet(false, btnCaptcha);
                // 数据处理
                handlerRequestCode();
                break;
            // 清除邮箱号码文本框
            case R.id.btn_clear_account:
                etAccount.setText("");
                break;
            // 清除验证码文本框
            case R.id.btn_clear_code:
                etCode.setText("");
                break;
            // 点击下一步
            case R.id.btn_register:
                // The same TYPE_EMAIL_REGISTER check type is passed here as on the email
                // registration screen.
                dataCheck(etAccount, etPassword, etPasswordAgain, etCode, TYPE_EMAIL_REGISTER);
                break;
        }
    }

    /**
     * 数据校验通过后提交重置密码请求
     */
    @Override
    public void doAfterDataChecked(String email, String password, String code) {
        // The address is tested again with AppUtils.isValidEmail, the same test the account
        // watcher uses; a failing address only shows RegisterViewLanguage12 and nothing is sent.
        if (AppUtils.isValidEmail(email)) {
            // Disabling submit keeps repeated taps from sending a second reset while one is
            // pending; onLast, called from the result callback, enables it again.
            buttonSet(false, btnRegister);
            // bindUntilEvent(FragmentEvent.DESTROY) ties the request to the fragment lifecycle
            // through RxLifecycle, so it is disposed when the fragment is destroyed.
            DoorbellApi2.getInstance().resetPassword2(email, code, password, bindUntilEvent(FragmentEvent.DESTROY)
                    , new DoorbellApi2.ValueCallback2<String>() {
                        @Override
                        public void onResult(String value) {
                            // Whatever string comes back is shown as it is; there is no branch on
                            // its value, and onLast runs for each result delivered here.
                            showMsg(value);
                            onLast();
                        }
                    });
        } else {
            App.showToast(AppContext.getString(R.string.RegisterViewLanguage12));
        }
    }

    /**
     * 请求发送邮件验证码
     */
    private void handlerRequestCode() {
        // Runs after onClick has disabled the code button, and every input-error branch below
        // enables it again at once because no request is made. The trimmed text is checked, so
        // leading or trailing spaces do not cause a failure.
        String account = etAccount.getText().toString().trim();
        if (account.isEmpty()) {
            App.showToast(AppContext.getString(R.string.ForgetViewLanguage3));
            buttonSet(true, btnCaptcha);
        } else {
            if (RegisterVo.isEmail(account)) {
                DoorbellApi2.getInstance().sendEmailCode(account, bindUntilEvent(FragmentEvent.DESTROY),
                        new DoorbellApi2.ValueCallback2<String>() {
                            @Override
                            public void onResult(String value) {
                                // The button is enabled before the value is examined; on the exact
                                // string success, startTimer then takes over btnCaptcha for the
                                // countdown. Any other value, including null, gets a toast, with
                                // tips20 as the catch-all.
                                buttonSet(true, btnCaptcha);
                                if ("success".equals(value)) {
                                    startTimer(btnCaptcha);
                                    App.showToast(AppContext.getString(R.string.ForgetViewLanguage4));
                                } else if ("email error".equals(value)) {
                                    App.showToast(AppContext.getString(R.string.RegisterViewLanguage12));
                                } else if ("unbound mail".equals(value)) {
                                    App.showToast(AppContext.getString(R.string.NewLanguage121));
                                } else {
                                    App.showToast(AppContext.getString(R.string.tips20));
                                }
                            }
                        });
            } else {
                buttonSet(true, btnCaptcha);
                App.showToast(AppContext.getString(R.string.RegisterViewLanguage12));

            }
        }
    }

    @Override
    public void onLast() {
        // The base handling runs first and the submit button is enabled after it, undoing the
        // disable done in doAfterDataChecked.
        super.onLast();
        buttonSet(true, btnRegister);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any countdown started by startTimer after a successful code request.
        cancelTimer();
    }

}
