package tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * The result of an asynchronous operation. Listeners added after completion are called at once
 * (through their executor); the ones added before are called when the task completes.
 */
public abstract class Task<TResult> {
  public abstract boolean isComplete();

  public abstract boolean isSuccessful();

  public abstract boolean isCanceled();

  public abstract TResult getResult();

  public abstract Exception getException();

  @NonNull public Task<TResult> addOnCompleteListener(@NonNull CompleteListener<TResult> listener) {
    return addOnCompleteListener(DirectExecutor.INSTANCE, listener);
  }

  @NonNull public abstract Task<TResult> addOnCompleteListener(@NonNull Executor executor, @NonNull CompleteListener<TResult> listener);

  @NonNull public abstract Task<TResult> addOnSuccessListener(@NonNull Executor executor, @NonNull SuccessListener<? super TResult> listener);

  @NonNull public abstract Task<TResult> addOnFailureListener(@NonNull Executor executor, @NonNull FailureListener listener);

  @NonNull public abstract Task<TResult> addOnCanceledListener(@NonNull Executor executor, @NonNull CancelListener listener);
}
