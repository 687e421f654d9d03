/*
 * Runs the continuation for a finished task and links the task it returns to the owning
 * ContinuationForwarder.
 */
package tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;

public final class ContinuationRunner implements Runnable {
  public final ContinuationForwarder owner;
  public final Task task;

  public ContinuationRunner(ContinuationForwarder owner, Task task) {
    this.owner = owner;
    this.task = task;
  }

  @SuppressWarnings("unchecked")
  @Override public final void run() {
    Task resultTask;
    try {
      // Both getResult and then are inside the try; each catch returns, so no listener is
      // registered after an error.
      resultTask = (Task) ContinuationForwarder.getContinuation(owner).then(task.getResult());
    } catch (RuntimeExecutionException e) {
      // Unwraps the cause when it is an Exception, so the completion source gets the underlying
      // failure rather than the wrapper.
      if (e.getCause() instanceof Exception)
        owner.onFailure((Exception) e.getCause());
      else owner.onFailure(e);
      return;
    } catch (CancellationException e) {
      owner.onCanceled();
      return;
    } catch (Exception e) {
      owner.onFailure(e);
      return;
    }

    if (resultTask == null)
      owner.onFailure(new NullPointerException("Continuation returned null"));
    else {
      // The owner is registered for all three outcomes; whichever one the returned task reaches
      // sets completionSource through onSuccess, onFailure or onCanceled.
      resultTask.addOnSuccessListener(DirectExecutor.INSTANCE, owner);
      resultTask.addOnFailureListener(DirectExecutor.INSTANCE, owner);
      resultTask.addOnCanceledListener(DirectExecutor.INSTANCE, owner);
    }
  }
}
