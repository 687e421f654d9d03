package cj.mobile.jt.core.nativead.convert;

/** Turns a loaded AdRecord into the media's native ad data (NativeAdImpl does the work). */
public final class AdDataConverter {
}
