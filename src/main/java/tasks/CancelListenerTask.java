/*
 * Adapts a CancelListener to completion callbacks: onComplete ignores every task that was not
 * canceled and posts a CancelNotifier to the executor, which makes the actual onCanceled call.
 */
package tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

/**
 * 监听一个 Task 是否已取消，若已取消则通过 executor 通知 listener。
 * @param <TResult> 被监听 Task 的结果类型
 */
public final class CancelListenerTask<TResult> implements CompletionListener<TResult> {
  public final Executor executor;
  public final Object lock = new Object();
  @Nullable @GuardedBy("mLock") public CancelListener listener;

  public CancelListenerTask(@NonNull Executor executor, @NonNull CancelListener listener) {
    this.executor = executor;
    this.listener = listener;
  }

  public static CancelListener getListener(CancelListenerTask listenerTask) {
    return listenerTask.listener;
  }

  public static Object getLock(CancelListenerTask listenerTask) {
    return listenerTask.lock;
  }

  /**
   * The lock is held only for the null check, not across execute, so a null listener skips
   * posting; CancelNotifier repeats the check under the same lock before calling.
   */
  @Override public final void onComplete(@NonNull Task<TResult> task) {
    if (task.isCanceled()) {
      synchronized (lock) {
        if (listener == null) return;
      }
      executor.execute(new CancelNotifier(this));
    }
  }
}
