/*
 * Builds fixed-size thread pools for the ExecutorStrategy interface. Each pool has equal core and
 * maximum size, an unbounded queue, and threads that exit after 60 idle seconds. The single-thread
 * variant delegates with a count of one.
 */
package app.ipc;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorFactory implements ExecutorStrategy {
    public ExecutorFactory(StringUtils stringUtils) {
    }

    @Override
    public final ExecutorService createExecutor(int threadCount, ThreadFactory threadFactory, int i2) {
        // Because the LinkedBlockingQueue is unbounded, the pool never grows past threadCount;
        // extra tasks wait in the queue instead of being rejected.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(threadCount, threadCount, 60, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
        // Lets core threads time out too, so an idle pool ends up holding no threads.
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The wrapper hides the ThreadPoolExecutor setters, so callers cannot resize or
        // reconfigure the pool.
        return Executors.unconfigurableExecutorService(threadPoolExecutor);
    }

    @Override
    public final ExecutorService createSingleThreadExecutor(ThreadFactory threadFactory, int i) {
        return createExecutor(1, threadFactory, 1);
    }
}
