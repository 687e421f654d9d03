/*
 * Base screen for the BLE setup flow. On create it applies the app's activity setup, the locale
 * and a fixed orientation, and it keeps the screen on only while resumed. It also owns a single
 * blocking wait dialog. The waitDialog and tvContent fields always refer to the most recently
 * built dialog and its message view. Each showWaitDialog variant cancels a showing dialog before
 * replacing both fields, cancelTimeout closes it, and changeDialogContent rewrites its text.
 * Subclasses override doOnDialogCancel to react when a dialog from showWaitDialog2 is cancelled.
 */
package com.renvovio.wxdoorbell.bleconfig;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.dialog.xpopup.CustomPopupMsg;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import com.lxj.xpopup.XPopup;
import resources.LocaleUtil;
import app.media.AppLog;
import app.media.AppUtils;

public class BaseActivity extends RxAppCompatActivity {
    private String TAG = "BaseActivity>>";
    /**
     * The one wait dialog of this activity; every showWaitDialog variant replaces it and onDestroy
     * sets it to null, so every use checks for null first.
     */
    public AlertDialog waitDialog;
    /**
     * Message view of the latest wait dialog; null until a showWaitDialog variant has run, which
     * is when changeDialogContent returns false.
     */
    private TextView tvContent;

    /**
     * Acts only on a dialog that is showing; an exception thrown by cancel is logged and not
     * passed on.
     */
    public void cancelTimeout() {
        try {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.cancel();
            }
        } catch (Exception e) {
            AppLog.logDebug(TAG, "cancelTimeout: " + e);
        }
    }

    /**
     * Changes the text of the last built dialog in place instead of rebuilding it; returns true
     * when the text was set.
     */
    public boolean changeDialogContent(String content) {
        if (tvContent != null) {
            tvContent.setText(content);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty hook that the cancel listener of showWaitDialog2 calls; subclasses override it.
     */
    public void doOnDialogCancel() {

    }

    public void goToWifiSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_WIFI_SETTINGS);
        startActivity(intent);
    }

    public void onBack(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.initActivity(this);
        LocaleUtil.applyLocale(this);
        // Orientation code 0 locks landscape and 1 locks portrait; any other value leaves the
        // orientation to the system.
        if (AppUtils.getScreenOrientation() == 0) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (AppUtils.getScreenOrientation() == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog while its window still exists, then drops the reference so later
        // null checks see no dialog.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        waitDialog = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag here lets the display sleep again once the screen leaves the
        // foreground.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, matching the clear in onPause.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void showTextViewDialog(String content) {
        // Closes the wait dialog first so it does not stay on screen with the message popup;
        // outside touches do not dismiss the popup.
        cancelTimeout();
        new XPopup.Builder(this).dismissOnTouchOutside(false)
                .asCustom(new CustomPopupMsg(this, content))
                .show();
    }

    public void showWaitDialog(String msg) {
        // Cancelling the old dialog first keeps at most one wait dialog on screen, because the
        // field is then overwritten.
        if (waitDialog != null && waitDialog.isShowing()) {
            try {
                waitDialog.cancel();
            } catch (Exception e) {
                AppLog.logDebug(TAG, "showWaitDialog: " + e);
            }
        }
        waitDialog = new AlertDialog.Builder(this, R.style.CustomDialogStyle).create();
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_login_normal, null);
        tvContent = (TextView) layout.findViewById(com.renvovio.libpush.R.id.tv_content);
        // With a null or empty message the text view keeps the visibility set in the layout.
        if (!TextUtils.isEmpty(msg)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(msg);
        }
        waitDialog.setCanceledOnTouchOutside(false);
        // Consumes every key, Back included, so the user cannot close this dialog; only code can,
        // through cancelTimeout or a later showWaitDialog call.
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        try {
            // setContentView follows show because an AlertDialog installs its own layout when it
            // is first shown, which would replace a view set earlier.
            waitDialog.show();
            waitDialog.setContentView(layout);
        } catch (Exception e) {
            AppLog.logDebug(TAG, "showWaitDialog: " + e);
        }
    }

    /**
     * Same as showWaitDialog except for key handling: there is no key listener, so Back cancels
     * the dialog. Any cancel runs doOnDialogCancel, including cancelTimeout or a replacing
     * showWaitDialog call.
     */
    public void showWaitDialog2(String msg) {
        if (waitDialog != null && waitDialog.isShowing()) {
            try {
                waitDialog.cancel();
            } catch (Exception e) {
                AppLog.logDebug(TAG, "showWaitDialog: " + e);
            }
        }
        waitDialog = new AlertDialog.Builder(this, R.style.CustomDialogStyle).create();
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_login_normal, null);
        tvContent = (TextView) layout.findViewById(com.renvovio.libpush.R.id.tv_content);
        if (!TextUtils.isEmpty(msg)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(msg);
        }
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                doOnDialogCancel();
            }
        });
        try {
            waitDialog.show();
            waitDialog.setContentView(layout);
        } catch (Exception e) {
            AppLog.logDebug(TAG, "showWaitDialog: " + e);
        }
    }

    /**
     * Uses the second dialog layout and skips rebuilding when the same text is already showing.
     * For example, while "Searching" is shown, a call with "Searching" returns at once, and a call
     * with "Connecting" cancels and rebuilds. A null msg never matches, so it always rebuilds.
     */
    public void showWaitDialog3(String msg) {
        if (waitDialog != null && waitDialog.isShowing()) {
            if (tvContent != null && tvContent.getText().toString().equals(msg)) {
                return;
            }
            try {
                waitDialog.cancel();
            } catch (Exception e) {
                AppLog.logDebug(TAG, "showWaitDialog: " + e);
            }
        }
        waitDialog = new AlertDialog.Builder(this, R.style.CustomDialogStyle).create();
        View layout = LayoutInflater.from(this).inflate(R.layout.dialog_login_normal2, null);
        tvContent = (TextView) layout.findViewById(com.renvovio.libpush.R.id.tv_content);
        if (!TextUtils.isEmpty(msg)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(msg);
        }
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return true;
            }
        });
        try {
            waitDialog.show();
            waitDialog.setContentView(layout);
        } catch (Exception e) {
            AppLog.logDebug(TAG, "showWaitDialog: " + e);
        }
    }
}
