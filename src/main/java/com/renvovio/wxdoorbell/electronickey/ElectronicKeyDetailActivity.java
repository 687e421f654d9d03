/*
 * Shows one key passed in the intent under the extra ekey and lets the user delete it. onCreate
 * fills the fields from the key, using KeyFormatUtils.getKeyState to choose which optional
 * sections appear. Delete starts with a tap on the confirm title text, goes through a popup to
 * onDeleteConfirmed, and reaches doDelete, which calls ApiClient.updateStatus behind a wait
 * dialog. On success it sets RESULT_OK and finishes.
 */
package com.renvovio.wxdoorbell.electronickey;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.click.ViewClicks;
import app.keyutil.KeyFormatUtils;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.databinding.ActivityElectronicKeyDetailBinding;
import com.renvovio.wxdoorbell.view.BaseActivity;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.lxj.xpopup.XPopup;

import resources.AppContext;
import resources.LocaleUtil;

public class ElectronicKeyDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Key read from the intent; onCreate finishes when it is absent, so later methods use it
     * without a null check.
     */
    private ElectronicKeyVo data;
    private ActivityElectronicKeyDetailBinding binding;
    /**
     * At most one wait dialog is kept; showWaitDialog dismisses any showing one before replacing
     * it.
     */
    private AlertDialog waitDialog;

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityElectronicKeyDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        data = (ElectronicKeyVo) getIntent().getSerializableExtra("ekey");
        if (data == null) {
            finish();
            return;
        }

        binding.titleBar.titleText.setText(AppContext.getString(R.string.NewUILanguage487));
        binding.titleBar.confirmText.setText(AppContext.getString(R.string.ShareManagerLanguage2));
        binding.titleBar.confirmText.setTextColor(getResources().getColor(R.color.text_highlight_blue));
        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.titleBar.confirmText).subscribe(this::onClick);
        binding.timeText.setText(data.getAlias());
        int keyState = KeyFormatUtils.getKeyState(data);
        // State 1 shows the key row with its usage text; any other state hides it.
        if (keyState == 1) {
            binding.keyContainer.setVisibility(View.VISIBLE);
            binding.typeText.setText(KeyFormatUtils.getUsageText(keyState));
        } else {
            binding.keyContainer.setVisibility(View.GONE);
        }
        binding.validText.setText(KeyFormatUtils.getValidityText(data));

        // Only state 3 can show the day-time range and weekdays rows, and each row still hides
        // itself when its text is empty.
        if (keyState == 3) {
            bindOptional(binding.infoContainer, binding.nameText, KeyFormatUtils.getDayTimeRange(data));
            bindOptional(binding.actionContainer, binding.remarkText, KeyFormatUtils.getWeekdaysText(data));
        } else {
            binding.infoContainer.setVisibility(View.GONE);
            binding.actionContainer.setVisibility(View.GONE);
        }
        binding.statusText.setText(KeyFormatUtils.getUserDisplayName(data));
        binding.doorText.setText(KeyFormatUtils.formatTimestamp(data.getCreatedAt()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a still-open wait dialog so it does not outlive the activity window.
        dismissWaitDialog();
        binding = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_button) {
            finish();
        } else if (id == R.id.tv_confirm) {
            // onDeleteConfirmed is handed to this popup chain as a callback, so the delete path
            // starts from there and not from this tap.
            new XPopup.Builder(this)
                    .a(AppContext.getString(R.string.NewUILanguage511),
                            null,
                            AppContext.getString(R.string.ConfigViewLanguage12),
                            AppContext.getString(R.string.ConfigViewLanguage1),
                            this::onDeleteConfirmed,
                            null,
                            false,
                            R.layout.custom_xpopup_center_confirm)
                    .H();
        }
    }

    /**
     * Hides the container when value is null or empty; otherwise sets the text and shows it, so no
     * blank row appears.
     */
    private void bindOptional(View container, TextView textView, String value) {
        if (TextUtils.isEmpty(value)) {
            container.setVisibility(View.GONE);
            return;
        }
        textView.setText(value);
        container.setVisibility(View.VISIBLE);
    }

    // Managers are asked whether to delete with 1 or 0; others always delete with 0.
    private void onDeleteConfirmed() {
        if (data.hasManage()) {
            new XPopup.Builder(this)
                    .a(AppContext.getString(R.string.NewUILanguage512),
                            null,
                            AppContext.getString(R.string.ConfigViewLanguage12),
                            AppContext.getString(R.string.ConfigViewLanguage1),
                            () -> doDelete(1),
                            () -> doDelete(0),
                            false,
                            R.layout.custom_xpopup_center_confirm)
                    .H();
            return;
        }
        doDelete(0);
    }

    /**
     * deleteAll goes to updateStatus unchanged, and it can be 1 only on the manager path in
     * onDeleteConfirmed.
     */
    private void doDelete(int deleteAll) {
        showWaitDialog();
        ApiClient.getInstance().updateStatus(data.getId(), deleteAll, bindUntilEvent(ActivityEvent.DESTROY), error -> {
            dismissWaitDialog();
            // A null hint from mapPermissionError counts as success, so the result is set to
            // RESULT_OK and the screen closes; any other hint is shown as a toast and the screen
            // stays open.
            String hint = KeyFormatUtils.mapPermissionError(error);
            if (hint == null) {
                setResult(RESULT_OK);
                finish();
                return;
            }
            App.showToast(hint);
        });
    }

    private void showWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        // Content is set after show() because AlertDialog builds its own layout when first shown,
        // which would replace a view set earlier.
        waitDialog = new AlertDialog.Builder(this, R.style.WaitDialogStyle).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_login_normal, null);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        waitDialog.setContentView(view);
    }

    private void dismissWaitDialog() {
        // The null check covers onDestroy when no delete has created the dialog yet.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }
}
