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

/**
 * Each call to get() asks every provider again and builds a new NetworkHolder.
 */
public final class TransportRuntimeFactory implements Factory<NetworkHolder> {
  public final ValueProvider<Context> contextProvider;

  /**
   * The field names here do not say what each provider supplies; the type parameters do. The
   * values are passed by position, so the order must match NetworkHolder's constructor.
   */
  public final ValueProvider<BackendLookup> eventStoreProvider;

  public final ValueProvider<EventDatabase> clockProvider;

  public final ValueProvider<EventStore> uploaderProvider;

  public final ValueProvider<Executor> executorProvider;

  public final ValueProvider<WorkerExecutor> metricsProvider;

  /**
   * cleanupProvider and alarmProvider both supply TimeSource, so swapping them would still
   * compile. Only their position tells them apart.
   */
  public final ValueProvider<TimeSource> cleanupProvider;

  public final ValueProvider<TimeSource> alarmProvider;

  public final ValueProvider<MetricsStore> configProvider;

  public TransportRuntimeFactory(
      ValueProvider<Context> contextProvider,
      ValueProvider<BackendLookup> eventStoreProvider,
      ValueProvider<EventDatabase> clockProvider,
      ValueProvider<EventStore> uploaderProvider,
      ValueProvider<Executor> executorProvider,
      ValueProvider<WorkerExecutor> metricsProvider,
      ValueProvider<TimeSource> cleanupProvider,
      ValueProvider<TimeSource> alarmProvider,
      ValueProvider<MetricsStore> configProvider) {
    this.contextProvider = contextProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.clockProvider = clockProvider;
    this.uploaderProvider = uploaderProvider;
    this.executorProvider = executorProvider;
    this.metricsProvider = metricsProvider;
    this.cleanupProvider = cleanupProvider;
    this.alarmProvider = alarmProvider;
    this.configProvider = configProvider;
  }

  @Override
  public NetworkHolder get() {
    return newInstance(
        contextProvider.get(),
        eventStoreProvider.get(),
        clockProvider.get(),
        uploaderProvider.get(),
        executorProvider.get(),
        metricsProvider.get(),
        cleanupProvider.get(),
        alarmProvider.get(),
        configProvider.get());
  }

  /**
   * Stores the providers only. None of them is invoked until get() is called.
   */
  public static TransportRuntimeFactory create(
      ValueProvider<Context> contextProvider,
      ValueProvider<BackendLookup> eventStoreProvider,
      ValueProvider<EventDatabase> clockProvider,
      ValueProvider<EventStore> uploaderProvider,
      ValueProvider<Executor> executorProvider,
      ValueProvider<WorkerExecutor> metricsProvider,
      ValueProvider<TimeSource> cleanupProvider,
      ValueProvider<TimeSource> alarmProvider,
      ValueProvider<MetricsStore> configProvider) {
    return new TransportRuntimeFactory(
        contextProvider,
        eventStoreProvider,
        clockProvider,
        uploaderProvider,
        executorProvider,
        metricsProvider,
        cleanupProvider,
        alarmProvider,
        configProvider);
  }

  /**
   * The parameter names here differ from the names of the provider fields that feed them. Position
   * alone decides which value lands in which constructor slot.
   */
  public static NetworkHolder newInstance(
      Context context, BackendLookup eventStore, EventDatabase clock, EventStore uploader, Executor executor,
      WorkerExecutor metrics, TimeSource cleanup, TimeSource configReader, MetricsStore eventCleaner) {
    return new NetworkHolder(
        context,
        eventStore,
        clock,
        uploader,
        executor,
        metrics,
        cleanup,
        configReader,
        eventCleaner);
  }
}
