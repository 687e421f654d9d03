/*
 * Declares a worker-thread executor that runs a task and returns its result.
 */
package app.worker;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface WorkerExecutor {
    interface WorkerTask<T> {
        T execute();
    }

    <T> T runTask(WorkerTask<T> task);
}
