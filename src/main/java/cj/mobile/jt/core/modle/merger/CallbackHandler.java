package cj.mobile.jt.core.modle.merger;

import java.util.List;

import cj.mobile.jt.core.modle.NativeAdFields;

/** Adds the tracking URLs of one event type to an ad's tracking lists. */
public interface CallbackHandler {
    void handle(NativeAdFields fields, List<String> urls);
}
