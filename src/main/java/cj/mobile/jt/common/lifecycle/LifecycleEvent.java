package cj.mobile.jt.common.lifecycle;

/** One activity lifecycle step: its name, when (elapsed realtime), and whether the screen was on. */
public final class LifecycleEvent {
    public final String name;
    public final long timestamp;
    public final boolean screenOn;

    public LifecycleEvent(String name, long timestamp) {
        this(name, timestamp, true);
    }

    public LifecycleEvent(String name, long timestamp, boolean screenOn) {
        this.name = name;
        this.timestamp = timestamp;
        this.screenOn = screenOn;
    }
}
