/*
 * Changes the account password. doNext checks the three fields in order and, if all checks pass,
 * requestModifyPassword sends the old and new passwords through changePassword. While the request
 * runs, a wait dialog that ignores Back is shown and a 30-second timeout message is queued; both
 * the callback and the timeout end in cancelTimeout. A "success" result shows a toast and closes
 * the screen, and any other result is turned into a toast by messageToWord. Three eye icons each
 * toggle masking on one field, and a text link opens RegisterActivity in forget mode.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.databinding.ActivityModifyPsdNewBinding;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.click.ViewClicks;
import resources.AppContext;
import resources.InputUtil;
import resources.LocaleUtil;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each flag starts false, meaning masked. iconThird toggles the old field, iconSecond the new
     * field, and iconFirst the confirm field.
     */
    private boolean isViewOldPsd = false;
    private boolean isViewNowAgain = false;
    private boolean isViewConfirmAgain = false;

    private AlertDialog waitDialog;
    private final int TAG_RESP_TIMEOUT = -1;
    /**
     * Thirty seconds, counted from initTimeout.
     */
    private int timeoutMs = 30 * 1000;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == TAG_RESP_TIMEOUT) {
                // On timeout the dialog only closes, with no toast. The request stays bound until
                // DESTROY, so a late result can still show its toast or finish the screen.
                cancelTimeout();
            }
            return false;
        }
    });

    private ActivityModifyPsdNewBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the binding is inflated, so it comes before any view is created.
        LocaleUtil.applyLocale(this);
        binding = ActivityModifyPsdNewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initEvent();
    }

    @Override
    public void onDestroy() {
        cancelTimeout();
        super.onDestroy();
    }

    private void initView() {
        // Each field gets the default typeface and is then masked, so all three start hidden,
        // matching the false flags.
        binding.newPasswordInput.setTypeface(Typeface.DEFAULT);
        binding.newPasswordInput.setTransformationMethod(new PasswordTransformationMethod());
        binding.confirmPasswordInput.setTypeface(Typeface.DEFAULT);
        binding.confirmPasswordInput.setTransformationMethod(new PasswordTransformationMethod());
        binding.oldPasswordInput.setTypeface(Typeface.DEFAULT);
        binding.oldPasswordInput.setTransformationMethod(new PasswordTransformationMethod());
        InputUtil.enableSingleLine(binding.oldPasswordInput);
        InputUtil.enableSingleLine(binding.newPasswordInput);
        InputUtil.enableSingleLine(binding.confirmPasswordInput);
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        // The subscriptions returned by ViewClicks are not kept, which is why the method carries
        // the CheckResult suppression.
        ViewClicks.clicks(binding.submitButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.textFirst).subscribe(this::onClick);
        // The icons use plain listeners; all six views end up in onClick, which tells them apart
        // by id.
        binding.iconThird.setOnClickListener(this);
        binding.iconSecond.setOnClickListener(this);
        binding.iconFirst.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == binding.titleBar.leftButton.getId()) {
                finish();
        } else if (id == binding.submitButton.getId()) {
                doNext();
        } else if (id == binding.iconThird.getId()) {
                // Flips masking on the old field. After the transformation changes, the cursor is
                // moved back to the end of the text.
                isViewOldPsd = !isViewOldPsd;
                if (isViewOldPsd) {
                    binding.iconThird.setImageResource(com.renvovio.wxdoorbell.R.drawable.iv_eye_opened);
                    binding.oldPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.oldPasswordInput.setSelection(binding.oldPasswordInput.getText().toString().length());
                } else {
                    binding.iconThird.setImageResource(com.renvovio.wxdoorbell.R.drawable.iv_eye_closed);
                    binding.oldPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.oldPasswordInput.setSelection(binding.oldPasswordInput.getText().toString().length());
                }
        } else if (id == binding.iconSecond.getId()) {
                isViewNowAgain = !isViewNowAgain;
                if (isViewNowAgain) {
                    binding.iconSecond.setImageResource(com.renvovio.wxdoorbell.R.drawable.iv_eye_opened);
                    binding.newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.newPasswordInput.setSelection(binding.newPasswordInput.getText().toString().length());
                } else {
                    binding.iconSecond.setImageResource(com.renvovio.wxdoorbell.R.drawable.iv_eye_closed);
                    binding.newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.newPasswordInput.setSelection(binding.newPasswordInput.getText().toString().length());
                }
        } else if (id == binding.iconFirst.getId()) {
                isViewConfirmAgain = !isViewConfirmAgain;
                if (isViewConfirmAgain) {
                    binding.iconFirst.setImageResource(com.renvovio.wxdoorbell.R.drawable.iv_eye_opened);
                    binding.confirmPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    binding.confirmPasswordInput.setSelection(binding.confirmPasswordInput.getText().toString().length());
                } else {
                    binding.iconFirst.setImageResource(com.renvovio.wxdoorbell.R.drawable.iv_eye_closed);
                    binding.confirmPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    binding.confirmPasswordInput.setSelection(binding.confirmPasswordInput.getText().toString().length());
                }
        } else if (id == binding.textFirst.getId()) {
                Intent intent = new Intent(this, RegisterActivity.class);
                // The extra opens RegisterActivity in its "forget" mode.
                intent.putExtra("gotoRegisterActivityType", "forget");
                startActivity(intent);
        }
    }

    private void initTimeout() {
        showWaitDialog();
        handler.sendEmptyMessageDelayed(TAG_RESP_TIMEOUT, timeoutMs);
    }

    private void showWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = new AlertDialog.Builder(this, com.renvovio.wxdoorbell.R.style.MyAlertDialog).create();
        View view = LayoutInflater.from(this).inflate(com.renvovio.wxdoorbell.R.layout.app_loading_dialog, null);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        // Together with setCanceledOnTouchOutside(false), this leaves cancelTimeout as the only
        // way the dialog closes.
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Swallow the back key while waiting for the response
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        // Set after show(), for the same reason as in the rename screen: it replaces the layout
        // AlertDialog installs when first shown.
        waitDialog.setContentView(view);
    }


    private void cancelTimeout() {
        handler.removeMessages(TAG_RESP_TIMEOUT);
        if (waitDialog != null) waitDialog.cancel();
    }

    private void doNext() {
        // All three values are trimmed, so leading and trailing spaces are neither checked nor
        // sent.
        String oldPwd = binding.oldPasswordInput.getText().toString().trim();
        String nowPwd = binding.newPasswordInput.getText().toString().trim();
        String againPwd = binding.confirmPasswordInput.getText().toString().trim();

        // The first failing check wins: its toast is shown and the keyboard opens on the field at
        // fault.
        if (oldPwd.equals("")) {  //旧密码为空
            App.showToast(AppContext.getString(R.string.LoginViewLanguage6));
            InputUtil.showKeyboard(binding.oldPasswordInput);
        } else if (nowPwd.equals("")) { //新密码为空
            App.showToast(AppContext.getString(R.string.ModifyPWDViewLanguage7));
            InputUtil.showKeyboard(binding.newPasswordInput);
        } else if (nowPwd.length() < 8 || nowPwd.length() > 16) { //密码8-16
            App.showToast(AppContext.getString(R.string.RegisterViewLanguage27));
            InputUtil.showKeyboard(binding.newPasswordInput);
        } else if (againPwd.isEmpty()) {
            App.showToast(AppContext.getString(R.string.ModifyPWDViewLanguage9));
            InputUtil.showKeyboard(binding.confirmPasswordInput);
        } else if (!nowPwd.equals(againPwd)) {
            App.showToast(AppContext.getString(R.string.ForgetViewLanguage14));
            InputUtil.showKeyboard(binding.confirmPasswordInput);
        } else {
            requestModifyPassword(oldPwd, nowPwd);
        }
    }

    private String messageToWord(String msg) {
        switch (msg) {
            // Both server messages about the old password map to the same old-password toast; any
            // other message gets the generic failure text.
            case "oldpassword error":
            case "oldpassword length(8-16)":
                return AppContext.getString(R.string.ModifyPWDViewLanguage6);
            default:
                return AppContext.getString(R.string.ModifyPWDViewLanguage11);
        }
    }

    private void requestModifyPassword(String oldPass, String nowPass) {
        initTimeout();
        DoorbellApi2.getInstance().changePassword(oldPass, nowPass, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
            @Override
            public void onResult(String tokenState) {
                // The timeout and dialog are cleared before the result is read, so the dialog
                // closes on success and on failure alike.
                cancelTimeout();
                if ("success".equals(tokenState)) {
                    App.showToast(AppContext.getString(R.string.ModifyPWDViewLanguage12));
                    finish();
                } else {
                    App.showToast(messageToWord(tokenState));
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Handled as in the rename screen: an ACTION_DOWN that reaches the activity hides the soft
        // keyboard of the focused view.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // 点击页面，隐藏键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
