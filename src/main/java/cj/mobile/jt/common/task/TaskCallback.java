package cj.mobile.jt.common.task;

/** Progress of a RequestTask; onException gets an ErrorType number. */
public interface TaskCallback {
    void onStart();

    void onSuccess();

    void onException(int type);
}
