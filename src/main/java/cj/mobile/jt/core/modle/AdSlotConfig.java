package cj.mobile.jt.core.modle;

import android.view.View;

import cj.mobile.jt.common.video.PlayerConfig;

/** How one ad view is shown: its listeners, countdown, video player and shake option. */
public final class AdSlotConfig {
    public int type;
    public CloseListener closeListener;
    public CloseListener rewardListener;
    public AdShowable skipListener;
    public AdShowable showable;
    public AdShowable showState;
    public View.OnTouchListener touchListener;
    public long countdownDuration;
    public long duration;
    public boolean loop;
    public boolean muted = true;
    public int playerType;
    public PlayerConfig playerConfig;
    public boolean shakeEnabled;

    public boolean isShakeEnabled() {
        return shakeEnabled;
    }
}
