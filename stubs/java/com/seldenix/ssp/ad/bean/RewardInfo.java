// Stand-in for the Seldenix SSP ad SDK's reward info (ad SDK, not served).
package com.seldenix.ssp.ad.bean;

import java.util.Map;

public class RewardInfo {
    private final Map<String, Object> extraInfo;

    public RewardInfo(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }
}
