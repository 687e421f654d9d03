// Stand-in for the AnyThink (TopOn) ad SDK's base of a loaded ad (ad SDK, not served).
package com.anythink.core.api;

public abstract class BaseAd {
}
