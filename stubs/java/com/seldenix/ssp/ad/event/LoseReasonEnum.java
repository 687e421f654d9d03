// Stand-in for the Seldenix SSP ad SDK's bidding loss reasons (ad SDK, not served).
package com.seldenix.ssp.ad.event;

public enum LoseReasonEnum { PRICE_LOW, LOAD_TIMEOUT, OTHER }
