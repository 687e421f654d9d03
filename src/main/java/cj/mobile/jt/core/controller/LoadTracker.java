package cj.mobile.jt.core.controller;

import java.util.concurrent.ConcurrentHashMap;

import cj.mobile.jt.common.log.Logger;

/** Times of one ad load and show (ms since the epoch, by step name), for the log. */
public final class LoadTracker {
    public final ConcurrentHashMap<String, Long> timestamps = new ConcurrentHashMap<>();

    private void mark(String step) {
        long now = System.currentTimeMillis();
        timestamps.put(step, now);
        Long start = timestamps.get("load_start");
        Logger.debug("LoadTracker", step + (start == null ? "" : " +" + (now - start) + "ms"));
    }

    /** The request is answered (or failed). */
    public void stop() {
        mark("fetch_end");
    }

    public void recordLoadEnd() {
        mark("load_end");
    }

    public void recordShowEvent() {
        mark("show");
    }
}
