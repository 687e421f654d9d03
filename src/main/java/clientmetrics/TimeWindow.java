/*
 * Immutable start and end pair in milliseconds, tagged as protobuf fields 1 and 2. It is built
 * through a Builder whose unset fields stay 0.
 */
package clientmetrics;

import com.google.firebase.encoders.proto.Protobuf;

public final class TimeWindow {

    public static final TimeWindow DEFAULT_INSTANCE = new TimeWindow.Builder().build();

    public final long startMs;
    public final long endMs;

    public TimeWindow(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }

    @Protobuf(tag = 1)
    public long getStartMs() {
        return startMs;
    }

    @Protobuf(tag = 2)
    public long getEndMs() {
        return endMs;
    }

    public static TimeWindow.Builder builder() {
        return new TimeWindow.Builder();
    }

    /**
     * Builder for {@link TimeWindow}.
     */
    public static final class Builder {
        public long startMs = 0L;
        public long endMs = 0L;

        /**
         * Start and end are set independently, and build neither orders nor checks them against
         * each other.
         */
        public TimeWindow.Builder setStartMs(long startMs) {
            this.startMs = startMs;
            return this;
        }

        public TimeWindow.Builder setEndMs(long endMs) {
            this.endMs = endMs;
            return this;
        }

        public TimeWindow build() {
            return new TimeWindow(startMs, endMs);
        }
    }
}
