// Stand-in for the AnyThink (TopOn) ad SDK's splash event listener (ad SDK, not served).
package com.anythink.splashad.unitgroup.api;

import com.anythink.core.api.AdError;

public interface CustomSplashEventListener {
    void onSplashAdShow();

    void onSplashAdClicked();

    void onSplashAdDismiss();

    void onSplashAdShowFail(AdError error);
}
