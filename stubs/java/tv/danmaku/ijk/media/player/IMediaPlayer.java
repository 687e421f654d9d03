// Stand-in for ijkplayer's IMediaPlayer (ijkplayer is native and not served): the members the app
// calls, implemented by the IjkMediaPlayer stand-in over the framework's MediaPlayer.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

public interface IMediaPlayer {
    int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;

    void setDataSource(Context context, Uri uri) throws IOException;

    void setDataSource(String path) throws IOException;

    void prepareAsync();

    void start();

    void pause();

    void stop();

    void release();

    void reset();

    boolean isPlaying();

    long getCurrentPosition();

    long getDuration();

    void seekTo(long msec);

    void setAudioStreamType(int streamType);

    void setLooping(boolean looping);

    void setOnPreparedListener(OnPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnInfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IMediaPlayer mp);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen);
    }
}
