/*
 * Shows one media message as a pager page: a preview image loaded with Glide and, on demand, the
 * message's local video played by an IjkMediaPlayer onto a TextureView, with a seek bar and time
 * labels. The player is created lazily by playOrPause, which first probes the duration with
 * Android's MediaPlayer, then starts async preparation; onPrepared sets the bar range and view
 * state, and later calls only toggle pause and start. A main-looper Handler tick copies the
 * playback position to the bar once per second until a view-state method removes it. The shared
 * fields are mSurface, set when the texture is available, ijkMediaPlayer, torn down by release()
 * on surface destruction, on hiding the page and on destroy, and binding, nulled in onDestroyView,
 * which is why callbacks check it. The download and share actions work on the preview image or the
 * local file.
 */
package com.renvovio.wxdoorbell.preview;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.renvovio.wxdoorbell.App;
import com.renvovio.wxdoorbell.R;
import com.renvovio.wxdoorbell.databinding.FragmentVideoBinding;
import com.renvovio.wxdoorbell.model.MediaVo;
import com.renvovio.wxdoorbell.sqlcipher.message.MessageEntity;

import java.io.IOException;

import app.click.ViewClicks;

import resources.AppContext;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import download.DownloadActions;

import app.media.FormatUtil;
import app.media.ImageUtils;
import app.media.AppUtils;

public class VideoFragment extends Fragment implements DownloadActions, View.OnClickListener, TextureView.SurfaceTextureListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnSeekCompleteListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Page index from the arguments; -1 when absent, in which case setUserVisibleHint ignores
     * visibility changes.
     */
    private int position = -1;
    private MessageEntity data;
    private Surface mSurface;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so onProgressChanged seeks
     * for user drags but not for setProgress calls made by the tick.
     */
    private boolean isTouchSeekBar=false;
    /**
     * Whether playback was running when the last drag began; decides if the tick restarts when the
     * drag ends.
     */
    private boolean playing=true;
    private IjkMediaPlayer ijkMediaPlayer;
    /**
     * Length in milliseconds from the MediaPlayer probe; -1 means unknown, and callers then fall
     * back to the ijk player's own duration.
     */
    private long duration=-1;

    private FragmentVideoBinding binding;

    private final int TAG_TIME_PROGRESS=1;
    private final int delay=1000;
    /**
     * Bound to the main looper so the view updates in the tick run on the UI thread.
     */
    private Handler handler=new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if(message.what==TAG_TIME_PROGRESS){
                if(ijkMediaPlayer!=null) {
                    setProgressData((int) ijkMediaPlayer.getCurrentPosition());
                }
                // The message reposts itself on every run, even with no player, so the tick
                // continues until some method removes TAG_TIME_PROGRESS.
                handler.sendEmptyMessageDelayed(TAG_TIME_PROGRESS,delay);
            }
            return false;
        }
    });

    /**
     * Prepares synchronously on the calling thread just to read the duration; the probe player is
     * released on success and on IOException alike.
     */
    private void getMp4TimeLength(){
        MediaPlayer mediaPlayer=new MediaPlayer();
        try {
            mediaPlayer.setDataSource(data.getMediaVo().getPath());
            mediaPlayer.prepare();
            duration= mediaPlayer.getDuration();
            mediaPlayer.release();
        }catch (IOException e){
            mediaPlayer.release();
            duration=-1;
        }
    }

    /**
     * Releases any previous player first, so only one ijk instance exists, then registers this
     * fragment for all player callbacks; exceptions are printed and swallowed.
     */
    private void initPlayer(){
        try {
            release();

            ijkMediaPlayer= new IjkMediaPlayer();
            ijkMediaPlayer.reset();
            ijkMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            ijkMediaPlayer.setLooping(false);
            ijkMediaPlayer.setOnVideoSizeChangedListener(this);
            ijkMediaPlayer.setOnPreparedListener(this);
            ijkMediaPlayer.setOnCompletionListener(this);
            ijkMediaPlayer.setOnInfoListener(this);
            ijkMediaPlayer.setOnSeekCompleteListener(this);
            // Hands over mSurface as it is at this moment, so the video can render only if the
            // texture was already available.
            ijkMediaPlayer.setSurface(mSurface);
            ijkMediaPlayer.setScreenOnWhilePlaying(true);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the image at its original size and rotates it by the message orientation before
     * display; both listener methods return false so Glide still delivers to the target, and a
     * failure shows the message's error image.
     */
    private void loadImage(){
        RequestOptions requestOptions=new RequestOptions()
                .override(Target.SIZE_ORIGINAL,Target.SIZE_ORIGINAL);
        Glide.with(getContext())
                .asBitmap()
                .load(data.getImgUrl())
                .apply(requestOptions)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // Glide can answer after onDestroyView, when binding is null.
                        if(binding!=null) {
                            binding.photo.setImageResource(data.msgPara.imageErrorId);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Bitmap bitmap=ImageUtils.rotateBitmap(resource,data.getOrientation());
                        if(binding!=null) {
                            binding.photo.setImageBitmap(bitmap);
                        }
                    }
                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding=FragmentVideoBinding.inflate(inflater,container,false);
        // Expects arguments holding a serialized MessageEntity under "data" and an int under
        // "position".
        data= (MessageEntity) getArguments().getSerializable("data");
        position =getArguments().getInt("position",-1);
        return binding.getRoot();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadImage();
        // Registering here lets onSurfaceTextureAvailable fill mSurface before the user can press
        // play.
        binding.textureView.setSurfaceTextureListener(this);
        binding.progressSee.setOnSeekBarChangeListener(this);
        ViewClicks.clicks(binding.bFront).subscribe(this::onClick);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * First value is the current position, second the total length, both in milliseconds; e.g.
     * setProgressData(0, 95000) sets progress 0, max 95000 and formats 0 and 95 seconds into the
     * labels.
     */
    private void setProgressData(int ... values){
        if(binding!=null){
            if(values.length>0){
                // 有进度变更,更新当前位置和进度条
                binding.startPos.setText(stringForTime(values[0]));
                binding.progressSee.setProgress(values[0]);
            }

            if(values.length>1){
                // 有总时长的变更，更新当前的最大值和总时长
                binding.progressSee.setMax(values[1]);
                binding.stopPos.setText(stringForTime(values[1]));
            }
        }
    }

    /**
     * Shows the play button and detaches the texture click, so taps on the video stop toggling;
     * the icon appears only if playback had started, and the tick stops.
     */
    private void setViewStop(boolean hasPlayed){
        if(binding!=null){
            binding.bFront.setVisibility(View.VISIBLE);
            binding.textureView.setOnClickListener(null);
            if(hasPlayed) {// 有播放过,显示进度条
                binding.errorIcon.setVisibility(View.VISIBLE);
            }
            else {
                binding.errorIcon.setVisibility(View.GONE);
            }
        }
        if(handler.hasMessages(TAG_TIME_PROGRESS)){
            handler.removeMessages(TAG_TIME_PROGRESS);
        }
    }

    /**
     * The first call builds and prepares the player without starting it here; onPrepared then
     * picks the view by isPlaying. Later calls pause or resume the same player.
     */
    public void playOrPause(){
        if(ijkMediaPlayer !=null){
            if(ijkMediaPlayer.isPlaying()){
                ijkMediaPlayer.pause();
                setViewStop(true);
            }else{
                ijkMediaPlayer.start();
                setViewPlay();
            }
        }else {
            getMp4TimeLength();
            initPlayer();
            try {
                ijkMediaPlayer.setDataSource(data.getMediaVo().getPath());
                ijkMediaPlayer.prepareAsync();
            }catch (IOException e){
                // An IOException from the data source is rethrown unchecked.
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Hides the preview and play button and lets taps on the video toggle playback.
     */
    private void setViewPlay(){
        if(binding!=null){
            binding.photo.setVisibility(View.GONE);
            binding.bFront.setVisibility(View.GONE);
            binding.textureView.setOnClickListener(this);
            binding.errorIcon.setVisibility(View.VISIBLE);
        }
        // Removing before resending keeps a single tick chain; two chains would update twice per
        // second.
        if(handler.hasMessages(TAG_TIME_PROGRESS)){
            handler.removeMessages(TAG_TIME_PROGRESS);
        }
        handler.sendEmptyMessage(TAG_TIME_PROGRESS);
    }

    private void setViewNormal(){
        if(binding!=null){
            // Resets any zoom to the minimum scale before the preview image is shown again.
            binding.textureView.setScale(binding.textureView.getMinimumScale());
            binding.bFront.setVisibility(View.VISIBLE);
            binding.photo.setVisibility(View.VISIBLE);
            binding.errorIcon.setVisibility(View.GONE);
            handler.removeMessages(TAG_TIME_PROGRESS);
        }
    }

    private String stringForTime(int millis) {
        // Integer division truncates, so 1999 ms shows as 1 second.
        int totalSeconds = millis / 1000;
        return FormatUtil.formatTimePattern(totalSeconds,"%d:%02d:%02d","%d:%02d");
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.moreIcon){ // 播放按钮
            // Both targets toggle playback only when the local media file exists.
            if(data.getMediaVo().isExist()) {
                playOrPause();
            }
        }else if(view.getId()==R.id.videoTextureView){ // 视频表面
            if(data.getMediaVo().isExist()) {
                playOrPause();
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {
        // A new Surface for each available texture; the next initPlayer picks it up.
        mSurface=new Surface(surfaceTexture);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        if(mSurface!=null) {
            mSurface.release();
            mSurface=null;
        }
        if(binding!=null) {// 视图释放锁定
            // releasePointerCapture exists from API 26 onward.
            if (Build.VERSION.SDK_INT >= 26) {
                binding.textureView.releasePointerCapture();
            }
        }
        // The player goes with the surface; returning true lets the TextureView free the
        // SurfaceTexture itself.
        release();
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i1, int i2, int i3) {
        if(binding!=null) {
            // Only the first two size values are passed on; the other two are ignored.
            binding.textureView.setVideoSize(i, i1);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        if(binding==null){
            return;
        }
        // Prefers the probed length; e.g. a failed probe leaves -1, so the player's getDuration()
        // sets the bar maximum.
        setProgressData(0,(int) (duration < 0 ? iMediaPlayer.getDuration() : duration));
        if(iMediaPlayer.isPlaying()){
            setViewPlay();
        }else {
            setViewStop(false);
        }
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        // 播放完成，更新进度条和播放按钮
        setViewStop(true);
        // Moves the thumb to the full length; with one value the maximum stays as set in
        // onPrepared.
        setProgressData((int) (duration < 0 ? iMediaPlayer.getDuration() : duration));
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int i, int i1) {
        if(i==IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED){ // 视图变更
            // 视频旋转角度
            if(binding!=null) {
                // The second info value carries the rotation in degrees; reset applies it to the
                // view.
                binding.textureView.setBaseRotation(i1);
                binding.textureView.reset();
            }
        }
        return false;
    }

    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {

    }

    @Override
    public void doDownload() {
        // Saves the preview drawable, not the video, as a PNG named from the message uid and
        // timestamp; a conversion error, save exception or empty returned path ends silently
        // without the toast or the page notification.
        Drawable drawable=binding.photo.getDrawable();
        if(drawable!=null) {
            String path = MediaVo.folder();
            Bitmap bitmap;
            try {
                bitmap = AppUtils.drawableToBitmap(drawable);
            }catch (Exception ex){
                return;
            }
            try {
                if (TextUtils.isEmpty(AppUtils.saveBitmap(bitmap, path, MediaVo.nameFormat(data.getUid(), data.getTime_stamp(), ".png")))) {
                    return;
                }
            }catch (Exception e){
                e.printStackTrace();
                return;
            }
            App.showToast(AppContext.getString(com.renvovio.libpush.R.string.HistoryViewLanguage42));
            if(getActivity() instanceof PreviewActivity){
                ((PreviewActivity) getActivity()).setOnPageChanged(position);
            }
        }
    }

    @Override
    public void doShare() {
        // Shares the local media file when it exists, otherwise the displayed preview image.
        if(data.getMediaVo().isExist()){
            AppUtils.shareFile(getContext(), AppContext.getString(com.renvovio.libpush.R.string.NewUILanguage59), "", "",data.getMediaVo().getPath());
        }else {
            AppUtils.shareDrawable(getContext(), binding.photo.getDrawable());
        }
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Every progress step during a drag issues a seek and updates the time label.
        if(isTouchSeekBar&&ijkMediaPlayer !=null){
            ijkMediaPlayer.seekTo(i);
            setProgressData(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTouchSeekBar=true;
        if(ijkMediaPlayer!=null){playing=ijkMediaPlayer.isPlaying();
            // The tick is paused during the drag so it does not pull the thumb back to the playing
            // position.
            if(playing){handler.removeMessages(TAG_TIME_PROGRESS);}
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        isTouchSeekBar=false;
        if(ijkMediaPlayer !=null){
            if(playing){// 之前有播放，则拖动结束后重新启动进度定时器
                handler.sendEmptyMessage(TAG_TIME_PROGRESS);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on, player and Glide callbacks find binding null and skip view work.
        binding=null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the tick chain and frees the player when the fragment goes away.
        handler.removeMessages(TAG_TIME_PROGRESS);
        release();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(position>=0){// 页面位置有效时才处理可见性变化
            // Hiding the page frees the player and restores the preview, so the next playOrPause
            // prepares from scratch.
            if(!isVisibleToUser){// 当前页面不可见，释放播放器并恢复视图
                release();
                setViewNormal();
            }
        }
    }

    public void playVideo(String path){
        // Acts only when the path is non-empty and equals this page's media path.
        if(!TextUtils.isEmpty(path)&&path.equals(data.getMediaVo().getPath())){
            playOrPause();
        }
    }

    /**
     * Stops only a playing player, then releases it and nulls the field so playOrPause builds a
     * new one.
     */
    private synchronized void release(){
        if(ijkMediaPlayer ==null){
            return;
        }
        if(ijkMediaPlayer.isPlaying()){
            ijkMediaPlayer.stop();
        }
        ijkMediaPlayer.release();
        ijkMediaPlayer=null;
    }
}
