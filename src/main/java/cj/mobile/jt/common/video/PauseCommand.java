package cj.mobile.jt.common.video;

public final class PauseCommand implements Runnable {
    public final PlayerController controller;

    public PauseCommand(PlayerController controller) {
        this.controller = controller;
    }

    public void run() {
        if (controller.mediaPlayer != null && controller.playing) {
            controller.mediaPlayer.pause();
            controller.playing = false;
            controller.paused = true;
            controller.view.onPause();
        }
    }
}
