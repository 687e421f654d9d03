// Stand-in for HMS's API call base (vendor SDK, not served): a request to HMS Core and the handling
// of its answer.
package com.huawei.hms.common.internal;

import com.huawei.hmf.tasks.TaskCompletionSource;

public abstract class TaskApiCall<C, R> {
    public final String uri;
    public final String requestJson;
    public final String transactionId;

    protected TaskApiCall(String uri, String requestJson, String transactionId) {
        this.uri = uri;
        this.requestJson = requestJson;
        this.transactionId = transactionId;
    }

    public abstract int getApiLevel();

    @Deprecated
    public abstract int getMinApkVersion();

    public abstract void doExecute(C client, ResponseErrorCode errorCode, String response, TaskCompletionSource<R> source);
}
