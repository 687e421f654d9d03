/*
 * Creates threads through the platform default factory, wraps each task so it runs at default
 * priority, and gives every thread the exact name threadName.
 */
package app.threads;

import androidx.annotation.NonNull;

import util.NullChecks;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory
{
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public final String threadName;

    public NamedThreadFactory(@NonNull String name)
    {
        NullChecks.requireNonNull(name, "Name must not be null");
        threadName = name;
    }

    @NonNull
    @Override
    public final Thread newThread(@NonNull Runnable runnable)
    {
        final Thread result = defaultFactory.newThread(new PriorityRunnable(runnable, 0));
        // No number is added, so all threads from one factory share this name.
        result.setName(threadName);
        return result;
    }
}
