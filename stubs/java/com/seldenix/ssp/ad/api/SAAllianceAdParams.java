// Stand-in for the Seldenix SSP ad SDK's ad request parameters (ad SDK, not served).
package com.seldenix.ssp.ad.api;

public class SAAllianceAdParams {
    private String posId;
    private boolean mute;
    private String userId;
    private String extraInfo;
    private int expressViewAcceptedWidth;
    private int expressViewAcceptedHeight;

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setExpressViewAcceptedWidth(int width) {
        this.expressViewAcceptedWidth = width;
    }

    public void setExpressViewAcceptedHeight(int height) {
        this.expressViewAcceptedHeight = height;
    }
}
