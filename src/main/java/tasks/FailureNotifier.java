/*
 * Passes the failed task's exception, after NullChecks.requireNonNull, to the owner's
 * FailureListener on the executor thread while holding the owner's lock.
 */
package tasks;

import util.NullChecks;

public final class FailureNotifier implements Runnable {
  public final FailureListenerTask owner;
  public final Task task;

  public FailureNotifier(FailureListenerTask owner, Task task) {
    this.owner = owner;
    this.task = task;
  }

  @Override public final void run() {
    synchronized (FailureListenerTask.getLock(owner)) {
      if (FailureListenerTask.getListener(owner) != null) {
        FailureListenerTask.getListener(owner).onFailure(NullChecks.requireNonNull(task.getException(), null));
      }
    }
  }
}
