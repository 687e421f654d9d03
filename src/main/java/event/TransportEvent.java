package event;

/** An event waiting in the transport store to be sent. */
public abstract class TransportEvent {
}
