package cj.mobile.jt.common.utils;

import cj.mobile.jt.common.log.Logger;

/**
 * Reports an ad event (1 close, 2 skip, 3 show, 12 reward, ...) to the ad server.
 * The ad server is stood in: the event is logged, not sent.
 */
public final class NetworkEventReporter {
    public static void sendEventIfOnline(String adId, int event) {
        Logger.debug("NetworkEventReporter", "ad " + adId + " event " + event);
    }
}
