package tasks;

import androidx.annotation.NonNull;

/** Internal: a listener task queued on a Task until it completes. */
interface CompletionListener<TResult> {
  void onComplete(@NonNull Task<TResult> task);
}
