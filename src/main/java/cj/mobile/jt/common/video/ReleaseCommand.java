package cj.mobile.jt.common.video;

public final class ReleaseCommand implements Runnable {
    public final PlayerController controller;

    public ReleaseCommand(PlayerController controller) {
        this.controller = controller;
    }

    public void run() {
        if (controller.mediaPlayer != null) {
            controller.mediaPlayer.release();
            controller.mediaPlayer = null;
        }
        controller.playing = false;
        controller.paused = false;
    }
}
