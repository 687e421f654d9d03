package store;

/** Where the transport keeps its client metrics. */
public interface MetricsStore {
}
