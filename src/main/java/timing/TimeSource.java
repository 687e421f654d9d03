package timing;

/** A clock for the transport. */
public interface TimeSource {
}
