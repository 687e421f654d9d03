/*
 * Immutable report that groups a time window, per-log-source metrics, global metrics and a client
 * version. Each getter is tagged with its protobuf field number, 1 through 4. Reports are
 * assembled through the Builder and turned into bytes by encode, which passes the whole object to
 * ProtoEncoder.
 */
package clientmetrics;

import com.google.firebase.encoders.proto.Protobuf;

import encoding.ProtoEncoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MetricsReport {

    /**
     * An untouched builder gives a null window, null global metrics, an empty source list and an
     * empty version string.
     */
    public static final MetricsReport DEFAULT_INSTANCE = builder().build();

    public final TimeWindow window;
    public final List<LogSourceMetrics> logSourceMetrics;
    public final GlobalMetrics globalMetrics;
    public final String clientVersion;

    public MetricsReport(TimeWindow window, List<LogSourceMetrics> logSourceMetrics, GlobalMetrics globalMetrics, String clientVersion) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.clientVersion = clientVersion;
    }

    @Protobuf(tag = 1)
    public TimeWindow getWindow() {
        return window;
    }

    @Protobuf(tag = 2)
    public List<LogSourceMetrics> getLogSourceMetrics() {
        return logSourceMetrics;
    }

    @Protobuf(tag = 3)
    public GlobalMetrics getGlobalMetrics() {
        return globalMetrics;
    }

    @Protobuf(tag = 4)
    public String getClientVersion() {
        return clientVersion;
    }

    public static MetricsReport.Builder builder() {
        return new MetricsReport.Builder();
    }

    public byte[] encode() {
        return ProtoEncoder.encode(this);
    }

    /**
     * Builder for {@link MetricsReport}.
     */
    public static final class Builder {
        public TimeWindow window = null;
        /**
         * addLogSourceMetrics appends, so repeated and duplicate entries are all kept in call
         * order.
         */
        public List<LogSourceMetrics> logSourceMetrics = new ArrayList<>();
        public GlobalMetrics globalMetrics = null;
        public String clientVersion = "";

        public MetricsReport.Builder setWindow(TimeWindow window) {
            this.window = window;
            return this;
        }

        public MetricsReport.Builder addLogSourceMetrics(LogSourceMetrics logSourceMetrics) {
            this.logSourceMetrics.add(logSourceMetrics);
            return this;
        }

        public MetricsReport.Builder setGlobalMetrics(GlobalMetrics value) {
            this.globalMetrics = value;
            return this;
        }

        public MetricsReport.Builder setClientVersion(String value) {
            this.clientVersion = value;
            return this;
        }

        public MetricsReport build() {
            // Wraps the builder's own list in an unmodifiable view, so a report built earlier
            // still sees entries the same builder adds afterwards.
            return new MetricsReport(window, Collections.unmodifiableList(logSourceMetrics), globalMetrics, clientVersion);
        }
    }
}
