/*
 * Reads the result of a successful task and hands it to the owner's SuccessListener, holding the
 * owner's lock and skipping the call when the listener is null.
 */
package tasks;

public final class SuccessNotifier implements Runnable {
  public final SuccessListenerTask owner;
  public final Task task;

  public SuccessNotifier(SuccessListenerTask owner, Task task) {
    this.owner = owner;
    this.task = task;
  }

  @SuppressWarnings("unchecked")
  @Override public final void run() {
    synchronized (SuccessListenerTask.getLock(this.owner)) {
      if (SuccessListenerTask.getListener(this.owner) != null) {
        SuccessListenerTask.getListener(this.owner).onSuccess(task.getResult());
      }
    }
  }
}
