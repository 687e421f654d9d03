package cj.mobile.jt.core.modle;

/**
 * The timing values come from optDouble, so an absent key leaves NaN rather than 0.
 */
public final class TaskInfo {
    public int taskType;
    public float taskDuration;
    public float taskAppearDelay;
}
