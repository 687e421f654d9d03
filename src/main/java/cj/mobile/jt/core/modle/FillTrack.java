package cj.mobile.jt.core.modle;

/** The fill tracking of a response. */
public final class FillTrack {
}
