/*
 * Shows one device's passwords in a pull-to-refresh list and lets the user add, view, copy, rename
 * and delete them. The device uid comes from the "uid" intent extra, and without it the screen
 * closes at once. Every list load goes through getPasswordList, which the refresh layout's
 * listener calls. Successful add, view, rename and delete flows set sendNotify and call
 * refresh(true), so the next load passes that flag once and then clears it. The swipe touch
 * listener is attached to the list only while the adapter reports at least one auth entry, and a
 * long press offers the same copy, rename and delete actions in a bottom dialog.
 */
package com.renvovio.wxdoorbell.password;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.renvovio.api.IVIEWSPassword;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.adapter.PasswordAdapter;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.databinding.ActivityPasswordListBinding;
import com.renvovio.wxdoorbell.model.NetModel;
import com.renvovio.wxdoorbell.sqlcipher.password.PasswordEntity2;
import com.renvovio.wxdoorbell.view.BaseActivity;
import com.renvovio.wxdoorbell.widget.swipemenu.RecyclerTouchListener;
import com.lxj.xpopup.core.BasePopupView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.lxj.xpopup.XPopup;

import java.nio.charset.StandardCharsets;

import resources.AppContext;
import resources.CacheKeys;
import resources.LocaleUtil;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import app.media.AppUtils;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.click.ViewClicks;

public class PasswordListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to null in onDestroy; network callbacks are bound until DESTROY through bindUntilEvent,
     * so they are meant to stop before this is cleared.
     */
    private ActivityPasswordListBinding binding;

    private ActivityResultLauncher<Intent> startAddActivity;

    /**
     * Holds the rename popup so that its confirm and cancel listeners can call n() on it; it is
     * assigned from show() before any user input can reach those listeners.
     */
    private BasePopupView popupView;

    /**
     * Read from the "uid" extra, but forwarded to AddPasswordActivity under the upper-case key
     * "UID".
     */
    private String uid = "";

    /**
     * At most one wait dialog is kept; showWaitDialog replaces it and dismissWaitDialog closes it.
     */
    private AlertDialog waitDialog;

    /**
     * One-shot flag: getPasswordList reads it and resets it to false before each request, so only
     * the first load after a change sends it as true.
     */
    public boolean sendNotify = false;

    private PasswordAdapter passwordAdapter;
    /**
     * Created in initSwipe; getPasswordList removes it and adds it again after each successful
     * load.
     */
    private RecyclerTouchListener touchListener;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The refresh listener is registered before refresh(true), because autoRefresh works by
        // firing that listener.
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);

        binding = ActivityPasswordListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.titleBar.titleText.setText(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage247));

        binding.titleBar.confirmText.setText(AppContext.getString(com.renvovio.libpush.R.string.FriendManagerViewLanguage6));

        ViewClicks.clicks(binding.titleBar.getRoot().<android.widget.Button>findViewById(R.id.menu_button)).subscribe(this::onClick);
        binding.titleBar.getRoot().findViewById(R.id.menu_button).setVisibility(View.VISIBLE);

        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);

        ViewClicks.clicks(binding.titleBar.confirmText).subscribe(this::onClick);

        binding.srlAccess.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                getPasswordList();
            }
        });

        uid = getIntent().getStringExtra("uid");
        // Returning here skips initSwipe and initData, so no adapter, launcher or touch listener
        // is created for this instance.
        if (TextUtils.isEmpty(uid)) {
            finish();
            return;
        }

        initSwipe();

        initData();

        refresh(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The touch listener is detached while binding is still set, since the next line clears
        // it.
        binding.rvAccess.removeOnItemTouchListener(touchListener);
        binding = null;
        dismissWaitDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
        } else if (v.getId() == R.id.menu_button || v.getId() == com.renvovio.libpush.R.id.tv_confirm) {
            Intent intent = new Intent(PasswordListActivity.this, AddPasswordActivity.class);
            intent.putExtra("UID", uid);
            if (passwordAdapter != null) {
                intent.putExtra("size", passwordAdapter.getAuthCount());
            } else {
                intent.putExtra("size", 1);
            }
            startAddActivity.launch(intent);
        }
    }

    private void initData() {
        // The launcher has to be registered here, during onCreate, because the Activity Result API
        // only accepts registration before the activity is started. Both the add screen and the
        // show screen use it, and a RESULT_OK from either reloads the list with notification.
        passwordAdapter = new PasswordAdapter();
        binding.rvAccess.setAdapter(passwordAdapter);
        startAddActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == RESULT_OK) {
                    sendNotify = true;
                    refresh(true);
                }
            }
        });
    }

    private void refresh(boolean autoRefresh) {
        // autoRefresh shows the refresh animation and triggers OnRefreshListener, which calls
        // getPasswordList; false calls getPasswordList directly without the animation. Every
        // caller in this class passes true.
        if (autoRefresh) {
            binding.srlAccess.autoRefresh();
        } else {
            this.getPasswordList();
        }
    }

    private void getPasswordList() {
        // The flag is copied and cleared before the request is sent. For example, after a delete
        // sets it to true, this load sends true, and a later manual pull sends false.
        boolean mSendNotification = sendNotify;

        sendNotify = false;

        DoorbellApi2.getInstance().loadAuthPasswordsScoped(mSendNotification, uid, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<NetModel<TempPasswordResultData>, String>() {

            @Override
            public void onSuccess(NetModel<TempPasswordResultData> result) {
                passwordAdapter.setData(result);
                // RecyclerView keeps each added item touch listener in a list, so removing it
                // first stops it being registered twice across reloads. With zero entries it stays
                // off, which disables row clicks, long presses and swipes.
                binding.rvAccess.removeOnItemTouchListener(touchListener);
                if (passwordAdapter.getAuthCount() != 0) {
                    binding.rvAccess.addOnItemTouchListener(touchListener);
                }
                // Delay 0 ends the refresh animation at once and marks it as successful; the
                // failure path below marks it as failed and leaves the adapter data unchanged.
                binding.srlAccess.finishRefresh(0, true, null);
            }

            @Override
            public void onFailure3(String reason) {
                binding.srlAccess.finishRefresh(0, false, null);
            }
        });
    }

    private void initSwipe() {
        // The touch listener gets the list and a value of 60 dp converted to pixels. Row taps open
        // ShowPasswordActivity through the same launcher used for adding, so an OK result there
        // also reloads. A long press opens the bottom dialog, and swipe-option taps are dispatched
        // by view id.
        touchListener = new RecyclerTouchListener(this, binding.rvAccess, AppUtils.dpToPx(App.getInstance(), 60.0F));
        touchListener
                .setOnRowClickListener(new RecyclerTouchListener.OnRowClickListener() {

                    @Override
                    public void onRowClicked(int position) {
                        PasswordEntity2 entity = passwordAdapter.getEntity(position);
                        if (entity != null) {
                            Intent intent = new Intent(PasswordListActivity.this, ShowPasswordActivity.class);
                            intent.putExtra(CacheKeys.valueKey, entity);
                            startAddActivity.launch(intent);
                        }
                    }

                    @Override
                    public void onIndependentWidgetClicked(int independentViewID, int position) {

                    }
                })
                .setOnRowLongClickListener(false, new RecyclerTouchListener.OnRowLongClickListener() {

                    @Override
                    public void onRowLongClicked(int position) {
                        showOperatingDialog(position);
                    }
                })
                .setSwipeOptionViews(R.id.tv_copy, R.id.tv_modify, R.id.tv_delete)
                .setSwipeOptionClickListener(R.id.tv_anonymous, R.id.tv_message, new RecyclerTouchListener.OnSwipeOptionClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        // Any option id other than copy, delete or modify is ignored.
                        if (viewID == R.id.tv_copy) {
                            doCopy(position);
                        } else if (viewID == R.id.tv_delete) {
                            doDelete(position);
                        } else if (viewID == R.id.tv_modify) {
                            doEdit(position);
                        }
                    }
                });
    }

    private void doCopy(int position) {
        // Looks up the entity again by position, decodes its temporary password from data, uuid
        // and rand_key, and places it on the clipboard as plain text with a null label. Any
        // exception from decoding or the clipboard is printed and caught, so on failure the user
        // gets no toast.
        try {
            PasswordEntity2 entity = passwordAdapter.getEntity(position);
            if (entity != null) {
                String password = IVIEWSPassword.decodeTemporaryPassword(entity.getData(), entity.getUuid(), entity.getRand_key());
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboardManager != null) {
                    ClipData temporaryPassword = ClipData.newPlainText(null, password);
                    clipboardManager.setPrimaryClip(temporaryPassword);
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tv_copied));
                }
            }
        } catch (Exception err) {
            err.printStackTrace();
        }


    }

    private void doDelete(int position) {
        // Asks for confirmation first. Only the confirm button calls deletePassword, and cancel
        // has no listener, so it just closes the popup.
        new XPopup.Builder(this).asConfirm(
                AppContext.getString(com.renvovio.libpush.R.string.NewLanguage264),
                null,
                AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12),
                AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1),
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deletePassword(position);
                    }
                },
                null,
                false,
                R.layout.dialog_confirm_persenalized)
                .show();
    }

    private void deletePassword(int position) {
        // The entity is fetched by position when the call runs. The wait dialog covers the
        // request, and only the exact result "success" counts as success; any other value shows an
        // error toast.
        PasswordEntity2 entity = passwordAdapter.getEntity(position);
        if (entity != null) {
            showWaitDialog();
            DoorbellApi2.getInstance().removePasswordEntry(entity, bindUntilEvent(ActivityEvent.DESTROY),
                    new DoorbellApi2.ValueCallback2<String>() {
                        @Override
                        public void onResult(String result) {
                            dismissWaitDialog();
                            if ("success".equals(result)) {
                                sendNotify = true;
                                refresh(true);
                            } else {
                                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage92));
                            }
                        }
                    }
            );
        }
    }


    private void doEdit(int position) {
        PasswordEntity2 entity = passwordAdapter.getEntity(position);
        if (entity != null) {
            // Opens an input popup prefilled with the entity's current name. Because autoDismiss
            // is false, confirming does not close the popup: the listener calls n() itself, and a
            // rejected name leaves the popup open for correction.
            popupView = new XPopup.Builder(this)
                    .autoDismiss(false)
                    .dismissOnTouchOutside(true)
                    .asInputConfirm(
                            AppContext.getString(com.renvovio.libpush.R.string.NewLanguage266),
                            "",
                            "",
                            entity.getName(),
                            new OnInputConfirmListener() {

                                @Override
                                public void onConfirm(String content) {
                                    String trimContent = content.trim();
                                    // An empty or whitespace-only entry closes the popup without
                                    // saving anything.
                                    if ("".equals(trimContent)) {
                                        popupView.n();
                                        return;
                                    }

                                    // The limit counts UTF-8 bytes, not characters. For example,
                                    // 32 ASCII letters are 32 bytes and pass, while 11 characters
                                    // of 3 bytes each are 33 bytes and are rejected.
                                    int lenth = trimContent.getBytes(StandardCharsets.UTF_8).length;

                                    if (lenth > 32) {
                                        App.showToast(String.format(AppContext.getString(com.renvovio.libpush.R.string.ModifyDevNameLanguage8), 32));
                                        return;
                                    }

                                    // The name is rejected if filterIllegalChars would change it
                                    // in any way, that is, if it contains any character that
                                    // filter removes.
                                    if (!trimContent.equals(AppUtils.filterIllegalChars(trimContent))) {
                                        App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ModifyDevNameLanguage9));
                                        return;
                                    }

                                    popupView.n();

                                    modifyPasswordName(position, trimContent);
                                }
                            },
                            new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    popupView.n();
                                }
                            },
                            R.layout.dialog_confirm_persenalized)
                    .setCancelText(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12))
                    .setConfirmText(AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1))
                    .show();
        }
    }

    private void modifyPasswordName(int position, String content) {
        // Uploads the entity with the new name under the wait dialog. On "success" it sets
        // sendNotify and reloads; on any other result it shows a toast and leaves the list
        // unchanged.
        PasswordEntity2 entity = passwordAdapter.getEntity(position);

        if (entity != null) {
            showWaitDialog();
            DoorbellApi2.getInstance().uploadPasswordEntity(entity, content, bindUntilEvent(ActivityEvent.DESTROY),
                    new DoorbellApi2.ValueCallback2<String>() {
                        @Override
                        public void onResult(String result) {
                            dismissWaitDialog();
                            if ("success".equals(result)) {
                                sendNotify = true;
                                refresh(true);
                            } else {
                                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips21));
                            }
                        }
                    }
            );
        }
    }

    /**
     * 弹出一个显示的框
     */
    private void showOperatingDialog(final int position) {
        // Builds a bottom dialog with copy, modify and delete entries for one row. Each entry
        // dismisses the dialog before running the same action that the swipe options use for that
        // position; the close button only dismisses.
        Dialog mOperatingDialog = new AlertDialog.Builder(this, R.style.DialogTheme).create();
        View view = LayoutInflater.from(this).inflate(R.layout.show_operating, null);

        final TextView tvCopy = view.findViewById(R.id.tv_copy);
        final TextView tvModify = view.findViewById(R.id.tv_modify);
        final TextView tvDelete = view.findViewById(R.id.tv_delete2);

        tvCopy.setText(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage248));
        tvModify.setText(AppContext.getString(com.renvovio.libpush.R.string.ShareManagerLanguage5));
        tvDelete.setText(AppContext.getString(com.renvovio.libpush.R.string.ShareManagerLanguage2));

        final ImageButton ibClose = view.findViewById(R.id.ib_close);

        tvCopy.setOnClickListener(v -> {
            mOperatingDialog.dismiss();

            doCopy(position);
        });

        tvModify.setOnClickListener(v -> {
            mOperatingDialog.dismiss();
            doEdit(position);
        });

        tvDelete.setOnClickListener(v -> {
            mOperatingDialog.dismiss();
            doDelete(position);
        });

        ibClose.setOnClickListener(v -> {
            mOperatingDialog.dismiss();
        });

        mOperatingDialog.setCanceledOnTouchOutside(true);
        // Returning false leaves every key, including back, to the dialog's default handling.
        mOperatingDialog.setOnKeyListener((dialog, keyCode, event) -> {
            return false;
        });
        // The window is configured and the content view is set only after show(), because
        // AlertDialog installs its own layout when first shown, and setContentView then replaces
        // that layout.
        mOperatingDialog.show();
        Window window = mOperatingDialog.getWindow();

        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Stretches the dialog to the full display width, pinned to the bottom of the screen.
            lp.width = dm.widthPixels;
            window.setAttributes(lp);
            // 设置动画
            window.setWindowAnimations(R.style.dialogWindowAnim_bottom);
        } else {
            // If there is no window, the method returns before setContentView, so the custom view
            // is never set.
            return;
        }
        mOperatingDialog.setContentView(view);
    }

    private void showWaitDialog() {
        // Any wait dialog still showing is dismissed before a new one replaces the reference, so
        // one that is still visible is not left on screen untracked.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = new AlertDialog.Builder(this, R.style.DialogTheme_profile).create();
        View view = LayoutInflater.from(this).inflate(R.layout.wait_layout, null);
        // Touching outside does not close it; it closes only through dismissWaitDialog when a
        // request's callback runs, or in onDestroy.
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
        waitDialog.setContentView(view);
    }

    private void dismissWaitDialog() {
        // The reference is kept after dismissing, so repeated calls just call dismiss again on the
        // same dialog.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }
}
