/*
 * FIFO queue that stores frames in an android LruCache under increasing integer keys, while the
 * key list keeps their order. Every method is synchronized on the queue.
 */
package framecache;

import android.util.LruCache;

import java.util.ArrayList;

public class LruFrameQueue<E> {
    public final ArrayList<Integer> keys;
    public final LruCache<Integer, E> cache;

    public LruFrameQueue() {
        keys = new ArrayList<>();
        // The capacity is 104,857,600 entries, because LruCache counts each entry as size 1 unless
        // sizeOf is overridden.
        cache = new LruCache<>(50 * 1024 * 1024 * 2);
    }

    public synchronized boolean add(E frame) {
        int key;
        // Keys continue from the last one in the list, and numbering restarts at 1 once the queue
        // has been emptied.
        if (keys.isEmpty()) {
            key = 1;
        } else {
            key = keys.get(keys.size() - 1) + 1;
        }
        keys.add(key);
        cache.put(key, frame);
        return true;
    }

    public synchronized void clear() {
        while (!keys.isEmpty()) {
            cache.remove(keys.remove(0));
        }
    }

    public synchronized E peekFirst() {
        return keys.isEmpty() ? null : cache.get(keys.get(0));
    }

    public synchronized E peekLast() {
        return keys.isEmpty() ? null : cache.get(keys.get(keys.size() - 1));
    }

    public synchronized E poll() {
        return keys.isEmpty() ? null : cache.remove(keys.remove(0));
    }

    public synchronized int size() {
        return keys.size();
    }
}
