/*
 * Builds EventCleaner instances from four ValueProviders for an injection graph. get resolves all
 * four providers on every call and passes the values to newInstance, so each call yields a new
 * EventCleaner holding whatever the providers return at that moment. create only wraps the
 * providers in a factory, and newInstance lets callers who already hold the values skip the
 * providers.
 */
package transport;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import java.util.concurrent.Executor;

import provider.ValueProvider;

import store.EventDatabase;

import app.worker.WorkerExecutor;

public final class EventCleanerFactory implements Factory<EventCleaner> {
  public final ValueProvider<Executor> executorProvider;
  public final ValueProvider<EventDatabase> eventStoreProvider;
  public final ValueProvider<EventStore> uploaderProvider;

  public final ValueProvider<WorkerExecutor> guardProvider;

  public EventCleanerFactory(
      ValueProvider<Executor> executorProvider,
      ValueProvider<EventDatabase> eventStoreProvider,
      ValueProvider<EventStore> uploaderProvider,
      ValueProvider<WorkerExecutor> guardProvider) {
    this.executorProvider = executorProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.uploaderProvider = uploaderProvider;
    this.guardProvider = guardProvider;
  }

  @Override
  public EventCleaner get() {
    // Arguments go in constructor order: executor, event database, uploader, guard.
    return newInstance(
        executorProvider.get(),
        eventStoreProvider.get(),
        uploaderProvider.get(),
        guardProvider.get());
  }

  public static EventCleanerFactory create(
      ValueProvider<Executor> executorProvider,
      ValueProvider<EventDatabase> eventStoreProvider,
      ValueProvider<EventStore> uploaderProvider,
      ValueProvider<WorkerExecutor> guardProvider) {
    return new EventCleanerFactory(
        executorProvider, eventStoreProvider, uploaderProvider, guardProvider);
  }

  public static EventCleaner newInstance(Executor executor, EventDatabase eventStore,
      EventStore uploader, WorkerExecutor guard) {
    return new EventCleaner(executor, eventStore, uploader, guard);
  }
}
