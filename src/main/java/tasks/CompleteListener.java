package tasks;

import androidx.annotation.NonNull;

/** Called when a task completes, whatever the outcome. */
public interface CompleteListener<TResult> {
  void onComplete(@NonNull Task<TResult> task);
}
