/*
 * Forwards every completion, whatever its outcome, to a CompleteListener by posting a
 * CompleteNotifier that carries the task.
 */
package tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class CompleteListenerTask<TResult> implements CompletionListener<TResult> {
  public final Executor executor;
  public final Object lock = new Object();
  @Nullable @GuardedBy("mLock") public CompleteListener<TResult> listener;

  public CompleteListenerTask(@NonNull Executor executor, @NonNull CompleteListener<TResult> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  public static CompleteListener getListener(CompleteListenerTask listenerTask) {
    return listenerTask.listener;
  }

  public static Object getLock(CompleteListenerTask listenerTask) {
    return listenerTask.lock;
  }

  /**
   * Unlike the success, failure and cancel variants there is no outcome filter; the lock covers
   * only the null check, and the notifier checks again before calling.
   */
  @Override public final void onComplete(@NonNull Task<TResult> task) {
    synchronized (lock) {
      if (listener == null) {
        return;
      }
    }
    executor.execute(new CompleteNotifier(this, task));
  }
}
