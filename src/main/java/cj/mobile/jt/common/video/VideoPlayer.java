/*
 * Combines a render view and a ControlOverlay in one FrameLayout and drives playback by passing
 * command objects to a PlayerController; flags such as prepared, completed, released and
 * manualStart decide which calls reach the controller. The constructor's init creates the
 * main-thread Handler, the progress updater, the controller and the overlay. updateConfig then
 * creates the render view through setRenderType and applies the looping, mute and scale settings.
 * setDataSource hands the URL to the controller directly or resolves it through
 * VideoCacheManager's disk cache and download queue. refreshControls keeps the overlay in step
 * with the controller's playing flag and this player's completed and muted flags. release tears
 * everything down and removes the player from the list in VideoPlayerLifecycleManager that
 * VideoPlayerFactory adds it to.
 */
package cj.mobile.jt.common.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cj.mobile.jt.common.log.Logger;
import cj.mobile.jt.common.utils.DensityUtils;
import cj.mobile.jt.common.utils.ExecutorConfig;
import cj.mobile.jt.common.utils.ExecutorHolder;
import cj.mobile.jt.common.utils.ImageLoader;
import cj.mobile.jt.common.utils.StringUtils;
import cj.mobile.jt.common.video.cache.VideoCacheManager;
import cj.mobile.jt.common.video.cache.VideoDownloadTask;
import cj.mobile.jt.core.JuTuiAssets;
import cj.mobile.jt.core.nativead.NativeVideoListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * 视频播放器视图，管理渲染视图、控制面板与播放状态
 */
public final class VideoPlayer extends FrameLayout implements VideoPlayerView {

    /**
     * VideoPlayerFactory passes the video URL here.
     */
    public final String tag;
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }
    
    // 配置管理
    public final PlayerConfig config;
    
    // 播放器实例
    public PlayerController playerController;
    
    // 渲染视图
    public View renderView;
    /**
     * Only renderView is certain to be the attached view; setRenderType overwrites one of these
     * typed fields, and release clears both.
     */
    public TextureRenderView textureView;
    public SurfaceRenderView surfaceView;
    
    // 控制面板覆盖层
    public ControlOverlay controlOverlay;
    
    // 主线程通信Handler
    public Handler handler;
    
    // 进度更新器
    public ProgressUpdater progressUpdater;
    /**
     * Told of start, pause and resume; release sets it to null.
     */
    public NativeVideoListener nativeVideoListener;
    
    // 当前视频的封面URL，用于避免重复加载
    public String coverUrl = "";

    // 状态管理
    public boolean looping = false;
    public boolean muted = false;
    /**
     * Gates start, pause, onPause, onPlay and both resume paths; without it, start only triggers
     * performClick.
     */
    public boolean prepared = false;
    public boolean released = false;
    public boolean completed = false; // 播放是否已完成，用于控制封面显示/隐藏

    // 视频信息
    public long currentPosition = 0;
    /**
     * Read by onActivityVisible to seek near the end; a value of 0 or less makes it ask the
     * controller instead.
     */
    public long duration = 0;
    public int videoWidth = 0;
    public int videoHeight = 0;

    // 恢复状态标志，用于生命周期管理
    public boolean pendingResume = false;

    /**
     * One of the conditions setAdVisible checks before resuming on its own.
     */
    public boolean activityVisible = true;
                    
    /**
     * Set by CoverLoadCallback when the cover image fails or arrives as null.
     */
    public boolean coverFailed = false;
    /**
     * Set by the first start() that runs while prepared. setAdVisible requires it, so an ad
     * becoming visible never starts a video that was not started before.
     */
    public boolean manualStart = false; // 是否已手动开始播放
    public boolean adVisible = true;
                                    
    public VideoPlayer(Context context, String tag, PlayerConfig config) {
        super(context);
        this.tag = tag;
        // A null config is replaced by a default PlayerConfig, so config is never null afterwards.
        this.config = config != null ? config : new PlayerConfig();
        init();
    }

    private void setSurfacePlayState(boolean playing) {
        // After release, or before setRenderType has created a view, there is no surface to report
        // on.
        if (released || renderView == null) {
            Logger.debug("JuTuiVideoPlayer", "Player released or no render view, skipping surface state update");
            return;
        }
        
        try {
            if (renderView instanceof SurfaceRenderView) {

                if (playing) {
                    Logger.debug("JuTuiVideoPlayer", "Setting surface play state: playing");
                } else {
                    Logger.debug("JuTuiVideoPlayer", "Setting surface play state: paused");
                }
            }
        } catch (Exception e) {
            Logger.debug("JuTuiVideoPlayer", "Error setting surface play state", e);
        }
    }

    /**
     * 初始化播放器
     */
    public final void init() {
        Logger.debug("JuTuiVideoPlayer", "init");
        // Bound to the main looper, so progress updates posted from start run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        progressUpdater = new ProgressUpdater(this);
                    
        // 初始化播放器控制器
        if (playerController != null) {
            // Skipped on the first call from the constructor, where no controller exists yet; a
            // repeated init releases the old controller before replacing it.
            playerController.execute(new ReleaseCommand(playerController));
        }
        playerController = new PlayerController(this);
        
        // 创建控制面板
        controlOverlay = new ControlOverlay(getContext());
        controlOverlay.setOnControlListener(new VideoPlayerControlListener(this));
        // Render views are added later by setRenderType, which calls bringToFront so this overlay
        // stays above them.
        addView(controlOverlay, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        
        // 初始化控制面板状态
        refreshControls();
        
    }

    /**
     * Despite its name, this repositions the volume button. The arguments are dp values converted
     * to pixels, the left and bottom margins stay 0, and the 48dp size matches init. TOP | END
     * replaces init's TOP | RIGHT, so in a right-to-left layout the button sits at the left edge.
     */
    public final void updateCoverLayout(int marginTop, int marginRight) {
        if (controlOverlay != null && controlOverlay.volumeButton != null) {
            int marginLeft = DensityUtils.dp2px(controlOverlay.getContext(), 0.0F);
            marginTop = DensityUtils.dp2px(controlOverlay.getContext(), (float) marginTop);
            marginRight = DensityUtils.dp2px(controlOverlay.getContext(), (float) marginRight);
            int marginBottom = DensityUtils.dp2px(controlOverlay.getContext(), 0.0F);
            int size = DensityUtils.dp2px(controlOverlay.getContext(), 48.0F);
            FrameLayout.LayoutParams size_params = new FrameLayout.LayoutParams(size, size);
            size_params.gravity = Gravity.TOP | Gravity.END;
            size_params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            controlOverlay.volumeButton.setLayoutParams(size_params);

        }
    }


    /**
     * 加载封面图片
     */
    public final void loadCover(String url, ImageView.ScaleType scaleType) {
        // Null is folded into the empty string; since coverUrl starts empty, a first call with
        // null or "" loads nothing.
        if (url == null) {
            url = "";
        }


        // A call with the URL already recorded is skipped: "a.jpg" twice loads once, but "a.jpg",
        // "b.jpg", "a.jpg" loads three times. coverUrl is recorded before the load finishes, so
        // repeating a URL whose load failed is skipped too.
        if (controlOverlay != null && !coverUrl.equals(url)) {
            coverUrl = url; // 缓存URL

            ControlOverlay cover = controlOverlay;
            if (!TextUtils.isEmpty(url) && cover.coverView != null) {

                // The bitmap arrives later in CoverLoadCallback, which also applies the scale
                // type.
                ImageLoader.getInstance().load(url, new CoverLoadCallback(cover, scaleType));
            }

        }
    }

    /**
     * 应用配置
     */
    public final void updateConfig(PlayerConfig config) {
        // setRenderType runs first, so the render view exists before mute is applied and the
        // controls are refreshed. When the argument is this player's own config, the type always
        // matches, so only the first call, while renderView is still null, creates a view.
        setRenderType(config.renderType);
        setLooping(config.looping);
        setMuted(config.muted);
        // setLooping and setScaleType only store values. setDataSource later reads cacheEnabled
        // from this player's own config, not from the argument.
        setScaleType(config.scaleType);
        
        Logger.debug("JuTuiVideoPlayer", "updateConfig " + config);
    }
    /**
     * On the cache path a disk hit is delivered at once. A URL already downloading only queues
     * another callback. Otherwise the URL is marked, its callback stored and a VideoDownloadTask
     * submitted. With the cache off or unavailable, the controller gets the URL directly.
     */
    public void setDataSource(String url) {
        Logger.debug("JuTuiVideoPlayer", "setDataSource: " + url);
        
        // A null or blank URL only logs an error; no state changes.
        if (url == null || url.trim().isEmpty()) {
            Logger.error("JuTuiVideoPlayer", "Video URL is null or empty");
            return;
        }
        
        // The URL is trimmed before it is used as a cache key or source, so " v.mp4 " and "v.mp4"
        // name the same entry.
        url = url.trim();
        
        // 确保播放器控制器已初始化
        if (playerController == null) {
            Logger.debug("JuTuiVideoPlayer", "PlayerController is null, initializing...");
            // 重新初始化播放器控制器
            if (playerController != null) {
                playerController.execute(new ReleaseCommand(playerController));
            }
            // playerController is null after release(), so a new controller is built here.
            playerController = new PlayerController(this);
        }
        
        // 再次确保播放器控制器不为空
        if (playerController == null) {
            Logger.error("JuTuiVideoPlayer", "PlayerController initialization failed");
            return;
        }
        
        // 检查是否启用了缓存系统
        if (config.cacheEnabled) {
            // 检查缓存系统是否可用
            boolean cacheAvailable = false;
            try {
                // An exception from getInstance is logged and counts as unavailable, which leads
                // to the direct-URL path below.
                cacheAvailable = VideoCacheManager.getInstance() != null;
            } catch (Exception e) {
                Logger.debug("JuTuiVideoPlayer", "Error checking cache system availability", e);
            }
            
            if (cacheAvailable) {
                
                Logger.debug("JuTuiVideoPlayer", "Cache enabled and available, getting video from cache manager");
                
                Logger.debug("JuTuiVideoPlayer", "Loading video " + url);
                

                VideoCacheManager cacheManager = VideoCacheManager.getInstance();
                    
                if (cacheManager == null) {
                    Logger.error("JuTuiVideoPlayer", "VideoCacheManager instance is null, fallback to direct URL");
                    if (playerController != null) {
                        playerController.setDataSource(url);
                    } else {
                        Logger.error("JuTuiVideoPlayer", "PlayerController is also null");
                    }
                    return;
                }

                // 创建回调对象
                VideoLoadCallback callback = new VideoLoadCallback(this, url);

                // 从缓存系统获取视频
                if (StringUtils.isEmpty(url)) {
                    Logger.warn("VideoCacheManager", "Invalid parameters for getVideo");
                    callback.onFailure("Invalid URL or callback");
                } else {
                    Logger.debug("VideoCacheManager", "Getting video: " + url);
                    
                    // 1. 检查磁盘缓存
                    File cachedFile = cacheManager.diskCache.get(url);
                    if (cachedFile != null) {
                        Logger.debug("VideoCacheManager", "Video found in disk cache: " + url);
                        // A disk hit is delivered synchronously on the calling thread, and no
                        // download starts.
                        callback.onSuccess(cachedFile, 1);
                        return;
                    }
                    
                    // 2. 网络下载
                    Logger.debug("VideoCacheManager", "Video not found in cache, downloading from network: " + url);
                    
                    // 检查是否已经在下载中
                    if (cacheManager.downloadingUrls.containsKey(url)) {
                        Logger.debug("VideoCacheManager", "Video already downloading, adding callback: " + url);
                        // 将回调加入等待队列
                        cacheManager.pendingCallbacks.put(url + "_" + System.currentTimeMillis(), callback);
                        return;
                    }
                    
                    // 标记为下载中
                    cacheManager.downloadingUrls.put(url, Boolean.TRUE);
                    cacheManager.pendingCallbacks.put(url, callback);
                    
                    // 启动下载任务（使用线程池）
                    ExecutorConfig executorConfig = ExecutorHolder.instance;
                    // The download runs on the shared executor from ExecutorHolder, off the
                    // calling thread.
                    executorConfig.executor.execute(new VideoDownloadTask(cacheManager, url));
                }
                
                return;
            }
        }
        
        // 如果缓存未启用或缓存系统不可用，直接设置URL
        if (config.cacheEnabled) {
            Logger.warn("JuTuiVideoPlayer", "Cache enabled but system unavailable, falling back to direct URL");
        } else {
            Logger.debug("JuTuiVideoPlayer", "Cache disabled, setting data source directly");
        }
        playerController.setDataSource(url);
    }


    
    public final void start() {
        // Before preparation nothing is sent to the controller; performClick fires this view's
        // click listener, if one is set, and then the controls are refreshed.
        if (!prepared) {
            performClick();
            refreshControls();
            return;
        }
        Logger.debug("JuTuiVideoPlayer", "start");


        // Recorded even when the controller is missing; setAdVisible uses it to allow a later
        // resume.
        manualStart = true;


        if (playerController != null) {
            // 重置完成状态，恢复控制面板可见性
            completed = false;
            
            // completed is cleared before the command, so refreshControls below shows or hides the
            // cover by play state instead of hiding it for completion.
            playerController.execute(new StartCommand(playerController));
            
            // 启动进度更新
            handler.removeCallbacks(progressUpdater);
            // Removing first keeps at most one ProgressUpdater queued, so repeated start calls do
            // not stack update loops.
            handler.post(progressUpdater);
            
            // 更新控制面板状态
            refreshControls();
        }
        // Reported whenever a prepared start reaches this point, even without a controller.
        if (nativeVideoListener != null) {
            nativeVideoListener.onVideoStart();
        }

     }

    public final void onActivityVisible() {
        Logger.warn("JuTuiVideoPlayer", "onActivityVisible, isCompletion=" + completed);
        activityVisible = true;
        if (completed) {
            if (playerController != null && prepared) {
                // The stored duration is preferred; a value of 0 or less falls back to the
                // controller's value.
                long lastPosition = duration;
                if (lastPosition <= 0L) {
                    lastPosition = playerController.getDuration();
                }
                Logger.debug("JuTuiVideoPlayer", "Video completed, seeking to last frame: " + lastPosition + "ms");
                // 播放已完成时定位到结尾前1秒，显示最后的画面
                if (lastPosition > 2000L) {
                    playerController.execute(new SeekCommand(playerController, lastPosition - 1000L));
                }
            }
        } else if (pendingResume && prepared) {
            // A deferred resume runs only when playback is not completed and the player is
            // prepared; the flag is cleared after start returns.
            start();
            pendingResume = false;
        }
    }

    public final void onPause() {
        // Ignored after completion or before preparation. No command goes to the controller here;
        // the controller is paused through pause().
        if (completed || !prepared) {
            return;
        }

        Logger.debug("JuTuiVideoPlayer", "onPause");

        if (nativeVideoListener != null) {
            nativeVideoListener.onVideoPause();
        }
        setSurfacePlayState(false);
        refreshControls();

        if (controlOverlay != null) {
            // This runs after refreshControls, which shows the cover while not playing, so the
            // cover ends up hidden during a pause.
            controlOverlay.coverView.setVisibility(View.GONE);
        }
    }
                
    public final void onPlay() {
        if (completed || !prepared) {
            return;
        }
        
        Logger.debug("JuTuiVideoPlayer", "onPlay");

        // Resume is reported only when the controller's paused flag is set; start() reports a
        // start as onVideoStart.
        if (nativeVideoListener != null && playerController != null && playerController.paused){
            nativeVideoListener.onVideoResume();

        }
        setSurfacePlayState(true);
        // 刷新控制面板状态
        refreshControls();

        // 播放中隐藏播放按钮和封面
        ControlOverlay overlay = controlOverlay;
        // Hides the play button and cover regardless of the controller's playing flag. This
        // expects controlOverlay to exist, so it must not run after release.
        if (!overlay.playButtonHidden) {
            overlay.playButtonHidden = true;
            overlay.playButton.setVisibility(View.GONE);
        }
        ImageView cover = overlay.coverView;
        if (cover != null) {
            cover.setVisibility(View.GONE);
        }
        if (!overlay.coverHidden) {
            overlay.coverHidden = true;
        }
    }
    
    public final void pause() {
        // Before preparation the call is ignored; controls are not refreshed here either way.
        if (!prepared) {
            return;
        }
        Logger.debug("JuTuiVideoPlayer", "pause");

        
        if (playerController != null) {
            playerController.execute(new PauseCommand(playerController));

            
            // 停止进度更新
            handler.removeCallbacks(progressUpdater);
        }
                                    
    }
    
    public final void release() {
        Logger.debug("JuTuiVideoPlayer", "release");

        
        // Set first, so setSurfacePlayState and setAdVisible do nothing once teardown starts.
        released = true;
        
        // 停止进度更新
        handler.removeCallbacks(progressUpdater);
        
        // 释放播放器控制器
        if (playerController != null) {
            // The release command is sent before the reference is dropped; a later setDataSource
            // builds a new controller.
            playerController.execute(new ReleaseCommand(playerController));
            playerController = null;
        }
        
        // 释放渲染视图
        if (renderView != null) {
            removeView(renderView);
            renderView = null;
        }
        surfaceView = null;
        textureView = null;
        nativeVideoListener = null;

        if (controlOverlay != null) {
            removeView(controlOverlay);
            controlOverlay = null;
        }

        // 从生命周期管理器中注销
        VideoPlayerLifecycleManager manager = VideoPlayerLifecycleManager.getInstance();
        // Uses the same lock as VideoPlayerFactory.create. Entries pointing at this player or at a
        // collected player are removed and all others are kept, e.g. [A, cleared, this] becomes
        // [A].
        synchronized (manager.players) {
            Iterator iterator = manager.players.iterator();
            while (iterator.hasNext()) {
                VideoPlayer player = (VideoPlayer) ((WeakReference) iterator.next()).get();
                if (player != null && player != this) {
                    continue;
                }
                iterator.remove();
            }
            Logger.debug("VideoPlayerLifecycleManager", "Player unregistered, total: " + manager.players.size());
        }
    }
    
    /**
     * ======================== 状态查询方法 ========================
     */
    
    /**
     * 获取当前播放位置
     */
    public long getCurrentPosition() {
        return currentPosition;
    }
                                    
    /**
     * 获取视频总时长
     */
    public long getDuration() {
        return duration;
    }
                                    
    /**
     * 获取视频宽度
     */
    public int getVideoWidth() {
        return videoWidth;
    }
                                    
    /**
     * 获取视频高度
     */
    public int getVideoHeight() {
        return videoHeight;
    }
    
    /**
     * 获取当前渲染类型
     */
    public int getRenderType() {
        return config.renderType;
    }
    
    /**
     * 获取配置
     */
    public PlayerConfig getConfig() {
        return config;
    }
    
    /**
     * 获取Attach的Activity
     */
    public Context getAttachActivity() {
        // Requires the player to be attached to a ViewGroup parent; with no parent this throws
        // NullPointerException.
        return ((ViewGroup) getParent()).getContext();
    }


    /**
     * ======================== PlayerEvent Listener ========================
     */


    /**
     * 设置播放器事件监听器
     */
    @Override
    public void setPlayerListener(PlayerEventListener listener) {

    }

    /**
     * 设置原生视频回调
     */
    public void setNativeVideoListener(NativeVideoListener nativeAdInterface) {
        this.nativeVideoListener = nativeAdInterface;
    }

    public void setAdVisible(boolean visible) {
        this.adVisible = visible;

        // Resuming needs all of these: a visible activity, a visible ad, not released, prepared, a
        // paused controller and an earlier manual start. Passing false only records the flag and
        // does not pause.
        boolean shouldResume = activityVisible && adVisible && !released && prepared &&
                playerController != null && this.playerController.paused && manualStart;

        Logger.debug("JuTuiVideoPlayer", this + " shouldResumeOnSurfaceReady: " + shouldResume + " (activityVisible=" + activityVisible + ", isAdVisible=" + adVisible +", released=" + !released + ", isPaused=" + (playerController != null && this.playerController.paused) + ", manuStart=" + manualStart + ", prepared=" + prepared + ")");

        if (shouldResume) {
            start();
        }

    }


    public void setLooping(boolean looping) {
        Logger.debug("JuTuiVideoPlayer", "setLooping: " + looping);
        this.looping = looping;
    }
    
    public void setMuted(boolean muted) {
        Logger.debug("JuTuiVideoPlayer", "setMuted: " + muted);
        this.muted = muted;
        if (playerController != null) {
            // The controller's field is updated and a MuteCommand is sent as well; refreshControls
            // then swaps the volume icon.
            playerController.muted = muted;
            playerController.execute(new MuteCommand(playerController, muted));

        }
        // 更新控制面板状态
        refreshControls();
    }
    
    public void setRenderType(int renderType) {
        // 如果渲染类型没变且视图已存在，不重复创建
        if (config.renderType == renderType && renderView != null) {
            return;
        }
        
        Logger.debug("JuTuiVideoPlayer", "setRenderType: " + renderType);
        config.renderType = renderType;

        
        // 移除旧的渲染视图
        if (renderView != null) {
            removeView(renderView);
            renderView = null;
        }
        
        // 创建新的渲染视图
        if (renderType == 1) {
            Logger.debug("JuTuiVideoPlayer", "createTextureView");
            textureView = new TextureRenderView(getContext());
            // The controller is passed as the surface listener, so it must exist, as init ensures
            // before updateConfig runs.
            textureView.setSurfaceTextureListener(playerController);
            // WRAP_CONTENT with CENTER leaves sizing to the render view and centers it in the
            // player.
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            addView(textureView, lp);
            renderView = textureView;
        } else {
            Logger.debug("JuTuiVideoPlayer", "createSurfaceView");
            surfaceView = new SurfaceRenderView(getContext());
            surfaceView.setSurfaceCallback(playerController);
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            addView(surfaceView, lp);
            renderView = surfaceView;
        }
        
        // 将控制面板置于顶层
        if (controlOverlay != null) controlOverlay.bringToFront();

    }
    
    public void setScaleType(int scaleType) {
        Logger.debug("JuTuiVideoPlayer", "setScaleType: " + scaleType);
        // Only stored in the config; nothing here applies it to the render view.
        this.config.scaleType = scaleType;
    }

    /**
     * 更新控制面板状态
     */
    public final void refreshControls() {
        if (controlOverlay != null) {
            // The play button is hidden exactly while playing, and the view is touched only when
            // overlay.playButtonHidden differs from the new value.
            boolean playing = playerController != null && playerController.playing;
            boolean isCompleted = this.completed;
            ControlOverlay overlay = controlOverlay;
            if (overlay.playButtonHidden != playing) {
                overlay.playButtonHidden = playing;
                if (playing) {
                    overlay.playButton.setVisibility(View.GONE);
                } else {
                    overlay.playButton.setVisibility(View.VISIBLE);
                }
            }
            ImageView cover = overlay.coverView;
            if (cover != null) {
                // After completion the cover stays hidden; otherwise it is hidden while playing
                // and shown while not.
                if (isCompleted) {
                    cover.setVisibility(View.GONE);
                } else {
                    cover.setVisibility(playing ? View.GONE : View.VISIBLE);
                }
            }
            // coverHidden can only change from false to true here.
            if (!overlay.coverHidden) {
                overlay.coverHidden = playing;
            }
            ControlOverlay volumeOverlay = controlOverlay;
            boolean isMuted = this.muted;
            // Example: muted true with overlay.muted false switches the icon to the volume-off
            // bitmap; equal flags leave the icon as it is.
            if (volumeOverlay.muted != isMuted) {
                volumeOverlay.muted = isMuted;
                if (isMuted) {
                    volumeOverlay.volumeButton.setImageBitmap(JuTuiAssets.getAsset2Bitmap(volumeOverlay.getContext(), "jutui/ic_volume_off.webp"));
                    return;
                }
                volumeOverlay.volumeButton.setImageBitmap(JuTuiAssets.getAsset2Bitmap(volumeOverlay.getContext(), "jutui/ic_volume_on.webp"));
            }
        }

    }

}
