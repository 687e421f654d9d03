/*
 * Adapts a FailureListener: onComplete forwards only tasks that finished neither successfully nor
 * canceled, posting a FailureNotifier to the executor.
 */
package tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class FailureListenerTask<TResult> implements CompletionListener<TResult> {
  public final Executor executor;
  public final Object lock = new Object();
  @Nullable
  @GuardedBy("mLock") public FailureListener listener;

  public FailureListenerTask(@NonNull Executor executor, @NonNull FailureListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  public static FailureListener getListener(FailureListenerTask listenerTask) {
    return listenerTask.listener;
  }

  public static Object getLock(FailureListenerTask listenerTask) {
    return listenerTask.lock;
  }

  @Override public final void onComplete(@NonNull Task<TResult> task) {
    // Canceled tasks are excluded although they are not successful, so cancellation reaches only
    // cancel listeners; the listener is checked under the lock here and again by the notifier.
    if (!task.isSuccessful() && !task.isCanceled()) {
      synchronized (lock) {
        if (listener == null) {
          return;
        }
      }
      executor.execute(new FailureNotifier(this, task));
    }
  }
}
