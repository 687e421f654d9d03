package utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs push SDK work off the calling thread, one task at a time. */
public final class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
