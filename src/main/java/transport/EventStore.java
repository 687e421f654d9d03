/*
 * Marks transport events with an importance, and sets or clears flags on them.
 */
package transport;

import event.TransportEvent;

public interface EventStore {
    void markEvent(final TransportEvent event, final int importance);

    void setEventFlag(final TransportEvent event, final int flag, final boolean setOrCancel);
}
