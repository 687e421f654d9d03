/*
 * Runs action once threshold ticks arrive with each gap to the previous tick no longer than
 * windowMillis, then starts counting again; with threshold 3 and window 500, ticks at 0, 400 and
 * 800 ms fire it.
 */
package app.click;

public class ActionLimiter {
    public final int threshold;
    public final long windowMillis;
    public final Runnable action;

    public int count = 0;
    public long lastTime = 0;

    public ActionLimiter(int threshold, long windowMillis, Runnable action) {
        this.threshold = threshold;
        this.windowMillis = windowMillis;
        this.action = action;
    }

    public void tick() {
        long now = System.currentTimeMillis();
        // 超出时间窗口时计数归零
        if (now - lastTime > windowMillis) {
            count = 0;
        }
        count++;
        lastTime = now;

        if (count >= threshold) {
            count = 0; // 重置，避免重复触发
            if (action != null) {
                action.run();
            }
        }
    }
}
