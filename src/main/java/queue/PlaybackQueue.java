package queue;

import java.util.ArrayList;
import java.util.List;

/**
 * The ordered download queue of PlaybackTaskManager. Items stay queued after their turn; the next
 * item to load is the first one whose turn has not ended.
 */
public class PlaybackQueue<T> {
    private final List<QueueEntry<T>> entries = new ArrayList<>();

    public synchronized QueueEntry<T> find(T entity) {
        for (QueueEntry<T> entry : entries) {
            if (entry.entity == entity) {
                return entry;
            }
        }
        return null;
    }

    public synchronized void add(T entity) {
        entries.add(new QueueEntry<>(entity));
    }

    /** Moves the item to the front and gives it a new turn. */
    public synchronized void promote(T entity) {
        QueueEntry<T> entry = find(entity);
        if (entry != null) {
            entries.remove(entry);
            entry.flag = false;
            entries.add(0, entry);
        }
    }

    public synchronized void remove(T entity) {
        entries.remove(find(entity));
    }

    /** Ends the item's turn. */
    public synchronized void finish(T entity) {
        QueueEntry<T> entry = find(entity);
        if (entry != null) {
            entry.flag = true;
        }
    }

    public synchronized QueueEntry<T> pollNext() {
        for (QueueEntry<T> entry : entries) {
            if (!entry.flag) {
                return entry;
            }
        }
        return null;
    }

    public synchronized List<QueueEntry<T>> snapshot() {
        return new ArrayList<>(entries);
    }

    public synchronized void clear() {
        entries.clear();
    }
}
