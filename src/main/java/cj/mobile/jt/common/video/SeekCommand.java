package cj.mobile.jt.common.video;

public final class SeekCommand implements Runnable {
    public final PlayerController controller;
    public final long position;

    public SeekCommand(PlayerController controller, long position) {
        this.controller = controller;
        this.position = position;
    }

    public void run() {
        if (controller.mediaPlayer != null) {
            controller.mediaPlayer.seekTo((int) position);
        }
    }
}
