package app.tracert;

/** Gets each finished item of a run of total items; cur counts the finished ones. */
public interface ProgressCallback<T> {
    void onProgress(T data, int cur, int total);
}
