/*
 * Adapts a SuccessListener: only successful tasks cause a SuccessNotifier to be posted to the
 * executor, which passes the result on.
 */
package tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class SuccessListenerTask<TResult> implements CompletionListener<TResult> {
  public final Executor executor;
  public final Object lock = new Object();
  @Nullable @GuardedBy("mLock") public SuccessListener<? super TResult> listener;

  public SuccessListenerTask(@NonNull Executor executor, @NonNull SuccessListener<? super TResult> listener) {
    this.executor = executor;
    this.listener = listener;
  }

  public static SuccessListener getListener(SuccessListenerTask listenerTask) {
    return listenerTask.listener;
  }

  public static Object getLock(SuccessListenerTask listenerTask) {
    return listenerTask.lock;
  }

  /**
   * Failed and canceled tasks are dropped without touching the lock; the lock covers only the null
   * check, not execute, and the notifier checks again before calling.
   */
  @Override public final void onComplete(@NonNull Task<TResult> task) {
    if (task.isSuccessful()) {
      synchronized (lock) {
        if (listener == null)
          return;
      }
      executor.execute(new SuccessNotifier(this, task));
    }
  }
}
