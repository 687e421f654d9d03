package tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * The one Task implementation: completes once (result, exception or cancel) and then runs each
 * listener task once.
 */
final class TaskImpl<TResult> extends Task<TResult> {
  private final Object lock = new Object();
  private final List<CompletionListener<TResult>> listeners = new ArrayList<>();
  private boolean complete;
  private boolean canceled;
  private TResult result;
  private Exception exception;

  @Override public boolean isComplete() {
    synchronized (lock) {
      return complete;
    }
  }

  @Override public boolean isSuccessful() {
    synchronized (lock) {
      return complete && !canceled && exception == null;
    }
  }

  @Override public boolean isCanceled() {
    synchronized (lock) {
      return canceled;
    }
  }

  @Override public TResult getResult() {
    synchronized (lock) {
      if (!complete) throw new IllegalStateException("Task is not yet complete");
      if (canceled) throw new CancellationException("Task is already canceled.");
      if (exception != null) throw new RuntimeExecutionException(exception);
      return result;
    }
  }

  @Override public Exception getException() {
    synchronized (lock) {
      return exception;
    }
  }

  @NonNull @Override public Task<TResult> addOnCompleteListener(@NonNull Executor executor, @NonNull CompleteListener<TResult> listener) {
    return add(new CompleteListenerTask<>(executor, listener));
  }

  @NonNull @Override public Task<TResult> addOnSuccessListener(@NonNull Executor executor, @NonNull SuccessListener<? super TResult> listener) {
    return add(new SuccessListenerTask<>(executor, listener));
  }

  @NonNull @Override public Task<TResult> addOnFailureListener(@NonNull Executor executor, @NonNull FailureListener listener) {
    return add(new FailureListenerTask<>(executor, listener));
  }

  @NonNull @Override public Task<TResult> addOnCanceledListener(@NonNull Executor executor, @NonNull CancelListener listener) {
    return add(new CancelListenerTask<>(executor, listener));
  }

  private Task<TResult> add(CompletionListener<TResult> listener) {
    synchronized (lock) {
      if (!complete) {
        listeners.add(listener);
        return this;
      }
    }
    listener.onComplete(this);
    return this;
  }

  boolean complete(TResult result, Exception exception, boolean canceled) {
    List<CompletionListener<TResult>> toRun;
    synchronized (lock) {
      if (complete) return false;
      complete = true;
      this.result = result;
      this.exception = exception;
      this.canceled = canceled;
      toRun = new ArrayList<>(listeners);
      listeners.clear();
    }
    for (CompletionListener<TResult> listener : toRun) listener.onComplete(this);
    return true;
  }
}
