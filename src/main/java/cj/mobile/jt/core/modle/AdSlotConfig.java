package cj.mobile.jt.core.modle;

import android.view.View;

/** How one ad view is shown: its listeners, countdown, video player and shake option. */
public final class AdSlotConfig {
    public int type;
    public CloseListener closeListener;
    public CloseListener rewardListener;
    public AdShowable showable;
    public AdShowable showState;
    public View.OnTouchListener touchListener;
    public AdInteractionListener interactionListener;
    public long countdownDuration;
    public long duration;
    public boolean loop;
    public boolean muted = true;
    /** The tag the ad's video player is made with (VideoPlayerFactory). */
    public String playerType;
    public String playerConfig;
    public boolean shakeEnabled;

    public boolean isShakeEnabled() {
        return shakeEnabled;
    }
}
