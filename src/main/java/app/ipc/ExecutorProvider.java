/*
 * Holds the process-wide ExecutorStrategy, defaulting to ExecutorFactory; volatile makes a
 * replacement visible across threads.
 */
package app.ipc;

public final class ExecutorProvider {
    public static final ExecutorStrategy defaultFactory = new ExecutorFactory(null);
    public static volatile ExecutorStrategy factory = defaultFactory;

    public static ExecutorStrategy getFactory() {
        return factory;
    }
}
