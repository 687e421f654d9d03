package cj.mobile.jt.common.video;

/** Told of a player's events. */
public interface PlayerEventListener {
}
