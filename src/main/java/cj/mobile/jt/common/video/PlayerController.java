package cj.mobile.jt.common.video;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import cj.mobile.jt.common.log.Logger;

/** Drives one MediaPlayer for a VideoPlayer: source, surface, commands, and the player's callbacks. */
public final class PlayerController implements TextureView.SurfaceTextureListener, SurfaceHolder.Callback {
    public final VideoPlayer view;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MediaPlayer mediaPlayer;
    public Surface surface;
    public boolean playing;
    public boolean paused;
    public boolean muted = true;

    public PlayerController(VideoPlayer view) {
        this.view = view;
    }

    /** Runs a command on the main thread. */
    public void execute(Runnable command) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            command.run();
        } else {
            handler.post(command);
        }
    }

    public void setDataSource(String url) {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnPreparedListener(mp -> {
                    view.prepared = true;
                    view.duration = mp.getDuration();
                    view.videoWidth = mp.getVideoWidth();
                    view.videoHeight = mp.getVideoHeight();
                    setVolume();
                    if (view.config.autoPlay && view.adVisible && view.activityVisible) {
                        view.start();
                    }
                });
                mediaPlayer.setOnCompletionListener(mp -> {
                    playing = false;
                    view.completed = true;
                    view.refreshControls();
                });
                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    Logger.error("JuTuiVideoPlayer", "play error " + what + "/" + extra);
                    playing = false;
                    return true;
                });
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setLooping(view.looping);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Logger.error("JuTuiVideoPlayer", "setDataSource failed: " + e);
        }
    }

    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
    }

    public long getCurrentPosition() {
        return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
    }

    void setVolume() {
        if (mediaPlayer != null) {
            float v = muted ? 0f : 1f;
            mediaPlayer.setVolume(v, v);
        }
    }

    void setSurface(Surface s) {
        surface = s;
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(s);
        }
    }

    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        setSurface(new Surface(texture));
    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        Surface old = surface;
        setSurface(null);
        if (old != null) {
            old.release();
        }
        return true;
    }

    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    public void surfaceCreated(SurfaceHolder holder) {
        setSurface(holder.getSurface());
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        setSurface(null);
    }
}
