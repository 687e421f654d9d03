package com.huawei.hms.support.api.fido.bioauthn;

import android.content.Context;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.internal.HmsClient;

/** Asks HMS Core whether the system is intact before a face authentication. */
class IntegrityChecker {
    private final HmsClient client;

    IntegrityChecker(Context context) {
        client = new HmsClient(context);
    }

    void sysIntegrity(OnSuccessListener<Boolean> onSuccess, OnFailureListener onFailure, String transactionId) {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        source.getTask().addOnSuccessListener(onSuccess).addOnFailureListener(onFailure);
        client.execute(new SysIntegrityTaskApiCall("fido.sysIntegrity", transactionId), source);
    }
}
