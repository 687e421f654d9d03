/*
 * Settings screen for one electronic key: it shows the key's name and UID, lets the user rename
 * it, and lets the user delete it when the key is active. The key comes from the intent or,
 * failing that, from the shared App.devices list at the given position. A rename result is written
 * into this key object and into the first matching entry of App.devices, so other screens see the
 * new remark. Deletion goes through one or two confirmation popups and then
 * ApiClient.updateStatus; on success it sets DeviceFragment.isDeviceDataChanged and closes the
 * screen.
 */
package com.renvovio.wxdoorbell.electronickey;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import app.click.ViewClicks;
import app.keyutil.KeyFormatUtils;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.databinding.ActivityElectronicKeySettingBinding;
import com.renvovio.wxdoorbell.model.BaseDevice;
import com.renvovio.wxdoorbell.view.BaseActivity;
import com.renvovio.wxdoorbell.view.DeviceFragment;
import com.renvovio.wxdoorbell.view.ModifyNameActivity;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.lxj.xpopup.XPopup;

import resources.AppContext;
import resources.CacheKeys;
import resources.LocaleUtil;

public class ElectronicKeySettingActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_KEY = "ekey_device";
    /**
     * Request code for the rename screen, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_MODIFY_NAME = 0;

    private ActivityElectronicKeySettingBinding binding;
    /**
     * The key being edited; a rename updates its remark in place.
     */
    private ElectronicKeyVo data;
    private AlertDialog waitDialog;

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityElectronicKeySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        data = (ElectronicKeyVo) getIntent().getSerializableExtra(EXTRA_KEY);
        if (data == null) {
            // Fall back to the shared device list when no key object was passed.
            int position = getIntent().getIntExtra("position", -1);
            // The bounds and type checks turn a bad position or a non-key entry into a null key,
            // which closes the screen below.
            if (position >= 0 && position < App.devices.size() && App.devices.get(position) instanceof ElectronicKeyVo) {
                data = (ElectronicKeyVo) App.devices.get(position);
            }
        }
        if (data == null) {
            finish();
            return;
        }
        binding.titleBar.titleText.setText(AppContext.getString(com.renvovio.libpush.R.string.SetgingViewLanguage1));
        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.firstItem).subscribe(this::onClick);
        bindName();
        // Only active keys get a handler on the second row and the arrow icon; inactive keys show
        // the row with no action.
        if (data.isActive()) {
            ViewClicks.clicks(binding.secondItem).subscribe(this::onClick);
            binding.rightIcon.setVisibility(View.VISIBLE);
        } else {
            binding.rightIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissWaitDialog();
        binding = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
        } else if (v.getId() == R.id.first_item) {
            Intent intent = new Intent(this, ModifyNameActivity.class);
            // The whole key object is passed under CacheKeys.deviceKey for the rename screen.
            intent.putExtra(CacheKeys.deviceKey, data);
            startActivityForResult(intent, REQUEST_CODE_MODIFY_NAME);
        } else if (v.getId() == R.id.second_item) {
            new XPopup.Builder(this)
                    .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage511), null,
                            AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12),
                            AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1),
                            () -> onDeleteConfirmed(), null, false, R.layout.popup_content)
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name is applied only for this request code with RESULT_OK, a result intent and a
        // non-null "name" extra.
        if (requestCode == REQUEST_CODE_MODIFY_NAME && resultCode == RESULT_OK && data != null) {
            String name = data.getStringExtra("name");
            if (name != null) {
                // The parameter named data hides the field, so the key is reached through
                // this.data.
                this.data.setRemark(name);
                bindName();
                // Only the first ElectronicKeyVo with the same list source and id is updated, then
                // the loop stops.
                for (int i = 0; i < App.devices.size(); i++) {
                    BaseDevice item = App.devices.get(i);
                    if (item instanceof ElectronicKeyVo && item.isSameListItem(this.data.getListSource(), this.data.getId())) {
                        ((ElectronicKeyVo) item).setRemark(name);
                        break;
                    }
                }
            }
        }
    }

    private void bindName() {
        binding.firstText.setText(data.getName());
        binding.secondText.setText(String.format("UID: %s", data.getUid()));
    }

    private void onDeleteConfirmed() {
        // Keys with manage rights get a second prompt whose confirm sends status 1 and whose
        // cancel sends status 0; other keys send status 0 directly.
        if (data.hasManage()) {
            new XPopup.Builder(this)
                    .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage512), null,
                            AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12),
                            AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1),
                            () -> doDelete(1),
                            () -> doDelete(0),
                            false,
                            R.layout.popup_content)
                    .show();
        } else {
            doDelete(0);
        }
    }

    private void doDelete(int status) {
        showWaitDialog();
        // The dialog is dismissed first; a null from mapPermissionError means success and closes
        // the screen after flagging device data as changed, and any other value is shown as a
        // toast.
        ApiClient.getInstance().updateStatus(data.getId(), status, bindUntilEvent(ActivityEvent.DESTROY), error -> {
            dismissWaitDialog();
            String message = KeyFormatUtils.mapPermissionError(error);
            if (message == null) {
                DeviceFragment.isDeviceDataChanged = true;
                finish();
            } else {
                App.showToast(message);
            }
        });
    }

    private void showWaitDialog() {
        // A dialog still showing is dismissed and a new one is built, so each call creates a fresh
        // dialog.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = new AlertDialog.Builder(this, R.style.RoundDialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.full_screen_progress, null);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        waitDialog.setContentView(view);
    }

    private void dismissWaitDialog() {
        // dismiss is called whether or not the dialog is showing.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }
}
