package queue;

/**
 * One queued item; flag marks an item whose turn ended (finished or failed).
 */
public class QueueEntry<T> {
    public final T entity;
    public boolean flag;

    public QueueEntry(T entity) {
        this.entity = entity;
    }
}
