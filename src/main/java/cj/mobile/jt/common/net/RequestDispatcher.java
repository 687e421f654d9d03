package cj.mobile.jt.common.net;

import java.util.concurrent.Executor;

import cj.mobile.jt.common.task.RequestTask;

/** Runs ad requests off the main thread. */
public final class RequestDispatcher {
    public final Executor executor;

    public RequestDispatcher(Executor executor) {
        this.executor = executor;
    }

    public void enqueue(RequestTask task) {
        executor.execute(task);
    }
}
