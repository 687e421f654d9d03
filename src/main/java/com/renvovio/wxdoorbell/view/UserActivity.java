/*
 * Shows the signed-in user's profile screen and routes taps on its rows to the screens that edit
 * name, email, phone, password, QR code and logs. onResume reloads the cached UserInfo from App
 * each time and fills the name, realm, email, masked phone and avatar. An avatar change passes
 * through three activity results in order: a gallery pick is scaled, saved and handed to UCrop;
 * the square crop is written to headPath; that file is uploaded through DoorbellApi2. Account
 * deletion either opens DeleteAccountActivity or, when no email or phone is bound, confirms and
 * deletes here before clearing stored credentials and logging out. One shared wait dialog covers
 * each network call and is dismissed on its result and in onDestroy.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.databinding.ActivityUserBinding;
import com.renvovio.wxdoorbell.model.UserInfo;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.yalantis.ucrop.UCrop;

import app.click.ViewClicks;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import app.media.AppUtils;
import app.media.ImageUtils;
import app.media.MediaStorage;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.ArrayList;

import resources.AppContext;
import resources.CacheKeys;
import resources.LocaleUtil;
import userdb.PasswordManager;

/**
 * 用户信息界面
 */
public class UserActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Broadcast after a username change or avatar upload succeeds; the avatar broadcast also
     * carries the extra get_user_info set to true.
     */
    public static final String ACTION_ON_RESET_USERINFO_SUCCESS = "com.renvovio.wxdoorbell.api.ACTION_ON_RESET_USERINFO_SUCCESS";
    /**
     * Passed as the type argument of submitUserDataCode when deleting an account; TYPE_EMAIL and
     * TYPE_PHONE go as the "type" extra to ChangeBindingInfoActivity.
     */
    public static final String TYPE_USER_NAME = "username";
    public static final String TYPE_EMAIL = "email";
    public static final String TYPE_PHONE = "phone";
    /**
     * Request code for ModifyUserNameActivity; onActivityResult tells the three flows apart only
     * by request code, so this, REQUEST_CODE_SELECT_IMAGE and UCrop.REQUEST_CROP must differ.
     */
    private static final int SEND_REQUEST_CODE = 1;
    private final int REQUEST_CODE_SELECT_IMAGE = 100;
    private int TYPE_REQUEST_PERMISSION = 101;
    private ActivityUserBinding binding;
    /**
     * Snapshot of App's user info, replaced on every onResume; null before the first resume or
     * when App holds none.
     */
    private UserInfo vo;
    /**
     * Destination of the current crop: set before UCrop starts, then read back when the crop
     * result arrives and again by the upload.
     */
    private String headPath;
    /**
     * The single blocking dialog; showWaitDialog replaces it and cancelWaitDialog dismisses it
     * without clearing the field.
     */
    public AlertDialog waitDialog;
    private TextView tvContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: locale, then inflate and set the binding, then initView and initEvent,
        // which both read the binding.
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        binding = ActivityUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initEvent();
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so a dialog still showing when the screen ends does not
        // outlive its window.
        cancelWaitDialog();
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onResume() {
        super.onResume();

        // Read fresh on each resume so changes saved by the edit screens show on return.
        vo = App.getInstance().getUserInfo();

        if (vo != null) {
            binding.userName.setText(vo.getUsername());
            binding.txtValue.setText(vo.getRealm());
            // TextUtils.isEmpty treats null like "", so a missing email shows the placeholder
            // string.
            if (TextUtils.isEmpty(vo.getEmail())) {
                binding.tvCount.setText(com.renvovio.libpush.R.string.NewLanguage31);
            } else {
                binding.tvCount.setText(vo.getEmail());
            }
            if (TextUtils.isEmpty(vo.getPhone())) {
                binding.userTime.setText(com.renvovio.libpush.R.string.NewLanguage31);
            } else {
                binding.userTime.setText(vo.getPhoneWithAsterisk());
            }
            loadUserAvatar(vo);

            // A number of 1 or more hides row7; otherwise row7 is shown and row1 opens
            // ModifyUserNameActivity. Example: number 0 shows the row; after a rename
            // onActivityResult saves number 1, so the next resume hides it.
            if (vo.getNumber() >= 1) {
                binding.row7Layout.setVisibility(View.GONE);
            } else {
                binding.row7Layout.setBackgroundResource(R.mipmap.ic_right_arrows_light_grey);
                ViewClicks.clicks(binding.row1Layout).subscribe(this::onClick);
                binding.row7Layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Loads the avatar with Glide, circle-cropped, using the default head image as placeholder and
     * on error; a null user or empty avatar leaves the view unchanged.
     */
    private void loadUserAvatar(UserInfo vo) {
        if (vo != null && !TextUtils.isEmpty(vo.getAvatar())) {
            Glide.with(this)
                    .load(vo.getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop())
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(R.mipmap.ic_user_head_normal)
                            .error(R.mipmap.ic_user_head_normal))
                    .into(binding.avatarImage);
        }
    }

    private void initView() {
        // Row4 opens ModifyPasswordActivity through onClick.
        binding.row4Layout.setVisibility(View.VISIBLE);
        binding.titleBar.titleText.setText(com.renvovio.libpush.R.string.UserInfoViewLanguage1);
    }

    @SuppressLint("CheckResult")
    private void initEvent() {

        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.row2Layout).subscribe(this::onClick);
        ViewClicks.clicks(binding.row3Layout).subscribe(this::onClick);
        ViewClicks.clicks(binding.row5Layout).subscribe(this::onClick);
        ViewClicks.clicks(binding.row4Layout).subscribe(this::onClick);
        ViewClicks.clicks(binding.iconImage).subscribe(this::onClick);
        ViewClicks.clicks(binding.avatarImage).subscribe(this::onClick);
        binding.row6Layout.setOnClickListener(this);

        binding.avatarImage.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Reads vo through the static accessor; the viewer opens only when an avatar
                // exists, and returning true consumes the long press so the pick click does not
                // also fire.
                if (!TextUtils.isEmpty(getUserInfo(UserActivity.this).getAvatar())) {
                    displayImage(UserActivity.getUserInfo(UserActivity.this).getAvatar());
                }
                return true;
            }
        });
    }

    /**
     * The viewer receives the image both as a one-item static ImageActivity.list and as extras
     * holding the path and a fallback image id.
     */
    private void displayImage(String path) {
        Intent it = new Intent();
        //跳转图片浏览页面
        MessageEntity e = new MessageEntity();
        e.setImgUrl(path);
        ArrayList<MessageEntity> list_message = new ArrayList<MessageEntity>();
        list_message.add(e);
        ImageActivity.list = list_message;

        it.putExtra("EXTRA_PATH", path);
        it.putExtra("defaultErrorImageID", R.mipmap.ic_user_head_normal);
        it.setClass(UserActivity.this, ImageActivity.class);
        startActivity(it);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by comparing the clicked id with each bound view's id; an id matching none is
        // ignored.
        int i = v.getId();
        if (i == binding.titleBar.leftButton.getId()) {
            finish();
        } else if (i == binding.row5Layout.getId()) {
            Intent recordIntent = new Intent(this, UserLogActivity.class);
            recordIntent.putExtra("type", 1);
            startActivity(recordIntent);
        } else if (i == binding.row4Layout.getId()) {
            startActivity(new Intent(this, ModifyPasswordActivity.class));
        } else if (i == binding.iconImage.getId()) {
            Intent intent = new Intent(this, MyQrcodeActivity.class);
            // Passes the current vo snapshot to the QR screen under CacheKeys.userInfoKey.
            intent.putExtra(CacheKeys.userInfoKey, vo);
            startActivity(intent);
        } else if (i == binding.row1Layout.getId()) {
            Intent intent = new Intent(this, ModifyUserNameActivity.class);
            startActivityForResult(intent, SEND_REQUEST_CODE);
        } else if (i == binding.row2Layout.getId()) {
            Intent intent = new Intent(this, ChangeBindingInfoActivity.class);
            intent.putExtra("type", TYPE_EMAIL);
            startActivity(intent);
        } else if (i == binding.row3Layout.getId()) {
            Intent intent = new Intent(this, ChangeBindingInfoActivity.class);
            intent.putExtra("type", TYPE_PHONE);
            startActivity(intent);
        } else if (i == binding.row6Layout.getId()) {
            // Either bound email or phone sends the user to DeleteAccountActivity; with neither,
            // the confirm dialog leads to deleteAccount here; a null vo does nothing.
            if (vo != null) {
                if (!TextUtils.isEmpty(vo.getEmail()) || !TextUtils.isEmpty(vo.getPhone())) {
                    startActivity(new Intent(this, DeleteAccountActivity.class));
                } else {
                    showDeleteMediaDialog();
                }

            }
        } else if (i == binding.avatarImage.getId()) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
        }

    }

    /**
     * Shows the wait dialog, then submits the username as both of the first two arguments; the
     * request is tied to the DESTROY event. On "success" deleteCache dismisses the dialog and logs
     * out; any other result dismisses it and shows an error toast.
     */
    private void deleteAccount() {
        showWaitDialog("");
        DoorbellApi2.getInstance().submitUserDataCode(vo.getUsername(), vo.getUsername(), TYPE_USER_NAME, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
            @Override
            public void onResult(String result) {
                if ("success".equals(result)) {
                    deleteCache();

                } else {
                    cancelWaitDialog();
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage423));
                }
            }
        });
    }

    private void showDeleteMediaDialog() {
        // Back and outside touches cannot dismiss it, and the cancel listener is null, so only the
        // confirm button acts, calling deleteAccount.
        new XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage420),
                        AppContext.getString(com.renvovio.libpush.R.string.NewLanguage421),
                        AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12),
                        AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage1), new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                deleteAccount();
                            }
                        }, null, false, R.layout.custom_xpopup_center_confirm).show();
    }


    private void deleteCache() {
        // Removes the stored password keyed by the login name saved under
        // LoginActivity.USER_COUNT, empty when absent, then blanks the saved account and password
        // prefs.
        PasswordManager manager = new PasswordManager(UserActivity.this);
        String username = App.getPrefs().getString(LoginActivity.USER_COUNT, "");
        manager.removePassword(username);

        App.getPrefs().edit().putString("user_count", "").putString("user_password", "").apply();
        cancelWaitDialog();
        // Wait dialog is dismissed before logoutWithMessage takes over.
        App.getInstance().logoutWithMessage(AppContext.getString(com.renvovio.libpush.R.string.NewLanguage422));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEND_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                // Reads the new name from the "account" extra; data is used without a null check.
                String account = data.getStringExtra("account");
                binding.userName.setText(account);
                // Clears row7's background, saves the new name with number 1 so the next resume
                // hides row7, blocks further taps on row1, and broadcasts the change.
                binding.row7Layout.setBackgroundResource(com.renvovio.libscan.R.color.transparent);
                UserInfo userInfo = App.getInstance().getUserInfo();
                if (userInfo != null) {
                    userInfo.setUsername(account);
                    userInfo.setNumber(1);
                    App.getInstance().saveUserInfo(userInfo);
                }
                binding.row1Layout.setClickable(false);
                sendBroadcast(new Intent(ACTION_ON_RESET_USERINFO_SUCCESS));
            }
        } else if (requestCode == REQUEST_CODE_SELECT_IMAGE) {
            if (resultCode == RESULT_OK) {
                try {
                    // Decodes the picked image, scales it to fit 1080x1080 before cropping, saves
                    // it as head_upload.jpg in the head directory, then exposes it through the
                    // FileProvider authority packageName plus ".selector.provider".
                    Uri uri = data.getData();
                    //先缩放，再裁剪，效率高
                    if (uri != null) {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        bitmap = ImageUtils.scaleBitmap(bitmap, 1080, 1080);
                        //将图片保存在本地
                        String pathStr = MediaStorage.getHeadDir();
                        File file1 = new File(pathStr);
                        if (!file1.exists()) {
                            file1.mkdirs();
                        }
                        String path = pathStr + "head_upload" + ".jpg";
                        if (bitmap != null) {
                            AppUtils.saveBitmap(bitmap, path);
                        }
                        //uri从本地文件获取
                        Uri sourceUri = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".selector.provider", new File(path));
                        //定义图片裁剪配置
                        UCrop.Options options = new UCrop.Options();
                        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);  // 图片格式
                        options.setCompressionQuality(80);  // 图片压缩质量

                        headPath = MediaStorage.getHeadDir();

                        File file = new File(headPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // Names the crop target by epoch seconds, e.g. 1234567 ms gives 1234.jpg,
                        // so each pick writes a new file.
                        headPath = headPath + (System.currentTimeMillis() / 1000L) + ".jpg";
                        // Requests a 1:1 crop no larger than 512x512, written as JPEG at quality
                        // 80; its result returns under UCrop.REQUEST_CROP.
                        UCrop.of(sourceUri, Uri.fromFile(new File(headPath)))
                                .withAspectRatio(1, 1)
                                .withMaxResultSize(512, 512)// 设置最大分辨率，超出进行缩放
                                .withOptions(options)
                                .start(this);

                    }
                } catch (Exception e) {
                    // Any failure while decoding, saving or starting the crop is only printed, and
                    // no crop starts.
                    e.printStackTrace();
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (resultCode == RESULT_OK) {
                Uri resultUri = UCrop.getOutput(data);
                if (resultUri != null) {
                    // Reads the cropped file back from headPath rather than from resultUri, shows
                    // it as a circle at once, then uploads.
                    Bitmap bitmap = BitmapFactory.decodeFile(headPath);
                    binding.avatarImage.setImageBitmap(ImageUtils.toCircleBitmap(bitmap));
                    showWaitDialog("");
                    updateUserAvatar();
                }
            }
        }
    }

    private void updateUserAvatar() {
        // Uploads the file at headPath. On success it toasts, points the cached avatar at the
        // local headPath, broadcasts with get_user_info, and reloads the avatar from that path; on
        // failure only a toast appears and the cropped preview stays.
        DoorbellApi2.getInstance().uploadFace(headPath, bindUntilEvent(ActivityEvent.DESTROY), new DoorbellApi2.ValueCallback2<String>() {
            @Override
            public void onResult(String s) {
                cancelWaitDialog();
                if ("success".equals(s)) {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.ShareSettingViewLanguage17));
                    if (App.getInstance().getUserInfo() != null) {
                        App.getInstance().getUserInfo().setAvatar(getHeadPath(UserActivity.this));
                    }
                    Intent intent = new Intent(ACTION_ON_RESET_USERINFO_SUCCESS);
                    intent.putExtra("get_user_info", true);
                    sendBroadcast(intent);
                    loadUserAvatar(App.getInstance().getUserInfo());
                } else {
                    App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tips21));
                }
            }
        });
    }

    /**
     * Static accessor for vo, used by the long-click listener.
     */
    public static UserInfo getUserInfo(UserActivity activity) {
        return activity.vo;
    }

    public static String getHeadPath(UserActivity activity) {
        return activity.headPath;
    }

    public void showWaitDialog(String content) {
        // Any dialog already showing is dismissed first, so at most one is visible.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
        waitDialog = new AlertDialog.Builder(this, R.style.CustomDialogStyle).create();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_login_normal, null);
        tvContent = dialogView.findViewById(com.renvovio.libpush.R.id.tv_content);
        // Text appears only when content is non-empty; every caller passes "", so the layout's own
        // text shows.
        if (!TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        }
        waitDialog.setCancelable(false);
        waitDialog.show();
        // Content view is set after show(), since AlertDialog installs its own layout when first
        // shown and would replace a view set earlier.
        waitDialog.setContentView(dialogView);
    }

    private void cancelWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On a touch-down no child consumed, hides the soft keyboard of the focused view's window,
        // then lets the default handling run.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
