package store;

import event.TransportEvent;

/** The transport's stored events. */
public interface EventDatabase {
    Iterable<TransportEvent> loadPendingEvents();
}
