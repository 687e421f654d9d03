/*
 * Drives email registration on the fragment_email layout: it collects an address, a password typed
 * twice and an emailed code, and the register button is enabled only while the agreement checkbox
 * is ticked. The address watcher enables the code button and colors the text by
 * AppUtils.isValidEmail, and trims input beyond 40 characters; the two password watchers color the
 * second field red whenever the two differ. The code button calls sendVerificationEmail and starts
 * the base countdown on success. The register button goes through the inherited dataCheck into
 * doAfterDataChecked, which stores a RegisterVo and calls registerByEmail; onLast restores the
 * button and onDestroy cancels the countdown.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.model.RegisterVo;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.click.ViewClicks;

import app.media.AppUtils;
import app.media.PermissionUtils;

import resources.AppContext;
import resources.InputUtil;

/**
 * 邮箱注册
 */

public class EmailRegisterFragment extends BaseFragment implements View.OnClickListener {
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
    // 清除邮箱号码按钮
    private Button btnClearAccount;
    // 清除验证码按钮
    private Button btnClearCode;
    // 获取验证码
    private Button btnCaptcha;
    // 注册
    private Button btnRegister;
    // 同意协议
    private CheckBox cbAgreement;
    /**
     * Shows the agreement sentence with the clickable links built in initView.
     */
    private TextView tvAgreement;

    /**
     * initView has to precede initEvents and initData, which read the fields it assigns; initData
     * also reads the checkbox's initial state to set the register button.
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
        cbAgreement = view.findViewById(R.id.cb_agreement);
        btnRegister = view.findViewById(R.id.btn_register);
        tvAgreement = view.findViewById(R.id.tv_agreement);

        etCode.setHint(R.string.RegisterViewLanguage33);

        // RegisterViewLanguage19 is a format string filled with the dingding_app_name text, and
        // PermissionUtils.buildLinkedText turns the result into the linked text.
        tvAgreement.setText(PermissionUtils.buildLinkedText(String.format(AppContext
                .getString(R.string.RegisterViewLanguage19), AppContext
                .getString(R.string.dingding_app_name)), getActivity()));
        // A zero-alpha highlight color hides the tap highlight on links, and LinkMovementMethod is
        // needed for the links inside the TextView to respond to taps at all.
        tvAgreement.setHighlightColor(Color.parseColor("#00FFFFFF"));
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * 初始化界面数据
     */
    private void initData() {
        // 获取验证码不可点击
        buttonSet(false, btnCaptcha);
        // 如果同意协议
        buttonSet(cbAgreement.isChecked(), btnRegister);
    }

    /**
     * 初始化事件
     */
    @SuppressLint("CheckResult")
    private void initEvents() {
        //清除密码
        ViewClicks.clicks(btnClear).subscribe(this::onClick);
        //清除再次输入的密码
        ViewClicks.clicks(btnAgainClear).subscribe(this::onClick);
        //清除账号
        ViewClicks.clicks(btnClearAccount).subscribe(this::onClick);
        //清除验证码
        ViewClicks.clicks(btnClearCode).subscribe(this::onClick);
        //验证码
        ViewClicks.clicks(btnCaptcha).subscribe(this::onClick);
        ViewClicks.clicks(btnRegister).subscribe(this::onClick);
        // 同意相关协议
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 注册按钮根据同意协议的选中状态改变
                if (buttonView.getId() == R.id.cb_agreement) {
                    // Only cb_agreement registers this listener, so the register button simply
                    // follows its checked state.
                    buttonSet(isChecked, btnRegister);
                }
            }
        });

        // 输入邮箱的文本在发生改变的时候调用
        etAccount.addTextChangedListener(new TextWatcher() {
            // These fields carry data between callbacks: onTextChanged records where the latest
            // change started and how many characters it inserted, and afterTextChanged uses them
            // to cut the excess.
            public int previousLength;
            public int changeStart = 0;
            public int insertedCount = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeStart = start;
                insertedCount = count;
                if (s.length() > 0) {
                    //有内容
                    btnClearAccount.setVisibility(View.VISIBLE);
                } else {
                    //无内容
                    btnClearAccount.setVisibility(View.GONE);
                }
                // Re-evaluated on every change; while the base isTimeRuning flag is true the code
                // button keeps the state the countdown gave it, and only the color changes, gray
                // when valid and red otherwise.
                if (AppUtils.isValidEmail(s.toString())) {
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
            public void afterTextChanged(Editable editable) {
                int nowLength = editable.length();
                // 超过 40 个字符时删除多出的输入
                if (nowLength > 40) {
                    App.showToast(String.format(AppContext.getString(R.string.ModifyDevNameLanguage8), 40));
                    int beyond = editable.length() - 40;
                    // The insertion added insertedCount characters starting at changeStart.
                    // This start point drops the last "beyond" of them.
                    int selectionStart = insertedCount - beyond + changeStart;
                    // Example: 38 characters with 5 pasted at index 10 give changeStart 10,
                    // insertedCount 5, length 43 and beyond 3, so the range 12 to 15 is deleted,
                    // keeping the first 2 pasted characters and leaving exactly 40, and the cursor
                    // is then placed at 12.
                    int selectionEnd = insertedCount + changeStart;

                    // Start never exceeds end because beyond is positive; the start is not
                    // negative whenever the last change inserted at least beyond characters.
                    if (selectionStart <= selectionEnd && selectionStart >= 0) {
                        editable = editable.delete(selectionStart, selectionEnd);
                    }
                    // The trimmed text is written back with setText, which runs this watcher again
                    // on the shorter text, and the cursor is then moved to where the cut began.
                    etAccount.setText(editable.toString());
                    etAccount.setSelection(selectionStart);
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
                    //有内容
                    btnClear.setVisibility(View.VISIBLE);
                } else {
                    //无内容
                    btnClear.setVisibility(View.GONE);
                }
                // 判断再次输入的密码和密码是否一致
                if (s.toString().equals(etPasswordAgain.getText().toString())) {
                    // Both password watchers compare the two fields and color only the
                    // confirmation field, so editing either one updates the mismatch marker; two
                    // empty fields count as a match and show gray.
                    etPasswordAgain.setTextColor(getContext().getResources().getColor(R.color.gray_2));
                } else {
                    etPasswordAgain.setTextColor(getContext().getResources().getColor(R.color.red));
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
                    //有内容
                    btnAgainClear.setVisibility(View.VISIBLE);
                } else {
                    //无内容
                    btnAgainClear.setVisibility(View.GONE);
                }
                // 判断再次输入的密码和密码是否一致
                if (s.toString().equals(etPassword.getText().toString())) {
                    etPasswordAgain.setTextColor(getContext().getResources().getColor(R.color.gray_2));
                } else {
                    etPasswordAgain.setTextColor(getContext().getResources().getColor(R.color.red));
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
        // Dispatches on the id of the view forwarded by the ViewClicks subscriptions; the clear
        // cases set empty text, which runs the field's watcher and hides its clear button again.
        switch (v.getId()) {
            // 清除密码框里的密码
            case R.id.btn_clear:
                etPassword.setText("");
                break;
            // 清除再次输入的密码
            case R.id.btn_again_clear:
                etPasswordAgain.setText("");
                break;
            // 清除邮箱号码
            case R.id.btn_clear_account:
                etAccount.setText("");
                break;
            // 清除验证码
            case R.id.btn_clear_code:
                etCode.setText("");
                break;
            // 获取验证码
            case R.id.btn_captcha:
                // Disabled before the request so repeated taps cannot send more verification
                // emails; handlerRequestCode enables it again on each input error and in the
                // response callback.
                buttonSet(false, btnCaptcha);
                handlerRequestCode();
                break;
            // 注册
            case R.id.btn_register:
                //点击注册按钮，验证数据
                dataCheck(etAccount, etPassword, etPasswordAgain, etCode, TYPE_EMAIL_REGISTER);
                break;
        }
    }

    /**
     * 数据校验通过后提交邮箱注册请求
     */
    @Override
    public void doAfterDataChecked(String email, String password, String code) {
        // The address is tested again with RegisterVo.isEmail before anything is sent; on failure
        // only the RegisterViewLanguage12 toast appears and the register button keeps its state.
        if (RegisterVo.isEmail(email)) {
            buttonSet(false, btnRegister);
            // The request object is kept in the inherited registerVo field so the callback can
            // read the username from it after the call returns, passing it with the raw server
            // value to handlerPhoneEmailRegisterResp.
            registerVo = new RegisterVo(email, password, code, 2);
            DoorbellApi2.getInstance().registerByEmail(registerVo, bindUntilEvent(FragmentEvent.DESTROY)
                    , new DoorbellApi2.ValueCallback2<String>() {
                        @Override
                        public void onResult(String value) {
                            handlerPhoneEmailRegisterResp(value, registerVo.getUsername());
                        }
                    });
        } else {
            App.showToast(AppContext.getString(R.string.RegisterViewLanguage12));
        }
    }


    /**
     * 处理发送邮件验证码事件
     * 返回值: success, error, being used, not applying
     */
    private void handlerRequestCode() {
        // An empty trimmed address shows RegisterViewLanguage9 and a malformed one
        // RegisterViewLanguage12; both enable the code button at once because no request is made.
        String account = etAccount.getText().toString().trim();
        if (account.isEmpty()) {
            App.showToast(AppContext.getString(R.string.RegisterViewLanguage9));
            buttonSet(true, btnCaptcha);
        } else {
            if (RegisterVo.isEmail(account)) {
                // The app name text is sent along with the address, and the request is bound to
                // the fragment's DESTROY event through RxLifecycle so it is disposed with the
                // fragment.
                DoorbellApi2.getInstance().sendVerificationEmail(account, AppContext
                                .getString(R.string.dingding_app_name),
                        bindUntilEvent(FragmentEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
                            @Override
                            public void onResult(String value) {
                                // The button is enabled before the value is examined, even for
                                // null, which shows no toast at all; on success startTimer then
                                // drives the button for the countdown, and any unrecognised value
                                // gets the generic tips20 toast.
                                buttonSet(true, btnCaptcha);
                                if (value != null) {
                                    switch (value) {
                                        case "success":
                                            App.showToast(AppContext.getString(R.string.RegisterViewLanguage34));
                                            startTimer(btnCaptcha);
                                            break;
                                        case "being used":
                                            App.showToast(AppContext.getString(R.string.RegisterViewLanguage41));
                                            break;
                                        case "error":
                                            App.showToast(AppContext.getString(R.string.tips21));
                                            break;
                                        case "not applying":
                                            App.showToast(AppContext.getString(R.string.RegisterViewLanguage39));
                                            break;
                                        default:
                                            App.showToast(AppContext.getString(R.string.tips20));
                                            break;
                                    }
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
        super.onLast();
        Log.d("ERF", "onRegisterFinish: ");
        // Restored after the base handling, mirroring the agreement checkbox, so the user can submit again.
        buttonSet(cbAgreement.isChecked(), btnRegister);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any countdown that startTimer began after a successful verification email
        // request.
        cancelTimer();
    }
}
