/*
 * Runs a list of callback-style jobs together, then dispatches either next, once every job has
 * signalled ready, or fallback, once a millisecond timeout elapses; a shared countdown and
 * one-shot flag let at most one of them reach the pool.
 */
package com.seldenix.ssp.ad.core.internal;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SDKConcurrentExecutor {
    public interface Job {
        void run(Runnable onReady);
    }

    private final List<Job> jobs;
    private final Runnable next;
    private final long timeout;
    private final Runnable fallback;

    public SDKConcurrentExecutor(List<Job> jobs, Runnable next, long timeout, Runnable fallback) {
        this.jobs = jobs;
        this.next = next;
        this.timeout = timeout;
        this.fallback = fallback;
    }

    public void execute() {
        // Counts down from the job count; with an empty list it starts at zero, no callback ever
        // fires, and only fallback can run.
        final AtomicInteger completedCount = new AtomicInteger(jobs.size());
        final AtomicBoolean finished = new AtomicBoolean(false);

        // Whichever comes first wins: all jobs reporting ready runs next, the timeout runs fallback.
        for (Job job : jobs) {
            job.run(() -> {
                if (completedCount.decrementAndGet() == 0
                        && finished.compareAndSet(false, true)) {
                    SDKThreadDispatcher.getInstance().getPool().execute(next);
                }
            });
        }

        // The timer is not cancelled when next wins; the flag already set by then makes this task
        // a no-op.
        SDKThreadDispatcher.getInstance().getScheduler().schedule(() -> {
            if (finished.compareAndSet(false, true)) {
                SDKThreadDispatcher.getInstance().getPool().execute(fallback);
            }
        }, timeout, TimeUnit.MILLISECONDS);
    }
}
