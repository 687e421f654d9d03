/*
 * Full-screen viewer that pages through message images handed over in the static list, or shows a
 * single local file named by EXTRA_PATH. The starting page comes from saved state or the position
 * extra, and each page change updates the 1-based counter and the file name used for saving. A
 * long press, or onMore, vibrates and opens a bottom sheet to share or save the image. Saving
 * picks its route by Android version, scoped storage and storage permission, and asks for
 * permission through a popup first when needed. Tapping the counter or an untaken touch closes the
 * viewer, and closing clears the shared list.
 */
package com.renvovio.wxdoorbell.view;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.adapter.ImageAdapter;
import com.renvovio.wxdoorbell.model.MediaVo;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;

import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.List;
import java.util.Locale;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import app.media.AppUtils;
import app.media.MediaStorage;
import app.media.PermissionPrefs;
import app.media.PermissionUtils;
import resources.AppContext;
import resources.LocaleUtil;

/**
 * 浏览大图界面
 */
public class ImageActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, View.OnLongClickListener {
    private String TAG = "ImageActivity>>";
    private ViewPager vpImage;
    private TextView tvCount;

    /**
     * Entries shown by the pager. The caller sets this before starting the activity, and it is
     * cleared on finish or back. Because it is shared static state, each launch must set it again.
     */
    public static List<MessageEntity> list;
    /**
     * True when EXTRA_PATH names a local file. Saving then copies that file instead of re-encoding
     * the drawable.
     */
    private boolean isLocal = false;
    private ImageAdapter adapter;
    /**
     * Index of the current page. It is saved in onSaveInstanceState and restored in initData.
     */
    private int p;
    private AlertDialog alertDialog;
    private Vibrator vibrator;
    /**
     * Passed through to ImageAdapter; it is -1 when the caller gives none.
     */
    private int defaultErrorImageID = -1;
    private String path;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        //设置全屏 无标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image);
        // initView must run first, because initData uses the adapter, pager and counter that
        // initView creates.
        initView();
        initEvent();
        initData(savedInstanceState);

    }

    private void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            p = savedInstanceState.getInt("position");
        } else {
            // -1 means no position was given.
            p = getIntent().getIntExtra("position", -1);
        }
        path = getIntent().getStringExtra("EXTRA_PATH");
        if (!TextUtils.isEmpty(path)) {
            //从本地传过来数据
            isLocal = true;
            adapter.notifyDataSetChanged();
        } else if (p != -1) {
            // A position past the end of the list, or a list that is already cleared, closes the
            // viewer.
            if (p < 0 || list == null || list.size() <= p) {
                finish();
            } else {
                // The counter is 1-based: position 2 in a list of 10 reads 3/10.
                tvCount.setText((p + 1) + "/" + list.size());
                adapter.notifyDataSetChanged();
                vpImage.setCurrentItem(p);
                // Called directly because setCurrentItem does not fire onPageSelected for a page
                // that is already current, such as position 0.
                handlerSelectedImage(p);
            }
        }
    }

    private void initEvent() {
        vpImage.addOnPageChangeListener(this);
        tvCount.setOnClickListener(this);
    }

    private void initView() {
        defaultErrorImageID = getIntent().getIntExtra("defaultErrorImageID", -1);
        vpImage = (ViewPager) findViewById(R.id.vp_image);
        // The counter view comes from the com.meishu.sdk resource set, and onClick checks against
        // the same id.
        tvCount = (TextView) findViewById(com.meishu.sdk.R.id.tv_count);
        adapter = new ImageAdapter(list, this, this, defaultErrorImageID);
        vpImage.setAdapter(adapter);
        // The vibrator gives the feedback on each long press.
        vibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);//震动
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", p);
        // Dismisses the most recent bottom sheet before the instance state is saved.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Below Android 13, the rationale flag for WRITE_EXTERNAL_STORAGE is recorded through
        // PermissionPrefs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            PermissionPrefs.getInstance(App.getInstance()).saveRationaleFlag(Manifest.permission.WRITE_EXTERNAL_STORAGE, ImageActivity.this);
        }
        // The save is not retried here. Without permission the user gets a toast; with it, they
        // must tap save again.
        if (!PermissionUtils.hasStoragePermission(ImageActivity.this)) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tv_no_permission));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // The adapter is released when the activity is destroyed.
            adapter.release();
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Clearing the static list drops the entries once the viewer closes.
        list = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        list = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        handlerSelectedImage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void handlerSelectedImage(int p) {
        // Out-of-range positions and a null list leave the name and counter unchanged.
        if (p < 0 || list == null || list.size() <= p) {
            return;
        }

        MessageEntity uid = list.get(p);
        // The saved image's name comes from the entry's uid and timestamp plus .png. It stays
        // empty until a list page is selected.
        imageName = MediaVo.nameFormat(uid.getUid(), uid.getTime_stamp(), ".png");
        this.p = p;
        tvCount.setText((this.p + 1) + "/" + list.size());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.meishu.sdk.R.id.tv_count) {
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void vibrate() {
        vibrator.vibrate(100);
    }


    @Override
    public boolean onLongClick(View v) {
        if (v instanceof ImageView) {
            // 调用长按弹窗
            ImageView view = (ImageView) v;
            showShareAndSaveImageDialog(view.getDrawable());
        }
        // The 100 ms vibration runs on every long press, even when the view is not an ImageView.
        vibrate();
        // Returning false reports the long press as not consumed.
        return false;
    }


    private void showShareAndSaveImageDialog(final Drawable drawable) {
        AlertDialog cameraInitDialog = new AlertDialog.Builder(this, R.style.CustomDialogStyle).create();

        View view1 = LayoutInflater.from(this).inflate(R.layout.dialog_share_and_save_image, null);
        TextView tvShare = view1.findViewById(R.id.tv_share);
        TextView tvSave = view1.findViewById(R.id.tv_save);
        TextView tvCancel = view1.findViewById(R.id.cancel_btn);

        // Each button carries the dialog as its tag, but only the cancel handler reads it back.
        tvShare.setTag(cameraInitDialog);
        tvSave.setTag(cameraInitDialog);
        tvCancel.setTag(cameraInitDialog);

        // For a local file, save is offered only on Android 10+ and only when the path lies inside
        // this app's Android/data folder. For list images it is always offered.
        if(isLocal) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q &&
                    path.contains(String.format(Locale.ENGLISH, "Android/data/%s", getPackageName()))) {
                tvSave.setVisibility(View.VISIBLE);
            } else {
                tvSave.setVisibility(View.GONE);
            }
        }else {
            tvSave.setVisibility(View.VISIBLE);
        }
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage(drawable);
                cameraInitDialog.cancel();
            }
        });
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //没开启requestLegacyExternalStorage
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()) {
                    // Under scoped storage no storage permission is requested. A local file is
                    // copied to the gallery, and a list image is written from the drawable.
                    if(isLocal) {
                        MediaStorage.saveImageToGallery(ImageActivity.this, new File(path));
                    } else {
                        saveImage(drawable);
                    }
                    cameraInitDialog.cancel();
                    return;
                }

                // Otherwise storage permission is needed; with it, the same two save routes apply.
                if (PermissionUtils.hasStoragePermission(ImageActivity.this)) {
                    if (isLocal) {
                        MediaStorage.saveImageToGallery(ImageActivity.this, new File(path));
                    }else{
                        saveImage(drawable);
                    }
                    cameraInitDialog.cancel();
                    return;
                }

                // Without permission, a confirmation popup explains the request. Only confirming
                // asks the system, with request code TYPE_REQUEST_PERMISSION, and the sheet stays
                // open.
                new XPopup.Builder(ImageActivity.this)
                        .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.tv_permission_requested), String.format(AppContext.getString(com.renvovio.libpush.R.string.permission_4),
                                AppContext.getString(com.renvovio.libpush.R.string.dingding_app_name)), AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12),
                                AppContext.getString(com.renvovio.libpush.R.string.permission_11), new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        PermissionUtils.requestStoragePermission(ImageActivity.this, TYPE_REQUEST_PERMISSION);
                                    }
                                }, null, false, R.layout.custom_xpopup_center_confirm).show();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog currentDialog = (AlertDialog) v.getTag();
                if (currentDialog != null) {
                    currentDialog.cancel();
                }
            }
        });

        // Touching outside closes the sheet. The key listener returns false, so keys such as back
        // keep their default handling.
        cameraInitDialog.setCanceledOnTouchOutside(true);

        cameraInitDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        // The window is configured only after show(): full screen width, bottom gravity and the
        // AnimBottomDialog animation style.
        cameraInitDialog.show();
        Window dialogWindow = cameraInitDialog.getWindow();
        if (dialogWindow == null) {
            return;
        }

        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        layoutParams.width = dm.widthPixels;

        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setWindowAnimations(R.style.AnimBottomDialog);
        // The content is set after show() so it replaces the layout the AlertDialog installs when
        // shown.
        cameraInitDialog.setContentView(view1);
        // Kept so that onSaveInstanceState can dismiss it.
        alertDialog = cameraInitDialog;
    }

    private void shareImage(Drawable drawable) {
        AppUtils.shareDrawable(this,drawable);
    }

    private final int TYPE_REQUEST_PERMISSION = 100;
    private String imageName = "";

    private void saveImage(Drawable drawable) {
        // The target folder comes from MediaVo.folder(), and the file name from the imageName set
        // by handlerSelectedImage.
        String path = MediaVo.folder();
        Bitmap bitmap;
        try {
            bitmap = AppUtils.drawableToBitmap(drawable);
        } catch (Exception e) {
            return;
        }
        try {
            // saveBitmap answers an empty path when the file could not be written.
            if (TextUtils.isEmpty(AppUtils.saveBitmap(bitmap, path, imageName))) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The toast shows only after a write that returned a path.
        App.showToast(AppContext.getString(com.renvovio.libpush.R.string.HistoryViewLanguage42));
    }


    public void onMore(View view) {
        // Finds the image inside the current page (a RelativeLayout holding R.id.view) and opens
        // the same sheet as a long press, vibration included.
        View currentImageView = adapter.getCurrentItemView();
        if (currentImageView instanceof RelativeLayout) {
            View imageView = ((RelativeLayout) currentImageView).findViewById(R.id.view);
            if (imageView != null) {
                onLongClick(imageView);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch down that reaches the activity without being taken by a child view closes the
        // viewer.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            finish();
        }
        return super.onTouchEvent(event);
    }
}
