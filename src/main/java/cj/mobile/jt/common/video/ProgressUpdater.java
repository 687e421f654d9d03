package cj.mobile.jt.common.video;

/** While playing, keeps the player's position up to date, twice a second. */
public final class ProgressUpdater implements Runnable {
    public final VideoPlayer player;

    public ProgressUpdater(VideoPlayer player) {
        this.player = player;
    }

    public void run() {
        PlayerController pc = player.playerController;
        if (pc == null || player.released) {
            return;
        }
        player.currentPosition = pc.getCurrentPosition();
        if (pc.playing) {
            player.handler.postDelayed(this, 500);
        }
    }
}
