package cj.mobile.jt.core.ui;

import cj.mobile.jt.common.utils.LandingPageCallback;

/** A landing page's close callback, waiting for the page (by key) to start. */
public final class PendingCallback {
    public final LandingPageCallback landingCallback;

    public PendingCallback(LandingPageCallback landingCallback) {
        this.landingCallback = landingCallback;
    }
}
