/*
 * A ThreadFactory that creates threads through the platform default factory and wraps each task so
 * it runs at default priority. It names the threads threadName[0], threadName[1] and so on.
 */
package app.threads;

import androidx.annotation.NonNull;

import util.NullChecks;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 计数线程工厂类,实现ThreadFactory,线程名带序号
 */
public class CountingThreadFactory implements ThreadFactory
{
    public final AtomicInteger threadCount = new AtomicInteger();

    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public final String threadName;

    public CountingThreadFactory(@NonNull String name)
    {
        NullChecks.requireNonNull(name, "Name must not be null");
        threadName = name;
    }

    @NonNull
    @Override
    public final Thread newThread(@NonNull Runnable runnable)
    {
        final Thread result = defaultFactory.newThread(new PriorityRunnable(runnable, 0));
        // getAndIncrement gives each thread a distinct number even when newThread is called from
        // several threads at once.
        result.setName(threadName + "[" + threadCount.getAndIncrement() + "]");
        return result;
    }
}
