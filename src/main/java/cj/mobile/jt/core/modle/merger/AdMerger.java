package cj.mobile.jt.core.modle.merger;

/** Merges an ad's app block into its ExtraInfo (see ExtraPacketFiller). */
public final class AdMerger {
}
