// Stand-in for HMS's Task (vendor SDK, not served): completes once; listeners added before or after
// completion hear the outcome.
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<T> {
    private final List<OnSuccessListener<T>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public synchronized Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
        if (!complete) successListeners.add(listener);
        else if (exception == null) listener.onSuccess(result);
        return this;
    }

    public synchronized Task<T> addOnFailureListener(OnFailureListener listener) {
        if (!complete) failureListeners.add(listener);
        else if (exception != null) listener.onFailure(exception);
        return this;
    }

    synchronized void complete(T result, Exception exception) {
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
        this.result = result;
        this.exception = exception;
        if (exception == null) {
            for (OnSuccessListener<T> l : successListeners) l.onSuccess(result);
        } else {
            for (OnFailureListener l : failureListeners) l.onFailure(exception);
        }
    }
}
