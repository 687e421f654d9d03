/*
 * Shows one quota password entry passed in by intent and lets the user rename it, delete it or
 * share it as text. onCreate reads the entry and device id, fills the labels through
 * QuataNorFormatter with a layout that depends on the entry type, and wires clicks to onClick.
 * Rename and delete first go through an input or confirm popup and then make ApiClient calls bound
 * to the destroy event. Both requests share one loading popup field. A successful request of
 * either kind sets RESULT_OK, and a successful delete also closes the screen.
 */
package com.renvovio.wxdoorbell.quatanor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.quatanor.QuataNorFormatter;

import app.click.ViewClicks;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.ApiClient;
import com.renvovio.wxdoorbell.databinding.ActivityQuataNorDetailBinding;
import com.renvovio.wxdoorbell.model.QuataNorVo;
import com.renvovio.wxdoorbell.view.BaseActivity;
import com.lxj.xpopup.core.BasePopupView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.lxj.xpopup.XPopup;

import resources.AppContext;

import resources.LocaleUtil;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class QuataNorDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent keys: the entry is read as a Serializable extra and the device id as a string extra.
     */
    public static final String EXTRA_ITEM = "item";
    public static final String EXTRA_UID = "uid";

    /**
     * Maximum accepted name length in characters, also inserted into the too-long message.
     */
    private static final int NAME_MAX = 20;

    private ActivityQuataNorDetailBinding binding;
    private QuataNorVo item;
    private String uid;
    /**
     * Holds at most one loading popup; each request dismisses any previous one before showing its
     * own.
     */
    private BasePopupView loading;
    private BasePopupView namePopup;

    /**
     * Does nothing without an entry, a positive id and a device id, since the delete request sends
     * both.
     */
    private void confirmDelete() {
        if (item == null || item.getId() <= 0 || TextUtils.isEmpty(uid)) {
            return;
        }
        new XPopup.Builder(this)
                .asConfirm(
                        AppContext.getString(R.string.NewLanguage264),
                        null,
                        AppContext.getString(R.string.ConfigViewLanguage12),
                        AppContext.getString(R.string.ConfigViewLanguage1),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                deletePassword();
                            }
                        },
                        null,
                        false,
                        R.layout.custom_xpopup_center_confirm
                )
                .show();
    }

    /**
     * On failure the screen stays open and shows a toast. On success the caller gets RESULT_OK and
     * the screen closes. The request receives the rxlifecycle transformer that ends the stream at
     * DESTROY.
     */
    private void deletePassword() {
        dismissLoading();
        loading = new XPopup.Builder(this).asLoading("").show();
        ApiClient.getInstance().unbindDevice(
                item.getId(),
                uid,
                bindUntilEvent(ActivityEvent.DESTROY),
                new ApiClient.ResultCallback<String, String>() {
                    @Override
                    public void onFailure3(String desc) {
                        dismissLoading();
                        App.showToast(AppContext.getString(R.string.NewLanguage92));
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismissLoading();
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
        );
    }

    /**
     * Clears the field in every case, so the next request starts with no popup held.
     */
    private void dismissLoading() {
        if (loading != null && loading.z()) {
            loading.n();
        }
        loading = null;
    }

    /**
     * Joins the start and end labels on two lines, or returns whichever one is non-empty. For
     * example, an empty start and an end of "E" give just "E".
     */
    private String periodValidity(QuataNorVo item) {
        String start = QuataNorFormatter.formatStartLabel(item);
        String end = QuataNorFormatter.formatEndLabel(item);
        if (TextUtils.isEmpty(start)) {
            return end;
        }
        if (TextUtils.isEmpty(end)) {
            return start;
        }
        return start + "\n" + end;
    }

    /**
     * When the share text is empty, nothing is sent and no chooser opens.
     */
    private void share() {
        String content = shareText();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        startActivity(Intent.createChooser(intent, AppContext.getString(R.string.MyViewLanguage4)));
    }

    /**
     * Prefers the formatted message, then falls back to the raw password, and to an empty string
     * when that is null.
     */
    private String shareText() {
        String shareMessage = QuataNorFormatter.formatPasswordMessage(item);
        if (!TextUtils.isEmpty(shareMessage)) {
            return shareMessage;
        }
        return item.getPassword() == null ? "" : item.getPassword();
    }

    /**
     * Uses the same guard as confirmDelete, since updateName sends both the id and the device id.
     */
    private void showNameDialog() {
        if (item == null || item.getId() <= 0 || TextUtils.isEmpty(uid)) {
            return;
        }
        String name = item.getName() == null ? "" : item.getName();
        // The current name becomes the hint, or a prompt string when there is no name; the input
        // field itself starts empty.
        String hint = TextUtils.isEmpty(name) ? AppContext.getString(R.string.NewUILanguage545) : name;
        // A separate effectively final local, so the anonymous listener can compare the input
        // against it.
        String originalName = name;
        namePopup = new XPopup.Builder(this)
                .dismissOnTouchOutside(Boolean.FALSE)
                .autoOpenSoftInput(Boolean.TRUE)
                .asInputConfirm(
                        AppContext.getString(R.string.ModifyDevNameLanguage3),
                        "",
                        "",
                        hint,
                        new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String input) {
                                // Input that is null or empty, or longer than NAME_MAX, shows a
                                // toast and returns before any dismissal, so the popup stays open
                                // for correction. For example, a 21-character name is rejected.
                                input = input == null ? "" : input;
                                if (TextUtils.isEmpty(input)) {
                                    App.showToast(AppContext.getString(R.string.NewUILanguage545));
                                    return;
                                }
                                if (input.length() > NAME_MAX) {
                                    App.showToast(
                                            String.format(
                                                    AppContext.getString(R.string.ModifyDevNameLanguage8),
                                                    NAME_MAX
                                            )
                                    );
                                    return;
                                }
                                // The popup closes only once the input passes, and an unchanged
                                // name closes it without sending a request.
                                if (namePopup != null) {
                                    namePopup.n();
                                }
                                if (input.equals(originalName)) {
                                    return;
                                }
                                updateName(input);
                            }
                        },
                        new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                if (namePopup != null) {
                                    namePopup.n();
                                }
                            }
                        },
                        R.layout.custom_xpopup_center_confirm
                )
                .setCancelText(AppContext.getString(R.string.ConfigViewLanguage12))
                .setConfirmText(AppContext.getString(R.string.ConfigViewLanguage1))
                .show();
    }

    /**
     * Hides the whole row when the text is empty, so no blank label is left showing.
     */
    private void showTime(View row, TextView label, String text) {
        if (TextUtils.isEmpty(text)) {
            row.setVisibility(View.GONE);
            return;
        }
        row.setVisibility(View.VISIBLE);
        label.setText(text);
    }

    /**
     * The name is written into the entry and the label only after the server accepts it. RESULT_OK
     * lets the caller refresh while this screen stays open.
     */
    private void updateName(final String name) {
        dismissLoading();
        loading = new XPopup.Builder(this).asLoading("").show();
        ApiClient.getInstance().updateDeviceName(
                item.getId(),
                uid,
                name,
                bindUntilEvent(ActivityEvent.DESTROY),
                new ApiClient.ResultCallback<String, String>() {
                    @Override
                    public void onFailure3(String desc) {
                        dismissLoading();
                        App.showToast(AppContext.getString(R.string.ModifyDevNameLanguage6));
                    }

                    @Override
                    public void onSuccess(String result) {
                        dismissLoading();
                        item.setName(name);
                        binding.tvName.setText(name);
                        setResult(Activity.RESULT_OK);
                        App.showToast(AppContext.getString(R.string.ShareManagerLanguage10));
                    }
                }
        );
    }

    @Override
    public void onClick(View v) {
        // Maps back_button to finish, tv_confirm to the delete confirmation, ll_third to sharing
        // and tv_copy to the rename dialog.
        if (v.getId() == R.id.back_button) {
            finish();
        } else if (v.getId() == R.id.tv_confirm) {
            confirmDelete();
        } else if (v.getId() == R.id.ll_third) {
            share();
        } else if (v.getId() == R.id.tv_copy) {
            showNameDialog();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityQuataNorDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Without an entry the screen closes at once. A missing device id falls back to the
        // entry's own uuid.
        item = (QuataNorVo) getIntent().getSerializableExtra(EXTRA_ITEM);
        uid = getIntent().getStringExtra(EXTRA_UID);
        if (item == null) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(uid)) {
            uid = item.getUuid();
        }

        binding.titleBar.titleText.setText(AppContext.getString(R.string.NewUILanguage549));
        // Hides the title bar's menu button and shows its confirm text in highlight blue; that
        // text is wired to onClick below.
        binding.titleBar.getRoot().<android.widget.Button>findViewById(com.renvovio.wxdoorbell.R.id.menu_button).setVisibility(View.GONE);
        binding.titleBar.confirmText.setVisibility(View.VISIBLE);
        binding.titleBar.confirmText.setText(AppContext.getString(R.string.ShareManagerLanguage2));
        binding.titleBar.confirmText.setTextColor(getResources().getColor(R.color.text_highlight_blue));
        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.titleBar.confirmText).subscribe(this::onClick);
        ViewClicks.clicks(binding.tvRename).subscribe(this::onClick);
        ViewClicks.clicks(binding.llThird).subscribe(this::onClick);

        binding.tvPassword.setText(item.getPassword() == null ? "" : item.getPassword());
        binding.tvName.setText(item.getName() == null ? "" : item.getName());
        binding.tvType.setText(QuataNorFormatter.getTypeLabel(item));

        // Type 3 entries show the weekdays row only when there are weekdays, relabel two fields
        // and show the effective start date row.
        if (item.getType() == 3) {
            String weekdays = QuataNorFormatter.formatWeekdays(item);
            if (!TextUtils.isEmpty(weekdays)) {
                binding.llFourth.setVisibility(View.VISIBLE);
                binding.tvWeekdays.setText(weekdays);
            }
            binding.tvEleventh.setText(AppContext.getString(R.string.NewLanguage257));
            binding.tvFifth.setText(AppContext.getString(R.string.ShareSettingViewLanguage7));
            showTime(binding.llFirst, binding.tvThird, QuataNorFormatter.formatEffectiveStartDate(item));
        }

        // Type 0 puts start and end together in one two-line validity row and hides the separate
        // end row. Every other type shows start and end in their own rows, and each row is hidden
        // when its text is empty.
        if (item.getType() == 0) {
            binding.tvEleventh.setText(AppContext.getString(R.string.NewLanguage253));
            binding.tvValidity.setMaxLines(2);
            showTime(binding.llFifth, binding.tvValidity, periodValidity(item));
            binding.llSecond.setVisibility(View.GONE);
        } else {
            showTime(binding.llFifth, binding.tvValidity, QuataNorFormatter.formatStartLabel(item));
            showTime(binding.llSecond, binding.tvEndTime, QuataNorFormatter.formatEndLabel(item));
        }

        binding.tvSecond.setText(QuataNorFormatter.creatorDisplayName(item));
        binding.tvFirst.setText(QuataNorFormatter.formatCreateTime(item));
    }

    @Override
    public void onDestroy() {
        // Both popups are dismissed and their references cleared before the superclass teardown
        // runs.
        if (namePopup != null && namePopup.z()) {
            namePopup.n();
        }
        namePopup = null;
        dismissLoading();
        super.onDestroy();
    }
}
