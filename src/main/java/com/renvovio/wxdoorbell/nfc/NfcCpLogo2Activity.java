/*
 * Lets the user pick a device logo from a server-supplied list and push it to a device, showing
 * transfer progress on a progress button. onCreate decodes the intent's byteData frame into
 * typeResp, registers on EventBus and loads the list. From then on, the adapter's selection drives
 * the preview and the button text through listener. On confirm, syncData takes one of two paths:
 * with useBle it downloads the logo's bin and feeds it to a ChunkSender here, and otherwise it
 * posts the bin address as a type-2 IndexedPayload. Progress returns as TypedData events: type 3
 * carries byte counts, type 0 carries frames that advance the local ChunkSender, and hasSendCmd
 * blocks a second send meanwhile.
 */
package com.renvovio.wxdoorbell.nfc;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.adapter.DeviceLogoAdapter;
import com.renvovio.wxdoorbell.api.DoorbellApi2;
import com.renvovio.wxdoorbell.databinding.ActivityCpLogo2Binding;
import com.renvovio.wxdoorbell.lockset.ChunkSender;
import com.renvovio.wxdoorbell.view.BaseActivity;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import app.holder.IndexedPayload;
import app.holder.TypedData;

import app.ota.FrameHeader;
import app.ota.LockSetCmd;

import app.data.MediaUrls;

import app.media.AppLog;

import resources.AppContext;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import model2.NamedCount;

import callback.SelectionListener;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.click.ViewClicks;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Clicks reach onClick through ViewClicks subscriptions in initEvent rather than through
 * setOnClickListener.
 */
public class NfcCpLogo2Activity extends BaseActivity implements View.OnClickListener {

    private ActivityCpLogo2Binding binding;

    private static final String TAG = NfcCpLogo2Activity.class.getSimpleName();

    private DeviceLogoAdapter adapter;
    /**
     * Built on the first showLoadingPop call and reused afterwards; null means no popup has been
     * shown yet.
     */
    private LoadingPopupView loadingPopup = null;

    /**
     * Frame decoded from the launching intent; only its length is read here, as the ChunkSender
     * constructor argument and as the NamedCount count on the non-BLE path.
     */
    private FrameHeader typeResp = null;

    /**
     * Current adapter selection; null shows the bundled logo and makes confirm post a type-3
     * payload instead of sending anything.
     */
    private MediaUrls selectLogo = null;

    /**
     * 正在发送 LOGO 时为 true，防止重复发送
     */
    private boolean hasSendCmd = false;

    /**
     * Read from the intent's useBle extra, default false; chooses in syncData between downloading
     * and chunking locally and the type-2 hand-off.
     */
    private boolean useBle = false;

    /**
     * Stays null until a BLE download succeeds, so type-0 frames are dropped before that; replaced
     * on each successful download.
     */
    private ChunkSender sender = null;


    /**
     * The first call builds a modal loading popup that ignores back presses and outside touches;
     * later calls reuse that same instance.
     */
    public void showLoadingPop() {
        if (loadingPopup == null) {
            loadingPopup = (LoadingPopupView) new XPopup.Builder(this)
                    .dismissOnBackPressed(false).isDestroyOnDismiss(true).dismissOnTouchOutside(false).hasShadowBg(true).asLoading("").show();
            return;
        }
        if (loadingPopup != null) {
            loadingPopup.H();
        }
    }

    public void dismissLoadingPop() {
        if (loadingPopup != null) {
            loadingPopup.n();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCpLogo2Binding.inflate(getLayoutInflater());

        binding.titleBar.titleText.setText(AppContext.getString(R.string.NewUILanguage453));

        setContentView(binding.getRoot());

        // Without the byteData extra the activity finishes before registering on EventBus or
        // loading the list.
        byte[] byteArr = getIntent().getByteArrayExtra("byteData");
        if (byteArr == null) {
            finish();
            return;
        }
        typeResp = new FrameHeader(byteArr);
        useBle = getIntent().getBooleanExtra("useBle", false);

        // The isRegistered check keeps EventBus from rejecting a second registration of the same
        // subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initEvent();

        getData();
    }

    public void initEvent() {
        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.progressButton).subscribe(this::onClick);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

        // Both ids are checked independently; a view matching neither does nothing.
        if (id == com.renvovio.wxdoorbell.R.id.back_button) {
            finish();
        }

        if (id == com.renvovio.wxdoorbell.R.id.progressButton) {
            syncData();
        }
    }

    /**
     * Called by the adapter and by this activity with position -1; only the item is used, and a
     * null item restores the default image and idle button text.
     */
    private SelectionListener<MediaUrls> listener = new SelectionListener<MediaUrls>() {

        @Override
        public void onItemSelected(int position, MediaUrls item) {
            selectLogo = item;
            if (selectLogo != null) {
                Glide.with(NfcCpLogo2Activity.this).load(selectLogo.getThumbUrl()).into(binding.imageView);
                binding.progressButton.setText(AppContext.getString(R.string.NewUILanguage301));
            } else {
                binding.imageView.setImageResource(com.renvovio.wxdoorbell.R.mipmap.logo);
                binding.progressButton.setText(AppContext.getString(R.string.NewUILanguage456));
            }
        }
    };

    private void getData() {
        showLoadingPop();
        // bindUntilEvent(DESTROY) ties the request to the activity lifecycle; a failure shows a
        // toast and closes the screen, since nothing can be chosen without the list.
        DoorbellApi2.getInstance().getNetModelList(1, bindUntilEvent(ActivityEvent.DESTROY),
                new DoorbellApi2.ResultCallback<List<MediaUrls>, String>() {
                    @Override
                    public void onFailure2(String msg) {
                        dismissLoadingPop();
                        App.showToast(AppContext.getString(R.string.AlarmSettingViewLanguage16));
                        finish();
                    }

                    @Override
                    public void onSuccess(List<MediaUrls> data) {

                        dismissLoadingPop();

                        adapter = new DeviceLogoAdapter(data, listener);
                        binding.recyclerView.setAdapter(adapter);

                        // Syncs preview and button text with whatever the new adapter reports as
                        // selected, which may be null.
                        listener.onItemSelected(-1, adapter.getSelectedItem());
                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();

        // Re-applies the adapter's selection on return; adapter stays null until the list has
        // loaded, so nothing happens before that.
        if (adapter != null) {
            listener.onItemSelected(-1, adapter.getSelectedItem());
            adapter.notifyDataSetChanged();
        }
    }


    private void syncData() {

        // Ignored while a transfer is running; hasSendCmd is set on confirm and cleared on
        // completion or on a failed download.
        if (hasSendCmd) return;

        // The confirm title differs between having no selection and sending a chosen logo.
        String title2 = AppContext.getString(selectLogo == null ? R.string.NewUILanguage455 : R.string.NewUILanguage457);

        new XPopup.Builder(this)
                .asConfirm(title2, null,
                        AppContext.getString(R.string.ConfigViewLanguage12),
                        AppContext.getString(R.string.ConfigViewLanguage1),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {

                                // With no logo selected nothing is transferred here and hasSendCmd
                                // stays false; the type-3 payload carries null data.
                                if (selectLogo == null) {
                                    EventBus.getDefault().post(new IndexedPayload(3, null));
                                } else {
                                    // Set before the transfer starts so a second tap during
                                    // download or sending is rejected by the guard at the top.
                                    hasSendCmd = true;

                                    binding.progressButton.setProgressImmediate(0);
                                    binding.progressButton.setText("0.00%");

                                    if (useBle) {
                                        downloadBinAndSend(selectLogo.getBinUrl());
                                    } else {
                                        NamedCount session =
                                                new NamedCount(selectLogo.getBinUrl(), typeResp.length);
                                        // 非 BLE：交给 WiFi 通道发送
                                        EventBus.getDefault().post(new IndexedPayload(2, session));
                                    }
                                }
                            }
                        }, null, false, com.renvovio.wxdoorbell.R.layout.popup_sync_data).show();
    }


    /**
     * Runs on the main thread so the handlers can touch views; type 1 reports a failure and
     * closes, type 2 closes silently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(TypedData eventEntity) {
        if (eventEntity.type == 1) {

            App.showToast(AppContext.getString(R.string.AlarmSettingViewLanguage16));

            finish();

        } else if (eventEntity.type == 2) {

            finish();

        } else if (eventEntity.type == 3) {

            if (eventEntity.data == null) return;

            // The three four-byte fields read below end at index 14, so at least 15 bytes are
            // needed.
            if (eventEntity.data == null || eventEntity.data.getData() == null ||
                    eventEntity.data.getData().length <= 14) return;

            byte[] bytes = eventEntity.data.getData();

            // Bytes 0 to 2 are read as unsigned values, but state, id and messageType are not used
            // further.
            int state = LockSetCmd.FACTORY.toUnsigned(bytes[0]);
            int id = LockSetCmd.FACTORY.toUnsigned(bytes[1]);
            int messageType = LockSetCmd.FACTORY.toUnsigned(bytes[2]);

            // Four-byte fields at offsets 3, 7 and 11 hold the total, the amount done and a run
            // time, kept as long; only the first two drive the UI.
            long length = LockSetCmd.FACTORY.readUInt(bytes, 3, false);
            long currentLength = LockSetCmd.FACTORY.readUInt(bytes, 3 + 4, false);
            long runTime = LockSetCmd.FACTORY.readUInt(bytes, 3 + 4 + 4, false);

            // A zero total resets the button to 0% and keeps further sends locked; it also keeps
            // the division below from running with a zero divisor.
            if (length == 0) {
                hasSendCmd = true;
                binding.progressButton.setProgressImmediate(0);
                binding.progressButton.setText("0.00%");
            } else {
                // Complete once the reported amount reaches the total: sending is unlocked and the
                // idle button text comes back.
                if (currentLength >= length) {
                    binding.progressButton.setProgressImmediate(1);
                    binding.progressButton.setText(selectLogo == null ? AppContext.getString(R.string.NewUILanguage456) : AppContext.getString(R.string.NewUILanguage301));

                    App.showToast(AppContext.getString(R.string.NewUILanguage454));

                    hasSendCmd = false;
                } else {
                    hasSendCmd = true;

                    // Example: 512 done of 2048 gives 51200 / 2048 = 25.00 at two decimals with
                    // HALF_UP rounding, so progress 0.25; the button text is left unchanged in
                    // this branch.
                    BigDecimal bigDecimal1 = BigDecimal.valueOf(currentLength);
                    BigDecimal bigDecimal2 = BigDecimal.valueOf(length);

                    BigDecimal multiply = bigDecimal1.multiply(BigDecimal.valueOf(100));

                    float divide = multiply.divide(bigDecimal2, 2, RoundingMode.HALF_UP).floatValue();

                    binding.progressButton.setProgressImmediate(divide / 100f);
                }
            }


        } else if (eventEntity.type == 0) {

            // Type-0 events carry frames that drive the local ChunkSender; frames of other types,
            // or any arriving before a BLE download has created a sender, are ignored.
            if (eventEntity.data == null || eventEntity.data.getData() == null)
                return;

            FrameHeader lockSetUdpResponse = new FrameHeader(eventEntity.data.getData());

            if (lockSetUdpResponse.type != 1) {
                return;
            }

            if (null == sender) {
                return;
            }

            // advance consumes the frame and returns true once the sender reports the transfer
            // finished.
            boolean finish = sender.advance(lockSetUdpResponse);

            if (finish) {
                hasSendCmd = false;
                binding.progressButton.setProgressImmediate(1);

                binding.progressButton.setText(selectLogo == null ? AppContext.getString(R.string.NewUILanguage456) : AppContext.getString(R.string.NewUILanguage301));

                App.showToast(AppContext.getString(R.string.NewUILanguage315));
            } else {
                hasSendCmd = true;

                int percent = 0;

                if (sender != null) {
                    int max = sender.getPackets().length;
                    if (max > 0) {
                        // 已确认的包序号占总包数的百分比
                        percent = (int) (lockSetUdpResponse.id * 100.0F / max);
                    }
                }

                // Example: frame id 3 with 8 packets gives 37.5, truncated to 37, so the bar shows
                // 0.37 and the text reads 37%.
                binding.progressButton.setProgressImmediate(percent / 100f);
                binding.progressButton.setText(percent + "%");
            }
        }
    }

    @Override
    public void onDestroy() {
        // Closes the loading popup if one was built and unregisters only if onCreate got as far as
        // registering.
        super.onDestroy();
        dismissLoadingPop();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Runs asynchronously. Both OkHttp callbacks run on a background thread. Failures and error
     * statuses are logged and clear hasSendCmd; an empty body is only logged.
     */
    private void downloadBinAndSend(String binUrl) {
        AppLog.logVerbose(TAG, "彩屏LOGO binUrl: " + binUrl);
        try {
            // A new client is built per download, with a 10 s connect timeout and 60 s read and
            // write timeouts.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();

            Request request = new Request.Builder()
                    .url(binUrl)
                    .get()
                    .build();

            // enqueue returns at once, so hasSendCmd stays true until a callback clears it or the
            // sender completes.
            okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    AppLog.logVerbose(TAG, "bin 下载失败: " + e.getMessage());
                    hasSendCmd = false;
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    if (!response.isSuccessful()) {
                        AppLog.logVerbose(TAG, "bin 下载失败: " + response.code());
                        response.close();
                        hasSendCmd = false;
                        return;
                    }
                    byte[] bytes = null;
                    if (null != response.body()) {
                        // The whole bin is read into memory, since ChunkSender receives it as one
                        // array.
                        bytes = response.body().bytes();
                    }

                    if (null == bytes || bytes.length == 0) {
                        AppLog.logVerbose(TAG, "bin 内容为空");
                        return;
                    }

                    AppLog.logVerbose(TAG, "bin 长度: " + bytes.length + " 分包max:" + typeResp.length);

                    // A fresh sender, sized by typeResp.length, is created and started per
                    // download; later type-0 frames advance it.
                    sender = new ChunkSender(typeResp.length);
                    sender.setData(bytes);
                    sender.start();
                }
            });
        } catch (Exception e) {
            // Catches errors raised while building the request, such as a URL OkHttp cannot parse;
            // these are only logged.
            AppLog.logVerbose(TAG, "bin 下载异常: " + e.getMessage());
        }
    }
}
