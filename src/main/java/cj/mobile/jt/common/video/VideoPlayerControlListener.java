package cj.mobile.jt.common.video;

/** The overlay's buttons acting on their VideoPlayer. */
public final class VideoPlayerControlListener implements ControlListener {
    public final VideoPlayer player;

    public VideoPlayerControlListener(VideoPlayer player) {
        this.player = player;
    }

    public void onPlayClicked() {
        player.start();
    }

    public void onVolumeClicked() {
        player.setMuted(!player.muted);
    }
}
