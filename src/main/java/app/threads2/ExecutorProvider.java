/*
 * Supplies executors through a static ExecutorFactory that starts as DEFAULT_FACTORY and can be
 * replaced by assigning factory; getFactory returns whichever one is current. The default
 * newExecutor builds a pool of one thread.
 */
package app.threads2;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.threads.ThreadPriority;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Module that provides executors.
 */
public class ExecutorProvider {

  public static final ExecutorFactory DEFAULT_FACTORY = new DefaultExecutorFactory();

  // Volatile to guarantee visibility and read/write atomicity.
  public static volatile ExecutorFactory factory = DEFAULT_FACTORY;

  public static ExecutorFactory getFactory() {
    return factory;
  }

  /**
   * Default implementation of {@link ExecutorFactory}.
   */
  public static class DefaultExecutorFactory implements ExecutorFactory {
    public DefaultExecutorFactory() {}

    @NonNull
    @Override
    public ExecutorService newExecutor(ThreadFactory factory, ThreadPriority priority) {
      return createPool(1, factory, priority);
    }

    @NonNull
    public ExecutorService createPool(
      int coreThreads, ThreadFactory factory, ThreadPriority priority) {
      // Core and maximum sizes are equal and the LinkedBlockingQueue is unbounded, so extra tasks
      // wait in the queue instead of adding threads. Because core timeout is allowed, idle threads
      // end after 60 seconds and the pool can drop to zero threads.
      ThreadPoolExecutor executor =
        new ThreadPoolExecutor(
          coreThreads,
          coreThreads,
          60,
          TimeUnit.SECONDS,
          new LinkedBlockingQueue<Runnable>(),
          factory);
      executor.allowCoreThreadTimeOut(true);
      // The wrapper hides the ThreadPoolExecutor, so callers cannot resize or reconfigure it.
      return Executors.unconfigurableExecutorService(executor);
    }
  }

}
