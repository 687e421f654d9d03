// Stand-in for the Seldenix SSP ad SDK's ad network types of a bidding outcome (ad SDK, not served).
package com.seldenix.ssp.ad.event;

public enum AdnTypeEnum { YT_BIDDING, YT_NON_BIDDING, DIRECT_ADVERTISER, OTHER_ADN, OTHER }
