package cj.mobile.jt.common.lifecycle;

/** Told when its screen resumes or pauses. */
public interface LifecycleCallback {
    void onResume();

    void onPause();
}
