/*
 * Shows a web page in a WebView, taking its address from the launching intent's "webUrl" extra and
 * adding the app's current language as a query parameter. The cache mode depends on whether that
 * language matches the one saved from the previous load. The WebViewClient drives the progress
 * bar, the close icon and an error layout, and tapping the error layout clears the error flag and
 * reloads. When the page asks for a file, the chrome client keeps its callback and opens a
 * camera-or-gallery dialog. The camera path may first explain and request CAMERA; the chosen image
 * URI reaches the page through onActivityResult, and a cancel or failure answers it with null.
 * Full-screen video goes into a separate layout in forced landscape, and onConfigurationChanged
 * hides the title bar there.
 */
package com.renvovio.wxdoorbell.view;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.api.ServerConfig;

import resources.AppContext;
import resources.LocaleUtil;

import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.Locale;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import app.media.AppLog;
import app.media.AppUtils;
import app.media.MediaStorage;
import app.media.PermissionPrefs;

public class FeedBackActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Request codes for startActivityForResult that onActivityResult switches on, so they must
     * stay distinct; the permission request uses TYPE_REQUEST_PERMISSION (3).
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_GALLERY = 2;
    /**
     * Key in the "PageDataConfig" preferences holding the language of the last load, which loadWeb
     * compares against to decide whether cached content may be reused.
     */
    public static final String PAGE_LANGUAGE = "page_language";
    /**
     * Values of the "type" intent extra: initView shows tv_go only for TYPE_FEEDBACK, and tapping
     * tv_go opens WebActivity with TYPE_FEEDBACK_LIST.
     */
    public static int TYPE_FEEDBACK = 1, TYPE_FEEDBACK_LIST = 2, TYPE_FEEDBACK_OTHER = 3;
    /**
     * FileProvider URI set by toCamera before launching the camera; the camera writes the picture
     * there and onActivityResult hands it to the page on RESULT_OK.
     */
    public Uri fileUri; // file url to store image/video
    private ConstraintLayout clTitle;
    private FrameLayout mLayout;
    private ProgressBar pbLoading;
    private String TAG = "FeedBackActivity>>";
    private String url;
    private LinearLayout ltError;
    private WebView wv;
    private ImageView ivX;
    private TextView tvTitle;
    private TextView tvGo;
    /**
     * Set by handlerNetworkError and cleared only by tapping the error layout; while it is true,
     * onPageFinished leaves the WebView hidden and the error layout visible.
     */
    private boolean isError = false;
    private int TYPE_REQUEST_PERMISSION = 3;
    /**
     * Full-screen video state: the view placed in mLayout, the callback to notify when it is
     * hidden, and the orientation to restore afterwards.
     */
    private WebChromeClient.CustomViewCallback mCustomViewCallback;
    private View mCustomView;
    private int mOriginalOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    /**
     * WebViewClient主要帮助WebView处理各种通知、请求事件的
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // The close icon shows only when there is history to step back through; INVISIBLE
            // rather than GONE keeps its place in the title bar. The same check runs in
            // onPageStarted and onPageFinished, so the icon follows every navigation.
            if (wv.canGoBack()) {
                ivX.setVisibility(View.VISIBLE);
            } else {
                ivX.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {//页面加载完成
            if (!isError) {
                wv.setVisibility(View.VISIBLE);
                // title is a string resource id from the "title" extra, and 0 means none. If
                // getString fails for the id, the page's own title is used instead.
                if (title != 0) {
                    try {
                        tvTitle.setText(getString(title));
                    } catch (Exception e) {
                        tvTitle.setText(view.getTitle());
                    }
                } else {
                    tvTitle.setText(view.getTitle());
                }
                ltError.setVisibility(View.GONE);
            }
            // The progress bar hides after both successful and failed loads.
            pbLoading.setVisibility(View.GONE);
            if (wv.canGoBack()) {
                ivX.setVisibility(View.VISIBLE);
            } else {
                ivX.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            /** 开始显示进度条 */
            pbLoading.setVisibility(View.VISIBLE);
            if (wv.canGoBack()) {
                ivX.setVisibility(View.VISIBLE);
            } else {
                ivX.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            /** 如果要自己处理网页中的请求 就不使用该方法，否则本webView无法处理网页中的action 覆盖url
             * 当加载的网页转向的时候 先被此方法检测到，当此方法返回true时，则拦截网页站内转向，重写加载需要转向的网页
             * 当此方法返回false时，wv不拦截网页站内转向，无法进行网页的正常的 站内转向 */
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // This older overload reports page load failures and switches to the error layout
            // unconditionally.
            handlerNetworkError();
        }

        // This overload also fires for failed subresources, not only the main page. Only a
        // main-frame failure switches to the error layout.
        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (request.isForMainFrame()) {
                handlerNetworkError();
            }
        }
    };
    private int title = 0;
    /**
     * webChromeClient辅助浏览器界面的各种网页事件处理，主要是：界面控制方面如：对话框，加载进度等等
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {

        /**
         * 提供给用户的回调，返回当前的WebView加载内容的进度
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress runs from 0 to 100 and is passed straight to the bar.
            pbLoading.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * 全屏时的网页UI进行变化，如果不复写该方法，显示不会正确
         */
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            super.onShowCustomView(view, callback);

            // Only one custom view is shown at a time. A second request is declined at once
            // through its own callback, and the current full-screen view stays.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                return;
            }

            mCustomView = view;
            mCustomView.setVisibility(View.VISIBLE);

            mCustomViewCallback = callback;
            mLayout.addView(mCustomView);
            mLayout.setVisibility(View.VISIBLE);
            mLayout.bringToFront();

            // Saved so onHideCustomView can restore it. The switch to landscape reaches
            // onConfigurationChanged, which hides the title bar and sets the full-screen window
            // flag.
            mOriginalOrientation = getRequestedOrientation();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        /**
         * 退出全屏
         */
        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            // The null check makes a repeated hide do nothing. The callback call is wrapped so an
            // exception from it cannot escape after the layout has already been restored.
            if (mCustomView != null) {
                mCustomView.setVisibility(View.GONE);
                mLayout.removeView(mCustomView);
                mCustomView = null;
                mLayout.setVisibility(View.GONE);
                setRequestedOrientation(mOriginalOrientation);
                try {
                    mCustomViewCallback.onCustomViewHidden();
                } catch (Exception e) {

                }
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            /** 点击网页上的button弹出的对话框 如果不重写本方法，对话框无法弹出 解决方式 */
            AlertDialog.Builder b2 = new AlertDialog.Builder(view.getContext());
            // The dialog cannot be cancelled and its Ok button does nothing more. result.confirm()
            // runs right away, not on Ok, so the page's script goes on without waiting for the
            // user.
            b2.setMessage(message).setPositiveButton("Ok", null);
            b2.setCancelable(false);
            b2.create().show();
            result.confirm();
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // The callback stays pending until onActivityCallBack answers it with an image, or
            // cancelCallback answers it after a cancel, a denial or a failed result. Returning
            // true tells WebView that the app handles the chooser.
            mUploadCallbackAboveL = filePathCallback;
            showOptions();
            return true;
        }


    };
    private ImageView ivRight;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private SharedPreferences preferences;

    /**
     * Answers the pending chooser with null, which the page sees as no file chosen. The array
     * callback takes precedence, and only one of the two is answered per call.
     */
    private void cancelCallback() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
        } else if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
        }
    }

    private void doClickCamera() {
        // Without camera permission, an explanation popup appears first. Back and outside touches
        // cannot dismiss it, so the user must pick confirm or cancel.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
            new XPopup.Builder(this).dismissOnBackPressed(Boolean.FALSE)
                    .dismissOnTouchOutside(Boolean.FALSE)
                    .asConfirm(AppContext.getString(com.renvovio.libpush.R.string.tv_permission_requested),
                            String.format(AppContext.getString(com.renvovio.libpush.R.string.permission_3), AppContext.getString(com.renvovio.libpush.R.string.dingding_app_name)),
                            AppContext.getString(com.renvovio.libpush.R.string.ConfigViewLanguage12), AppContext.getString(com.renvovio.libpush.R.string.permission_11), new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // When needsPermissionRationale returns true, the system
                                    // request is made and answered in onRequestPermissionsResult.
                                    // Otherwise the page's callback is cancelled and the app
                                    // settings screen opens.
                                    if (PermissionPrefs.getInstance(App.getInstance()).needsPermissionRationale(Manifest.permission.CAMERA, FeedBackActivity.this)) {
                                        ActivityCompat.requestPermissions(FeedBackActivity.this, new String[]{Manifest.permission.CAMERA}, TYPE_REQUEST_PERMISSION);
                                        return;
                                    }
                                    cancelCallback();
                                    AppUtils.openAppSettings(FeedBackActivity.this);
                                }
                            }, new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                    cancelCallback();
                                }
                            }, false, R.layout.custom_xpopup_center_confirm /* 权限说明弹窗布局 */)
                    .show();
        } else {
            // With permission already granted, the camera opens directly.
            toCamera();
        }
    }

    private void handlerNetworkError() {
        // The flag is needed because onPageFinished still fires after an error; without it that
        // callback would show the WebView again.
        isError = true;
        wv.setVisibility(View.GONE);
        ltError.setVisibility(View.VISIBLE);
    }

    private void initView() {
        // "webUrl" is required: with no URL or an empty one, the activity finishes before any view
        // is looked up, and onCreate then skips loadWeb.
        url = getIntent().getStringExtra("webUrl");
        title = getIntent().getIntExtra("title", 0);

        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        // Must be set before loadWeb, which reads the last page language from it.
        preferences = getSharedPreferences("PageDataConfig", Context.MODE_PRIVATE);

        mLayout = (FrameLayout) this.findViewById(R.id.full_window);
        pbLoading = this.findViewById(R.id.progressbar);
        clTitle = this.findViewById(R.id.cl_title);
        ltError = this.findViewById(R.id.lt_error);
        tvTitle = findViewById(com.renvovio.libpush.R.id.tv_title);
        wv = this.findViewById(R.id.wv);
        tvGo = findViewById(R.id.tv_go);
        ivX = findViewById(R.id.iv_x);

        // The clients are attached before any load, so events from the first page already update
        // the progress bar and the error layout.
        wv.setWebChromeClient(webChromeClient);
        wv.setWebViewClient(webViewClient);

        ltError.setVisibility(View.GONE);
        ltError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry: clearing the flag first lets the next onPageFinished show the WebView and
                // hide this layout.
                isError = false;
                loadWeb();
            }
        });

        int type = getIntent().getIntExtra("type", 0);
        if (TYPE_FEEDBACK == type) {
            tvGo.setVisibility(View.VISIBLE);
        } else {
            tvGo.setVisibility(View.INVISIBLE);
        }
        // Placeholder title, replaced in onPageFinished once the page has loaded.
        tvTitle.setText(AppContext.getString(com.renvovio.libpush.R.string.LiveViewLanguage44));
        ivX.setOnClickListener(this);
        tvGo.setOnClickListener(this);
    }

    /**
     * Runs on create and again on each retry tap, so the settings are reapplied every time.
     */
    public void loadWeb() {
        wv.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wv.getSettings().setSupportZoom(true); /** 声明WebView可缩放 */
        wv.getSettings().setBuiltInZoomControls(true);/** 设置自带放大缩小控件可见 当且仅当 setSupportZoom（true）时有效 */
        wv.getSettings().setDisplayZoomControls(false);/** 隐藏原生的放大缩小按钮 */
        wv.getSettings().setJavaScriptEnabled(true);/** 支持js */
        wv.getSettings().setAllowFileAccess(true);/** 允许访问文件 */
        wv.getSettings().setDomStorageEnabled(true);/** 开启DOM storage */
        // File access itself stays allowed, but scripts loaded from file: URLs get no access to
        // other files or other origins.
        wv.getSettings().setAllowUniversalAccessFromFileURLs(false);
        wv.getSettings().setAllowFileAccessFromFileURLs(false);

        String currentLanguage = AppUtils.getLanguage();
        String languageString = preferences.getString(PAGE_LANGUAGE, "");
        System.out.println("缓存：" + currentLanguage + "     " + languageString);
        // The cache is reused only when the language matches the last load. For example, with en
        // saved and fr current, LOAD_NO_CACHE fetches fresh pages in the new language.
        if (currentLanguage.equals(languageString)) {
            wv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // The current language is saved after the cache decision, so the next load compares
        // against this one; apply() writes asynchronously.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PAGE_LANGUAGE, currentLanguage);
        editor.apply();
        String pageUrl;
        // Uses & when the URL already has a query: page?id=5 becomes page?id=5&language=xx, and
        // page becomes page?language=xx.
        if (url.contains("?")) {
            pageUrl = url + "&language=" + currentLanguage;
        } else {
            pageUrl = url + "?language=" + currentLanguage;
        }
        AppLog.logVerbose("123mtr", "FEED: " + pageUrl);
        wv.loadUrl(pageUrl);
    }

    /**
     * Delivers the picked or captured image to the pending chooser callback and clears it, so it
     * is not answered twice. The array form always receives a one-element array.
     */
    public void onActivityCallBack(Uri uri) {
        if (null != mUploadCallbackAboveL) {
            Uri[] uris = new Uri[1];
            uris[0] = uri;
            mUploadCallbackAboveL.onReceiveValue(uris);
            mUploadCallbackAboveL = null;
        } else if (null != mUploadMessage) {
            if (null != uri) {
                mUploadMessage.onReceiveValue(uri);
            } else {
                mUploadMessage.onReceiveValue(null);
            }
            mUploadMessage = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Each branch answers the pending chooser: with a URI on success, or through
        // cancelCallback for a non-OK result, missing data or an unknown request code.
        switch (requestCode) {
            case TYPE_GALLERY://从相册返回
                if (resultCode == Activity.RESULT_OK) {
                    if (null != imageReturnedIntent) {
                        Uri mImageUri = imageReturnedIntent.getData();
                        if (null != mImageUri) {
                            AppLog.logVerbose(TAG, "URI::" + mImageUri.getPath());
                            onActivityCallBack(mImageUri);
                        } else {
                            cancelCallback();
                        }
                    } else {
                        cancelCallback();
                    }
                } else {
                    cancelCallback();
                }

                break;
            case TYPE_CAMERA://相机返回
                if (resultCode == Activity.RESULT_OK) {
                    // The photo was written to fileUri, passed as EXTRA_OUTPUT in toCamera, so
                    // that URI is used instead of the returned intent.
                    onActivityCallBack(fileUri);
                } else {
                    cancelCallback();
                }
                break;

            default:
                cancelCallback();
                break;

        }

    }

    /**
     * Same behaviour as the back key: steps back in the page history, and closes the screen once
     * there is none.
     */
    public void onBack(View v) {
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            this.finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The close icon finishes the screen regardless of web history, unlike back.
            case R.id.iv_x:
                finish();
                break;
            case R.id.tv_go:
                Intent intent = new Intent(this, WebActivity.class);
                String language = ServerConfig.getArea();
                // getHelpMainUrl() is a format string filled with user id, package name and area,
                // in that order; Locale.ENGLISH keeps the formatting independent of the device
                // locale.
                intent.putExtra("webUrl", String.format(Locale.ENGLISH, ServerConfig.getHelpMainUrl(), App.getCurrentUserId(), getPackageName(), language));
                intent.putExtra("type", FeedBackActivity.TYPE_FEEDBACK_LIST);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape gives the page the whole screen by hiding the title bar, and portrait restores
        // it; any other orientation value leaves the window unchanged.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                clTitle.setVisibility(View.VISIBLE);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                clTitle.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        // An empty VmPolicy builder installs a policy with no VM checks enabled, replacing any
        // policy set earlier in the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        setContentView(R.layout.activity_web);
        initView();
        // initView closes the screen when there is no page to load
        if (!isFinishing()) loadWeb();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every cookie in the WebView cookie store when the screen closes, so the next
        // visit starts without a session; createInstance must come before getInstance.
        CookieSyncManager.createInstance(this);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();

        // wv stays null when initView finished early on an empty URL, so teardown is skipped in
        // that case. The clients are detached before destroy so late callbacks do not touch this
        // activity's views.
        if (wv == null) return;
        wv.setWebChromeClient(null);
        wv.setWebViewClient(null);
        wv.getSettings().setJavaScriptEnabled(false);
        wv.clearCache(true);
        wv.destroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Recolours the focused dialog option. The cast relies on this listener being registered
        // only on the three TextView options in showOptions.
        if (hasFocus) {
            ((TextView) v).setTextColor(getResources().getColor(R.color.dark_cyan));
        } else {
            ((TextView) v).setTextColor(getResources().getColor(com.kwad.sdk.R.color.black));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The rationale flag is saved on every result, whatever the outcome. The permission is
        // then rechecked directly rather than read from grantResults, and a denial shows a toast
        // and answers the page with null.
        PermissionPrefs.getInstance(App.getInstance()).saveRationaleFlag(Manifest.permission.CAMERA, this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            toCamera();
        } else {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.tv_no_permission_choose_album));
            cancelCallback();
        }
    }

    public void showOptions() {
        // Each exit from this dialog either answers the pending callback or hands it on: camera
        // goes to doClickCamera, gallery to onActivityResult, and the cancel button, back or an
        // outside touch go to cancelCallback.
        final Dialog dialog = new AlertDialog.Builder(this, R.style.DialogStyle).create();

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_photo, null);

        TextView tvPhoto = view.findViewById(R.id.tv_photo);
        TextView tvAlbum = view.findViewById(R.id.tv_gallery);
        TextView tvCancel = view.findViewById(com.renvovio.libpush.R.id.tv_cancel);
        // The camera option is hidden when getCameraId returns -1.
        if (AppUtils.getCameraId() == -1) {
            tvPhoto.setVisibility(View.GONE);
        } else {
            tvPhoto.setVisibility(View.VISIBLE);
        }
        tvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                doClickCamera();
            }
        });
        tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), TYPE_GALLERY);
                // dismiss() does not fire the OnCancelListener, so choosing an option leaves the
                // callback pending until the activity result arrives.
                dialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelCallback();
                dialog.dismiss();
            }
        });
        tvPhoto.setOnFocusChangeListener(this);
        tvAlbum.setOnFocusChangeListener(this);
        tvCancel.setOnFocusChangeListener(this);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelCallback();
            }
        });
        // The content is set after show(), because AlertDialog installs its own layout when first
        // shown; setting it earlier would be overwritten.
        dialog.show();
        dialog.setContentView(view);


    }

    public void toCamera() {
        Intent mImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A file is created and the camera launched only when some app can handle the capture
        // intent.
        if (mImageIntent.resolveActivity(getPackageManager()) != null) {
            File imageFile = MediaStorage.createImageFile();
            // The authority is the package name plus ".selector.provider"; it must match a
            // declared provider, or getUriForFile throws.
            fileUri = FileProvider.getUriForFile(this.getApplicationContext(), App.getInstance().getPackageName() + ".selector.provider", imageFile);
            // The write grant lets the camera app save the picture into this app's file.
            mImageIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            mImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(mImageIntent, TYPE_CAMERA);
        }
    }
}
