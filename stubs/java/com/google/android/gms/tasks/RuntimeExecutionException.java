// Stand-in for Play services' RuntimeExecutionException (not served as a jar): wraps a task's failure.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
