// Stand-in for HMS's task success listener (vendor SDK, not served).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
