package cj.mobile.jt.common.video;

public final class MuteCommand implements Runnable {
    public final PlayerController controller;
    public final boolean muted;

    public MuteCommand(PlayerController controller, boolean muted) {
        this.controller = controller;
        this.muted = muted;
    }

    public void run() {
        controller.muted = muted;
        controller.setVolume();
    }
}
