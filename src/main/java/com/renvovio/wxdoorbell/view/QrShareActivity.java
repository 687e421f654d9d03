/*
 * Fetches a share key for the device in the "UID" extra and draws its skip URL as a 512 by 512 QR
 * code with a circular logo in the middle. It also shows how long the code stays valid, using the
 * key's refresh time. Tapping imageView2 opens a bottom sheet whose option saves a snapshot of the
 * whole container to storage, asking for storage permission first when it is missing. The binding
 * lives from onCreate to onDestroy, and onCreate reads uid before getShareBitmap sends the request
 * that needs it.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvovio.libscan.encoding.EncodingUtils;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.databinding.ActivityQrShareBinding;
import com.renvovio.wxdoorbell.model.ShareKey;
import com.trello.rxlifecycle3.android.ActivityEvent;

import com.lxj.xpopup.XPopup;

import java.util.Locale;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import app.media.AppUtils;
import app.media.ImageUtils;
import app.media.MediaStorage;
import app.media.PermissionUtils;
import app.click.ViewClicks;
import resources.AppContext;
import resources.LocaleUtil;

public class QrShareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code passed when asking for storage permission; the result callback does not compare
     * it and instead checks the permission again.
     */
    private final int TYPE_REQUEST_PERMISSION = 100;
    private ActivityQrShareBinding binding;
    private String uid;

    /**
     * When permission is already held this saves at once; otherwise the confirm dialog explains
     * the request, and the system prompt appears only after the user confirms.
     */
    private void checkPermission() {
        if (!PermissionUtils.hasStoragePermission(this)) {
            new XPopup.Builder(this).asConfirm(AppContext.getString(com.renvovio.libpush.R.string.tv_permission_requested),
                    String.format(AppContext.getString(com.renvovio.libpush.R.string.permission_4),
                            AppContext.getString(com.renvovio.libpush.R.string.dingding_app_name)),
                    AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12), AppContext.getString(com.renvovio.libpush.R.string.permission_11),
                    new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            PermissionUtils.requestStoragePermission(QrShareActivity.this, TYPE_REQUEST_PERMISSION);
                        }
                    }, null, false, R.layout.custom_xpopup_center_confirm).show();
        } else {
            saveQrcode();
        }
    }

    /**
     * The loading view stays visible until either callback hides it, and the request is bound to
     * DESTROY so no callback runs after the screen is gone.
     */
    private void getShareBitmap() {
        binding.loadingView.setVisibility(View.VISIBLE);
        DoorbellApi2.getInstance().getShareKey(uid, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ResultCallback<ShareKey, String>() {
            @Override
            public void onFailure3(String msg) {
                binding.loadingView.setVisibility(View.INVISIBLE);
                App.showToast(msg);
            }

            @Override
            public void onSuccess(ShareKey shareKey) {
                Bitmap logo = BitmapFactory.decodeResource(App.getInstance().getResources(),
                        com.renvovio.libpush.R.mipmap.ic_logo);
                // The logo resource is cropped to a circle before it is embedded, and the code is
                // rendered at a fixed 512 by 512 pixels whatever the screen density.
                Bitmap bitmap = EncodingUtils.createQRCode(shareKey.getSkip_url(), 512, 512, 0, ImageUtils.toCircleBitmap(logo));
                binding.qrcodeImageView.setImageBitmap(bitmap);
                binding.loadingView.setVisibility(View.INVISIBLE);

                // The refresh time from the same response is turned into readable text by getTime
                // and placed into the localized sentence.
                binding.textView.setText(String.format(Locale.ENGLISH, AppContext.getString(com.renvovio.libpush.R.string.NewLanguage275), getTime(shareKey.getReflash_time())));
            }
        });
    }

    /**
     * Treats time as seconds and uses integer division, so 90 gives 1 minute, 7200 gives 2 hours,
     * and 3600 gives hours 1, which fails the check below and prints as 60 minutes.
     */
    private String getTime(int time) {
        int mins = time / 60;
        Integer hours = mins / 60;
        String formatString = "%d%s";
        // Chinese text joins the number and unit with no space, while other languages put a space
        // between them, for example "45 min" style output.
        if (!AppUtils.isChineseLanguage()) {
            formatString = "%d %s";
        }
        if (hours > 1) {
            return String.format(Locale.ENGLISH, formatString, hours, AppContext.getString(com.renvovio.libpush.R.string.NewLanguage274));
        } else {
            return String.format(Locale.ENGLISH, formatString, mins, AppContext.getString(com.renvovio.libpush.R.string.NewLanguage273));
        }
    }

    @SuppressLint("CheckResult")
    private void initEvent() {
        // Both clickable views route through onClick, so a new button needs a branch there too.
        ViewClicks.clicks(binding.backButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.imageView2).subscribe(this::onClick);
    }

    /**
     * The Chinese label is used if the stored language pref is either Chinese variant or the
     * system language is Chinese; an empty pref with another system language keeps the English
     * label.
     */
    private void initView() {
        String cmdLanguage = App.getPrefs().getString("dingding_language", "");
        int resId = R.mipmap.label_en;
        if (cmdLanguage.equals("zh_CN") || cmdLanguage.equals("zh_TW") || AppUtils.isChineseLanguage()) {
            resId = R.mipmap.label_cn;
        }
        binding.imageView4.setImageResource(resId);
    }

    private void saveQrcode() {
        // Captures the whole container rather than only the QR bitmap, so the saved image also
        // holds the label and validity text; a null capture shows no toast at all.
        Bitmap bitmap = ImageUtils.captureView(binding.container);
        if (bitmap != null) {
            boolean bl = MediaStorage.saveShareImage(this, bitmap);
            if (bl) {
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.HistoryViewLanguage42));
            } else {
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.HistoryViewLanguage43));
            }
        }
    }

    /**
     * Only the text1 row and the iv_save button are used, and the other two rows are hidden, so
     * the sheet offers a single save action plus a close button.
     */
    private void showOperatingDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.MaterialDialogSheet).create();
        View view = LayoutInflater.from(this).inflate(R.layout.include_share_dialog, null);
        TextView show = view.findViewById(R.id.text2);
        TextView dialogTextTestOne = view.findViewById(R.id.text1);
        TextView dialogTextTestTwo = view.findViewById(R.id.text3);
        ImageButton iv_save = view.findViewById(R.id.iv_save);
        show.setVisibility(View.GONE);
        dialogTextTestTwo.setVisibility(View.GONE);
        dialogTextTestOne.setText(com.renvovio.libpush.R.string.HistoryViewLanguage41);
        dialogTextTestOne.setOnClickListener(v -> {
            // The sheet is dismissed before the permission check, so the permission dialog does
            // not appear on top of it.
            dlg.dismiss();
            checkPermission();
        });
        iv_save.setOnClickListener(v -> {
            dlg.dismiss();
        });
        dlg.setCanceledOnTouchOutside(true);
        // Returning false leaves key events, including back, to the dialog's default handling.
        dlg.setOnKeyListener((dialog, keyCode, event) -> false);
        dlg.show();
        // The window is adjusted only after show(), and it is stretched to the full display width
        // and pinned to the bottom so it behaves as a sheet.
        Window window = dlg.getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.BOTTOM); //可以指定弹窗位置
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        lp.width = (dm.widthPixels); //设置宽度
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.MaterialDialogSheetAnimation);
        dlg.setContentView(view);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
        } else if (v.getId() == R.id.imageView2) {
            showOperatingDialog();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityQrShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initEvent();
        uid = getIntent().getStringExtra("UID");
        getShareBitmap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Saving happens here only if permission is now held, so a denial ends the flow with no
        // message.
        if (PermissionUtils.hasStoragePermission(this)) {
            saveQrcode();
        }
    }
}
