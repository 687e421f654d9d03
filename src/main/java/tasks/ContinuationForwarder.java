/*
 * Chains a task-returning continuation: onComplete posts a ContinuationRunner to the executor,
 * which calls the continuation and registers this object on the returned task, so the success,
 * failure and cancel callbacks copy that task's outcome into completionSource.
 */
package tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Runs a continuation that returns a task and forwards the outcome of that task
 * to a completion source.
 */
public final class ContinuationForwarder<TResult, TContinuationResult>
  implements SuccessListener<TContinuationResult>,
  FailureListener,
  CancelListener,
  CompletionListener
{
  public final Executor executor;
  public final CompletionSource<TContinuationResult> completionSource;
  public final Continuation<TResult, Task<TContinuationResult>> continuation;

  public ContinuationForwarder(@NonNull Executor executor,
                        @NonNull Continuation<TResult, Task<TContinuationResult>> continuation,
                        @NonNull CompletionSource<TContinuationResult> completionSource)
  {
    this.executor = executor;
    this.continuation = continuation;
    this.completionSource = completionSource;
  }

  public static Continuation getContinuation(ContinuationForwarder forwarder) {
    return forwarder.continuation;
  }

  public static CompletionSource getCompletionSource(ContinuationForwarder forwarder) {
    return forwarder.completionSource;
  }

  /**
   * Only schedules work; the continuation itself runs later through the executor, not in this
   * call.
   */
  @Override
  public final void onComplete(@NonNull Task task) {
    executor.execute(new ContinuationRunner(this, task));
  }

  @Override
  public final void onCanceled() {
    // Also called by ContinuationRunner when the continuation throws CancellationException.
    completionSource.setCanceled();
  }

  @Override
  public final void onFailure(@NonNull Exception e) {
    // Also called by ContinuationRunner for exceptions thrown while running the continuation, or
    // when it returns a null task.
    completionSource.setException(e);
  }

  @Override
  public final void onSuccess(TContinuationResult result) {
    completionSource.setResult(result);
  }
}
