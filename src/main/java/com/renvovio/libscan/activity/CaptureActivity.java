/*
 * Hosts a camera scan screen and an album-picture decode path, and both end in handleDecode, which
 * beeps, returns the decoded text to the caller under "result" with RESULT_OK, and closes the
 * screen. onCreate builds a RemoteView with a centered bounding box and adds it to the rim layout,
 * and each lifecycle callback then forwards to that view so the camera follows the activity's
 * state. Tapping the album icon opens the system image picker with REQUEST_CODE_PHOTO, and
 * onActivityResult decodes the chosen image in photo mode. initView runs at the end of onCreate
 * because it looks up views that exist only after setContentView.
 */
package com.renvovio.libscan.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.renvovio.libscan.R;
import com.renvovio.libscan.utils.BeepManager;
import com.renvovio.libscan.utils.Utils;

import java.io.IOException;

import resources.AppContext;
import resources.LocaleUtil;

public class CaptureActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Side of the square scan box in density-independent units; onCreate multiplies it by the
     * screen density to get pixels.
     */
    final int SCAN_FRAME_SIZE = 258;
    private BeepManager beepManager;
    private ImageView captureScanLine;
    private RemoteView remoteView;
    private TranslateAnimation animation;
    /**
     * Links the picker launched in onClick to the matching branch in onActivityResult.
     */
    public static final int REQUEST_CODE_PHOTO = 0X1113;

    /**
     * Wires the back and album buttons to onClick and prepares the scan-line animation and the
     * beeper; onResume later starts the animation, which relies on this having run in onCreate.
     */
    private void initView() {
        captureScanLine = findViewById(R.id.capture_scan_line);

        ImageButton ib_back = findViewById(R.id.btn_back);
        ImageView ivAlbum = findViewById(R.id.iv_chose_album);

        ib_back.setOnClickListener(this);
        ivAlbum.setOnClickListener(this);

        //扫描动画初始化
        animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.9f);
        // The line moves from its own position down by 90% of the parent's height in 4.5 s, then
        // jumps back and repeats without end because of RESTART.
        animation.setDuration(4500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);

        // onPause calls close on this beeper.
        beepManager = new BeepManager(this);
    }

    /**
     * Single exit for both decode paths: the raw value goes into the given bundle under "result",
     * and finish ends the screen after the first successful scan. Callers pass a new empty Bundle.
     */
    public void handleDecode(HmsScan obj, Bundle bundle) {
        beepManager.playBeepSoundAndVibrate();

        Intent intent = new Intent();
        bundle.putString("result", obj.originalValue);
        intent.putExtras(bundle);
        this.setResult(RESULT_OK, intent);
        CaptureActivity.this.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is left to the superclass only.
        if(resultCode == RESULT_OK && requestCode == REQUEST_CODE_PHOTO) {
            try {
                // Loads the full image from the URI the picker returned; a load failure lands in
                // the IOException branch below.
                Bitmap scanBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                // Photo mode tells the analyzer it gets one still image rather than camera frames.
                HmsScanAnalyzerOptions options = new HmsScanAnalyzerOptions.Creator()
                        .setPhotoMode(true)
                        .create();
                HmsScan[] hmsScans = ScanUtil.decodeWithBitmap(this, scanBitmap, options);
                // Success needs a non-empty array, a non-null first entry and a non-empty raw
                // value; only the first code is used even if the image holds several.
                if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                    //识别成功
                    handleDecode(hmsScans[0], new Bundle());
                } else {
                    //识别失败
                    Toast.makeText(this, AppContext.getString(R.string.tv_scan_failed), Toast.LENGTH_SHORT).show();
                }
            } catch (IOException e) {
                // A load failure is logged and reported to the user with the failure toast.
                e.printStackTrace();
                Toast.makeText(this, AppContext.getString(R.string.tv_scan_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            this.finish();
        } else if (id == R.id.iv_chose_album) {
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(pickIntent, REQUEST_CODE_PHOTO);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setImmersiveStatusBar(this);

        LocaleUtil.applyLocale(this);

        Window window = getWindow();
        // Keeps the display awake while the camera is scanning.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_capture);

        FrameLayout frameLayout = findViewById(R.id.rim);
        float density = getResources().getDisplayMetrics().density;
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        Rect defaultRect = new Rect();
        // Example: width 1080 px and density 3 give 258*3 = 774 px, so half is 387, left = 540-387
        // = 153 and right = 540+387 = 927; top and bottom are computed the same way from the
        // height.
        defaultRect.left = (width / 2) - (int) (SCAN_FRAME_SIZE * density) / 2;
        defaultRect.right = (width / 2) + (int) (SCAN_FRAME_SIZE * density) / 2;
        defaultRect.top = (height / 2) - (int) (SCAN_FRAME_SIZE * density) / 2;
        defaultRect.bottom = (height / 2) + (int) (SCAN_FRAME_SIZE * density) / 2;
        // The bounding box limits recognition to the centered square computed above.
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(defaultRect).setFormat(8191).build();
        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Same success test as the album path; on failure a toast is shown and the screen
                // stays open.
                if (result != null && result.length > 0 && result[0] != null && !TextUtils.isEmpty(result[0].getOriginalValue())) {
                    //识别成功
                    handleDecode(result[0], new Bundle());
                } else {
                    //识别失败
                    Toast.makeText(
                            CaptureActivity.this,
                            AppContext.getString(R.string.tv_scan_failed),
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }
        });

        // The scanner view needs its own onCreate before it is attached and before the forwarded
        // start and resume calls.
        remoteView.onCreate(savedInstanceState);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        frameLayout.addView(remoteView, params);

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        remoteView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        remoteView.onPause();
        // Releases the beeper whenever the screen leaves the foreground.
        beepManager.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        remoteView.onResume();
        // Restarts the scan-line sweep on every resume.
        captureScanLine.startAnimation(animation);
    }

    @Override
    public void onStart() {
        super.onStart();
        remoteView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        remoteView.onStop();
    }
}
