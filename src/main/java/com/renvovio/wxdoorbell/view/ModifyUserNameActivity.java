/*
 * Lets the signed-in user choose a new username and sends it to the server. The confirm action in
 * the title bar stays grey and unclickable until the typed text is 8 to 32 characters long and
 * differs from the current username. Tapping it then checks the characters with stringFilter, asks
 * for confirmation in a popup and calls ApiManager.modifyUsername. A "success" reply returns the
 * new name to the caller as the "account" extra with RESULT_OK and closes the screen; other
 * replies show a toast. Title-bar clicks arrive through ViewClicks subscriptions and the clear
 * button through setOnClickListener, but all of them end in onClick.
 */
package com.renvovio.wxdoorbell.view;

import resources.AppContext;
import app.media.AppUtils;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.ApiManager;
import com.renvovio.wxdoorbell.databinding.ActivityModifyUserNameBinding;
import com.renvovio.wxdoorbell.model.UserInfo;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.lxj.xpopup.XPopup;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import app.click.ViewClicks;


import com.lxj.xpopup.interfaces.OnConfirmListener;


public class ModifyUserNameActivity extends BaseActivity implements View.OnClickListener  {

    private static final String TAG = "ModifyUserName>>";

    private ActivityModifyUserNameBinding binding;
    /**
     * Current user taken from App in initView. When it is null the title and hint are left unset,
     * and the text watcher keeps confirm disabled for any input.
     */
    private UserInfo vo;
    /**
     * Holds the submitted name so the success callback can put it into the result Intent.
     */
    private String account;
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.initActivity(this);
        // Orientation code 0 forces landscape and 1 forces portrait; any other value leaves the
        // requested orientation unchanged.
        if (AppUtils.getScreenOrientation() == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (AppUtils.getScreenOrientation() == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        }
        binding = ActivityModifyUserNameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initEvent() {
        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(v ->{
            onClick(v);
        });
        ViewClicks.clicks(binding.titleBar.confirmText).subscribe(v ->{
            onClick(v);
        });

        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Example: with current username "frontdoor1", typing "door" (4 chars) or
                // "frontdoor1" again leaves confirm disabled, while "backdoor22" enables it. The
                // character rule is checked later, in stringFilter, when confirm is tapped.
                if (vo != null && charSequence.length() >= 8 && charSequence.length() <= 32 && !charSequence.toString().equals(vo.getUsername())) {
                    setConfirmClick(true);
                }else{
                    setConfirmClick(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The field starts empty, so confirm starts disabled until the watcher sees valid input.
        setConfirmClick(false);
        binding.clearButton.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    private void initView() {
        vo = App.getInstance().getUserInfo();
        if (vo == null) {
            return;
        }
        binding.titleBar.titleText.setText(R.string.ModifyDevNameLanguage3);
        binding.titleBar.confirmText.setText(R.string.ModifyDevNameLanguage5);
        binding.nameInput.setHint(vo.getUsername());
    }


    /**
     * 判断是否有效果
     */
    public static boolean stringFilter(String str) throws PatternSyntaxException {
        // The name may contain only letters, digits and underscores and must include at least one
        // letter or underscore. So "abc12345" and "12_34567" pass, while "12345678" (digits only),
        // "abc-1234" and the empty string fail.
        String reg = "^[a-zA-Z0-9_]*[a-zA-Z_]+[a-zA-Z0-9_]*$";
        Pattern p = Pattern.compile(reg);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == binding.titleBar.leftButton.getId()) {
            finish();
        } else if (id == binding.titleBar.confirmText.getId()) {
            // Length was already gated by the watcher through confirm's clickability; this adds
            // the character rule and shows a toast instead of the dialog on failure.
            if (stringFilter(binding.nameInput.getText().toString())) {
                showConfirmDialog();
            } else {
                App.showToast(AppContext.getString(R.string.RegisterViewLanguage45));
            }
        } else if (id == binding.clearButton.getId()) {
            binding.nameInput.setText("");
        }
    }

    /**
     * Sets colour and clickability together, so the disabled state both looks and behaves
     * disabled.
     */
    private void setConfirmClick(boolean isU) {
        if (isU) {
            binding.titleBar.confirmText.setTextColor(getResources().getColor(com.renvovio.wxdoorbell.R.color.c_163ACE));
            binding.titleBar.confirmText.setClickable(true);
        } else {
            binding.titleBar.confirmText.setTextColor(getResources().getColor(com.renvovio.wxdoorbell.R.color.textColor3));
            binding.titleBar.confirmText.setClickable(false);
        }
    }

    /**
     * 确认取消
     */
    private void showConfirmDialog() {
        XPopup.Builder builder = new XPopup.Builder(this);
        // Confirm popup with no content text; only the confirm button goes on to handlerNext, and
        // cancel has no listener, so it just dismisses.
        builder.asConfirm(
                AppContext.getString(R.string.RegisterViewLanguage46),
                null,
                AppContext.getString(R.string.ConfigViewLanguage12),
                AppContext.getString(R.string.ConfigViewLanguage1),
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        handlerNext();
                    }
                },
                null,
                false,
                com.renvovio.wxdoorbell.R.layout.view_dialog_commonlib)
                .show();
    }

    private void handlerNext() {
        // Blocks a second submission while the request is pending. The callback re-enables confirm
        // after every reply, including the replies that finish the activity.
        binding.titleBar.confirmText.setClickable(false);
        account = binding.nameInput.getText().toString();
        // bindUntilEvent(DESTROY) ties the request to this activity's lifecycle.
        ApiManager.getInstance().modifyUsername(account, bindUntilEvent(ActivityEvent.DESTROY), new ApiManager.ResultCallback<String>() {
            @Override
            public void onResult(String s) {
                // The reply string selects the outcome. "username exist" reports a taken name;
                // "upper limit" and an expired login show a message and close the screen; "error"
                // and any unknown reply show the generic failure toast and keep the screen open
                // for another try.
                if ("success".equals(s)){
                    App.showToast(AppContext.getString(R.string.ShareSettingViewLanguage17));
                    Intent t = new Intent();
                    t.putExtra("account", account);
                    setResult(RESULT_OK, t);
                    finish();
                }else if ("error".equals(s)){
                    App.showToast(AppContext.getString(R.string.ModifyDevNameLanguage6));
                }else if ("username exist".equals(s)){
                    App.showToast(AppContext.getString(R.string.RegisterViewLanguage41));
                } else if("upper limit".equals(s)){
                    App.showToast(AppContext.getString(R.string.ModifyDevNameLanguage6));
                    finish();
                }else if(ApiManager.isLoginExpired(s)){
                    App.showToast(AppContext.getString(R.string.LoginViewLanguage9));
                    finish();
                }else {
                    App.showToast(AppContext.getString(R.string.ModifyDevNameLanguage6));
                }
                binding.titleBar.confirmText.setClickable(true);
            }
        });
    }

    /**
     * touch实现隐藏键盘 activity中实现 当有输入框的时候，点击空白处隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager = ((InputMethodManager) this.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        // Activity.onTouchEvent only receives touches that no view consumed, so a press on a blank
        // area hides the soft keyboard of the focused field.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (null != this.getCurrentFocus()) {
                /*
                 * 点击空白位置 隐藏软键盘
                 */
                if (this.getCurrentFocus().getWindowToken() != null) {
                    manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
