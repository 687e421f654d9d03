/*
 * Immutable pair of current and maximum cache sizes held as longs. They are exposed as protobuf
 * fields 1 and 2 and set through a Builder whose unset fields stay 0.
 */
package clientmetrics;

import com.google.firebase.encoders.proto.Protobuf;

public final class StorageMetrics {

    /**
     * Both sizes are 0 here, the builder's starting values.
     */
    public static final StorageMetrics DEFAULT_INSTANCE = new StorageMetrics.Builder().build();

    public final long currentCacheSizeBytes;
    public final long maxCacheSizeBytes;

    public StorageMetrics(long currentCacheSizeBytes, long maxCacheSizeBytes) {
        this.currentCacheSizeBytes = currentCacheSizeBytes;
        this.maxCacheSizeBytes = maxCacheSizeBytes;
    }

    @Protobuf(tag = 1)
    public long getCurrentCacheSizeBytes() {
        return currentCacheSizeBytes;
    }

    @Protobuf(tag = 2)
    public long getMaxCacheSizeBytes() {
        return maxCacheSizeBytes;
    }

    public static StorageMetrics.Builder builder() {
        return new StorageMetrics.Builder();
    }

    /**
     * Builder for {@link StorageMetrics}.
     */
    public static final class Builder {
        public long currentCacheSizeBytes = 0L;
        public long maxCacheSizeBytes = 0L;

        /**
         * Any long is accepted, and current and max are set independently of each other.
         */
        public StorageMetrics.Builder setCurrentCacheSizeBytes(long currentCacheSizeBytes) {
            this.currentCacheSizeBytes = currentCacheSizeBytes;
            return this;
        }

        public StorageMetrics.Builder setMaxCacheSizeBytes(long maxCacheSizeBytes) {
            this.maxCacheSizeBytes = maxCacheSizeBytes;
            return this;
        }

        /**
         * Each call returns a new object from the builder's current values, so one builder can
         * produce several instances with different settings.
         */
        public StorageMetrics build() {
            return new StorageMetrics(currentCacheSizeBytes, maxCacheSizeBytes);
        }
    }
}
