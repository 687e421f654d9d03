package transport;

import android.content.Context;

import java.util.concurrent.Executor;

import app.worker.WorkerExecutor;
import backend.BackendLookup;
import store.EventDatabase;
import store.MetricsStore;
import timing.TimeSource;

/** What the transport runtime needs to send stored events. */
public class NetworkHolder {
    public final Context context;
    public final BackendLookup backendLookup;
    public final EventDatabase eventStore;
    public final EventStore uploader;
    public final Executor executor;
    public final WorkerExecutor guard;
    public final TimeSource clock;
    public final TimeSource uptimeClock;
    public final MetricsStore metricsStore;

    public NetworkHolder(Context context, BackendLookup backendLookup, EventDatabase eventStore, EventStore uploader,
                         Executor executor, WorkerExecutor guard, TimeSource clock, TimeSource uptimeClock,
                         MetricsStore metricsStore) {
        this.context = context;
        this.backendLookup = backendLookup;
        this.eventStore = eventStore;
        this.uploader = uploader;
        this.executor = executor;
        this.guard = guard;
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.metricsStore = metricsStore;
    }
}
