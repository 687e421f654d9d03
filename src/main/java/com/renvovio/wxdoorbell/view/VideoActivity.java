/*
 * Plays a local video, whose path arrives in an intent extra, with an Ijk player whose frames a
 * texture renderer draws onto a GL surface view. The length is read once up front with a platform
 * MediaPlayer and used for the total-time label; onPrepared falls back to the Ijk player's own
 * duration when that read fails. A main-looper handler runs two jobs: it refreshes the position
 * label and seek bar each second while playing, and it hides the play button and progress bar five
 * seconds after a tap or play shows them. On pause the activity stops the video, and on resume it
 * restarts it if it was playing. On destroy it releases the player and the renderer, and a long
 * press or the more button opens a bottom dialog to share or save the file.
 */
package com.renvovio.wxdoorbell.view;

import app.lens.MediaTextureRenderer;

import android.app.AlertDialog;
import android.app.Service;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.widget.scale_view.VideoGLSurfaceView;

import java.io.File;
import java.io.IOException;
import java.util.Formatter;
import java.util.Locale;

import resources.AppContext;
import resources.LocaleUtil;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import app.media.AppUtils;
import app.media.FormatUtil;
import app.media.MediaStorage;

public class VideoActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnPreparedListener, View.OnLongClickListener {

    /**
     * Intent extra key for the video path; the same string goes to MediaPlayer as a file path and
     * to the Ijk player parsed as a Uri.
     */
    public static final String EXTRA_PATH = "EXTRA_PATH";

    protected VideoGLSurfaceView svLive;
    private ImageView ivPlay;
    private TextView tvCurrentTime;
    private SeekBar sbProgress;
    /**
     * Whether playback should go on after a seek-bar drag or after a return from pause; it starts
     * true, so the first onResume after onCreate calls setVideoPlay(true).
     */
    private boolean playing = true;
    private TextView tvAllTime;
    private LinearLayout llProgress;
    private IMediaPlayer mediaPlayer;
    protected MediaTextureRenderer renderer;
    private String path;
    //视频时长  单位毫秒。-1 表示未获取到时长  其他数值表示时长
    private long duration = -1;

    /**
     * Handler message codes: the progress refresh repeats every delay (1000 ms), while the hide
     * fires once after delay_hide (5000 ms).
     */
    private final int TAG_TIME_PROGRESS = 1;
    private final int TAG_TIME_HIDE = 2;
    private final int delay = 1000;
    private final int delay_hide = 5000;
    /**
     * Runs on the main looper, so its view updates happen on the UI thread. The progress message
     * reschedules itself every second even when mediaPlayer is null, so the loop ends only when
     * the message is removed by setVideoPlay(false), by a seek-bar touch or by onDestroy.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case TAG_TIME_PROGRESS:
                    if (mediaPlayer != null) {
                        // Position is in milliseconds, the same unit onPrepared uses for the seek
                        // bar's max, so it maps straight onto the bar.
                        int progress = (int) mediaPlayer.getCurrentPosition();
                        tvCurrentTime.setText(stringForTime(progress));
                        sbProgress.setProgress(progress);
                    }
                    handler.sendEmptyMessageDelayed(TAG_TIME_PROGRESS, delay);
                    break;
                case TAG_TIME_HIDE:
                    // Passing false only hides the controls and schedules no new hide.
                    setViewStatus(View.GONE, false);
                    break;
            }
            return false;
        }
    });

    //获取视频时长 单位毫秒
    private void getMp4TimeLength() {
        // A separate platform player is prepared synchronously just to read the length and is then
        // released, so the caller (onCreate through initData) waits until the file is prepared.
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            mp.prepare();
            duration = mp.getDuration();
            mp.release();
        } catch (IOException e) {
            mp.release();
            duration = -1;
        }
    }

    /**
     * Must run after initView because it uses svLive. Any exception during setup is only printed,
     * so the activity stays open with whatever part of the setup completed.
     */
    private void initData() {
        try {
            path = getIntent().getStringExtra(EXTRA_PATH);
            getMp4TimeLength();
            mediaPlayer = new IjkMediaPlayer();
            // The renderer wraps this same player instance, which is why the player must be an
            // IjkMediaPlayer for the cast.
            renderer = new MediaTextureRenderer((IjkMediaPlayer) mediaPlayer);

            mediaPlayer.setDataSource(this, Uri.parse(path));
            mediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                                              @Override
                                              public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                                                  // Rotation metadata from the stream becomes the
                                                  // surface view's base rotation.
                                                  if (what == IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
                                                      svLive.setBaseRotation(extra);
                                                  }
                                                  return false;
                                              }
                                          }
            );
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            // Preparation finishes in the background and is reported to onPrepared, which sets the
            // seek-bar range and the time labels.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);

            // Taps on the surface toggle the controls; long presses open the share dialog.
            svLive.setRenderer(renderer);
            svLive.setOnClickListener(this);
            svLive.setOnLongClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    StringBuilder mFormatBuilder;
    Formatter mFormatter;

    /**
     * Finds the controls and wires the listeners; it also gets the vibrator that vibrate() needs,
     * and it must come before initData, which uses svLive.
     */
    private void initView() {
        vibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.ENGLISH);

        llProgress = findViewById(R.id.ll_progress);
        svLive = findViewById(R.id.svLive);
        ImageButton btnBack = findViewById(R.id.btnBack);
        Button btnMore = findViewById(R.id.btnMore);
        ivPlay = findViewById(R.id.ivPlay);
        tvCurrentTime = findViewById(R.id.tvCurrentTime);
        sbProgress = findViewById(R.id.sbProgress);
        tvAllTime = findViewById(R.id.tvAllTime);

        btnBack.setOnClickListener(this);
        btnMore.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        sbProgress.setOnSeekBarChangeListener(this);
    }

    /**
     * Playing starts the progress loop and schedules the hide in 5000 ms, removing any earlier
     * hide first so only one is pending. Pausing cancels both, so the controls stay as they are
     * and the position stops updating.
     */
    private void setVideoPlay(boolean play) {
        if (mediaPlayer == null) {
            return;
        }
        if (play) {
            mediaPlayer.start();
            ivPlay.setImageResource(R.drawable.ic_pause);
            handler.sendEmptyMessage(TAG_TIME_PROGRESS);
            handler.removeMessages(TAG_TIME_HIDE);
            handler.sendEmptyMessageDelayed(TAG_TIME_HIDE, delay_hide);
        } else {
            mediaPlayer.pause();
            ivPlay.setImageResource(R.drawable.ic_play);
            handler.removeMessages(TAG_TIME_PROGRESS);
            handler.removeMessages(TAG_TIME_HIDE);
        }
    }

    /**
     * Shows or hides the play button and progress bar together. The auto-hide restarts only when
     * isPlay2HideLogic is true and the views become visible; for example, a tap 2 s into the 5 s
     * countdown moves the hide to 5 s after the tap.
     */
    private void setViewStatus(int visibility, boolean isPlay2HideLogic) {
        ivPlay.setVisibility(visibility);
        llProgress.setVisibility(visibility);
        if (isPlay2HideLogic) {
            if (visibility == View.VISIBLE) {
                handler.removeMessages(TAG_TIME_HIDE);
                handler.sendEmptyMessageDelayed(TAG_TIME_HIDE, delay_hide);
            }
        }
    }

    /**
     * Passes the file to AppUtils with a localized title and empty strings for the other two text
     * arguments.
     */
    private void shareVideo(String path) {
        String contentTitle = AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage59);

        AppUtils.shareFile(this,contentTitle,"","",path);
    }


    /**
     * Last dialog shown; onLongClick checks it so it won't open a second one, and onDestroy
     * dismisses it.
     */
    private AlertDialog alertDialog;

    /**
     * Builds a share, save and cancel sheet pinned to the bottom at full screen width; each action
     * view carries the dialog as its tag.
     */
    private void showShareAndSaveImageDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.CustomDialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_share_save_bottom, null);

        TextView tvShare = view.findViewById(R.id.tv_share);
        View tvSave = view.findViewById(R.id.tv_save_to_album);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvShare.setTag(alertDialog);
        tvSave.setTag(alertDialog);
        tvCancel.setTag(alertDialog);

        //API 29及以上 仅当视频位于APP外部资源目录时显示保存，低版本不显示保存
        if (Build.VERSION.SDK_INT >= 29) {
            // A plain substring test: a path containing Android/data/ plus this app's package name
            // shows the save action.
            if (path.contains(String.format(Locale.ENGLISH, "Android/data/%s", getPackageName()))) {
                tvSave.setVisibility(View.VISIBLE);
            } else {
                tvSave.setVisibility(View.GONE);
            }
        } else {
            tvSave.setVisibility(View.GONE);
        }
        tvShare.setText(com.renvovio.libpush.R.string.NewUILanguage59);

        tvShare.setOnClickListener(v -> {
            shareVideo(path);
            alertDialog.cancel();
        });
        tvSave.setOnClickListener(v -> {
            // Copies the file into the gallery through MediaStorage, then closes the sheet.
            MediaStorage.saveVideoToGallery(this, new File(path));
            alertDialog.cancel();
        });
        tvCancel.setOnClickListener(v -> {
            AlertDialog tag = (AlertDialog) v.getTag();
            if (tag != null) {
                tag.cancel();
            }
        });
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return false;
            }
            return false;
        });
        // The dialog is shown before its window is adjusted and its content set; if getWindow
        // returns null the method returns early, so the dialog has no custom view and is not kept
        // in the field.
        alertDialog.show();
        Window alertWindow = alertDialog.getWindow();
        if (alertWindow == null) {
            return;
        }
        alertWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = alertWindow.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width is the display width in pixels, so the sheet spans the screen.
        params.width = dm.widthPixels;
        alertWindow.setAttributes(params);
        alertWindow.setWindowAnimations(R.style.main_menu_animstyle);
        alertDialog.setContentView(view);
        // Kept in the field only after the content is set.
        this.alertDialog = alertDialog;

    }

    /**
     * Milliseconds are turned into display text by FormatUtil.
     */
    private String stringForTime(int timeMs) {
        return FormatUtil.formatMillis(timeMs);
    }

    private Vibrator vibrator;

    /**
     * Vibrates for 100 ms using the vibrator obtained in initView.
     */
    private void vibrate() {
        vibrator.vibrate(100);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnMore:
                onLongClick(svLive);
                break;
            case R.id.svLive:
                if (ivPlay.getVisibility() == View.VISIBLE) {
                    setViewStatus(View.GONE, false);
                    break;
                }
                setViewStatus(View.VISIBLE, true);
                break;
            case R.id.ivPlay:
                if (mediaPlayer != null) {
                    setVideoPlay(!mediaPlayer.isPlaying());
                }
                break;
        }
    }

    /**
     * True only between the start and end of a user drag, so the handler's setProgress calls cause
     * no seeks.
     */
    private boolean isTouchSeekBar = false;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each change during a drag seeks the player and updates the time label right away.
        if (isTouchSeekBar && mediaPlayer != null) {
            mediaPlayer.seekTo(progress);
            tvCurrentTime.setText(stringForTime(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTouchSeekBar = true;
        if (mediaPlayer != null) {
            playing = mediaPlayer.isPlaying();
            if (playing) {
                handler.removeMessages(TAG_TIME_PROGRESS);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Restarts the progress loop only if the video was playing when the drag began; a paused
        // video stays paused at the new spot.
        isTouchSeekBar = false;
        if (mediaPlayer != null && playing) {
            handler.sendEmptyMessage(TAG_TIME_PROGRESS);
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        if(svLive != null) svLive.setVideoSize(width, height);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        setVideoPlay(false);
        setViewStatus(View.VISIBLE, false);
        sbProgress.setProgress((int) mp.getDuration());
        if (duration < 0) {
            tvCurrentTime.setText(stringForTime((int) mp.getDuration()));
        } else {
            tvCurrentTime.setText(stringForTime((int) duration));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtil.applyLocale(this);
        setContentView(R.layout.activity_video);
        initView();
        initData();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
        }
        handler.removeCallbacksAndMessages(null);
        if (renderer != null) {
            renderer.release();
        }
        renderer = null;
    }

    @Override
    public boolean onLongClick(View v) {
        if (alertDialog == null || !alertDialog.isShowing()) {
            showShareAndSaveImageDialog();
            vibrate();
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            playing = mediaPlayer.isPlaying();
            if (mediaPlayer.isPlaying()) {
                setVideoPlay(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mediaPlayer != null && playing) {
            setVideoPlay(true);
            setViewStatus(View.VISIBLE, true);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        tvCurrentTime.setText(stringForTime(0));
        sbProgress.setMax((int) mp.getDuration());
        if (duration < 0) {
            tvAllTime.setText(stringForTime((int) mp.getDuration()));
        } else {
            tvAllTime.setText(stringForTime((int) duration));
        }
    }
}
