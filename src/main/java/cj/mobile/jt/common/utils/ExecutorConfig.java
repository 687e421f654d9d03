package cj.mobile.jt.common.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's worker pool. */
public final class ExecutorConfig {
    public static int threadCount = Math.max(2, Runtime.getRuntime().availableProcessors());
    public final ExecutorService executor = Executors.newFixedThreadPool(threadCount);
}
