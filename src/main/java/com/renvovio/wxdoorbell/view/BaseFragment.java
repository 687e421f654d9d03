/*
 * Base fragment for account forms. It validates the form fields, shows a reusable wait dialog,
 * runs a 60-second resend countdown on a button, and turns server result strings into toasts.
 * dataCheck validates, shows the wait dialog, then hands the trimmed values to doAfterDataChecked,
 * which subclasses override. handlerPhoneEmailRegisterResp and onLast close the dialog after a
 * response. startTimer schedules a CountdownTask, which together with CountdownUpdater reads and
 * writes this fragment's limitTime and isTimeRuning.
 */
package com.renvovio.wxdoorbell.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.model.RegisterVo;
import com.trello.rxlifecycle3.components.support.RxFragment;

import java.util.Timer;

import resources.AppContext;
import resources.InputUtil;

public class BaseFragment extends RxFragment {

    protected RegisterVo registerVo;

    //是开启手机or邮箱注册
    protected static int TYPE_PHONE_REGISTER = 0;
    /**
     * These are the state values for dataCheck. Any state other than TYPE_PHONE_REGISTER gets the
     * email message.
     */
    protected static int TYPE_EMAIL_REGISTER = 1;
    /**
     * Built once, then re-shown on later showWaitDialog calls.
     */
    private AlertDialog waitDialog;

    protected Timer timer;
    /**
     * Seconds left in the countdown; CountdownTask decrements it and startTimer resets it to 60.
     */
    protected int limitTime = 60;
    /**
     * Set true by startTimer and false by cancelTimer.
     */
    public boolean isTimeRuning = false;

    /**
     * The first call builds and shows the dialog, then sets its content after show() so the
     * default alert layout is replaced. Later calls just show the same dialog again.
     */
    private void showWaitDialog() {
        if (waitDialog==null){
            waitDialog = new AlertDialog.Builder(getContext(), com.renvovio.libpush.R.style.DialogStyleCenter).create();
            View v= LayoutInflater.from(getContext()).inflate(com.renvovio.libpush.R.layout.dialog_wait,null);
            waitDialog.setCanceledOnTouchOutside(false);
            waitDialog.show();
            waitDialog.setContentView(v);
        }else {
            waitDialog.show();
        }
    }

    /**
     * The button is disabled and shows "60s" at once. The first tick comes after 1000 ms and then
     * every 1000 ms, so it reaches 0 about 60 seconds later.
     */
    public void startTimer(final Button button) {
        buttonSet(false, button);
        timer = new Timer();
        limitTime = 60;
        button.setText(limitTime + "s");
        isTimeRuning = true;
        timer.schedule(new CountdownTask(this, button), 1000, 1000);
    }

    /**
     * A null button is ignored. The disabled state dims the background to alpha 110 of 255 rather
     * than hiding it, and the button must have a background.
     */
    public void buttonSet(boolean isEnable, final Button btnGetCode) {
        if (btnGetCode == null) {
            return;
        }
        if (isEnable) {
            btnGetCode.setClickable(true);
            btnGetCode.getBackground().setAlpha(255);
        } else {
            btnGetCode.setClickable(false);
            btnGetCode.getBackground().setAlpha(110);
        }
    }


    /**
     * A cancelled Timer cannot be scheduled again, which is why startTimer creates a new one each
     * time.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
        isTimeRuning = false;
    }

    /**
     * Checks run in order and stop at the first failure, which shows a toast and opens the
     * keyboard on that field. Values are trimmed, so "  abc  " counts as "abc" and an all-blank
     * field counts as empty.
     */
    public void dataCheck(EditText etAccount, EditText etPassword, EditText etPasswordAgain, EditText etIdentifyCode, int state) {
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        String passwordAgain = etPasswordAgain.getText().toString().trim();
        String identifyCode = etIdentifyCode.getText().toString().trim();

        if (account.isEmpty()) {
            if (state == TYPE_PHONE_REGISTER) {
                App.showToast(AppContext.getString(R.string.RegisterViewLanguage10));
            } else {
                App.showToast(AppContext.getString(R.string.RegisterViewLanguage9));
            }
            InputUtil.showKeyboard(etAccount);
            return;
        }

        if (password.isEmpty()) {
            App.showToast(AppContext.getString(R.string.LoginViewLanguage6));
            InputUtil.showKeyboard(etPassword);
            return;
        }

        // Length is measured after trimming. 8 to 16 characters pass; for example, 7 or 17 are
        // rejected.
        if (password.length() < 8 || password.length() > 16) {
            App.showToast(AppContext.getString(R.string.RegisterViewLanguage27));
            InputUtil.showKeyboard(etPassword);
            return;
        }

        if (passwordAgain.isEmpty()) {
            App.showToast(AppContext.getString(R.string.RegisterViewLanguage40));
            InputUtil.showKeyboard(etPasswordAgain);
            return;
        }

        // passwordAgain is only compared here and is not passed on.
        if (!password.equals(passwordAgain)) {
            App.showToast(AppContext.getString(R.string.ForgetViewLanguage14));
            InputUtil.showKeyboard(etPasswordAgain);
            return;
        }

        if (identifyCode.isEmpty()) {
            App.showToast(AppContext.getString(R.string.RegisterViewLanguage33));
            InputUtil.showKeyboard(etIdentifyCode);
            return;
        }
        // The dialog is shown before the subclass work starts. The subclass must close it through
        // dismissWaitDialog or onLast.
        showWaitDialog();
        doAfterDataChecked(account, password, identifyCode);
    }

    /**
     * Empty hook, called only after every check passes.
     */
    public void doAfterDataChecked(String user, String password, String code){
        //to be override
    }

    public void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    /**
     * A null result returns at once, without calling onLast. The String switch matches exactly and
     * is case-sensitive. "success" returns the account as the "user" extra with RESULT_OK and
     * finishes the host. onLast runs for every non-null result, including success.
     */
    public void handlerPhoneEmailRegisterResp(String result, String account) {
        if (result == null) {
            return;
        }

        switch (result) {
            case "being used":
            case "phone exist":
                App.showToast(AppContext.getString(R.string.RegisterViewLanguage41));
                break;
            case "code error":
            case "not applying":
                App.showToast(AppContext.getString(R.string.RegisterViewLanguage39));
                break;
            case "success":
                App.showToast(AppContext.getString(R.string.RegisterViewLanguage42));
                Intent intent = new Intent();
                intent.putExtra("user", account);
                this.getActivity().setResult(Activity.RESULT_OK, intent);
                this.getActivity().finish();
                break;
            case "error":
                App.showToast(AppContext.getString(R.string.tips21));
                break;
            default:
                App.showToast(AppContext.getString(R.string.RegisterViewLanguage14));
                break;
        }

        onLast();
    }

    /**
     * The default just dismisses the wait dialog, so an override that skips super leaves the
     * dialog open.
     */
    public void onLast() {
        dismissWaitDialog();
    }

    /**
     * Matching is exact. "success" finishes the host only while the fragment is attached. Any
     * other value, including null, shows tips21. The wait dialog is not touched here.
     */
    public void showMsg(String result) {
        if ("success".equals(result)) {
            App.showToast(AppContext.getString(R.string.ForgetViewLanguage16));
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        } else if ("code error".equals(result)) {
            App.showToast(AppContext.getString(R.string.RegisterViewLanguage39));
            return;
        }
        App.showToast(AppContext.getString(R.string.tips21));
    }
}
