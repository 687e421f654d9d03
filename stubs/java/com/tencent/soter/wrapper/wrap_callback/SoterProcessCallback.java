package com.tencent.soter.wrapper.wrap_callback;

/** Stand-in for the Soter SDK's result callback. */
public interface SoterProcessCallback<T> {
    void onResult(T result);
}
