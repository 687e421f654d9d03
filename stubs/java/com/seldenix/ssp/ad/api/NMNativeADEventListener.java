// Stand-in for the Seldenix SSP ad SDK's native ad event listener (ad SDK, not served).
package com.seldenix.ssp.ad.api;

public interface NMNativeADEventListener {
    void onAdExposed();

    void onAdClicked();
}
