// Stand-in for HMS's client to HMS Core (vendor SDK, not served). HMS Core is not on this device,
// so every call is answered with the "not installed" error.
package com.huawei.hms.common.internal;

import android.content.Context;

import com.huawei.hmf.tasks.TaskCompletionSource;

public class HmsClient {
    public static final int HMS_CORE_NOT_INSTALLED = 907135000;

    public HmsClient(Context context) {
    }

    public <R> void execute(TaskApiCall<HmsClient, R> call, TaskCompletionSource<R> source) {
        call.doExecute(this, new ResponseErrorCode(1, HMS_CORE_NOT_INSTALLED, "HMS Core not installed"), null, source);
    }
}
