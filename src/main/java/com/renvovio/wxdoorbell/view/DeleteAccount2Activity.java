/*
 * Runs the second step of account deletion: it sends a verification code to the phone or email
 * chosen by the "type" extra, then deletes the account once the user enters that code and
 * confirms. Tapping tvSubmit calls getCode, and a successful request starts a 60-second countdown,
 * driven by TAG_COUNTDOWN messages on handler, that keeps the button disabled. When the code field
 * reports completion, showDeleteDialog asks for confirmation and deleteAccount submits the code.
 * On success, deleteCache posts TAG_DELETE_CACHE_OVER, which clears the stored credentials and
 * logs out; type and userData, set in initData, feed both requests.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.click.ViewClicks;
import app.data.CodeResponse;
import app.media.AppUtils;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.databinding.ActivityDeleteAccount2Binding;
import com.renvovio.wxdoorbell.model.UserInfo;
import com.renvovio.wxdoorbell.widget.PasswordEditText;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import resources.AppContext;
import resources.LocaleUtil;
import userdb.PasswordManager;

public class DeleteAccount2Activity extends BaseActivity implements View.OnClickListener {

    private ActivityDeleteAccount2Binding binding;

    private UserInfo vo;
    /**
     * Sent unchanged with every code request in getCode; nothing in this class changes it.
     */
    private int selectCode = 86;
    private String type, userData;
    private final int totalTime = 60;
    /**
     * Seconds left before another code may be requested; getCode resets it to totalTime before
     * each request, so a successful countdown starts from the full 60, and each TAG_COUNTDOWN
     * message lowers it by one.
     */
    private int limitTime = totalTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityDeleteAccount2Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initEvent();
        initData();
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.tvSubmit).subscribe(this::onClick);

        binding.passwordEditEorrowOrPassword.setOnTextChangeListener(new PasswordEditText.OnTextChangeListener() {
            @Override
            public void onTextChanged(String content, boolean complete) {
                // PasswordEditText reports complete; only then is the keyboard hidden and the
                // confirmation popup shown, so deleteAccount is never reached with a partial code.
                if (complete) {
                    AppUtils.hideKeyboard(DeleteAccount2Activity.this, binding.passwordEditEorrowOrPassword);
                    showDeleteDialog();
                }
            }
        });
    }

    private void initView() {
        binding.titleBar.titleText.setText(R.string.NewLanguage1);
        setGetCode(true);
    }

    private void initData() {
        vo = App.getInstance().getUserInfo();
        // Leaves at once when there is no logged-in user or neither contact is set, since there is
        // nowhere to send a code.
        if (vo == null || (TextUtils.isEmpty(vo.getPhone()) && TextUtils.isEmpty(vo.getEmail()))) {
            finish();
            return;
        }
        type = getIntent().getStringExtra("type");
        // Any type other than "email", including a missing extra, takes the phone branch. userData
        // keeps the full phone or email for the requests, while the phone shown on screen is the
        // masked form with a leading plus.
        if ("email".equals(type)) {
            userData = vo.getEmail();
            String hint = AppContext.getString(R.string.NewLanguage7) + " " + vo.getEmail();
            binding.tvSendTo.setText(getSenUserAccountText(hint, vo.getEmail()));
        } else {
            userData = vo.getPhone();
            String phone = "+" + vo.getPhoneWithAsterisk();
            String hint = AppContext.getString(R.string.NewLanguage6) + " " + phone;
            binding.tvSendTo.setText(getSenUserAccountText(hint, phone));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending messages stops a running countdown from touching the binding after
        // destruction, and the wait dialog is closed so its window does not outlive the activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    private final int TAG_COUNTDOWN = 1, TAG_DELETE_CACHE_OVER = 2;
    /**
     * Created on the thread that constructs the activity, so both message kinds are handled there
     * one after another; case 1 is the TAG_COUNTDOWN value.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    // Example: after a successful request the button shows 60; each tick lowers
                    // limitTime by one and reposts itself, and the tick that reaches 0 re-enables
                    // the button and restores its label instead of reposting.
                    limitTime--;
                    if (limitTime <= 0) {
                        setGetCode(true);
                        binding.tvSubmit.setText(R.string.RegisterViewLanguage29);
                    } else {
                        setGetCode(false);
                        binding.tvSubmit.setText(String.format(AppContext.getString(R.string.NewUILanguage6), limitTime));
                        handler.sendEmptyMessageDelayed(TAG_COUNTDOWN, 1000);
                    }
                    break;
                case TAG_DELETE_CACHE_OVER:
                    // Removes the saved password for the username stored under
                    // LoginActivity.USER_COUNT and blanks the stored account and password
                    // preferences before closing the wait dialog and logging out.
                    PasswordManager pm = new PasswordManager(DeleteAccount2Activity.this);
                    String oldUsername = App.getPrefs().getString(LoginActivity.USER_COUNT, "");
                    pm.removePassword(oldUsername);
                    App.getPrefs().edit().putString("user_count", "").
                            putString("user_password", "").apply();

                    cancelWaitDialog();
                    App.getInstance().logoutWithMessage(AppContext.getString(R.string.NewLanguage422));
                    break;
            }
            return false;
        }
    });

    /**
     * 删除本地缓存
     */
    private void deleteCache() {
        // Posts the cleanup to handler instead of running it inside the network callback; the wait
        // dialog stays open until that message is handled.
        handler.sendEmptyMessage(TAG_DELETE_CACHE_OVER);
    }

    /**
     * 关闭dialog
     */
    private void cancelWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    /**
     * After a code is sent, the destination line is rebuilt from the NewLanguage34 template, again
     * highlighting the full email or the masked phone.
     */
    private void sendCodeSucceedAccountHint() {
        if ("email".equals(type)) {
            String hint = String.format(AppContext.getString(R.string.NewLanguage34), vo.getEmail());
            binding.tvSendTo.setText(getSenUserAccountText(hint, vo.getEmail()));
        } else {
            String phone = "+" + vo.getPhoneWithAsterisk();
            String hint = String.format(AppContext.getString(R.string.NewLanguage34), phone);
            binding.tvSendTo.setText(getSenUserAccountText(hint, phone));
        }
    }

    private void getCode() {
        limitTime = totalTime;
        DoorbellApi2.getInstance().queryAppConfig(AppContext.getString(R.string.dingding_app_name), selectCode,
                type, userData, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<CodeResponse>() {
                    @Override
                    public void onResult(CodeResponse codeResponse) {
                        // "success" disables the button and starts the countdown; "error"
                        // re-enables it with a generic toast; any other message re-enables it and
                        // picks a toast by the response code, falling back to the generic one.
                        if ("success".equals(codeResponse.getMessage())) {
                            App.showToast(AppContext.getString(R.string.RegisterViewLanguage34));
                            setGetCode(false);

                            sendCodeSucceedAccountHint();

                            binding.tvSubmit.setText(String.format(AppContext.getString(R.string.NewUILanguage6), limitTime));
                            // Removing any queued tick first keeps a single countdown chain, since
                            // two chains would lower limitTime twice per second.
                            handler.removeMessages(TAG_COUNTDOWN);
                            handler.sendEmptyMessageDelayed(TAG_COUNTDOWN, 1000);

                        } else if ("error".equals(codeResponse.getMessage())) {
                            setGetCode(true);
                            App.showToast(AppContext.getString(R.string.tips20));
                        } else {
                            setGetCode(true);
                            if (!TextUtils.isEmpty(codeResponse.getCode())) {
                                if ("isv.BUSINESS_LIMIT_CONTROL".equals(codeResponse.getCode())) {
                                    App.showToast(AppContext.getString(R.string.NewLanguage165));
                                } else if ("isv.DAY_LIMIT_CONTROL".equals(codeResponse.getCode())) {
                                    App.showToast(AppContext.getString(R.string.NewLanguage166));
                                } else if ("isp.SYSTEM_ERROR".equals(codeResponse.getCode())) {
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

    private void setGetCode(boolean enable) {
        if (enable) {
            binding.tvSubmit.setEnabled(true);
            binding.tvSubmit.setTextColor(ContextCompat.getColor(this, com.renvovio.wxdoorbell.R.color.appColor2));
        } else {
            binding.tvSubmit.setEnabled(false);
            binding.tvSubmit.setTextColor(ContextCompat.getColor(this, com.renvovio.wxdoorbell.R.color.appGray2));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        // A press that reaches the activity without a view handling it hides the soft keyboard of
        // the focused view; the event still goes on to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    private Spanned getSenUserAccountText(String hint, String value) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(hint);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(com.renvovio.wxdoorbell.R.color.appBlack)),
                hint.indexOf(value), hint.indexOf(value) + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 弹出删除账号的确认弹窗
     */
    private void showDeleteDialog() {
        // Neither back nor an outside touch closes the popup, so the user must pick a button; only
        // confirm starts deletion, while cancel has no listener and just closes it.
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm(AppContext.getString(R.string.NewLanguage420), AppContext.getString(R.string.NewLanguage421), AppContext.getString(R.string.ConfigViewLanguage12),
                        AppContext.getString(R.string.ConfigViewLanguage1), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                showWaitDialog("");
                                deleteAccount();
                            }
                        }, null, false, com.renvovio.wxdoorbell.R.layout.widget_confirm_dialog10).show();
    }

    /**
     * 提交验证码,删除账号
     */
    private void deleteAccount() {
        // Sends the stored contact, the entered code and type. On "success" the wait dialog is
        // left for the cleanup message to close; any other reply closes it here, with one toast
        // for the two code errors and a generic toast otherwise.
        DoorbellApi2.getInstance().submitUserDataCode(userData, binding.passwordEditEorrowOrPassword.getText().toString(), type,
                bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
                    @Override
                    public void onResult(String s) {
                        if ("success".equals(s)) {
                            //删除本地数据
                            deleteCache();
                        } else {
                            cancelWaitDialog();
                            if ("code error".equals(s) || "userDataCode length error".equals(s)) {
                                App.showToast(AppContext.getString(R.string.RegisterViewLanguage39));
                            } else {
                                App.showToast(AppContext.getString(R.string.NewLanguage9));
                            }
                        }
                    }
                });
    }

    private TextView tvContent;

    public AlertDialog waitDialog;

    public void showWaitDialog(String msg) {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }

        waitDialog = new AlertDialog.Builder(this, com.renvovio.wxdoorbell.R.style.MyDialogStyle_dark).create();
        View view = LayoutInflater.from(this).inflate(com.renvovio.wxdoorbell.R.layout.layout_wait_dialog, null);
        tvContent = view.findViewById(R.id.tv_content);
        // With an empty message, as passed from the confirm popup, tvContent keeps whatever
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(msg)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(msg);
        }
        waitDialog.setCancelable(false);
        waitDialog.show();
        // Set after show(), because AlertDialog installs its own layout when first shown and would
        // replace a view set earlier.
        waitDialog.setContentView(view);
    }

    @Override
    public void onClick(View v) {
        // Clicks arrive through the ViewClicks subscriptions made in initEvent; the back button
        // leaves and tvSubmit requests a code.
        if (v.getId() == binding.titleBar.leftButton.getId()) {
            finish();
        } else if (v.getId() == binding.tvSubmit.getId()) {
            getCode();
        }
    }
}
