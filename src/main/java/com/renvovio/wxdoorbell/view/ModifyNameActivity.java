/*
 * Lets the user rename a device that arrives in the intent under CacheKeys.deviceKey. Typed text
 * is filtered as it is entered and checked again on confirm. The confirm path branches on the
 * device's runtime type: an ElectronicKeyVo goes through updateRemark, a MainDeviceInfo through
 * updateDeviceInfo, and any other type just closes the screen. Both requests share one wait dialog
 * and one timeout message on the handler, which initTimeout arms and cancelTimeout clears. On
 * success, finishWithName hands the new name back as a RESULT_OK extra.
 */
package com.renvovio.wxdoorbell.view;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.databinding.ActivityModifyNameBinding;
import com.renvovio.wxdoorbell.electronickey.ElectronicKeyVo;
import com.renvovio.wxdoorbell.model.BaseDevice;
import com.renvovio.wxdoorbell.model.MainDeviceInfo;
import com.trello.rxlifecycle3.android.ActivityEvent;

import java.nio.charset.StandardCharsets;

import app.data.NetResult;
import app.keyutil.KeyFormatUtils;
import app.media.AppUtils;
import resources.AppContext;
import resources.CacheKeys;

public class ModifyNameActivity extends BaseActivity implements View.OnClickListener {
    private String TAG = "ModifyNameActivity>>";
    private BaseDevice deviceInfo;
    private AlertDialog waitDialog;
    /**
     * Time allowed for either rename request, counted from initTimeout; when it runs out the
     * handler callback above reacts.
     */
    private int timeoutMs = 8 * 1000;
    private final static int TAG_RESP_TIMEOUT = -1;
    /**
     * Holds the name from before the change, so the timeout path can put it back on a main device
     * that was renamed before its request was sent.
     */
    private String previousName;
    /**
     * The limit is counted in UTF-8 bytes, not characters. For example, 32 ASCII letters pass, but
     * 11 CJK characters at 3 bytes each make 33 bytes and are rejected.
     */
    public static final int NAME_SIZE = 32;
    private ActivityModifyNameBinding binding;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Fires when no reply came within timeoutMs (8 s). It closes the dialog, shows a toast
            // and puts back the previous name of a main device. The request stays bound until
            // DESTROY, so a late success can still finish the screen.
            if (msg.what == TAG_RESP_TIMEOUT) {
                if (deviceInfo instanceof MainDeviceInfo) deviceInfo.setName(previousName);
                if (waitDialog != null) {
                    waitDialog.cancel();
                    App.showToast(AppContext.getString(R.string.AlarmSettingViewLanguage16));
                }
            }
            return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityModifyNameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initEvent();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending timeout so it cannot fire after the screen is gone, then dismisses the
        // dialog so its window is not left attached.
        handler.removeCallbacksAndMessages(null);
        if (waitDialog != null) waitDialog.dismiss();
    }

    private void initView() {
        Intent intent = getIntent();
        // Without a device there is nothing to edit, so the screen shows a toast and closes; the
        // return stops the setup below from dereferencing null. onCreate still goes on to
        // initEvent, which does not touch deviceInfo.
        deviceInfo = (BaseDevice) intent.getSerializableExtra(CacheKeys.deviceKey);
        if (deviceInfo == null) {
            App.showToast(AppContext.getString(R.string.SetgingViewLanguage24));
            finish();
            return;
        }
        binding.titleBar.titleText.setText(R.string.ModifyDevNameLanguage3);
        binding.titleBar.confirmText.setText(R.string.ModifyDevNameLanguage5);
        // A null name is shown as an empty field, and the cursor is placed after the last
        // character.
        String name = deviceInfo.getName() == null ? "" : deviceInfo.getName();
        binding.getRoot().<android.widget.EditText>findViewById(com.renvovio.wxdoorbell.R.id.et_name).setText(name);
        binding.getRoot().<android.widget.EditText>findViewById(com.renvovio.wxdoorbell.R.id.et_name).setSelection(name.length());
        binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_uid).setText(deviceInfo.getUid());
        binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_uid_label).setText(AppContext.getString(R.string.ModifyDevNameLanguage4));
    }

    private void initEvent() {
        // A long press copies the displayed UID to the clipboard and shows it in a toast.
        // Returning false leaves the long click unconsumed.
        binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_uid).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (mClipboardManager != null) {
                    mClipboardManager.setPrimaryClip(ClipData.newPlainText(null, binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_uid).getText().toString()));
                    App.showToast(AppContext.getString(R.string.tv_copied) + ":" + binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.tv_uid).getText().toString());
                }
                return false;
            }
        });

        binding.titleBar.leftButton.setOnClickListener(this);
        binding.titleBar.confirmText.setOnClickListener(this);
        binding.getRoot().<android.widget.EditText>findViewById(com.renvovio.wxdoorbell.R.id.et_name).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Replace the input with its filtered form and keep the cursor where it was
                String inputName = s.toString();
                String name = AppUtils.filterIllegalChars(inputName.toString());
                if (!inputName.equals(name)) {
                    App.showToast(AppContext.getString(R.string.ModifyDevNameLanguage9));
                    // setText calls this watcher again; on that second pass the text is already
                    // filtered, so the equals check is false and the recursion stops.
                    binding.getRoot().<android.widget.EditText>findViewById(com.renvovio.wxdoorbell.R.id.et_name).setText(name);
                    try {
                        binding.getRoot().<android.widget.EditText>findViewById(com.renvovio.wxdoorbell.R.id.et_name).setSelection(start);
                    } catch (IndexOutOfBoundsException e) {
                        // Used when the edit's start offset lies beyond the shortened text, so the
                        // cursor falls back to the end.
                        binding.getRoot().<android.widget.EditText>findViewById(com.renvovio.wxdoorbell.R.id.et_name).setSelection(name.length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        binding.getRoot().<android.widget.ImageView>findViewById(com.renvovio.wxdoorbell.R.id.iv_empty).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.renvovio.wxdoorbell.R.id.back_button) {
            finish();
        } else if (id == R.id.tv_confirm) {
            final String name = binding.getRoot().<android.widget.EditText>findViewById(com.renvovio.wxdoorbell.R.id.et_name).getText().toString();
            String deviceName = deviceInfo.getName();
            // An unchanged name closes the screen without a request. A null stored name counts as
            // empty, so an empty field on such a device also just closes, and the empty check
            // below is reached only when there was a name.
            if (name.equals(deviceName == null ? "" : deviceName)) {
                finish();
                return;
            }
            if (TextUtils.isEmpty(name)) {
                App.showToast(AppContext.getString(R.string.TextFieldRegexErrorMsg5));
                return;
            } else if (name.getBytes(StandardCharsets.UTF_8).length > NAME_SIZE) {
                App.showToast(String.format(AppContext.getString(R.string.ModifyDevNameLanguage8), NAME_SIZE));
            } else {
                if (deviceInfo instanceof ElectronicKeyVo) {
                    // Keys get an extra character check before any request is sent, and a hit
                    // keeps the screen open.
                    if (KeyFormatUtils.needsSanitizing(name)) {
                        App.showToast(AppContext.getString(R.string.ModifyDevNameLanguage9));
                        return;
                    }
                    submitElectronicKeyRemark(name);
                } else if (deviceInfo instanceof MainDeviceInfo) {
                    // The name is set on the shared object before the call because
                    // updateDeviceInfo sends that object. previousName is saved first so the
                    // timeout can undo the change.
                    previousName = deviceName;
                    deviceInfo.setName(name);
                    initTimeout();
                    DoorbellApi2.getInstance().updateDeviceInfo((MainDeviceInfo) deviceInfo, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<NetResult, String>() {
                        @Override
                        public void onSuccess(NetResult result) {
                            cancelTimeout();
                            finishWithName(name);
                        }

                        @Override
                        public void onFailure3(String tokenState) {
                            cancelTimeout();
                            // Restores the name captured before the change, so a failed request
                            // leaves the object unchanged.
                            deviceInfo.setName(deviceName);
                            // An invalid token closes the screen without a toast.
                            if (DoorbellApi2.isTokenInvalid(tokenState)) {
                                finish();
                                return;
                            }
                            // Server replies "name error" and "40001" get the illegal-character
                            // message; every other failure gets the generic rename message.
                            if ("name error".equals(tokenState) || "40001".equals(tokenState)) {
                                App.showToast(AppContext.getString(R.string.ModifyDevNameLanguage9));
                            } else if ("name length error".equals(tokenState)) {
                                App.showToast(AppContext.getString(R.string.ModifyDevNameLanguage6));
                            } else {
                                App.showToast(AppContext.getString(R.string.ModifyDevNameLanguage6));
                            }
                        }
                    });
                } else {
                    // Any other device type closes without saving.
                    finish();
                }
            }
        } else if (v.getId() == com.renvovio.wxdoorbell.R.id.iv_empty) {
            // The clear icon empties the field, which also passes through the text watcher.
            binding.getRoot().<android.widget.EditText>findViewById(com.renvovio.wxdoorbell.R.id.et_name).setText("");
        }
    }

    private void submitElectronicKeyRemark(String name) {
        initTimeout();
        // Keys are addressed by id. The local name changes only after getRenameErrorMessage
        // returns null for the response; otherwise the returned message is shown and the screen
        // stays open.
        DoorbellApi2.getInstance().updateRemark(deviceInfo.getId(), name,
                bindUntilEvent(ActivityEvent.DESTROY), response -> {
            cancelTimeout();
            String error = KeyFormatUtils.getRenameErrorMessage(response);
            if (error == null) {
                deviceInfo.setName(name);
                finishWithName(name);
            } else {
                App.showToast(error);
            }
        });
    }

    private void finishWithName(String name) {
        // The static flag is raised before the result is set and the screen finishes.
        DeviceFragment.isDeviceDataChanged = true;
        Intent intent = new Intent();
        intent.putExtra("name", name);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 点击页面，隐藏键盘
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    private void initTimeout() {
        showWaitDialog();
        // Queued after the dialog is shown. Unless cancelTimeout removes it first, it reaches the
        // handler after timeoutMs.
        handler.sendEmptyMessageDelayed(TAG_RESP_TIMEOUT, timeoutMs);
    }

    private void showWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            // Closes a dialog that is still showing so two wait dialogs never stack.
            waitDialog.dismiss();
        }
        waitDialog = new AlertDialog.Builder(this, com.renvovio.wxdoorbell.R.style.MyAlertDialog).create();
        View view = LayoutInflater.from(this).inflate(com.renvovio.wxdoorbell.R.layout.app_loading_dialog, null);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        // The content view is set after show() so it replaces the layout that AlertDialog installs
        // when first shown.
        waitDialog.setContentView(view);
    }

    private void cancelTimeout() {
        handler.removeMessages(TAG_RESP_TIMEOUT);
        if (waitDialog != null) waitDialog.cancel();
    }
}
