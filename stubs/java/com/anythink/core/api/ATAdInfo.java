// Stand-in for the AnyThink ad SDK's ATAdInfo (ad SDK, not served): which placement an ad came from.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
