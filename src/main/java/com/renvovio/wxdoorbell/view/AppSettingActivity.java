/*
 * Runs the app settings screen. It shows or hides the optional NFC, personalized-ad and privacy
 * rows based on device and preference checks, and routes every row click through one onClick that
 * opens other screens. It also runs three background jobs on the io scheduler. calcCacheSize
 * rebuilds the image-cache table from files in Glide's disk cache and shows a size. clearCahce
 * deletes those files and rows, then calls calcCacheSize again to refresh the label. logUpdate
 * posts a log file as multipart form data. Each job disables its row while it runs, and its
 * main-thread callback enables the row again.
 */
package com.renvovio.wxdoorbell.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.api.HttpHelper;
import com.renvovio.wxdoorbell.api.ServerConfig;
import com.renvovio.wxdoorbell.databinding.ActivityAppSettingBinding;
import com.renvovio.wxdoorbell.dialog.WaitDialog2Fragment;
import com.renvovio.wxdoorbell.sqlcipher.imgcache.ImgCacheDB2;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;
import com.renvovio.wxdoorbell.widget.CustomSwitchView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.click.ViewClicks;

import app.data.LanguageItem;

import app.imagecache.ImageCacheEntry;

import app.message2.MessageRepository;

import app.sdk.bridge.NoOpActivityInterceptor;
import app.sdk.bridge.PersonalizedAdsSwitch;
import app.sdk.bridge.PersonalizedAdsSwitchImpl;

import app.media.AdManager;
import app.media.AppLog;
import app.media.AppUtils;
import app.media.DateUtils;
import app.media.FormatUtil;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import resources.AppContext;
import resources.LocaleUtil;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import com.lxj.xpopup.XPopup;

public class AppSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code checked in onActivityResult; RESULT_OK under this code makes this screen return
     * 1012 to its own caller.
     */
    private final int CODE_PUSH_SET = 1;

    private ActivityAppSettingBinding binding;
    /**
     * Day count for the message cutoff, read by both calcCacheSize and clearCahce; as a mutable
     * static, changing it anywhere shifts the cutoff for both.
     */
    public static int MESSAGE_DAY_NUM = 15;
    /**
     * One dialog instance shared by every job, opened by showWaitDialog and closed by
     * dismissWaitDialog; it stays null until the first job starts.
     */
    private WaitDialog2Fragment waitDialog;
    private final static String TAG = AppSettingActivity.class.getSimpleName();

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 配置context
        LocaleUtil.applyLocale(this);

        // Views must be inflated before initView, initEvent and initData, since all three look
        // rows up through binding.
        binding = ActivityAppSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Row visibility and switch states are set before clicks are wired, and initData then
        // starts the first cache size count.
        initView();
        initEvent();
        initData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Background chains use bindUntilEvent(DESTROY), which disposes them at destruction so
        // their callbacks do not use this cleared field.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume rather than once in onCreate, so the label picks up a language
        // chosen in LanguageActivity after the user returns here.
        LanguageItem item = LanguageActivity.getLocalLanguage(App.getPrefs().getString("dingding_language", ""));
        binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.language_text).setText(item.getName());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: a child started with code 1 that returns RESULT_OK leads to setResult(1012)
        // with view_page 0, and this screen closes; any other code or result is ignored.
        if (requestCode == CODE_PUSH_SET) {
            if (resultCode == RESULT_OK) {
                setResult(1012, new Intent().putExtra("view_page", 0));
                this.finish();
            }
        }
    }

    @SuppressLint("CheckResult")
    private void initData() {
        calcCacheSize();
    }

    private void initEvent() {
        // Every row, plus the title bar back button, feeds the same onClick, which branches on the
        // clicked view's id.
        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.upload_log_layout)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.push_setting_layout)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.clear_cache_layout)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.remote_password_layout)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.audio_setting_layout)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.language_layout)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.nfc_layout)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.network_detection_layout)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.privacy_layout)).subscribe(this::onClick);
    }

    private void initView() {

        // getDefaultAdapter returns null on devices without NFC, so the NFC row needs both the
        // hardware and the settingNFCIsShow flag, which defaults to false.
        NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
        boolean nfcIsShow = App.getInstance().getBooleanPref("settingNFCIsShow", false);

        if (mNfcAdapter != null && nfcIsShow) {//显示nfc入口
            binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.nfc_layout).setVisibility(View.VISIBLE);
        } else {
            binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.nfc_layout).setVisibility(View.GONE);
        }

        binding.titleBar.titleText.setText(AppContext.getString(R.string.NewLanguage414));

        PersonalizedAdsSwitch personalizedAds = new PersonalizedAdsSwitchImpl();
        // The ad row appears only when both checks pass; otherwise it is hidden and the stored
        // flag is left as it was.
        if (AdManager.canShowAd2() && personalizedAds.isSupported()) {//满足个性化广告的开关条件才显示
            binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.ad_personal_layout).setVisibility(View.VISIBLE);
            //获取缓存广告个性化开关
            boolean adPersonalOff = App.getInstance().getBooleanPref("adPersonalSwitch", false);
            binding.getRoot().<CustomSwitchView>findViewById(com.renvovio.wxdoorbell.R.id.ad_personal_switch).setChecked(!adPersonalOff);
            binding.getRoot().<CustomSwitchView>findViewById(com.renvovio.wxdoorbell.R.id.ad_personal_switch).setOnStatusChangedListener(new CustomSwitchView.OnStatusChangedListener() {
                @Override
                public void onStatusChanged(View view, boolean status) {
                    // Inverted again on write: turning the switch on stores false, and turning it
                    // off stores true.
                    App.getInstance().setBooleanPref("adPersonalSwitch", !status);
                }
            });
        } else {
            binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.ad_personal_layout).setVisibility(View.GONE);
        }

        // Privacy row visibility follows the interceptor's shouldIntercept result for this
        // activity, which is also logged.
        boolean isEUPrivacyShow = new NoOpActivityInterceptor().shouldIntercept(this);
        AppLog.logVerbose(TAG, "isEUPrivacyShow：" + isEUPrivacyShow);
        binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.privacy_layout).setVisibility(isEUPrivacyShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Each id must equal the id of a view wired in initEvent, or that row does nothing.
        if (id == R.id.back_button) {
            finish();
        } else if (id == com.renvovio.wxdoorbell.R.id.push_setting_layout) {
            // Push settings and NFC both open MyFragmentActivity and differ only in the "fragment"
            // extra, 1 here and 2 for the NFC row.
            Intent intent = new Intent(AppSettingActivity.this, MyFragmentActivity.class);
            intent.putExtra("fragment", 1);
            startActivity(intent);
        } else if (id == com.renvovio.wxdoorbell.R.id.remote_password_layout) {
            startActivity(new Intent(this, RemotePasswordActivity.class));
        } else if (id == com.renvovio.wxdoorbell.R.id.audio_setting_layout) {
            startActivity(new Intent(this, AudioSettingsActivity.class));
        } else if (id == com.renvovio.wxdoorbell.R.id.clear_cache_layout) {
            // Nothing is deleted until the user confirms. The arguments give a title, no content,
            // a bold grey cancel label, a bold red confirm label, a confirm listener, no cancel
            // listener, a visible cancel button and a custom layout. Locale.ENGLISH keeps the
            // formatted HTML independent of the device locale.
            new XPopup.Builder(AppSettingActivity.this)
                    .asConfirm(AppContext.getString(R.string.NewLanguage157)
                            , null
                            , Html.fromHtml(String.format(Locale.ENGLISH, "<font color=\"%s\"><b>%s</b></font>", "#4b4b4b",
                                    AppContext.getString(R.string.ConfigViewLanguage12)))
                            , Html.fromHtml(String.format(Locale.ENGLISH, "<font color=\"%s\"><b>%s</b></font>", "#FF0000",
                                    AppContext.getString(R.string.NewLanguage156)))
                            , new OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    clearCahce();
                                }
                            }
                            , null
                            , false
                            , R.layout.custom_xpopup_center_confirm)
                    .show();
        } else if (id == com.renvovio.wxdoorbell.R.id.upload_log_layout) {
            // The upload runs in the background, and its row stays disabled until a result or an
            // error comes back.
            logUpdate();
        } else if (id == com.renvovio.wxdoorbell.R.id.language_layout) {
            startActivity(new Intent(this, LanguageActivity.class));
        } else if (id == com.renvovio.wxdoorbell.R.id.network_detection_layout) {
            startActivity(new Intent(this, NetworkDetectionActivity.class));
        } else if (id == com.renvovio.wxdoorbell.R.id.nfc_layout) {
            Intent intent = new Intent(AppSettingActivity.this, MyFragmentActivity.class);
            intent.putExtra("fragment", 2);
            startActivity(intent);
        } else if (id == com.renvovio.wxdoorbell.R.id.privacy_layout) {
            // Passes this activity to a new NoOpActivityInterceptor through onActivityDestroyed;
            // this screen itself stays open.
            new NoOpActivityInterceptor().onActivityDestroyed(this);
        }
    }

    private void clearCahce() {
        // Disabling the row stops a second tap from starting another clear. The row is enabled
        // again by calcCacheSize, which onNext calls once the clear ends.
        showWaitDialog(AppContext.getString(R.string.NewLanguage158));
        binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.clear_cache_layout).setEnabled(false);
        // Runs on Schedulers.io() because Glide's get() and the database calls block; the single
        // result is handled on the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @SuppressLint("CheckResult")
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // These are the URLs that calcCacheSize recorded through insertAll. Each one is
                // looked up in Glide's disk cache only, so nothing is downloaded just to be
                // deleted.
                List<String> imgList = ImgCacheDB2.getInstance().getImgList();
                if (imgList != null && imgList.size() > 0) {
                    //先清空图片内存
                    for (String imgUrl : imgList) {
                        try {
                            // submit().get() blocks until Glide answers; a URL that is not cached
                            // throws, and is logged and skipped so the remaining files are still
                            // deleted.
                            File imgFile = Glide.with(AppSettingActivity.this)
                                    .downloadOnly()
                                    .load(imgUrl)
                                    .apply(new RequestOptions().onlyRetrieveFromCache(true))
                                    .submit()
                                    .get();
                            if (imgFile != null && imgFile.exists()) {
                                imgFile.delete();
                            }
                        } catch (Exception excepion) {
                            Log.d("Cache", "No data");
                        }
                    }
                }

                // Passes the same MESSAGE_DAY_NUM cutoff that calcCacheSize uses, then calls
                // deleteAll on the cache table, before the recount that onNext triggers.
                long hasExcess45Days = DateUtils.startOfDaysAgo(AppSettingActivity.MESSAGE_DAY_NUM);
                MessageRepository.getInstance().deleteBefore(hasExcess45Days);
                ImgCacheDB2.getInstance().deleteAll();

                // Only this one value is emitted and onComplete is not called; onNext alone resets
                // the UI.
                e.onNext("");
            }
        }).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String text) {
                        // Closes the dialog, shows a toast, then recounts; the recount enables the
                        // clear row again when it finishes.
                        dismissWaitDialog();
                        App.showToast(AppContext.getString(R.string.NewLanguage159));
                        calcCacheSize();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @SuppressLint("CheckResult")
    private void logUpdate() {
        // Empty text, so the dialog shows no message during the upload.
        showWaitDialog("");
        binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.upload_log_layout).setEnabled(false);
        Observable.create(new ObservableOnSubscribe<String>() {
            @SuppressLint({"CheckResult"})
            @Override
            public void subscribe(ObservableEmitter<String> observable) throws Exception {
                // The device IP, with a label prefix, is passed to App's onMessageIgnored before
                // the upload starts.
                String clientId = "客户端ip：" + AppUtils.getIpAddress(App.getInstance());
                App.getInstance().onMessageIgnored(clientId);
                // The log file path comes from getSelectedLanguage. An empty value ends the job
                // through onError, which only closes the dialog and enables the row, with no
                // toast.
                String logPath = App.getInstance().getSelectedLanguage();
                // path error
                if (TextUtils.isEmpty(logPath)) {
                    observable.onError(new Exception("path error"));
                    return;
                }

                // FORM type sends the parts as multipart/form-data, matching the Content-Type
                // header set below.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // If the file is missing no part is added. OkHttp's MultipartBody build() then
                // throws on a body with no parts, and Observable.create delivers that to onError.
                File file = new File(logPath);
                if (file.exists()) {
                    // Part name is "file" and the file name joins user id and server id. For
                    // example, user 42 on server 3 gives "42_3.txt"; Locale.ENGLISH keeps the
                    // digits ASCII under any device locale.
                    builder.addFormDataPart("file",
                            String.format(Locale.ENGLISH, "%d_%d.txt", App.getCurrentUserId(), ServerConfig.getServerId()),
                            RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), file));
                }

                MultipartBody req = builder.build();
                // Plain string concatenation, so the base URL must end with a slash for this path
                // to join correctly.
                String controlUrl = ServerConfig.getServer().getBaseUrl() + "v1/api/test/log";
                OkHttpClient client = HttpHelper.createClient("上传", false);
                Request request = new Request.Builder()
                        .addHeader("Accept", "Accept text/html,application/xhtml+xml,application/xml,application/json;q=0.9,*/*;q=0.8")
                        .addHeader("Content-Type", "multipart/form-data; boundary=" + req.boundary())
                        .addHeader("Connection", "close")
                        .addHeader("bundleid", App.getInstance().getPackageName())
                        .post(req)
                        .url(controlUrl)
                        .build();
                Call call = client.newCall(request);

                try {
                    // execute() is synchronous, which is acceptable only because this runs on the
                    // io scheduler. Any 2xx status emits "success"; any other status or an
                    // IOException emits "error".
                    Response response = call.execute();
                    if (response.isSuccessful()) {
                        System.out.println("上传成功");
                        observable.onNext("success");
                    } else {
                        System.out.println("上传失败");
                        observable.onNext("error");
                    }
                    // Closing the response releases its body and connection once the status has
                    // been read.
                    response.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    observable.onNext("error");
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String text) {
                        // A "check net" value only changes the dialog text and returns, so the
                        // dialog stays open and the row stays disabled.
                        if ("check net".equals(text)) {
                            waitDialog.setInfo("检测网络中\n请稍等...");
                            return;
                        }
                        dismissWaitDialog();
                        binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.upload_log_layout).setEnabled(true);
                        // Any text other than "success" is reported as a failed upload.
                        if ("success".equals(text)) {
                            App.showToast(AppContext.getString(R.string.log_update_success));
                        } else {
                            App.showToast("上传失败");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The error path closes the dialog and enables the row but shows no
                        // message.
                        dismissWaitDialog();
                        binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.upload_log_layout).setEnabled(true);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Counts the occurrences of matchString in mainString, overlapping ones included. For example,
     * "aaaa" with "aa" matches at positions 0, 1 and 2 and returns 3. Both arguments must be
     * non-null, since indexOf is called on one with the other.
     */
    public static int getFindNumber(String mainString, String matchString)
    {
        int number = 0;
        int beginIndex = 0;
        while (true)
        {
            int position = mainString.indexOf(matchString, beginIndex);
            if (position == -1)
            {
                break;
            }
            else
            {
                number++;
                // Moving on by one character rather than by the match length is what lets matches
                // overlap.
                beginIndex = 1 + position;
            }
        }
        return number;
    }

    private void calcCacheSize() {
        // Shows the spinner, blocks clearing during the count, and hides the old size with
        // INVISIBLE, which keeps its layout space; onNext reverses all three.
        binding.getRoot().<android.widget.ProgressBar>findViewById(com.renvovio.wxdoorbell.R.id.cache_progress).setVisibility(View.VISIBLE);
        binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.clear_cache_layout).setEnabled(false);
        binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.cache_size_text).setVisibility(View.INVISIBLE);
        Observable.create(new ObservableOnSubscribe<String>() {
            @SuppressLint({"CheckResult", "ThrowableNotAtBeginning"})
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Chooses which messages to measure. If the cache table has rows and a latest
                // entry, getMessagesInRange is queried with that entry's getUserId() value and the
                // cutoff; otherwise getMessagesBefore(cutoff) is used.
                List<MessageEntity> list;
                long hasExcess45Days = DateUtils.startOfDaysAgo(MESSAGE_DAY_NUM);
                if (ImgCacheDB2.getInstance().getCount() > 0) {
                    ImageCacheEntry imageCacheEntry = ImgCacheDB2.getInstance().getLatestEntry();
                    if (imageCacheEntry == null) {
                        list = MessageRepository.getInstance()
                                .getMessagesBefore(hasExcess45Days);
                    } else {
                        list = MessageRepository.getInstance()
                                .getMessagesInRange(imageCacheEntry.getUserId(), hasExcess45Days);
                    }

                } else {
                    list = MessageRepository.getInstance()
                            .getMessagesBefore(hasExcess45Days);
                }
                // Each message's image URL is prepared by initImgUrlPara before use, and the
                // cached file length is then recorded. Missing files or failed lookups record 0,
                // so every message still gets a row.
                if (list != null && list.size() > 0) {
                    // One RequestBuilder, limited to the disk cache, is reused for all URLs; each
                    // get() blocks on the io thread.
                    RequestBuilder<File> builder = Glide.with(AppSettingActivity.this).downloadOnly()
                            .apply(new RequestOptions().onlyRetrieveFromCache(true));
                    List<ImageCacheEntry> imageCacheList = new ArrayList<>();
                    for (MessageEntity entity : list) {
                        entity.initImgUrlPara();
                        ImageCacheEntry imageCacheEntry = new ImageCacheEntry(entity.getServer_id(), entity.getUser_id(), entity.getImgUrl(), entity.getTime_stamp());
                        try {
                            File imgFile = builder.load(entity.getImgUrl()).submit().get();
                            if (imgFile != null && imgFile.exists()) {
                                imageCacheEntry.setImgSize(imgFile.length());
                            } else {
                                imageCacheEntry.setImgSize(0);
                            }
                        } catch (Exception ignore) {
                            Log.d("Cache", "No data");
                            imageCacheEntry.setImgSize(0);
                        }
                        imageCacheList.add(imageCacheEntry);
                    }
                    // Rows are written before getTotalSize is called so that the total includes
                    // the images just measured.
                    ImgCacheDB2.getInstance().insertAll(imageCacheList);

                    long msgSize = ImgCacheDB2.getInstance().getTotalSize();
                    // This second query does not depend on the branch above; the serialized size
                    // of its result is added to the image total.
                    list = MessageRepository.getInstance()
                            .getMessagesBefore(hasExcess45Days);
                    if (list != null) {
                        ByteArrayOutputStream byteOut = null;
                        try {
                            byteOut = new ByteArrayOutputStream();
                            // Java serialization of the list gives a byte count that stands for
                            // the messages' size. If it throws, the exception is printed and only
                            // the image total is reported.
                            ObjectOutputStream objOut = new ObjectOutputStream(byteOut);
                            objOut.writeObject(list);
                            objOut.close();
                            // Example: 2,000,000 bytes of images plus a 30,000-byte serialized
                            // list gives 2,030,000 before formatting.
                            msgSize += byteOut.toByteArray().length;
                        } catch (Exception excep) {
                            excep.printStackTrace();
                        }
                    }
                    e.onNext(FormatUtil.formatSize(msgSize));
                } else {
                    // With no messages to measure, the label shows the total the cache table
                    // already holds.
                    e.onNext(FormatUtil.formatSize(ImgCacheDB2.getInstance().getTotalSize()));
                }
            }
        }).subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String text) {
                        // Restores everything calcCacheSize hid or disabled before the count, and
                        // shows the formatted size.
                        binding.getRoot().<android.widget.ProgressBar>findViewById(com.renvovio.wxdoorbell.R.id.cache_progress).setVisibility(View.INVISIBLE);
                        binding.getRoot().<android.widget.LinearLayout>findViewById(com.renvovio.wxdoorbell.R.id.clear_cache_layout).setEnabled(true);
                        binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.cache_size_text).setText(text);
                        binding.getRoot().<android.widget.TextView>findViewById(com.renvovio.wxdoorbell.R.id.cache_size_text).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void dismissWaitDialog() {
        // The null check covers a dismiss that happens before any dialog has been created.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    private void showWaitDialog(String text) {
        // Created once and reused afterwards; setInfo runs on every call, so a later job replaces
        // the previous text.
        if (waitDialog == null) {
            waitDialog = new WaitDialog2Fragment();
        }
        waitDialog.setInfo(text);
        // Not cancelable, so the user cannot close it while a job runs; only dismissWaitDialog
        // closes it. "waiting" is its fragment tag.
        waitDialog.setCancelable(false);
        waitDialog.show(getSupportFragmentManager(), "waiting");
    }
}
