/*
 * Wraps a task so the thread running it is set to Android's default priority right before the task
 * runs.
 */
package app.threads;

import android.os.Process;

/**
 * 以默认线程优先级运行的Runnable包装类
 */
public final class PriorityRunnable implements Runnable
{
    public final Runnable task;

    public PriorityRunnable(Runnable task, int priority)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        task.run();
    }
}
