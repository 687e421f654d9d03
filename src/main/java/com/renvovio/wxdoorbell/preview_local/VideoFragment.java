/*
 * Shows one local video item passed in the fragment arguments. A Glide-loaded still image is drawn
 * over a TextureView, and an IjkMediaPlayer is created on the first play request, rendering into a
 * Surface wrapped from that view's texture. playOrPause either toggles an existing player or
 * builds a new one and prepares it asynchronously; onPrepared then sizes the seek bar in
 * milliseconds. A main-looper handler reposts itself every second to move the seek bar and time
 * labels. The player is released when the page becomes invisible, when the surface is destroyed or
 * when the fragment is destroyed. Download and share act on the item's path.
 */
package com.renvovio.wxdoorbell.preview_local;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.renvovio.libpush.R;
import com.renvovio.wxdoorbell.databinding.FragmentVideoBinding;
import com.renvovio.wxdoorbell.model.MediaVo;

import app.click.ViewClicks;
import app.media.AppUtils;
import app.media.FormatUtil;
import app.media.MediaStorage;
import app.media.PermissionUtils;

import download.DownloadActions;

import com.lxj.xpopup.XPopup;

import java.io.File;
import java.io.IOException;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import resources.AppContext;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoFragment extends Fragment implements DownloadActions, View.OnClickListener, TextureView.SurfaceTextureListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnSeekCompleteListener, SeekBar.OnSeekBarChangeListener {
    private FragmentVideoBinding binding;
    private MediaVo data;
    private IjkMediaPlayer ijkMediaPlayer;
    /**
     * Pager index from the arguments; -1 means none was given, which also disables the release in
     * setUserVisibleHint.
     */
    private int position = -1;
    /**
     * True only while the user drags the seek bar, so programmatic setProgress calls from the tick
     * loop never trigger a seek.
     */
    private boolean isTouchSeekBar = false;
    /**
     * Whether the player was playing when a drag began, so the tick loop restarts after the drag
     * only if it ran before.
     */
    private boolean playing = true;
    private Surface mSurface;
    /**
     * Duration in milliseconds measured by getMp4TimeLength; -1 means unknown, and callers then
     * fall back to the player's own duration.
     */
    private long duration = -1;
    private boolean autoPlay = false;

    private final int TAG_TIME_PROGRESS = 1;
    private final int delay = 1000;
    /**
     * Each TAG_TIME_PROGRESS message pushes the current position to the UI and schedules the next
     * one a second later, forming a loop. The loop stops only when pending messages are removed.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == TAG_TIME_PROGRESS) {
                if (ijkMediaPlayer != null) {
                    setProgressData((int) ijkMediaPlayer.getCurrentPosition());
                }
                handler.sendEmptyMessageDelayed(TAG_TIME_PROGRESS, delay);
            }
            return false;
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed before the player is released so no tick runs during teardown.
        handler.removeCallbacksAndMessages(null);
        release();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binding is cleared here, which is why every player callback checks it for null before
        // touching views.
        binding = null;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentVideoBinding.inflate(inflater, container, false);
        // Arguments must be present and hold a MediaVo under "data"; "play" asks for playback as
        // soon as the surface exists.
        data = (MediaVo) this.getArguments().getSerializable("data");
        position = this.getArguments().getInt("position", -1);
        autoPlay = this.getArguments().getBoolean("play", false);
        return binding.getRoot();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //加载图片
        loadImage();
        binding.textureView.setSurfaceTextureListener(this);
        binding.progressSee.setOnSeekBarChangeListener(this);

        // Clicks on the front view are routed to onClick, which acts only on its two recognised
        // ids.
        ViewClicks.clicks(binding.bFront).subscribe(this::onClick);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTouchSeekBar = true;
        if (ijkMediaPlayer != null) {
            // While the user drags, ticks are paused so they do not fight the finger for the
            // progress value.
            playing = ijkMediaPlayer.isPlaying();
            if (playing) {
                handler.removeMessages(TAG_TIME_PROGRESS);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isTouchSeekBar = false;
        if (ijkMediaPlayer != null && playing) {
            handler.sendEmptyMessage(TAG_TIME_PROGRESS);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (isTouchSeekBar) {
            if (ijkMediaPlayer != null) {
                // Progress is in milliseconds because the bar's max is the duration, so dragging
                // to 90000 seeks to 90 s and the start label shows ninety seconds.
                ijkMediaPlayer.seekTo(progress);
                setProgressData(progress);
            }
        }
    }

    public void setBackgroundColor(boolean isBlack) {
        binding.photo.setBackgroundColor(ContextCompat.getColor(requireContext(), isBlack ? com.kwad.sdk.R.color.black : com.kwad.sdk.R.color.white));
    }

    /**
     * Reads the duration with a separate, synchronously prepared Android MediaPlayer and releases
     * it at once. Any failure leaves duration at -1.
     */
    private void getMp4TimeLength() {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(data.getPath());
            player.prepare();
            duration = player.getDuration();
            player.release();
        } catch (Exception e) {
            duration = -1;
            player.release();
        }
    }

    private void initPlayer() {
        try {
            // Any previous player is released first so only one instance ever holds the surface.
            release();
            ijkMediaPlayer = new IjkMediaPlayer();
            ijkMediaPlayer.reset();
            ijkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            ijkMediaPlayer.setLooping(false);
            ijkMediaPlayer.setOnVideoSizeChangedListener(this);
            ijkMediaPlayer.setOnPreparedListener(this);
            ijkMediaPlayer.setOnCompletionListener(this);
            ijkMediaPlayer.setOnInfoListener(this);
            ijkMediaPlayer.setOnSeekCompleteListener(this);
            // The surface is whatever onSurfaceTextureAvailable last stored; it is null if the
            // texture is not yet available.
            ijkMediaPlayer.setSurface(mSurface);
            ijkMediaPlayer.setScreenOnWhilePlaying(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadImage() {
        // Loads the item's path at its original size into the photo view, which acts as the still
        // image shown while no video plays.
        RequestOptions options = new RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        Glide.with(this.getContext())
                .asBitmap()
                .load(data.getPath())
                .apply(options)
                .into(binding.photo);
    }

    /**
     * Stops a playing player before releasing it, then nulls the field so the next playOrPause
     * builds a fresh one.
     */
    private synchronized void release() {
        if (ijkMediaPlayer == null) return;
        if (ijkMediaPlayer.isPlaying()) {
            ijkMediaPlayer.stop();
        }
        ijkMediaPlayer.release();
        ijkMediaPlayer = null;
    }

    @Override
    public void doDownload() {
        // Below API 29 without storage permission, only a confirm dialog is shown; confirming
        // requests permission with code 100, and the save does not happen in this call.
        if ((Build.VERSION.SDK_INT < 29 && !PermissionUtils.hasStoragePermission(getActivity()))) {
            XPopup.Builder builder = new XPopup.Builder(getContext());
            builder.asConfirm(AppContext.getString(R.string.tv_permission_requested),
                    String.format(AppContext.getString(R.string.permission_9), AppContext.getString(R.string.dingding_app_name)),
                    AppContext.getString(R.string.ConfigViewLanguage12), AppContext.getString(R.string.permission_11), new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            PermissionUtils.requestStoragePermission(getActivity(),
                                    100);
                        }
                    }, null, false, R.layout.custom_xpopup_center_confirm).show();
            return;
        }
        File file = new File(data.getPath());
        MediaStorage.saveVideoToGallery(getContext(), file);
        // When hosted by LocalPreviewActivity, the saved file name is recorded and the page at
        // this position is refreshed.
        if (getActivity() instanceof LocalPreviewActivity) {
            ((LocalPreviewActivity) getActivity()).addLocalSaveList(file.getName());
            ((LocalPreviewActivity) getActivity()).setOnPageChanged(position);
        }
    }

    @Override
    public void doShare() {
        // Shares the file when it exists; otherwise shares whatever drawable the photo view
        // currently shows.
        if (data.isExist()) {
            AppUtils.shareFile(getContext(), AppContext.getString(R.string.NewUILanguage59), "", "", data.getPath());
        } else {
            AppUtils.shareDrawable(getContext(), binding.photo.getDrawable());
        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Swiping away from a page with a known position stops playback and restores the
        // still-image layout.
        if (position >= 0 && !isVisibleToUser) {
            release();
            setViewNormal();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
        mSurface = new Surface(surface);
        synchronized (this) {
            // autoPlay is cleared before playing so a recreated surface does not start playback
            // again.
            if (autoPlay) {
                autoPlay = false;
                playOrPause();
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
        // The wrapped Surface and the player are released together, since the player would
        // otherwise render into a dead surface.
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (binding != null && Build.VERSION.SDK_INT >= 26) {
            binding.textureView.releasePointerCapture();
        }
        release();
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.moreIcon) {
            playOrPause();
        } else if (v.getId() == R.id.videoTextureView) {
            playOrPause();
        }
    }

    /**
     * With a player, this toggles pause and start. Without one, it measures the duration, builds
     * the player, sets the path and prepares asynchronously, leaving the UI update to onPrepared.
     * An IOException from setDataSource is rethrown unchecked.
     */
    public void playOrPause() {
        if (ijkMediaPlayer != null) {
            if (ijkMediaPlayer.isPlaying()) {
                ijkMediaPlayer.pause();
                setViewStop(true);
            } else {
                ijkMediaPlayer.start();
                setViewPlay();
            }
        } else {
            getMp4TimeLength();
            initPlayer();
            try {
                ijkMediaPlayer.setDataSource(data.getPath());
                ijkMediaPlayer.prepareAsync();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int i2, int i3) {
        if (binding != null) {
            // Passes the decoded frame size to the custom texture view so it can scale the
            // picture.
            binding.textureView.setVideoSize(width, height);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        if(binding == null) {
            return;
        }
        // Prefers the measured duration; for example, 65000 becomes the bar max and the end label,
        // with the position at 0.
        long max = duration < 0 ? iMediaPlayer.getDuration() : duration;
        setProgressData(0, (int) max);
        // The view state follows the player's actual state after preparation rather than assuming
        // playback began.
        if (iMediaPlayer.isPlaying()) {
            setViewPlay();
        } else {
            setViewStop(false);
        }
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int i1) {
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
            if (binding != null) {
                // The rotation in degrees arrives as the extra argument and is applied as the
                // view's base rotation.
                binding.textureView.setBaseRotation(i1);
                binding.textureView.reset();
            }
        }
        return false;
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // Moves the bar to its max so it ends full, and shows the play controls again.
        setViewStop(true);
        long max = duration < 0 ? iMediaPlayer.getDuration() : duration;
        setProgressData((int) max);
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {

    }

    /**
     * The first value is the current position and the second, when given, is the max, both in
     * milliseconds; with no values nothing changes.
     */
    private void setProgressData(int... values) {
        if (binding != null) {
            if (values.length > 0) {
                binding.startPos.setText(stringForTime(values[0]));
                binding.progressSee.setProgress(values[0]);
            }
            if (values.length > 1) {
                binding.progressSee.setMax(values[1]);
                binding.stopPos.setText(stringForTime(values[1]));
            }
        }
    }

    private void setViewNormal() {
        if (binding != null) {
            // Restores the minimum zoom and the still-image layout, and ends the tick loop.
            binding.textureView.setScale(binding.textureView.getMinimumScale());
            binding.bFront.setVisibility(View.VISIBLE);
            binding.photo.setVisibility(View.VISIBLE);
            binding.errorIcon.setVisibility(View.GONE);
            handler.removeMessages(TAG_TIME_PROGRESS);
        }
    }

    private void setViewPlay() {
        if (binding != null) {
            binding.photo.setVisibility(View.GONE);
            binding.bFront.setVisibility(View.GONE);
            // While playing, tapping the video itself pauses it through onClick.
            binding.textureView.setOnClickListener(this);
            binding.errorIcon.setVisibility(View.VISIBLE);
        }
        // Any pending tick is removed before sending a new one, because two live messages would
        // form two loops and update twice per second.
        if (handler.hasMessages(TAG_TIME_PROGRESS)) {
            handler.removeMessages(TAG_TIME_PROGRESS);
        }
        handler.sendEmptyMessage(TAG_TIME_PROGRESS);
    }

    /**
     * showPlayBtnLayout is true after a pause or completion and false when preparation ends
     * without playback, deciding whether the error icon shows.
     */
    private void setViewStop(boolean showPlayBtnLayout) {
        if (binding != null) {
            binding.bFront.setVisibility(View.VISIBLE);
            binding.textureView.setOnClickListener(null);
            if (showPlayBtnLayout) {
                binding.errorIcon.setVisibility(View.VISIBLE);
            } else {
                binding.errorIcon.setVisibility(View.GONE);
            }
        }
        if (handler.hasMessages(TAG_TIME_PROGRESS)) {
            handler.removeMessages(TAG_TIME_PROGRESS);
        }
    }

    // Formats milliseconds as h:mm:ss or m:ss
    private String stringForTime(int millis) {
        // Milliseconds are cut to whole seconds first, so 90500 is formatted from 90 seconds.
        return FormatUtil.formatTimePattern(millis / 1000, "%d:%02d:%02d", "%d:%02d");
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
