package cj.mobile.jt.common.video;

/** What the control overlay's buttons ask of the player. */
public interface ControlListener {
    void onPlayClicked();

    void onVolumeClicked();
}
