/*
 * Immutable pairing of a log source name with its list of LogEventDropped records. The getters are
 * tagged as protobuf fields 1 and 2. Instances are built through the nested Builder.
 */
package clientmetrics;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.firebase.encoders.proto.Protobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogSourceMetrics {

    /**
     * Built from an untouched builder, so it has an empty source name and an empty dropped-event
     * list.
     */
    public static final LogSourceMetrics DEFAULT_INSTANCE = new LogSourceMetrics.Builder().build();

    public final String logSource;
    public final List<LogEventDropped> logEventsDropped;

    public LogSourceMetrics(String logSource, List<LogEventDropped> logEventsDropped) {
        this.logSource = logSource;
        this.logEventsDropped = logEventsDropped;
    }

    @Protobuf(tag = 1)
    public String getLogSource() {
        return logSource;
    }

    @Protobuf(tag = 2)
    public List<LogEventDropped> getLogEventsDropped() {
        return logEventsDropped;
    }

    public static LogSourceMetrics.Builder builder() {
        return new LogSourceMetrics.Builder();
    }

    /**
     * Builder for {@link LogSourceMetrics}.
     */
    public static final class Builder {
        public String logSource = "";
        public List<LogEventDropped> logEventsDropped = new ArrayList<>();

        public LogSourceMetrics.Builder setLogSource(String logSource) {
            this.logSource = logSource;
            return this;
        }

        /**
         * Keeps the caller's list itself, not a copy; a null list makes build throw
         * NullPointerException from Collections.unmodifiableList.
         */
        public LogSourceMetrics.Builder setLogEventsDropped(List<LogEventDropped> logEventsDropped) {
            this.logEventsDropped = logEventsDropped;
            return this;
        }

        public LogSourceMetrics build() {
            // The unmodifiable view blocks changes made through the built object, but it still
            // shows later changes to the underlying list.
            return new LogSourceMetrics(logSource, Collections.unmodifiableList(logEventsDropped));
        }
    }
}
