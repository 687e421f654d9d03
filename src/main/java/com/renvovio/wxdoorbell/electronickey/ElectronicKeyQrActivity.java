/*
 * Draws a QR code for the URL passed in the intent, with the app logo cut to a circle and set in
 * its centre, above a localized hint that embeds the number 5 and a unit string. The title bar's
 * confirm text saves a capture of the QR card to storage. If storage permission is missing, a
 * confirmation popup explains the request first, and onRequestPermissionsResult retries the save
 * once permission is present.
 */
package com.renvovio.wxdoorbell.electronickey;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import app.click.ViewClicks;
import app.media.AppUtils;
import app.media.ImageUtils;
import app.media.MediaStorage;
import app.media.PermissionUtils;

import com.renvovio.libscan.encoding.EncodingUtils;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.databinding.ActivityElectronicKeyQrBinding;
import com.renvovio.wxdoorbell.view.BaseActivity;

import com.lxj.xpopup.XPopup;

import java.util.Locale;

import resources.AppContext;
import resources.LocaleUtil;

public class ElectronicKeyQrActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_URL = "url";
    /**
     * Passed with the permission request; the result callback does not check it and re-checks the
     * permission itself.
     */
    private static final int TYPE_REQUEST_PERMISSION = 100;
    private ActivityElectronicKeyQrBinding binding;

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityElectronicKeyQrBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleBar.titleText.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage489));
        binding.titleBar.confirmText.setText(AppContext.getString(com.renvovio.libpush.R.string.ModifyDevNameLanguage5));
        binding.titleBar.confirmText.setTextColor(getResources().getColor(R.color.blue));
        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.titleBar.confirmText).subscribe(this::onClick);

        String url = getIntent().getStringExtra(EXTRA_URL);
        // The title and click handlers are already set, but with no URL nothing is encoded and the
        // screen closes.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        Bitmap logo = BitmapFactory.decodeResource(getResources(), com.renvovio.libpush.R.mipmap.ic_logo);
        logo = ImageUtils.toCircleBitmap(logo);
        // The QR bitmap is 512 by 512 pixels.
        Bitmap qrBitmap = EncodingUtils.createQRCode(url, 512, 512, 0, logo);
        binding.logoImage.setImageBitmap(qrBitmap);
        // Chinese text takes no space between number and unit, so with a unit string "U" the
        // result is "5U" in Chinese and "5 U" otherwise; Locale.ENGLISH keeps the digit ASCII.
        String days = String.format(Locale.ENGLISH,
                AppUtils.isChineseLanguage() ? "%d%s" : "%d %s",
                5,
                AppContext.getString(com.renvovio.libpush.R.string.NewLanguage273));
        binding.hintText.setText(String.format(Locale.ENGLISH,
                AppContext.getString(com.renvovio.libpush.R.string.NewLanguage275),
                days));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
        } else if (v.getId() == com.renvovio.libpush.R.id.tv_confirm) {
            checkPermission();
        }
    }

    private void checkPermission() {
        // Confirming the popup only requests the permission; the save itself resumes in
        // onRequestPermissionsResult.
        if (!PermissionUtils.hasStoragePermission(this)) {
            new XPopup.Builder(this)
                    .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.tv_permission_requested),
                            String.format(AppContext.getString(com.renvovio.libpush.R.string.permission_4),
                                    AppContext.getString(com.renvovio.libpush.R.string.dingding_app_name)),
                            AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12),
                            AppContext.getString(com.renvovio.libpush.R.string.permission_11),
                            () -> PermissionUtils.requestStoragePermission(this, TYPE_REQUEST_PERMISSION),
                            null, false, R.layout.popup_content)
                    .show();
            return;
        }
        saveQr();
    }

    private void saveQr() {
        // The whole qrCard view is captured, not just the QR bitmap, and the success toast appears
        // only if the capture is non-null and saving returns true.
        Bitmap bitmap = ImageUtils.captureView(binding.qrCard);
        if (bitmap != null && MediaStorage.saveShareImage(this, bitmap)) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.HistoryViewLanguage42));
            return;
        }
        App.showToast(AppContext.getString(com.renvovio.libpush.R.string.HistoryViewLanguage43));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any permission result leads to a new check; if storage is still denied nothing happens.
        if (PermissionUtils.hasStoragePermission(this)) {
            saveQr();
        }
    }
}
