package com.renvovio.wxdoorbell.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.databinding.ActivityRemotePasswordBinding;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.network.UnlockManager;
import resources.AppContext;

/**
 * Remote unlock verification, opened from the app settings. The two boxes choose how a remote
 * unlock is confirmed (biometrics or the phone's screen lock, saved as "my_unlock_type", which the
 * unlock screens hand to UnlockManager); with neither, the account's remote unlock password is
 * asked for, and the third row sets that password on the server. An empty password is refused.
 */
public class RemotePasswordActivity extends BaseActivity {
    public static final String UNLOCK_TYPE_KEY = "my_unlock_type";
    private ActivityRemotePasswordBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRemotePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBarBinding.leftButton.setOnClickListener(v -> finish());
        binding.titleBarBinding.titleText.setText(R.string.remote_title);
        binding.titleBarBinding.confirmText.setVisibility(View.GONE);
        showType(App.getPrefs().getInt(UNLOCK_TYPE_KEY, -1));
        View.OnClickListener biometric = v -> choose(UnlockManager.TYPE_BIOMETRIC);
        View.OnClickListener screenLock = v -> choose(UnlockManager.TYPE_SCREEN_LOCK);
        binding.firstLayout.setOnClickListener(biometric);
        binding.firstCheckBox.setOnClickListener(biometric);
        binding.secondLayout.setOnClickListener(screenLock);
        binding.secondCheckBox.setOnClickListener(screenLock);
        binding.thirdLayout.setOnClickListener(v -> askPassword());
    }

    /** Choosing the checked way again unchecks it, which leaves the password. */
    private void choose(int type) {
        int now = App.getPrefs().getInt(UNLOCK_TYPE_KEY, -1) == type ? -1 : type;
        App.getPrefs().edit().putInt(UNLOCK_TYPE_KEY, now).apply();
        showType(now);
    }

    private void showType(int type) {
        binding.firstCheckBox.setChecked(type == UnlockManager.TYPE_BIOMETRIC);
        binding.secondCheckBox.setChecked(type == UnlockManager.TYPE_SCREEN_LOCK);
    }

    private void askPassword() {
        new XPopup.Builder(this)
                .asInputConfirm(AppContext.getString(R.string.remote_set_password), null, "",
                        AppContext.getString(R.string.remote_password_empty), this::savePassword, null,
                        R.layout.confirm_dialog_popup)
                .show();
    }

    private void savePassword(String password) {
        if (TextUtils.isEmpty(password)) {
            App.showToast(AppContext.getString(R.string.remote_password_empty));
            return;
        }
        binding.fourthLayout.setVisibility(View.VISIBLE);
        DoorbellApi2.getInstance().setSafePassword(password, bindUntilEvent(ActivityEvent.DESTROY), result -> {
            binding.fourthLayout.setVisibility(View.GONE);
            App.showToast(AppContext.getString("success".equals(result) ? R.string.remote_password_set : R.string.remote_password_failed));
        });
    }
}
