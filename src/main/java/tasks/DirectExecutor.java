package tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/** Runs each command on the calling thread. */
enum DirectExecutor implements Executor {
  INSTANCE;

  @Override public void execute(@NonNull Runnable command) {
    command.run();
  }
}
