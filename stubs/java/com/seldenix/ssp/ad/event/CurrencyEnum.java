// Stand-in for the Seldenix SSP ad SDK's currencies (ad SDK, not served).
package com.seldenix.ssp.ad.event;

public enum CurrencyEnum { CNY }
