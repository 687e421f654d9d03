package cj.mobile.jt.core.interfaces;

import cj.mobile.jt.core.modle.AdError;

/** Events of an ad being loaded and shown; onError: the load failed. */
public interface AdListener extends AdEventListener {
    void onError(AdError error);
}
