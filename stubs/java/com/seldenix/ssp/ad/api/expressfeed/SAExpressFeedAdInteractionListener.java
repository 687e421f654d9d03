// Stand-in for the Seldenix SSP ad SDK's express feed ad listener (ad SDK, not served).
package com.seldenix.ssp.ad.api.expressfeed;

import android.view.View;

public interface SAExpressFeedAdInteractionListener {
    void onAdClick();

    void onAdClose();

    void onAdShow();

    void onRenderFail(int code, String message);

    void onRenderSuccess(View view);
}
