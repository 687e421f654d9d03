package cj.mobile.jt.common.video;

public final class StartCommand implements Runnable {
    public final PlayerController controller;

    public StartCommand(PlayerController controller) {
        this.controller = controller;
    }

    public void run() {
        if (controller.mediaPlayer != null) {
            controller.mediaPlayer.start();
            controller.playing = true;
            controller.paused = false;
            controller.view.onPlay();
        }
    }
}
