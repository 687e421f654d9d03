package cj.mobile.jt.common.task;

import cj.mobile.jt.common.net.ErrorType;
import cj.mobile.jt.core.modle.AdResponseParser;

/**
 * One ad request to the ad server. The ad server is stood in: there is no server address to ask, so
 * the request ends with a network failure and the caller gets no ad.
 */
public final class RequestTask implements Runnable {
    public final TaskCallback callback;
    public final AdResponseParser request;
    public Object result;
    public boolean canceled;

    public RequestTask(TaskCallback callback, AdResponseParser request) {
        this.callback = callback;
        this.request = request;
    }

    public void run() {
        synchronized (this) {
            if (canceled) {
                return;
            }
        }
        callback.onStart();
        callback.onException(ErrorType.NETWORK);
    }
}
