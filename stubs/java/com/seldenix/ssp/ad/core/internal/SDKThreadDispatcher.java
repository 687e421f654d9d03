// Stand-in for the Seldenix SSP SDK's thread dispatcher (ad SDK, not served): a worker pool and a
// scheduler for the SDK's internal jobs.
package com.seldenix.ssp.ad.core.internal;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class SDKThreadDispatcher {
    private static final SDKThreadDispatcher INSTANCE = new SDKThreadDispatcher();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public static SDKThreadDispatcher getInstance() {
        return INSTANCE;
    }

    public ExecutorService getPool() {
        return pool;
    }

    public ScheduledExecutorService getScheduler() {
        return scheduler;
    }
}
