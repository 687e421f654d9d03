package app.network;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.renvovio.wxdoorbell.R;

import resources.AppContext;

/**
 * Verifies the user before a remote unlock. The saved unlock type picks the check: biometrics,
 * the phone's screen lock (its confirm-credential page), or the account's safe password typed in
 * a dialog, which the caller checks with the server. Biometrics and the screen lock fall back to
 * the safe password when the phone has none.
 */
public class UnlockManager {

    public static final int TYPE_BIOMETRIC = 1;
    public static final int TYPE_SCREEN_LOCK = 2;

    public interface UnlockCallback {
        void onSuccess();

        void onPasswordEntered(String password);

        void onShowBiometricPrompt(BiometricPrompt biometricPrompt, BiometricPrompt.PromptInfo promptInfo);

        void onStartPasswordActivity(Intent intent);
    }

    private final String uid;
    private AppCompatActivity activity;
    private UnlockCallback callback;
    private boolean waitingCredential;
    private AlertDialog passwordDialog;

    public UnlockManager(String uid, AppCompatActivity activity, UnlockCallback callback) {
        this.uid = uid;
        this.activity = activity;
        this.callback = callback;
    }

    public void verify(boolean includeBiometric, int unlockType) {
        if (activity == null || callback == null) {
            return;
        }
        if ((unlockType == TYPE_BIOMETRIC || (includeBiometric && unlockType != TYPE_SCREEN_LOCK)) && canUseBiometric()) {
            startBiometricVerify();
        } else if (unlockType == TYPE_SCREEN_LOCK && startScreenLockVerify()) {
            waitingCredential = true;
        } else {
            showPasswordUnlock();
        }
    }

    public void startBiometricVerify() {
        if (activity == null || callback == null) {
            return;
        }
        if (!canUseBiometric()) {
            showPasswordUnlock();
            return;
        }
        BiometricPrompt prompt = new BiometricPrompt(activity, ContextCompat.getMainExecutor(activity),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
        BiometricPrompt.PromptInfo info = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(AppContext.getString(R.string.LiveViewLanguage35))
                .setNegativeButtonText(AppContext.getString(R.string.ConfigViewLanguage12))
                .build();
        callback.onShowBiometricPrompt(prompt, info);
    }

    /** Asks for the safe password; an empty entry is not passed on. */
    public void showPasswordUnlock() {
        if (activity == null || callback == null || activity.isFinishing()) {
            return;
        }
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordDialog = new AlertDialog.Builder(activity)
                .setTitle(AppContext.getString(R.string.LiveViewLanguage35))
                .setView(input)
                .setNegativeButton(AppContext.getString(R.string.ConfigViewLanguage12), null)
                .setPositiveButton(AppContext.getString(R.string.ConfigViewLanguage1), (d, w) -> {
                    String password = input.getText().toString().trim();
                    if (!TextUtils.isEmpty(password) && callback != null) {
                        callback.onPasswordEntered(password);
                    }
                })
                .create();
        passwordDialog.show();
    }

    /** The caller acts on the result itself; this only ends the wait for the credential page. */
    public void handleActivityResult(int requestCode, int resultCode) {
        waitingCredential = false;
    }

    public void release() {
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
        passwordDialog = null;
        callback = null;
        activity = null;
    }

    private boolean canUseBiometric() {
        return BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    private boolean startScreenLockVerify() {
        KeyguardManager km = (KeyguardManager) activity.getSystemService(Context.KEYGUARD_SERVICE);
        if (km == null || !km.isKeyguardSecure()) {
            return false;
        }
        Intent intent = km.createConfirmDeviceCredentialIntent(AppContext.getString(R.string.LiveViewLanguage35), null);
        if (intent == null) {
            return false;
        }
        callback.onStartPasswordActivity(intent);
        return true;
    }
}
