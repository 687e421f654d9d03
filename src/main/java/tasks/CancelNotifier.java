/*
 * Runs on the owner's executor, reading the listener through the owner's static accessors and
 * calling onCanceled while holding the owner's lock.
 */
package tasks;

public final class CancelNotifier implements Runnable {
  public final CancelListenerTask owner;

  public CancelNotifier(CancelListenerTask owner) {
    this.owner = owner;
  }

  @Override public final void run() {
    synchronized (CancelListenerTask.getLock(owner)) {
      if (CancelListenerTask.getListener(owner) != null)
        CancelListenerTask.getListener(owner).onCanceled();
    }
  }
}
