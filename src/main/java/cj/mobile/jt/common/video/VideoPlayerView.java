package cj.mobile.jt.common.video;

/** A view that plays a video. */
public interface VideoPlayerView {
    void setPlayerListener(PlayerEventListener listener);
}
