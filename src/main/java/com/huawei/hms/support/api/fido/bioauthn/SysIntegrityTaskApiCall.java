/*
 * Runs the system integrity query as a task call through HmsClient and completes its Boolean task
 * from the response. A non-zero error code completes the task with an ApiException built from that
 * code and reason; otherwise the response text is parsed as the Boolean result.
 */
package com.huawei.hms.support.api.fido.bioauthn;

import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.internal.HmsClient;
import com.huawei.hms.common.internal.ResponseErrorCode;
import com.huawei.hms.common.internal.TaskApiCall;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.log.HMSLog;

/**
 * Task API call for system integrity detection
 */
final class SysIntegrityTaskApiCall extends TaskApiCall<HmsClient, Boolean> {

    /**
     * Creates the call with an empty JSON request body.
     */
    public SysIntegrityTaskApiCall(String transaction, String params) {
        super(transaction, "{}", params);
    }

    @Override
    public int getApiLevel() {
        return 500;
    }

    @Override
    @Deprecated
    public int getMinApkVersion() {
        return 40000100;
    }

    @Override
    public void doExecute(HmsClient client,
        ResponseErrorCode errorCode, String response, TaskCompletionSource<Boolean> completionSource) {

        HMSLog.i("com.huawei.hms.support.api.fido.bioauthn.SysIntegrityTaskApiCall",
            "doExecute. statusCode =" + errorCode.getStatusCode()
                + "|ErrorCode=" + errorCode.getErrorCode()
                + " |ErrorReason=" + errorCode.getErrorReason());

        // Only the error code decides failure; the status code is logged but never checked.
        if(errorCode.getErrorCode() != 0) {
            // Abnormal error handling.
            completionSource.setException(new ApiException(new Status(errorCode.getErrorCode(),
                errorCode.getErrorReason())));
            HMSLog.e("com.huawei.hms.support.api.fido.bioauthn.SysIntegrityTaskApiCall",
                "doExecute error. StatusCode=" + errorCode.getStatusCode()
                    + "|ErrorCode=" + errorCode.getErrorCode()
                    + "|ErrorReason=" + errorCode.getErrorReason());
            // Returning here keeps setResult from running on a task that has already been given an
            // exception.
            return;
        }
        // Boolean.parseBoolean yields true only for the text "true", ignoring case; any other
        // response, including null, completes the task with false.
        completionSource.setResult(Boolean.parseBoolean(response));
    }
}
