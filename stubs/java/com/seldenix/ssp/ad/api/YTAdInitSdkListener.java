// Stand-in for the Seldenix SSP ad SDK's init listener (ad SDK, not served).
package com.seldenix.ssp.ad.api;

public interface YTAdInitSdkListener {
    void initResult(boolean isSuccess, String msg);
}
