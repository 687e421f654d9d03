package com.renvovio.wxdoorbell.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.MainActivity;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.databinding.ActivityLoginBinding;
import com.renvovio.wxdoorbell.model.RegionItem;
import com.renvovio.wxdoorbell.model.UserLoginResponseVo;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.media.AppUtils;
import app.media.PermissionUtils;
import resources.AppContext;
import resources.CacheKeys;

/**
 * Account login: account and password (remembered on request), links to sign-up, password
 * recovery and the server region. The service and privacy policy must be accepted first; the
 * answer is kept in the pref "has_read_service_and_policy".
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /** Pref keys of the remembered account and password. */
    public static final String USER_COUNT = "user_count";
    public static final String USER_PASSWORD = "user_password";
    private static final int REQUEST_REGION = 1;

    private ActivityLoginBinding binding;
    private boolean passwordShown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleText.setText(AppContext.getString(R.string.dingding_app_name));
        binding.versionText.setText(AppUtils.getAppVersionName(this));
        binding.subtitleText.setText(AppContext.getString(ServerConfig.getServer().getNameId()));
        binding.hintText.setText(PermissionUtils.buildClickableText(
                String.format(AppContext.getString(R.string.tv_policy_service2), AppContext.getString(R.string.FriendManagerViewLanguage16)), this));
        binding.hintText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.noticeMarquee.setVisibility(View.GONE);
        binding.errorText.setVisibility(View.GONE);

        String account = App.getPrefs().getString(USER_COUNT, "");
        String password = App.getPrefs().getString(USER_PASSWORD, "");
        binding.usernameEdit.setText(account);
        binding.passwordEdit.setText(password);
        binding.rememberCheckBox.setChecked(!TextUtils.isEmpty(password));

        binding.loginButton.setOnClickListener(this);
        binding.registerButton.setOnClickListener(this);
        binding.forgotPasswordText.setOnClickListener(this);
        binding.subtitleText.setOnClickListener(this);
        binding.passwordToggleButton.setOnClickListener(this);

        if (!App.getInstance().getBooleanPref("has_read_service_and_policy", false)) {
            PermissionUtils.showPrivacyDialog(this, new PermissionUtils.PrivacyDialogListener() {
                @Override
                public void onConfirm() {
                    App.getInstance().setBooleanPref("has_read_service_and_policy", true);
                    App.getInstance().startBackgroundServices();
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.loginButton) {
            login();
        } else if (v == binding.registerButton) {
            startActivity(new Intent(this, NewRegisterActivity.class));
        } else if (v == binding.forgotPasswordText) {
            startActivity(new Intent(this, NewForgetActivity.class));
        } else if (v == binding.subtitleText) {
            Intent intent = new Intent(this, RegionSelectActivity.class);
            intent.putExtra("COUNTRYKEY", App.getInstance().getStringPref("config_local_server_region_key", ""));
            startActivityForResult(intent, REQUEST_REGION);
        } else if (v == binding.passwordToggleButton) {
            passwordShown = !passwordShown;
            binding.passwordEdit.setTransformationMethod(passwordShown
                    ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            binding.passwordEdit.setSelection(binding.passwordEdit.getText().length());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_REGION && resultCode == RESULT_OK && data != null) {
            RegionItem item = (RegionItem) data.getSerializableExtra(CacheKeys.regionSelectKey);
            if (item != null) {
                binding.subtitleText.setText(item.getName());
            }
        }
    }

    /** Empty fields are refused before anything is sent. */
    private void login() {
        String account = binding.usernameEdit.getText().toString().trim();
        String password = binding.passwordEdit.getText().toString().trim();
        if (account.isEmpty()) {
            showError(AppContext.getString(R.string.LoginViewLanguage5));
            return;
        }
        if (password.isEmpty()) {
            showError(AppContext.getString(R.string.LoginViewLanguage6));
            return;
        }
        binding.errorText.setVisibility(View.GONE);
        binding.loginButton.setEnabled(false);
        DoorbellApi2.getInstance().login(account, password, bindUntilEvent(ActivityEvent.DESTROY),
                new DoorbellApi2.ResultCallback<UserLoginResponseVo, String>() {
                    @Override
                    public void onSuccess(UserLoginResponseVo data) {
                        onLoggedIn(account, password, data);
                    }

                    @Override
                    public void onFailure3(String message) {
                        binding.loginButton.setEnabled(true);
                        showError(AppContext.getString(R.string.LoginViewLanguage12));
                    }
                });
    }

    private void onLoggedIn(String account, String password, UserLoginResponseVo data) {
        App.getInstance().saveLoginInfo(data);
        App.getPrefs().edit().putString(USER_COUNT, account)
                .putString(USER_PASSWORD, binding.rememberCheckBox.isChecked() ? password : "").apply();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void showError(String text) {
        binding.errorText.setText(text);
        binding.errorText.setVisibility(View.VISIBLE);
    }
}
