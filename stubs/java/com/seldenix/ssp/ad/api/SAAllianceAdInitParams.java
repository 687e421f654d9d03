// Stand-in for the Seldenix SSP ad SDK's init parameters (ad SDK, not served).
package com.seldenix.ssp.ad.api;

public class SAAllianceAdInitParams {
    public final boolean canUseOaid;
    public final String customOaid;
    public final boolean enablePersonalized;
    public final boolean debug;

    private SAAllianceAdInitParams(Builder b) {
        canUseOaid = b.canUseOaid;
        customOaid = b.customOaid;
        enablePersonalized = b.enablePersonalized;
        debug = b.debug;
    }

    public static class Builder {
        private boolean canUseOaid;
        private String customOaid;
        private boolean enablePersonalized = true;
        private boolean debug;

        public Builder setCanUseOaid(boolean canUseOaid) {
            this.canUseOaid = canUseOaid;
            return this;
        }

        public Builder setCustomOaid(String oaid) {
            this.customOaid = oaid;
            return this;
        }

        public Builder setEnablePersonalized(boolean enable) {
            this.enablePersonalized = enable;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SAAllianceAdInitParams build() {
            return new SAAllianceAdInitParams(this);
        }
    }
}
