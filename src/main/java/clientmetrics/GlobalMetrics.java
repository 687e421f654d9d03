/*
 * Immutable wrapper around one StorageMetrics value. Its getter is tagged as protobuf field 1, and
 * instances are built through the nested Builder.
 */
package clientmetrics;

import com.google.firebase.encoders.proto.Protobuf;

public final class GlobalMetrics {

    /**
     * The builder starts with null, so the default instance holds null storage metrics.
     */
    public static final GlobalMetrics DEFAULT_INSTANCE = new GlobalMetrics.Builder().build();

    public final StorageMetrics storageMetrics;

    public GlobalMetrics(StorageMetrics storageMetrics) {
        this.storageMetrics = storageMetrics;
    }

    @Protobuf(tag = 1)
    public StorageMetrics getStorageMetrics() {
        return storageMetrics;
    }

    public static GlobalMetrics.Builder builder() {
        return new GlobalMetrics.Builder();
    }

    /**
     * Builder for {@link GlobalMetrics}.
     */
    public static final class Builder {
        public StorageMetrics storageMetrics = null;

        public GlobalMetrics.Builder setStorageMetrics(StorageMetrics storageMetrics) {
            this.storageMetrics = storageMetrics;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current field, so one builder can
         * produce several instances.
         */
        public GlobalMetrics build() {
            return new GlobalMetrics(storageMetrics);
        }
    }
}
