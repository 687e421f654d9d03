/*
 * Marks every pending transport event with importance 1 off the calling thread: cleanUp queues a
 * task on the executor that, wrapped in cleanupGuard.runTask, loads pending events from the
 * EventDatabase and passes each one to the EventStore's markEvent. cleanUp returns before that
 * work runs.
 */
package transport;

import event.TransportEvent;

import java.util.concurrent.Executor;

import store.EventDatabase;

import app.worker.WorkerExecutor;

public class EventCleaner {
    public final WorkerExecutor cleanupGuard;

    public final EventDatabase eventStore;

    public final Executor executor;

    public final EventStore uploader;

    public EventCleaner(final Executor executor, final EventDatabase eventStore,
            final EventStore uploader, final WorkerExecutor cleanupGuard) {
        this.executor = executor;
        this.eventStore = eventStore;
        this.uploader = uploader;
        this.cleanupGuard = cleanupGuard;
    }

    public void cleanUp() {

        executor.execute(() -> cleanupGuard.runTask(() -> {
            for (TransportEvent event : eventStore.loadPendingEvents()) {
                uploader.markEvent(event, 1);
            }

            // runTask's callback must yield a value, and this one yields null.
            return null;
        }));

    }
}
