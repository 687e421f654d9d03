package tasks;

import androidx.annotation.NonNull;

/** Creates a Task and completes it from the producer's side. */
public class CompletionSource<TResult> {
  private final TaskImpl<TResult> task = new TaskImpl<>();

  @NonNull public Task<TResult> getTask() {
    return task;
  }

  public void setResult(TResult result) {
    if (!task.complete(result, null, false)) throw new IllegalStateException("Task is already complete");
  }

  public void setException(@NonNull Exception e) {
    if (!task.complete(null, e, false)) throw new IllegalStateException("Task is already complete");
  }

  public boolean setCanceled() {
    return task.complete(null, null, true);
  }
}
