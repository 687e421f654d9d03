package cj.mobile.jt.core.modle.merger;

/** Merges a response's fill tracking. */
public final class FillMerger {
}
