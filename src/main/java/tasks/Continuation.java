package tasks;

/** Turns a task's result into the next task. */
public interface Continuation<TResult, TContinuationResult> {
  TContinuationResult then(TResult result) throws Exception;
}
