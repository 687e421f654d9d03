package cj.mobile.jt.core.interfaces;

/** An AdListener that an ad hands its events on to. */
public interface ForwardingAdListener extends AdListener {
}
