/*
 * Takes a user through three stages on one screen: account entry, verification code, then a new
 * password. It does this either to register or to reset a password, depending on the
 * "gotoRegisterActivityType" intent extra ("register" or "forget"). An account made only of digits
 * follows the phone path and any other account follows the email path. Each stage calls
 * DoorbellApi2 and maps the server's reply strings to toasts or to a layout switch. The methods
 * share the binding, the type, a wait dialog shown before requests and closed through onLast, and
 * a resend countdown timer. onCreate must bind the layout and read the type before initView and
 * initEvent run.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.databinding.ActivityRegisterBinding;
import com.renvovio.wxdoorbell.model.RegisterVo;
import com.renvovio.wxdoorbell.widget.PasswordEditText;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.util.Objects;

import app.click.ViewClicks;
import app.data.CodeResponse;
import app.media.AppLog;
import app.media.AppUtils;
import app.media.PermissionUtils;
import app.media.TextUtils2;
import resources.AppContext;
import resources.InputUtil;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Country code passed to both phone captcha requests; sendCodeSuccessfullySetView adds its own
     * literal "+86" prefix to the masked number it displays.
     */
    private static final String selectCode = "86";
    /**
     * With a 1000 ms interval, onTick fires about once a second, and integer division shows the
     * whole seconds left, so 58999 ms shows as 58.
     */
    private static final long COUNTDOWN_DURATION = 59000;
    private static final long COUNTDOWN_INTERVAL = 1000;
    private final static String TAG = RegisterActivity.class.getSimpleName();
    /**
     * Either "register" or "forget"; any other value, including null, matches no branch in
     * initView, sendCaptcha or registerConfirm, so no request is sent.
     */
    private String type;
    /**
     * Visibility toggle states for the two password fields; false matches the masked mode that
     * initView sets.
     */
    private boolean isViewPsd = false;
    private boolean isViewPsdAgain = false;
    /**
     * Created lazily on the first showWaitDialog call and reused afterwards; closed only through
     * dismissWaitDialog.
     */
    private AlertDialog waitDialog;
    /**
     * Holds the most recently started resend countdown so onDestroy can cancel it.
     */
    private CountDownTimer timer;
    private ActivityRegisterBinding binding;
    /**
     * Set just before a register request so the response callback can read back the username it
     * sent.
     */
    protected RegisterVo registerVo;

    @SuppressLint("CheckResult")
    private void initEvent() {
        binding.titleBarBinding.leftButton.setOnClickListener(this);
        ViewClicks.clicks(binding.nextButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.thirdTextView).subscribe(this::onClick);
        ViewClicks.clicks(binding.confirmBtn).subscribe(this::onClick);
        ViewClicks.clicks(binding.showPasswordImageView).subscribe(this::onClick);
        ViewClicks.clicks(binding.secondImageView).subscribe(this::onClick);
        // 初始化为不可点击
        btnNextSet(false);
        btnConfirmSet(false);

        //账号输入监听
        binding.firstEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The account watcher and the checkbox listener re-check the same two conditions,
                // so whichever changes last decides the Next button state.
                if (s.length() > 0 && binding.checkBox.isChecked()) {
                    btnNextSet(true);
                } else {
                    btnNextSet(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //勾选框监听
        binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The account text is trimmed here, so an account of only spaces keeps Next
                // disabled when the box is ticked.
                if (isChecked && binding.firstEditText.getText().toString().trim().length() > 0) {
                    btnNextSet(true);
                } else {
                    btnNextSet(false);
                }
            }
        });
        //验证码输入自动完成监听
        binding.passwordInput.setOnTextChangeListener(new PasswordEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(String text, boolean complete) {
                // The completion flag from PasswordEditText means the code is fully entered;
                // verification starts at once, with no button, after the keyboard is hidden.
                if (complete) {
                    AppUtils.hideKeyboard(RegisterActivity.this, binding.passwordInput);
                    verificationCode(binding.firstEditText.getText().toString().trim(), binding.passwordInput.getText().toString());
                }
            }
        });
        //密码输入监听
        binding.secondEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the check in the repeat-password watcher, so either field emptying
                // disables confirm.
                if (s.length() > 0 && binding.thirdEditText.getText().toString().trim().length() > 0) {
                    btnConfirmSet(true);
                } else {
                    btnConfirmSet(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //密码再次输入监听
        binding.thirdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && binding.secondEditText.getText().toString().trim().length() > 0) {
                    btnConfirmSet(true);
                } else {
                    btnConfirmSet(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Masks both password fields and makes all three inputs single-line, then sets the heading and
     * agreement text for the flow chosen by type.
     */
    private void initView() {
        binding.secondEditText.setTypeface(Typeface.DEFAULT);// 设置字体
        binding.secondEditText.setTransformationMethod(new PasswordTransformationMethod());// 变为密文
        binding.thirdEditText.setTypeface(Typeface.DEFAULT);// 设置字体
        binding.thirdEditText.setTransformationMethod(new PasswordTransformationMethod());// 变为密文
        InputUtil.enableSingleLine(binding.firstEditText);
        InputUtil.enableSingleLine(binding.secondEditText);
        InputUtil.enableSingleLine(binding.thirdEditText);
        if ("register".equals(type)) {
            String string = AppContext.getString(com.renvovio.libpush.R.string.tv_welcome);
            String dingding_app_name = AppContext.getString(com.renvovio.libpush.R.string.dingding_app_name);
            binding.headingTextView.setText(String.format(string, dingding_app_name));
            String str = "";
            String managementPolicy = AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage19);
            String formattedText = String.format(managementPolicy, str);
            // PermissionUtils turns the formatted policy text into clickable link spans.
            binding.agreementTextView.setText(PermissionUtils.buildLinkedText(formattedText, this));
            binding.agreementTextView.setHighlightColor(Color.parseColor("#00FFFFFF"));//设置点击后的颜色为透明
            // Without LinkMovementMethod, the clickable spans in a TextView do not react to taps.
            binding.agreementTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else if ("forget".equals(type)) {
            // In the reset flow the agreement box is pre-checked, so Next depends only on the
            // account text; the title bar with its back button is hidden.
            binding.checkBox.setChecked(true);
            binding.titleBarLayout.setVisibility(View.GONE);
            binding.headingTextView.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage2));
        }

    }

    private void nextStep() {
        String s = binding.firstEditText.getText().toString().trim();
        if (s.isEmpty()) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage4));
            return;
        }
        if (TextUtils.isDigitsOnly(s)) {
            if (!AppUtils.isValidPhone(s)) {
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage231));
                return;
            }
        } else {
            boolean isEmailAddress = AppUtils.isValidEmail(s);
            if (!isEmailAddress) {
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage231));
                return;
            }
        }

        // Reached only when the account passed its phone or email check.
        sendCaptcha();
    }

    /**
     * Checks the passwords in order: length, then the repeat field is present, then both match.
     * The first failure shows a toast, focuses the field and stops. The code itself is not checked
     * here; it was already verified when it was entered.
     */
    private void registerConfirm() {
        String account = binding.firstEditText.getText().toString().trim();
        // requireNonNull throws a NullPointerException if the code input returns null text.
        String code = Objects.requireNonNull(binding.passwordInput.getText()).toString();
        String regPsd = binding.secondEditText.getText().toString().trim();
        String regPsdAgain = binding.thirdEditText.getText().toString().trim();
        // Length is measured after trim and must be 8 to 16 inclusive: 7 characters are rejected
        // and 16 are accepted.
        if (regPsd.length() < 8 || regPsd.length() > 16) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage27));
            InputUtil.showKeyboard(binding.secondEditText);
            return;
        }
        if (regPsdAgain.isEmpty()) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage40));
            InputUtil.showKeyboard(binding.thirdEditText);
            return;
        }
        if (!regPsd.equals(regPsdAgain)) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ForgetViewLanguage14));
            InputUtil.showKeyboard(binding.thirdEditText);
            return;
        }
        // The dialog opens before the branch; every request path closes it later through onLast in
        // its callback.
        showWaitDialog();
        // Uses the same digits-only rule as nextStep, so the reset or register call matches the
        // captcha path already taken for this account.
        if (TextUtils.isDigitsOnly(account)) {
            if ("register".equals(type)) {
                requestPhoneRegister(account, regPsd, code);
            } else if ("forget".equals(type)) {
                requestPhoneForget(account, regPsd, code);
            }
        } else {
            if ("register".equals(type)) {
                requestEmailRegister(account, regPsd, code);
            } else if ("forget".equals(type)) {
                requestEmailForget(account, regPsd, code);
            }
        }
    }

    /**
     * The email reset call takes the code before the password, while the phone variant
     * resetPassword takes the password first.
     */
    private void requestEmailForget(String account, String regPsd, String code) {
        DoorbellApi2.getInstance().resetPassword2(account, code, regPsd, this.bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
            @Override
            public void onResult(String data) {
                handlerPhoneEmailForgetResp(data);
                onLast();
            }
        });
    }

    /**
     * Only "success" moves on to the code stage and starts the countdown; "email error", "unbound
     * mail" and any other reply each show a toast and leave the user on the account stage.
     */
    private void requestEmailForgetCaptcha(String account) {
        DoorbellApi2.getInstance().sendEmailCode(account, this.bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
            @Override
            public void onResult(String data) {
                if ("success".equals(data)) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ForgetViewLanguage4));
                    sendCodeSuccessfullySetView(account);
                } else if ("email error".equals(data)) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage12));
                } else if ("unbound mail".equals(data)) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage121));
                } else {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips20));
                }
                // Runs for every reply, so the wait dialog always closes after the captcha
                // attempt.
                onLast();
            }
        });
    }

    private void requestEmailRegister(String account, String regPsd, String code) {
        // Email registrations pass 2 as the last RegisterVo argument, where phone registrations
        // pass 1.
        registerVo = new RegisterVo(account, regPsd, code, 2);
        DoorbellApi2.getInstance().registerByEmail(registerVo, this.bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
            @Override
            public void onResult(String data) {
                // No onLast here because handlerPhoneEmailRegisterResp closes the dialog on every
                // path, including a null reply.
                handlerPhoneEmailRegisterResp(data, registerVo.getUsername());
            }
        });
    }

    private void requestEmailRegisterCaptcha(String account) {
        // Sends the app name string along with the address in the verification email request.
        DoorbellApi2.getInstance().sendVerificationEmail(account, AppContext.getString(com.renvovio.libpush.R.string.dingding_app_name), this.bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
            @Override
            public void onResult(String data) {
                // A null reply shows no toast, but onLast still closes the dialog.
                if (data != null) {
                    switch (data) {
                        case "success":
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage34));
                            sendCodeSuccessfullySetView(account);
                            break;
                        case "error":
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips21));
                            break;
                        case "being used":
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage41));
                            break;
                        case "not applying":
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage39));
                            break;
                        default:
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips20));
                            break;
                    }
                }
                onLast();
            }
        });
    }

    private void requestPhoneForget(String account, String regPsd, String code) {
        DoorbellApi2.getInstance().resetPassword(account, regPsd, code, this.bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
            @Override
            public void onResult(String data) {
                handlerPhoneEmailForgetResp(data);
                onLast();
            }
        });
    }

    /**
     * Checks the reply message first; provider error codes are looked at only when the message is
     * none of the known values, and an empty or null code falls back to the generic toast.
     */
    private void requestPhoneForgetCaptcha(String account, String selectCode) {
        DoorbellApi2.getInstance().sendVerifyCodeByPhone(account, selectCode, this.bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<CodeResponse>() {
            @Override
            public void onResult(CodeResponse data) {
                // Reads data.getMessage() without a null check on data.
                if ("success".equals(data.getMessage())) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage34));
                    sendCodeSuccessfullySetView(account);
                } else if ("unbound phone".equals(data.getMessage())) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage122));
                } else if ("error".equals(data.getMessage())) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips20));
                } else {
                    if (!TextUtils.isEmpty(data.getCode())) {
                        if ("isv.BUSINESS_LIMIT_CONTROL".equals(data.getCode())) {
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage165));
                        } else if ("isv.DAY_LIMIT_CONTROL".equals(data.getCode())) {
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage166));
                        } else if ("isp.SYSTEM_ERROR".equals(data.getCode())) {
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage167));
                        } else {
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips20));
                        }
                    } else {
                        App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips20));
                    }

                }
                onLast();
            }
        });
    }

    private void requestPhoneRegister(String account, String regPsd, String code) {
        registerVo = new RegisterVo(account, regPsd, code, 1);
        DoorbellApi2.getInstance().registerByPhone(registerVo, this.bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
            @Override
            public void onResult(String data) {
                handlerPhoneEmailRegisterResp(data, registerVo.getUsername());
            }
        });
    }

    /**
     * Same structure as the reset-phone captcha, but "phone exist" and "being used" share one
     * toast, and the fallback toast is tips19 instead of tips20.
     */
    private void requestPhoneRegisterCaptcha(String account, String selectCode) {
        DoorbellApi2.getInstance().sendPhoneCode(account, selectCode, this.bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<CodeResponse>() {
            @Override
            public void onResult(CodeResponse data) {
                if ("success".equals(data.getMessage())) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage34));
                    sendCodeSuccessfullySetView(account);
                } else if ("phone exist".equals(data.getMessage()) || "being used".equals(data.getMessage())) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage41));
                } else if ("not applying".equals(data.getMessage())) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage39));
                } else if ("error".equals(data.getMessage())) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips19));
                } else {
                    // TextUtils.isEmpty covers both null and "" codes, and both lead to the
                    // fallback toast.
                    if (!TextUtils.isEmpty(data.getCode())) {
                        if ("isv.BUSINESS_LIMIT_CONTROL".equals(data.getCode())) {
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage165));
                        } else if ("isv.DAY_LIMIT_CONTROL".equals(data.getCode())) {
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage166));
                        } else if ("isp.SYSTEM_ERROR".equals(data.getCode())) {
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage167));
                        } else {
                            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips19));
                        }
                    } else {
                        App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips19));
                    }

                }
                onLast();
            }
        });
    }

    /**
     * Shared by the Next button and the resend link; it re-reads the account field and branches by
     * digits-only and by type into one of four captcha requests, after the wait dialog is up.
     */
    private void sendCaptcha() {
        showWaitDialog();
        String account = binding.firstEditText.getText().toString().trim();
        if (TextUtils.isDigitsOnly(account)) {
            if ("register".equals(type)) {
                requestPhoneRegisterCaptcha(account, selectCode);
            } else if ("forget".equals(type)) {
                requestPhoneForgetCaptcha(account, selectCode);
            }
        } else {
            if ("register".equals(type)) {
                requestEmailRegisterCaptcha(account);
            } else if ("forget".equals(type)) {
                requestEmailForgetCaptcha(account);
            }
        }
    }

    /**
     * Moves from the account stage to the code stage, disables resend, shows the masked account
     * inside a hint string, and restarts the countdown.
     */
    private void sendCodeSuccessfullySetView(String account) {
        binding.accountLayout.setVisibility(View.GONE);
        binding.codeLayout.setVisibility(View.VISIBLE);
        binding.headingTextView.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage2));
        // 禁用重发按钮
        binding.thirdTextView.setEnabled(false);
        binding.thirdTextView.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.btn_login_unable));
        // This first value is replaced in both branches; only non-email accounts get the "+86"
        // prefix.
        String phoneText = TextUtils2.maskPhone(account);
        if (AppUtils.isValidEmail(account)) {
            phoneText = TextUtils2.maskPhone(account);
        } else {
            phoneText = "+86" + TextUtils2.maskPhone(account);
        }
        String tips = String.format(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage34), phoneText);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tips);
        // Colours the masked account inside the hint. This relies on the formatted NewLanguage34
        // text containing phoneText; indexOf finds the first occurrence, and a result of -1 would
        // make setSpan throw.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorblackcolr)), tips.indexOf(phoneText), tips.indexOf(phoneText) + phoneText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.firstTextView.setText(spannableString);
        // 重新启动计时器
        startCountdown();
    }

    /**
     * The first call creates, shows and fills the dialog; later calls just re-show the same
     * instance, because its content view was already set once.
     */
    private void showWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new AlertDialog.Builder(this, R.style.AlertDialog).create();
        } else {
            waitDialog.show();
            return;
        }
        // 加载布局文件
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_wait, null);
        //使得点击对话框外部不消失对话框
        waitDialog.setCanceledOnTouchOutside(false);
        //设置窗口内容，必须在show方法下面
        waitDialog.show();
        waitDialog.setContentView(view);
    }

    /**
     * Builds a fresh 59-second timer each time a code is sent; the resend link stays disabled
     * until onFinish.
     */
    private void startCountdown() {
        timer = new CountDownTimer(COUNTDOWN_DURATION, COUNTDOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 设置重新发送按钮显示剩余时间
                binding.thirdTextView.setText(String.format(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage6), millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // runOnUiThread runs the block at once when already on the UI thread and otherwise
                // posts it there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 启用重发按钮
                        binding.thirdTextView.setEnabled(true);
                        binding.thirdTextView.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.custom_blue));
                        binding.thirdTextView.setText(AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage29));
                    }
                });
            }
        };
        // 开始倒计时
        timer.start();
    }

    /**
     * Checks the entered code with setUserData. Only a "success" reply moves to the password
     * stage; any other reply, including null, shows the code-error toast. The wait dialog is not
     * used for this call.
     */
    private void verificationCode(String account, String code) {
        AppLog.logVerbose(TAG, "account" + account);
        DoorbellApi2.getInstance().setUserData(account, code, new DoorbellApi2.ValueCallback2<String>() {
            @Override
            public void onResult(String data) {
                AppLog.logVerbose(TAG, "message" + data);
                if ("success".equals(data)) {
                    verificationCodeCorrectSetView();
                } else {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage39));
                }
            }
        });
    }

    private void verificationCodeCorrectSetView() {
        // Posts the layout switch to the UI thread so it runs there whatever thread delivers the
        // callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.codeLayout.setVisibility(View.GONE);
                binding.passwordLayout.setVisibility(View.VISIBLE);
                binding.headingTextView.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage3));
            }
        });
    }

    /**
     * 下一步按钮控制
     */
    public void btnNextSet(boolean canSet) {
        if (canSet) {
            binding.nextButton.setClickable(true);
            binding.nextButton.getBackground().setAlpha(255);
        } else {
            binding.nextButton.setClickable(false);
            binding.nextButton.getBackground().setAlpha(120);
        }
    }

    /**
     * 注册按钮控制
     */
    public void btnConfirmSet(boolean canSet) {
        if (canSet) {
            binding.confirmBtn.setClickable(true);
            binding.confirmBtn.getBackground().setAlpha(255);
        } else {
            binding.confirmBtn.setClickable(false);
            binding.confirmBtn.getBackground().setAlpha(120);
        }
    }

    public void dismissWaitDialog() {
        // Safe to call before any dialog exists; a null dialog is skipped.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    /**
     * "success" shows a toast and closes the screen; the caller still calls onLast afterwards,
     * which closes the dialog. Any reply other than "success" or "code error", null included, gets
     * the generic failure toast.
     */
    public void handlerPhoneEmailForgetResp(String response) {
        if ("success".equals(response)) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ForgetViewLanguage16));
            finish();
        } else if ("code error".equals(response)) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage39));
        } else {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips21));
        }
    }

    /**
     * s is the username saved in registerVo. A null reply only closes the dialog. Every other
     * reply shows one toast and then reaches onLast at the end.
     */
    public void handlerPhoneEmailRegisterResp(String data, String s) {
        if (data == null) {
            onLast();
            return;
        }
        switch (data) {
            case "success":
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage42));
                // The caller gets RESULT_OK with the registered username in the "user" extra.
                Intent intent1 = new Intent();
                intent1.putExtra("user", s);
                setResult(RESULT_OK, intent1);
                finish();
                break;
            case "error":
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips21));
                break;
            case "being used":
            // Phone and email registrations report an existing account with different strings;
            // both share one toast.
            case "phone exist":
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage41));
                break;
            case "not applying":
            // An unknown or expired code shows the same toast as a failed code check.
            case "code error":
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage39));
                break;
            default:
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.RegisterViewLanguage14));
                break;
        }
        onLast();
    }

    @Override
    public void onClick(View v) {
        // Matches the clicked view's id against each bound control; ids that match nothing are
        // ignored.
        int id = v.getId();
        if (id == binding.titleBarBinding.leftButton.getId()) {
            finish();
        } else if (id == binding.nextButton.getId()) {
            AppUtils.hideKeyboard(this, binding.firstEditText);
            nextStep();
        } else if (id == binding.confirmBtn.getId()) {
            registerConfirm();
        } else if (id == binding.thirdTextView.getId()) {
            sendCaptcha();
        } else if (id == binding.showPasswordImageView.getId()) {
            // Flips between plain and masked text. HideReturnsTransformationMethod shows the
            // characters, and setSelection puts the caret back at the end after the text is
            // re-transformed.
            isViewPsd = !isViewPsd;
            if (isViewPsd) {
                binding.showPasswordImageView.setImageResource(com.renvovio.libpush.R.drawable.ic_view_psd_show);
                binding.secondEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.secondEditText.setSelection(binding.secondEditText.getText().toString().length());
            } else {
                binding.showPasswordImageView.setImageResource(com.renvovio.libpush.R.drawable.ic_view_psd_hide);
                binding.secondEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.secondEditText.setSelection(binding.secondEditText.getText().toString().length());
            }
        } else if (id == binding.secondImageView.getId()) {
            // Same toggle for the repeat field, with its own flag so the two fields switch
            // independently.
            isViewPsdAgain = !isViewPsdAgain;
            if (isViewPsdAgain) {
                binding.secondImageView.setImageResource(com.renvovio.libpush.R.drawable.ic_view_psd_show);
                binding.thirdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                binding.thirdEditText.setSelection(binding.thirdEditText.getText().toString().length());
            } else {
                binding.secondImageView.setImageResource(com.renvovio.libpush.R.drawable.ic_view_psd_hide);
                binding.thirdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                binding.thirdEditText.setSelection(binding.thirdEditText.getText().toString().length());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding must exist before initView and initEvent because both use it, and type must
        // be read first because initView branches on it.
        super.onCreate(savedInstanceState);
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        type = getIntent().getStringExtra("gotoRegisterActivityType");
        AppLog.logVerbose(TAG, type);
        initView();
        initEvent();
    }

    /**
     * Called at the end of request callbacks, so that one place closes the wait dialog.
     */
    public void onLast() {
        dismissWaitDialog();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from updating the resend label after the screen is
        // destroyed; timer is null if no code was ever sent.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 点击屏幕其他地方，收起软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no view consumed, so a press on empty
        // space hides the keyboard of the focused field.
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (MotionEvent.ACTION_DOWN == event.getAction() && getCurrentFocus() != null) {
            // With no window token there is nothing to hide from, so the event is passed on
            // unchanged.
            if (getCurrentFocus().getWindowToken() == null) {
                return super.onTouchEvent(event);
            }
            mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

}
