/*
 * Buffers incoming frames and replays them on a background thread, spacing them by their recorded
 * gaps. All queue access goes through the synchronized handle. Once the frame count reaches the
 * active threshold and no drain is running, handle starts a thread that runs drain. drain polls
 * frames one at a time, sleeps each frame's computed delay and passes the frame to the listener.
 * clear empties the queue and drops the listener, which also ends any running drain loop.
 */
package framecache;

import app.media.AppLog;

public class FrameCache {

    public static volatile FrameCache instance = null;
    public final LruFrameQueue<CachedFrame> queue;
    public final int normalThreshold;
    public final int fastThreshold;
    public int threshold;
    public int count;
    public boolean draining;
    public FrameListener listener;

    /**
     * Double-checked locking; the volatile field makes the newly created instance visible to other
     * threads.
     */
    public static FrameCache getInstance() {
        if (instance == null) {
            synchronized (FrameCache.class) {
                if (instance == null) {
                    instance = new FrameCache();
                }
            }
        }
        return instance;
    }

    public FrameCache() {
        queue = new LruFrameQueue<>();
        normalThreshold = 20;
        fastThreshold = 12;
        // Starts at 25, but is replaced by 12 or 20 as soon as a second frame is cached.
        threshold = 25;
        count = 0;
        draining = false;
        listener = null;
    }

    // mode 1 caches a frame, mode 2 takes the oldest one, mode 0 clears the queue
    public synchronized CachedFrame handle(int type, long timestamp, byte[] data, int mode) {
        if (mode == 1) {
            CachedFrame last = queue.peekLast();
            long time = timestamp;

            // The first frame into an empty queue gets a gap of 0, so its deadline is 0, and count
            // restarts at 1.
            if (last == null) {
                AppLog.logVerbose("数据","数据--------------开始缓存第一帧 : ");
                count = 1;
                queue.add(new CachedFrame(time, 0, data, type));
            } else {
                long diff = time - last.getTimestamp();
                // Timestamps longer than ten digits use the fast threshold and a fixed 84000 gap.
                // Otherwise, negative gaps and gaps over 1,000,000,000 become 66,000,000.
                if (String.valueOf(time).length() > 10) {
                    threshold = fastThreshold;
                    diff = 84000;
                    count++;
                } else {
                    threshold = normalThreshold;

                    if (diff < 0) {
                        diff = 66 * 1000 * 1000;
                    } else if (diff > 1000 * 1000 * 1000) {
                        diff = 66 * 1000 * 1000;
                    }
                    count++;
                }

                queue.add(new CachedFrame(time, diff, data, type));
            }

            if (count >= threshold && !draining) {
                if (draining) {
                    return null;
                } else {
                    draining = true;
                    AppLog.logVerbose("数据","数据---------------开始执行取出操作：" + queue.size());

                    new Thread(this::drain).start();
                }
            }
            return null;
        } else if (mode == 2) {
            return queue.poll();
        } else if (mode == 0) {
            queue.clear();
            return null;
        } else {
            return null;
        }
    }

    public final void drain() {
        FrameListener frameListener;
        long startTm;
        long delay;
        CachedFrame cachedFrame;
        long realDelay;
        // Carries how far the previous step overran its planned delay, and the next frame's wait
        // is shortened by that amount.
        long prev = 0;

        while (queue.peekFirst() != null) {
            try {
                startTm = System.currentTimeMillis();
                cachedFrame = handle(0, 0, null, 2);
                delay = cachedFrame.computeDelay(prev, queue.size(), this.threshold);
                // A negative delay moves startTm back by the deficit, so the next prev includes it
                // and the following frame is shortened too.
                if (delay < 0) {
                    startTm = startTm + delay;
                    delay = 0;
                }
                Thread.sleep(delay);
                frameListener = listener;
                if (frameListener != null) {
                    frameListener.onFrame(cachedFrame.getIndex(), cachedFrame.getData());
                }
                realDelay = System.currentTimeMillis() - startTm;
                prev = realDelay - delay;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reset only after the queue is empty, so the next mode-1 call past the threshold can
        // start a new drain thread.
        draining = false;
        AppLog.logVerbose("数据","数据---------------所有数据均被取出");
    }

    public void clear() {
        handle(0, 0, null, 0);
        listener = null;
    }

    public void setListener(FrameListener listener) {
        this.listener = listener;
    }

    public interface FrameListener {

        void onFrame(int type, byte[] data);
    }
}
