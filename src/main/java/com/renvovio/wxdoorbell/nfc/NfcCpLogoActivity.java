/*
 * Lets the user build a logo from a picked gallery image or from typed text and send it to a
 * device in chunks. selectType records the current source: onActivityResult switches to picture
 * mode, the text watcher switches to text mode, and the size and alignment controls only re-render
 * text already in text mode. syncData captures the visible content at 284 by 240, encodes it,
 * wraps it with its bounds in Bitmap2 and hands the bytes to a ChunkSender sized from typeResp.
 * Type-0 EventBus frames then advance that sender and replace typeResp, and the loading popup
 * closes when the sender reports completion.
 */
package com.renvovio.wxdoorbell.nfc;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.SeekBar;

import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.databinding.ActivityCpLogoBinding;
import com.renvovio.wxdoorbell.lockset.ChunkSender;
import com.renvovio.wxdoorbell.view.BaseActivity;
import com.lxj.xpopup.impl.LoadingPopupView;

import app.holder.IndexedPayload;
import app.holder.TypedData;

import app.ota.FrameHeader;

import app.bitmap.Bitmap2;

import app.click.ViewClicks;

import app.media.AppUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import model2.NamedCount;

import com.lxj.xpopup.XPopup;

import resources.AppContext;

import java.util.Arrays;

import org.greenrobot.eventbus.ThreadMode;

public class NfcCpLogoActivity extends BaseActivity implements View.OnClickListener {

    private ActivityCpLogoBinding binding;

    private final int REQUEST_CODE_IMAGE_PICK = 1;
    /**
     * Values for selectType; TYPE_NONE makes syncData refuse to send until an image or text is
     * given.
     */
    private final int TYPE_NONE = -1;
    private final int TYPE_PIC = 0;
    private final int TYPE_TEXT = 1;
    /**
     * Alignment applied on every text render.
     */
    private AlignTextView.TextAlign textGravity = AlignTextView.TextAlign.CENTER;
    /**
     * Size in sp, 14 plus the seek bar progress, converted to pixels when rendering.
     */
    private int textSize = 14;
    private LoadingPopupView loadingPopup = null;
    private int selectType = TYPE_NONE;

    /**
     * Starts as the intent's byteData frame and is replaced by each type-0 frame received; its
     * length sizes the next ChunkSender.
     */
    private FrameHeader typeResp = null;
    /**
     * Null until the first sync; replaced on each syncData call.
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

        binding = ActivityCpLogoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Without byteData the activity finishes before registering on EventBus or setting up any
        // listeners.
        byte[] byteArr = getIntent().getByteArrayExtra("byteData");
        if (byteArr == null) {
            finish();
            return;
        }
        typeResp = new FrameHeader(byteArr);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
        initEvent();

        // Posts a fixed remote bin address with typeResp.length as a type-2 payload, bypassing the
        // editor entirely.
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new IndexedPayload(2, new NamedCount("http://upgrade.example/device_logo/fish.bin", typeResp.length)));
            }
        });

    }

    /**
     * Each edit renders the trimmed text and switches to text mode; clearing the field still
     * selects text mode, which syncData then rejects as empty.
     */
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String str = s.toString().trim();

            textProcess(str);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    public void initView() {
    }

    public void initEvent() {

        binding.photoView.setAutoBackToMinScale(false);
        binding.photoView.setCheckArea(false);

        // These three views go through ViewClicks while the alignment images use plain click
        // listeners; both routes end in onClick.
        ViewClicks.clicks(binding.titleBar.leftButton).subscribe(this::onClick);
        ViewClicks.clicks(binding.linearLayout).subscribe(this::onClick);
        ViewClicks.clicks(binding.buttonSave).subscribe(this::onClick);

        binding.imageView1.setOnClickListener(this);
        binding.imageView2.setOnClickListener(this);
        binding.imageView3.setOnClickListener(this);

        binding.editText.addTextChangedListener(watcher);

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Example: progress 6 gives 20 sp; textProcess() redraws only in text mode, so
                // dragging in picture mode just stores the size.
                textSize = 14 + progress;

                textProcess();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == com.renvovio.wxdoorbell.R.id.back_button) {
            finish();
        }

        if (id == com.renvovio.wxdoorbell.R.id.linear_layout) {
            // Opens the image picker; the chosen image returns through onActivityResult under
            // REQUEST_CODE_IMAGE_PICK.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, REQUEST_CODE_IMAGE_PICK);
        }

        if (id == com.renvovio.wxdoorbell.R.id.image_view12) {
            textGravity = AlignTextView.TextAlign.LEFT;
            textProcess();
        }

        if (id == com.renvovio.wxdoorbell.R.id.image_view2) {
            textGravity = AlignTextView.TextAlign.CENTER;
            textProcess();
        }

        if (id == com.renvovio.wxdoorbell.R.id.image_view32) {
            textGravity = AlignTextView.TextAlign.RIGHT;
            textProcess();
        }

        if (id == com.renvovio.wxdoorbell.R.id.progressButton) {
            syncData();
        }

    }


    private void syncData() {

        // Nothing is sent until a picture or text has been chosen.
        if (selectType == TYPE_NONE) {
            App.showToast("请设置LOGO");
            return;
        }

        BitmapUtil.CapturedBitmap bitmap = null;

        if (selectType == TYPE_TEXT) {
            if (TextUtils.isEmpty(binding.editText.getText().toString())) {
                App.showToast("文字内容不允许为空");
                return;
            }
            // Text mode captures the whole text view scaled to 284 by 240, while picture mode
            // captures only the part of the original image visible in photoView.
            bitmap = BitmapUtil.captureScaled(binding.textView, 284, 240);
        } else {
            bitmap = BitmapUtil.captureRegion(binding.photoView, 284, 240, binding.photoView.getVisibleRectOnOriginal());
        }

        // Capture and encode failures end the sync without a toast and before the popup is shown.
        if (bitmap == null) {
            return;
        }

        byte[] bytes = BitmapUtil.encodeBitmap(bitmap.bitmap, 1);

        if (bytes == null) {
            return;
        }

        // The encoded bytes are wrapped with the captured bounds' left, top, width and height,
        // using the same 1 passed to encodeBitmap.
        Bitmap2 bitmap2 = new Bitmap2(bytes, 1, bitmap.bounds.left, bitmap.bounds.top, bitmap.bounds.width(), bitmap.bounds.height());

        byte[] logoBytes = bitmap2.toBytes();

        System.out.println("长度：" + bytes.length + "   " + logoBytes.length + "    " + bitmap.bitmap.getWidth() + "          " + bitmap.bitmap.getHeight() + "   " + Arrays.toString(new int[]{
                bitmap.bounds.left, bitmap.bounds.top, bitmap.bounds.width(), bitmap.bounds.height()
        }));

        // The popup stays up until eventBusMessage sees the sender finish; each sync replaces any
        // earlier sender.
        showLoadingPop();

        sender = new ChunkSender(typeResp.length);
        sender.setData(logoBytes);
        sender.start();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick with data is handled; if the image cannot be loaded, the error is
        // printed and the mode stays as it was.
        if (requestCode == REQUEST_CODE_IMAGE_PICK && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                selectType = TYPE_PIC;

                // trimTransparent may return the same object. The original is recycled only when a
                // new bitmap came back, so the one being shown is never recycled.
                Bitmap packedBitmap = BitmapUtil.trimTransparent(bitmap);

                if (packedBitmap != bitmap) {
                    bitmap.recycle();
                }

                bitmap = packedBitmap;

                binding.photoView.setImageBitmap(bitmap);

                binding.textView.setVisibility(View.INVISIBLE);
                binding.photoView.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-renders with the current field text only in text mode, so alignment and size changes
     * never switch away from a picked image.
     */
    private void textProcess() {
        if (selectType == TYPE_TEXT) {
            textProcess(binding.editText.getText().toString());
        }
    }

    /**
     * Always switches to text mode and shows the text view in place of the photo, in a fixed
     * colour.
     */
    private void textProcess(String str) {
        selectType = TYPE_TEXT;

        binding.textView.setTextAlign(textGravity);
        binding.textView.setTextColor(Color.parseColor("#FF5722"));
        binding.textView.setTextSize(AppUtils.spToPx(this, textSize));
        binding.textView.setText(str);

        binding.textView.setVisibility(View.VISIBLE);
        binding.photoView.setVisibility(View.INVISIBLE);
    }


    /**
     * Runs on the main thread; type 1 reports a failure and closes, type 2 closes silently.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(TypedData eventEntity) {

        if (eventEntity.type == 1) {

            App.showToast(AppContext.getString(R.string.AlarmSettingViewLanguage16));
            finish();

        } else if (eventEntity.type == 2) {

            finish();

        } else if (eventEntity.type == 0) {

            if (eventEntity.data.getData() == null)
                return;

            // Every type-0 frame replaces typeResp before its type is checked, so the next sync
            // uses that frame's length.
            FrameHeader lockSetUdpResponse = new FrameHeader(eventEntity.data.getData());
            typeResp = lockSetUdpResponse;

            if (lockSetUdpResponse.type == 1) {

                // A finished sender closes the popup with a success toast; a type-1 frame arriving
                // with no sender just closes the popup.
                if (null != sender) {
                    boolean finish = sender.advance(lockSetUdpResponse);
                    if (finish) {
                        dismissLoadingPop();

                        App.showToast(AppContext.getString(R.string.NewUILanguage315));

                        return;
                    }
                } else {
                    dismissLoadingPop();
                }
            }

        }
    }

    @Override
    public void onDestroy() {
        // Removes the text watcher and unregisters only if onCreate got as far as registering.
        super.onDestroy();

        dismissLoadingPop();
        binding.editText.removeTextChangedListener(watcher);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
