package cj.mobile.jt.common.video;

/** Starts a PlayerConfig with the defaults. */
public final class PlayerConfigBuilder {
    public final PlayerConfig config = new PlayerConfig();
}
