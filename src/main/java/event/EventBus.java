/*
 * Lets a subscriber for T, or for any supertype of T, register for events of type T.
 */
package event;

public interface EventBus {
    <T> void register(Class<T> type, Subscriber<? super T> subscriber);
}
