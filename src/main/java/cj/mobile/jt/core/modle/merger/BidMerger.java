package cj.mobile.jt.core.modle.merger;

/** Merges an ad's bid fields into its AdInfo (see AdFieldFiller). */
public final class BidMerger {
}
