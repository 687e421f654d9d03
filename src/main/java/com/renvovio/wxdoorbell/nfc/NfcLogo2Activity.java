/*
 * Turns a picked image, typed text, hand-painted pixels or a loaded .logo file into one byte per
 * pixel for a logo region, and sends it either by NFC or in chunks over an EventBus-driven link.
 * Every source writes the shared tarPixels array, which covers the first region of logoRect;
 * showGrid then displays that array in binaryGrid. writeCard, saveToFile and share wrap the pixels
 * in Bitmap2, or in Frame for NFC and files. selectType records which source produced the pixels,
 * and TYPE_NONE blocks output. Landscape orientation is the full-screen paint mode, and the
 * orientation request from enterEditMode and its reverse drive the layout swap in
 * onOrientationChanged.
 */
package com.renvovio.wxdoorbell.nfc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import zoom.MatrixUpdateListener;

import com.google.android.material.slider.Slider;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.databinding.ActivityNfcLogoBinding;
import com.renvovio.wxdoorbell.lockset.ChunkSender;
import com.renvovio.wxdoorbell.widget.DraggableCutoutView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

import app.bitmap.Bitmap2;
import app.bitmap.BitmapCodec;
import app.bitmap.Frame;
import app.bitmap.LogoRectFactory;
import app.bitmap.RegionPack;
import app.click.ViewClicks;
import app.holder.TypedData;
import app.ota.FrameHeader;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.media.AppLog;
import app.media.AppUtils;
import app.media.BitmapTextUtils;
import app.media.MediaStorage;

import org.greenrobot.eventbus.ThreadMode;

import resources.AppContext;

/**
 * Uses members it does not declare, such as initNfc, startWriteCard, isWritingCard and the write
 * callbacks. These come from NfcBaseActivity.
 */
public class NfcLogo2Activity extends NfcBaseActivity implements View.OnClickListener {

    private ActivityNfcLogoBinding binding;
    /**
     * Geometry for the current logoType. The width times height of its first region sets the size
     * of tarPixels, and loadFileData replaces it with the geometry matching the file's code.
     */
    private RegionPack logoRect;
    /**
     * Request code for the gallery picker; onActivityResult checks it.
     */
    private final int REQUEST_CODE_IMAGE_PICK = 1;
    /**
     * loadFileData and the picker callback require this suffix, and save and share use it for the
     * full frame file.
     */
    public static final String LOGO_EXTENSION = ".logo"; // 默认后缀

    /**
     * Suffix of the companion file that holds only the frame payload.
     */
    public static final String LOGO_DATA_EXTENSION = ".bin"; // 默认后缀

    /**
     * Built on the first showLoadingPop call and reused afterwards.
     */
    private LoadingPopupView loadingPopup = null;

    // 定义两种交互方式
    public static final int SEND_BY_NFC = 0;
    /**
     * Read from the "type" extra. If the extra is missing the default 0 selects NFC.
     */
    public static final int SEND_BY_IOT = 1;

    // 定义选择的类型
    private final int TYPE_NONE = -1;
    /**
     * TYPE_LOGO_FILE keeps autoProcessByChange from overwriting pixels loaded from a file with a
     * fresh capture of the preview views.
     */
    private final int TYPE_PIC = 0;
    private final int TYPE_TEXT = 1;
    private final int TYPE_LOGO_FILE = 2; // 文件类型

    private int selectType = TYPE_NONE;
    /**
     * Starting value of the text size slider. The slider later sets it by truncating to int, so
     * 23.7 becomes 23.
     */
    private int textSize = 20;

    /**
     * Stays null until a source produces pixels; writeCard and getLogoData refuse to output while
     * it is null.
     */
    private byte[] tarPixels = null;

    /**
     * Latest header from the device. Its length field sizes the ChunkSender, and eventBusMessage
     * replaces it on each data event.
     */
    private FrameHeader typeResp = null;
    /**
     * Created anew on each IOT write and advanced by acknowledgement events.
     */
    private ChunkSender sender = null;

    private int sendType = SEND_BY_NFC; // 交互方式

    /**
     * Code passed to LogoRectFactory. NFC mode always uses 0, IOT mode reads it from the intent,
     * and a loaded file supplies its own code.
     */
    private byte logoType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNfcLogoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The mode is fixed for the life of the activity; onDestroy and writeCard branch on it
        // again.
        sendType = getIntent().getIntExtra("type", 0);

        if (sendType == SEND_BY_NFC) {
            initNfc();

            logoType = 0;
            logoRect = LogoRectFactory.create(logoType);
        } else {
            // IOT callers also pass the logo type and an initial device header in "byteData".
            logoType = getIntent().getByteExtra("logoType", (byte) 0);
            logoRect = LogoRectFactory.create(logoType);

            byte[] bytes = getIntent().getByteArrayExtra("byteData");
            typeResp = new FrameHeader(bytes);

            // EventBus throws if the same subscriber registers twice, hence the guard.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }

        // initView sets the text size slider before initEvent attaches its listener, so startup
        // does not run textProcess and flip selectType to TYPE_TEXT.
        initView();
        initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Dismissed here because the popup would otherwise stay attached to a finished window.
        dismissLoadingPop();
        binding.etInput.removeTextChangedListener(watcher);

        // Only IOT mode registered with EventBus, so only it unregisters.
        if (sendType == SEND_BY_IOT) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The popup cannot be closed by touch or back; it stays up until eventBusMessage or onDestroy
     * dismisses it.
     */
    public void showLoadingPop() {
        if (loadingPopup == null) {
            loadingPopup = (LoadingPopupView) new XPopup.Builder(this)
                    .dismissOnTouchOutside(Boolean.FALSE)
                    .hasShadowBg(true)
                    .dismissOnBackPressed(Boolean.FALSE)
                    .hasStatusBar(true)
                    .asLoading("")
                    .show();
        } else {
            if (loadingPopup != null) {
                loadingPopup.show();
            }
        }
    }

    public void dismissLoadingPop() {
        if (loadingPopup != null) {
            loadingPopup.dismiss();
        }
    }

    /**
     * Runs only when the system delivers the orientation change to onConfigurationChanged instead
     * of recreating the activity. Portrait restores the tool panels, landscape hides them and
     * fills the screen with the canvas.
     */
    private void onOrientationChanged(Configuration config) {
        if (config == null) {
            return;
        }

        if (config.orientation == Configuration.ORIENTATION_PORTRAIT) { // 竖屏
            // Leaving landscape turns grid editing off; enterEditMode is what turns it back on.
            binding.binaryGrid.setEditModel(false);

            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            // Undoes the FLAG_FULLSCREEN that the landscape branch sets.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);

            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            binding.includedTitleBar.getRoot().setVisibility(View.VISIBLE);
            binding.getRoot().<LinearLayout>findViewById(R.id.layout_tools).setVisibility(View.VISIBLE);
            binding.getRoot().<android.widget.ImageView>findViewById(R.id.btn_pick_image).setVisibility(View.VISIBLE);
            binding.getRoot().<android.widget.EditText>findViewById(R.id.layout_text_input).setVisibility(View.VISIBLE);
            binding.getRoot().<LinearLayout>findViewById(R.id.layout_actions).setVisibility(View.VISIBLE);

            binding.getRoot().<Slider>findViewById(R.id.slider_text_size).setVisibility(View.VISIBLE);
            binding.getRoot().<android.widget.TextView>findViewById(R.id.btn_write).setVisibility(View.VISIBLE);
            binding.getRoot().<LinearLayout>findViewById(R.id.layout_edit_bar).setVisibility(View.GONE);
            binding.getRoot().<LinearLayout>findViewById(R.id.layout_tips).setVisibility(View.VISIBLE);

            // One dimension serves as the horizontal padding of the canvas, and a second one fixes
            // its height.
            int px = (int) getResources().getDimension(R.dimen.nfc_logo_width);
            binding.getRoot().<LinearLayout>findViewById(R.id.layout_canvas).setPadding(px, 0, px, 0);

            int height = (int) getResources().getDimension(R.dimen.nfc_logo_height);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.getRoot().<LinearLayout>findViewById(R.id.layout_canvas).getLayoutParams();
            layoutParams.height = height;
            binding.getRoot().<LinearLayout>findViewById(R.id.layout_canvas).setLayoutParams(layoutParams);
        } else if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) { // 横屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            binding.includedTitleBar.getRoot().setVisibility(View.GONE);
            binding.getRoot().<LinearLayout>findViewById(R.id.layout_tools).setVisibility(View.GONE);
            binding.getRoot().<android.widget.ImageView>findViewById(R.id.btn_pick_image).setVisibility(View.GONE);
            binding.getRoot().<android.widget.EditText>findViewById(R.id.layout_text_input).setVisibility(View.GONE);
            binding.getRoot().<LinearLayout>findViewById(R.id.layout_actions).setVisibility(View.GONE);

            binding.getRoot().<android.widget.TextView>findViewById(R.id.btn_write).setVisibility(View.GONE);
            binding.getRoot().<Slider>findViewById(R.id.slider_text_size).setVisibility(View.GONE);
            binding.getRoot().<LinearLayout>findViewById(R.id.layout_edit_bar).setVisibility(View.VISIBLE);
            binding.getRoot().<LinearLayout>findViewById(R.id.layout_tips).setVisibility(View.GONE);
            binding.getRoot().<LinearLayout>findViewById(R.id.layout_canvas).setPadding(0, 0, 0, 0);

            // In landscape the canvas takes the full screen height with no padding.
            int height = AppUtils.getScreenHeight(this);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.getRoot().<LinearLayout>findViewById(R.id.layout_canvas).getLayoutParams();
            layoutParams.height = height;
            binding.getRoot().<LinearLayout>findViewById(R.id.layout_canvas).setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration config) {
        onOrientationChanged(config);
        super.onConfigurationChanged(config);
    }

    /**
     * Captures the selection rectangle of the visible preview, scales it to the first region and
     * binarizes it into tarPixels. The rectangle changes when the cutout is dragged or the photo
     * matrix moves.
     */
    @SuppressLint("DefaultLocale")
    private void imageProcess() {
        if (logoRect == null) {
            return;
        }

        if (selectType == TYPE_NONE) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage305));
            return;
        }

        // Any regeneration of pixels clears the inherited isWritingCard flag.
        isWritingCard = false;

        Bitmap bitmap;

        // The visible view shows which source is active: the photo after a pick, the text preview
        // otherwise.
        if (binding.photoView.getVisibility() == View.VISIBLE) {
            bitmap = BitmapTextUtils.captureViewRegion(binding.photoView, binding.cvLogo.getSelectRect());
        } else {
            bitmap = BitmapTextUtils.captureViewRegion(binding.textPreview, binding.cvLogo.getSelectRect());
        }

        if (bitmap == null) {
            return;
        }

        // Scales to the exact region size. A 300x150 capture with a 150x75 region gives scaleX and
        // scaleY of 0.5.
        if (bitmap.getWidth() != logoRect.getFirstRegionWidth() || bitmap.getHeight() != logoRect.getFirstRegionHeight()) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            float scaleX = logoRect.getFirstRegionWidth() * 1.0f / width;
            float scaleY = logoRect.getFirstRegionHeight() * 1.0f / height;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleX, scaleY);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }

        tarPixels = BitmapTextUtils.toBinaryPixels(bitmap, logoRect.getFirstRegionWidth(), logoRect.getFirstRegionHeight());
        showGrid();
    }

    /**
     * Called from the drag and matrix listeners. A loaded file is left untouched because its
     * pixels did not come from the previews.
     */
    private void autoProcessByChange() {
        if (selectType == TYPE_NONE) {
            return;
        }

        if (selectType != TYPE_LOGO_FILE) {
            imageProcess();
        }
    }

    /**
     * flag selects slide mode, true from tv_slide and false from tv_hand. With no pixels yet, it
     * creates a blank region-sized array marked TYPE_PIC, so writeCard accepts the drawing.
     */
    private void enterEditMode(boolean flag) {
        if (tarPixels == null) {
            if (logoRect != null) {
                tarPixels = new byte[logoRect.getFirstRegionWidth() * logoRect.getFirstRegionHeight()];
                selectType = TYPE_PIC;
                showGrid();

                // 选中画笔模式 1 对应的按钮
                binding.getRoot().<RadioGroup>findViewById(R.id.rg_brush_mode).check(R.id.rb_white);
                // Change type 1 matches the white radio button in the brush-mode listener.
                binding.binaryGrid.setChangeType(1);
            }
        }

        binding.binaryGrid.setSlideMode(flag);
        binding.binaryGrid.setEditModel(true);
        // Requesting landscape triggers onConfigurationChanged, which shows the edit bar.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Whitespace-only input trims to "", so both branches end up rendering the trimmed
            // text.
            String content = s.toString().trim();
            if (!content.isEmpty()) {
                textProcess(content);
            } else {
                textProcess("");
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Switches the activity to text mode and renders the string directly at textSize into
     * region-sized bytes. It does not capture a view, unlike imageProcess.
     */
    private void textProcess(String content) {
        if (logoRect == null) {
            return;
        }

        binding.textPreview.setText(content);
        selectType = TYPE_TEXT;

        binding.textPreview.setVisibility(View.VISIBLE);
        binding.photoView.setVisibility(View.INVISIBLE);
        // The mask color differs from picture mode, which sets its own in onActivityResult.
        binding.cvLogo.setMaskColor(0x80FFFFFF);

        tarPixels = BitmapTextUtils.renderTextToBytes(content, textSize, 0, logoRect.getFirstRegionWidth(), logoRect.getFirstRegionHeight());
        showGrid();
    }

    public void initEvent() {
        binding.includedTitleBar.leftButton.setOnClickListener(this);
        binding.getRoot().<android.widget.ImageView>findViewById(R.id.btn_pick_image).setOnClickListener(this);
        binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_slide).setOnClickListener(this);
        binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_hand).setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
        binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_btn_undo).setOnClickListener(this);
        binding.getRoot().<android.widget.TextView>findViewById(R.id.btn_write).setOnClickListener(this);
        binding.getRoot().<android.widget.TextView>findViewById(R.id.tv_btn_redo).setOnClickListener(this);
        binding.getRoot().<android.widget.Button>findViewById(R.id.bt_canvas_btn_left).setOnClickListener(this);
        binding.getRoot().<android.widget.Button>findViewById(R.id.bt_canvas_btn_right).setOnClickListener(this);

        binding.photoView.setAutoBackToMinScale(false);
        binding.photoView.setCheckArea(false);

        // These three views go through ViewClicks instead of setOnClickListener but land in the
        // same onClick dispatch.
        ViewClicks.clicks(binding.getRoot().<android.widget.Button>findViewById(R.id.btn_save)).subscribe(this::onClick);
        ViewClicks.clicks(binding.getRoot().<android.widget.Button>findViewById(R.id.iv_open)).subscribe(this::onClick);
        ViewClicks.clicks(binding.includedTitleBar.confirmText).subscribe(this::onClick);

        binding.cvLogo.setOnRectanglePositionChangeListener(new DraggableCutoutView.RectanglePositionListener() {
            @Override
            public void onRectanglePositionChanged(float x, float y) {
                // 处理矩形位置变化
                autoProcessByChange();
            }
        });

        // Pans, zooms and rotations of the photo recapture only in picture mode, so text or file
        // pixels are not replaced.
        binding.photoView.setUpdateViewListener(new MatrixUpdateListener() {
            @Override
            public void onMatrixUpdate(Matrix matrix) {
                if (selectType == TYPE_PIC) {
                    autoProcessByChange();
                }
            }
        });

        binding.etInput.addTextChangedListener(watcher);

        binding.getRoot().<Slider>findViewById(R.id.slider_brush_size).addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                binding.binaryGrid.setBrushSizeDp(value);
            }
        });

        // Maps the radio buttons to grid change types: white is 1, black is 2.
        binding.getRoot().<RadioGroup>findViewById(R.id.rg_brush_mode).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_white) {
                    binding.binaryGrid.setChangeType(1);
                } else if (checkedId == R.id.rb_black) {
                    binding.binaryGrid.setChangeType(2);
                }
            }
        });

        binding.getRoot().<Slider>findViewById(R.id.slider_text_size).addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
                if (logoRect == null) {
                    return;
                }

                // Besides re-rendering, the preview font is rescaled against the full logo width,
                // so the on-screen text stays proportional.
                textSize = (int) value;
                binding.textPreview.setTextSizeScaled(textSize, logoRect.getWidth());

                // Re-rendering only happens in text mode; a slider move does not pull the app back
                // into text mode.
                if (selectType == TYPE_TEXT) {
                    textProcess(binding.etInput.getText().toString());
                }
            }
        });

        // Opens the system display settings screen.
        binding.getRoot().<android.widget.Button>findViewById(R.id.btn_display_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(
                        Settings.ACTION_DISPLAY_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);
            }
        });
    }

    /**
     * The write button label depends on the mode; onWriteSuccess and onStartWrite(false) later
     * restore the NFC label.
     */
    public void initView() {
        if (sendType == SEND_BY_NFC) {
            binding.getRoot().<android.widget.TextView>findViewById(R.id.btn_write).setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage302));
        } else {
            binding.getRoot().<android.widget.TextView>findViewById(R.id.btn_write).setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage301));
        }
        binding.includedTitleBar.titleText.setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage453));
        binding.includedTitleBar.confirmText.setText(AppContext.getString(com.renvovio.libpush.R.string.MyViewLanguage4));
        binding.includedTitleBar.confirmText.setTextColor(ContextCompat.getColor(this, R.color.text_highlight_blue));
        binding.getRoot().<Slider>findViewById(R.id.slider_text_size).setValue(textSize);
        binding.binaryGrid.setChangeType(1);

        postInitView();
    }

    /**
     * The overlay layers from logoRect are passed only when the grid holds neither a top nor a
     * bottom layer. After that, setGridData replaces only the pixels and keeps the layers.
     */
    private void showGrid() {
        if (logoRect == null) {
            return;
        }

        byte[] topData = null;
        byte[] bottomData = null;

        if (binding.binaryGrid.getGridDataTop() == null) {
            topData = logoRect.firstData;
        }

        if (binding.binaryGrid.getGridDataBottom() == null) {
            bottomData = logoRect.secondData;
        }

        if (topData != null && bottomData != null) {
            binding.binaryGrid.setGridDataWithLayers(tarPixels, topData, bottomData, logoRect.getFirstRegionWidth(), logoRect.getFirstRegionHeight());
        } else {
            binding.binaryGrid.setGridData(tarPixels, logoRect.getFirstRegionWidth(), logoRect.getFirstRegionHeight());
        }
    }

    /**
     * Called from NfcBaseActivity after a card write finishes, and resets the button label.
     */
    @Override
    public void onWriteSuccess() {
        binding.getRoot().<android.widget.TextView>findViewById(R.id.btn_write).setText(com.renvovio.libpush.R.string.NewUILanguage302);
    }

    @Override
    public void onWriteFailed(int status) {
    }

    @Override
    public void onStartWrite(boolean isWriting) {
        if (isWriting) {
            binding.getRoot().<android.widget.TextView>findViewById(R.id.btn_write).setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage309));
        } else {
            binding.getRoot().<android.widget.TextView>findViewById(R.id.btn_write).setText(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage302));
        }
    }

    /**
     * Single dispatch for the title bar, picker, edit, write, save, open and share controls.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_button) {
            this.finish();
        } else if (id == R.id.btn_pick_image) {
            // Results arrive in onActivityResult with REQUEST_CODE_IMAGE_PICK.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

            startActivityForResult(intent, REQUEST_CODE_IMAGE_PICK);
        } else if (id == com.meishu.sdk.R.id.btn_close) {
            // Returning to portrait leaves edit mode through onOrientationChanged.
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (id == R.id.tv_btn_undo) {
            binding.binaryGrid.undo();
        } else if (id == R.id.tv_btn_redo) {
            binding.binaryGrid.redo();
        } else if (id == R.id.bt_canvas_btn_left) {
            binding.photoView.rotateLeft();
        } else if (id == R.id.bt_canvas_btn_right) {
            binding.photoView.rotateRight();
        } else if (id == R.id.tv_hand) {
            enterEditMode(false);
        } else if (id == R.id.tv_slide) {
            enterEditMode(true);
        } else if (id == R.id.btn_write) {
            writeCard();
        } else if (id == R.id.btn_save) {
            saveToFile();
        } else if (id == R.id.iv_open) {
            openFilePicker();
        } else if (id == com.renvovio.libpush.R.id.tv_confirm) {
            share();
        }
    }

    @Override
    public void onBackPressed() {
        // A visible edit bar means landscape edit mode, so back returns to portrait instead of
        // closing the screen.
        if (binding.getRoot().<LinearLayout>findViewById(R.id.layout_edit_bar).getVisibility() == View.VISIBLE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_IMAGE_PICK && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                try {
                    // The bitmap loads before any state changes, so if decoding throws, the
                    // previous source and pixels stay as they were.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                    selectType = TYPE_PIC;
                    binding.photoView.setImageBitmap(bitmap);

                    binding.textPreview.setVisibility(View.INVISIBLE);
                    binding.photoView.setVisibility(View.VISIBLE);
                    binding.cvLogo.setMaskColor(Integer.MIN_VALUE);
                    // Captures immediately using the current selection rectangle.
                    imageProcess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * NFC hands a full Frame to startWriteCard. IOT sends only the bare Bitmap2 bytes through
     * ChunkSender, and eventBusMessage then drives the transfer to completion.
     */
    private void writeCard() {
        if (sendType == SEND_BY_NFC) {
            if (selectType == TYPE_NONE || tarPixels == null) {
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage305));
                return;
            }

            Bitmap2 bitmap = new Bitmap2(logoRect.getFirstRegionX(), logoRect.getFirstRegionY(), logoRect.getFirstRegionWidth(), logoRect.getFirstRegionHeight(), tarPixels);
            Frame frame = new Frame();
            frame.setBitmap(bitmap);

            startWriteCard(frame.toBytes());
        } else {
            if (logoRect == null) {
                return;
            }

            if (selectType == TYPE_NONE || tarPixels == null) {
                App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage305));
                return;
            }

            Bitmap2 bitmap = new Bitmap2(logoRect.getFirstRegionX(), logoRect.getFirstRegionY(), logoRect.getFirstRegionWidth(), logoRect.getFirstRegionHeight(), tarPixels);
            byte[] tar = bitmap.toBytes();

            // Without a device header nothing is sent and no popup appears.
            if (typeResp != null) {
                showLoadingPop();
                sender = new ChunkSender(typeResp.length);
                sender.setData(tar);
                sender.sendChunk();
            }
        }
    }

    /**
     * Shared by save and share. Shows the empty-content toast and returns null when there is
     * nothing to export.
     */
    private Frame getLogoData() {
        if (logoRect == null || tarPixels == null) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage305));
            return null;
        }

        Bitmap2 bitmap = new Bitmap2(logoRect.getFirstRegionX(), logoRect.getFirstRegionY(), logoRect.getFirstRegionWidth(), logoRect.getFirstRegionHeight(), tarPixels);

        Frame frame = new Frame();
        frame.setBitmap(bitmap);
        return frame;
    }

    private void saveToFile() {
        Frame frame = getLogoData();
        byte[] content = frame != null ? frame.toBytes() : null;
        if (content == null) {
            return;
        }

        // Locale.ENGLISH keeps the timestamp digits in ASCII whatever the device locale. The .logo
        // and .bin files share one timestamp, so they pair by name.
        String date = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date());

        String fileName = "logo_" + date + LOGO_EXTENSION;
        String fileNameData = "logo_" + date + LOGO_DATA_EXTENSION;

        // The success toast depends only on the frame file. The payload file is written only when
        // the payload is non-empty, and its own result is ignored.
        if (MediaStorage.saveToDownloads(this, content, fileName)) {
            if (frame.getPayload() != null && frame.getPayload().length > 0) {
                MediaStorage.saveToDownloads(this, frame.getPayload(), fileNameData);
            }
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.HistoryViewLanguage42));
        } else {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.HistoryViewLanguage43));
        }
    }

    /**
     * Removes earlier logo_*.logo files from the cache so only the newest one remains. It then
     * writes the frame bytes to a fresh timestamped cache file through AppUtils.saveBytesToFile.
     */
    private void share() {
        Frame frame = getLogoData();
        byte[] content = frame != null ? frame.toBytes() : null;
        if (content == null) {
            return;
        }

        File cacheDir = getCacheDir();
        File[] files = cacheDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                if (name == null) {
                    return false;
                }

                return name.startsWith("logo_") && name.endsWith(LOGO_EXTENSION);
            }
        });

        if (files != null) {
            for (File file : files) {
                try {
                    file.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String date = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.ENGLISH).format(new Date());
        String fileName = "logo_" + date + LOGO_EXTENSION;

        File destFile = new File(cacheDir, fileName);

        AppUtils.saveBytesToFile(this, content, destFile, AppContext.getString(com.renvovio.libpush.R.string.MyViewLanguage4));
    }

    private static final String TAG = "NfcLogo2Activity";

    /**
     * Any MIME type is accepted; the .logo suffix is checked in filePickerLauncher's callback.
     */
    private void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        // 设置类型为所有文件
        intent.setType("*/*");

        // 可选：直接跳转到Downloads目录
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // EXTRA_INITIAL_URI exists from API 26. It suggests a Download subfolder named by the app
        // name string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI,
                    Uri.parse("content://com.android.externalstorage.documents/document/primary:Download%2F" + AppContext.getString(com.renvovio.libpush.R.string.dingding_app_name)));
        }

        filePickerLauncher.launch(intent);
    }

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private final ActivityResultLauncher<Intent> filePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            binding.binaryGrid.undo();
                            // setText fires the watcher, which runs textProcess and sets
                            // TYPE_TEXT. Assigning TYPE_LOGO_FILE after it is what keeps the
                            // loaded pixels from being recaptured.
                            binding.etInput.setText("");
                            binding.etInput.clearFocus();
                            selectType = TYPE_LOGO_FILE;

                            String fileName = getFileNameFromUri(uri);
                            if (fileName == null || !fileName.endsWith(LOGO_EXTENSION)) {
                                AppLog.logVerbose(TAG, "文件格式错误，跳过处理: " + fileName);
                                return;
                            }

                            // Copies to one fixed cache name with the .logo suffix, overwritten on
                            // every pick, so the path passes loadFileData's suffix check.
                            String path = MediaStorage.copyToCache(this, uri, "temp_logo" + LOGO_EXTENSION);
                            AppLog.logVerbose("FilePicker", "选中文件路径: " + path);

                            if (path != null) {
                                loadFileData(path);
                            } else {
                                AppLog.logVerbose(TAG, "读取失败");
                            }
                        }
                    }
                }
            }
    );

    private String getFileNameFromUri(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (columnIndex >= 0) {
                        result = cursor.getString(columnIndex);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result != null ? result : uri.getLastPathSegment();
    }

    /**
     * Parses the file into a Frame and its Bitmap2. The bitmap's code becomes the new logoType, so
     * geometry and views follow the file rather than the launch intent.
     */
    private void loadFileData(String fileName) {
        if (fileName == null || !fileName.endsWith(LOGO_EXTENSION)) {
            AppLog.logVerbose(TAG, "文件非法！");
            return;
        }

        Frame frame = BitmapCodec.loadFrame(fileName);
        Bitmap2 bitmap = BitmapCodec.bitmapFromFrame(frame);

        if (frame == null || bitmap == null) {
            AppLog.logVerbose(TAG, "文件非法！");
            return;
        } else {
            logoType = (byte) bitmap.getCode();
            logoRect = LogoRectFactory.create(logoType);
            postInitView();
        }

        tarPixels = bitmap.getRawData();
        // The layers go straight to the grid here, unlike showGrid, so a geometry change from the
        // file also resets the overlays.
        binding.binaryGrid.setGridDataWithLayers(tarPixels, logoRect.firstData, logoRect.secondData, logoRect.getFirstRegionWidth(), logoRect.getFirstRegionHeight());
    }

    /**
     * post queues these calls on the views' message queue, so they run after onCreate returns.
     * They read logoRect at run time, so a later replacement is picked up.
     */
    public void postInitView() {
        binding.cvLogo.post(new Runnable() {
            @Override
            public void run() {
                if (logoRect != null) {
                    binding.cvLogo.setImageSize(logoRect.getWidth(), logoRect.getHeight());
                    binding.cvLogo.setSelectArea(logoRect.getFirstRegionX(), logoRect.getFirstRegionY(), logoRect.getFirstRegionWidth(), logoRect.getFirstRegionHeight());
                    binding.cvLogo.setSubRegions(logoRect.getSecondRegion(), logoRect.getThirdRegion());
                }
            }
        });

        binding.textPreview.post(new Runnable() {
            @Override
            public void run() {
                if (logoRect != null) {
                    binding.textPreview.setTextSizeScaled(textSize, logoRect.getWidth());
                    binding.textPreview.setTextArea(logoRect.getFirstRegionX(), logoRect.getFirstRegionY(), logoRect.getFirstRegionWidth(), logoRect.getFirstRegionHeight(), logoRect.getWidth(), logoRect.getHeight());
                }
            }
        });
    }

    /**
     * Runs on the main thread because it touches UI. Type 1 shows a toast and closes, type 2
     * closes silently, and type 0 carries a new device header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusMessage(TypedData data) {
        int type = data.type;
        if (type == 1) {
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.AlarmSettingViewLanguage16));
            finish();
        } else if (type == 2) {
            finish();
        } else if (type == 0 && data.data.getData() != null) {
            typeResp = new FrameHeader(data.data.getData());
            // Header type 1 is an acknowledgement. When sender.advance returns true the transfer
            // is complete, so the popup closes with a success toast.
            if (typeResp.type == 1) {
                if (sender != null) {
                    if (sender.advance(typeResp)) {
                        dismissLoadingPop();
                        App.showToast(AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage315));
                    }
                } else {
                    dismissLoadingPop();
                }
            }
        }
    }
}
