/*
 * Delivers the finished task to the owner's CompleteListener on the executor thread, holding the
 * owner's lock for the whole callback and skipping it when the listener is null.
 */
package tasks;

public final class CompleteNotifier implements Runnable {
  public final CompleteListenerTask owner;
  public final Task task;

  public CompleteNotifier(CompleteListenerTask owner, Task task) {
    this.owner = owner;
    this.task = task;
  }

  @SuppressWarnings("unchecked")
  @Override public final void run() {
    synchronized (CompleteListenerTask.getLock(this.owner)) {
      if (CompleteListenerTask.getListener(this.owner) != null)
        CompleteListenerTask.getListener(this.owner).onComplete(task);
    }
  }
}
