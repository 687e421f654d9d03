/*
 * Builds NetworkHolder objects for an injection graph from nine ValueProviders. get reads each
 * provider once per call, in field order, and hands the nine values to newInstance, which passes
 * them on to the NetworkHolder constructor in the same order. No value is cached here, so every
 * get produces a new holder. create only wraps the providers in a factory, and newInstance serves
 * callers who already hold the values.
 */
package transport;

import android.content.Context;

import backend.BackendLookup;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import java.util.concurrent.Executor;

import provider.ValueProvider;

import store.EventDatabase;
import store.MetricsStore;

import timing.TimeSource;

import app.worker.WorkerExecutor;

public final class TransportRuntimeFactory implements Factory<NetworkHolder> {
  /**
   * Supplies the Android Context, the first argument NetworkHolder receives.
   */
  public final ValueProvider<Context> contextProvider;

  /**
   * The values are passed by position, so the order must match NetworkHolder's constructor.
   */
  public final ValueProvider<BackendLookup> backendLookupProvider;

  public final ValueProvider<EventDatabase> eventStoreProvider;

  /**
   * Supplies the EventStore that NetworkHolder receives as its fourth argument.
   */
  public final ValueProvider<EventStore> uploaderProvider;

  public final ValueProvider<Executor> executorProvider;

  /**
   * Supplies the WorkerExecutor, passed sixth as guard.
   */
  public final ValueProvider<WorkerExecutor> guardProvider;

  /**
   * clockProvider and uptimeClockProvider both supply TimeSource, so swapping them would still
   * compile.
   */
  public final ValueProvider<TimeSource> clockProvider;

  public final ValueProvider<TimeSource> uptimeClockProvider;

  /**
   * Supplies the MetricsStore, the ninth and last argument.
   */
  public final ValueProvider<MetricsStore> metricsStoreProvider;

  /**
   * Stores the providers unchanged; none of them is resolved until get is called.
   */
  public TransportRuntimeFactory(
      ValueProvider<Context> contextProvider,
      ValueProvider<BackendLookup> backendLookupProvider,
      ValueProvider<EventDatabase> eventStoreProvider,
      ValueProvider<EventStore> uploaderProvider,
      ValueProvider<Executor> executorProvider,
      ValueProvider<WorkerExecutor> guardProvider,
      ValueProvider<TimeSource> clockProvider,
      ValueProvider<TimeSource> uptimeClockProvider,
      ValueProvider<MetricsStore> metricsStoreProvider) {
    this.contextProvider = contextProvider;
    this.backendLookupProvider = backendLookupProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.uploaderProvider = uploaderProvider;
    this.executorProvider = executorProvider;
    this.guardProvider = guardProvider;
    this.clockProvider = clockProvider;
    this.uptimeClockProvider = uptimeClockProvider;
    this.metricsStoreProvider = metricsStoreProvider;
  }

  @Override
  public NetworkHolder get() {
    // A provider that builds a fresh object on each get gives each new NetworkHolder its own
    // instance, while one that returns a shared instance makes all holders share it.
    return newInstance(
        contextProvider.get(),
        backendLookupProvider.get(),
        eventStoreProvider.get(),
        uploaderProvider.get(),
        executorProvider.get(),
        guardProvider.get(),
        clockProvider.get(),
        uptimeClockProvider.get(),
        metricsStoreProvider.get());
  }

  /**
   * Static entry point, equivalent to calling the constructor with the same nine providers.
   */
  public static TransportRuntimeFactory create(
      ValueProvider<Context> contextProvider,
      ValueProvider<BackendLookup> backendLookupProvider,
      ValueProvider<EventDatabase> eventStoreProvider,
      ValueProvider<EventStore> uploaderProvider,
      ValueProvider<Executor> executorProvider,
      ValueProvider<WorkerExecutor> guardProvider,
      ValueProvider<TimeSource> clockProvider,
      ValueProvider<TimeSource> uptimeClockProvider,
      ValueProvider<MetricsStore> metricsStoreProvider) {
    return new TransportRuntimeFactory(
        contextProvider,
        backendLookupProvider,
        eventStoreProvider,
        uploaderProvider,
        executorProvider,
        guardProvider,
        clockProvider,
        uptimeClockProvider,
        metricsStoreProvider);
  }

  /**
   * The two TimeSource values go as clock and then uptimeClock, matching their parameter order in
   * this signature.
   */
  public static NetworkHolder newInstance(
      Context context, BackendLookup backendLookup, EventDatabase eventStore, EventStore uploader, Executor executor,
      WorkerExecutor guard, TimeSource clock, TimeSource uptimeClock, MetricsStore metricsStore) {
    return new NetworkHolder(
        context,
        backendLookup,
        eventStore,
        uploader,
        executor,
        guard,
        clock,
        uptimeClock,
        metricsStore);
  }
}
