// Stand-in for Firebase datatransport's LogEventDropped (telemetry, not served as a jar): how many
// events of a log source were dropped.
package com.google.android.datatransport.runtime.firebase.transport;

import com.google.firebase.encoders.proto.Protobuf;

public final class LogEventDropped {
    private final long eventsDroppedCount;

    public LogEventDropped(long eventsDroppedCount) {
        this.eventsDroppedCount = eventsDroppedCount;
    }

    @Protobuf(tag = 1)
    public long getEventsDroppedCount() {
        return eventsDroppedCount;
    }
}
