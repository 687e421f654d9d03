package com.tencent.soter.wrapper;

import android.content.Context;

import com.tencent.soter.wrapper.wrap_callback.SoterProcessCallback;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessKeyPreparationResult;
import com.tencent.soter.wrapper.wrap_callback.SoterProcessNoExtResult;
import com.tencent.soter.wrapper.wrap_task.InitializeParam;

/**
 * Stand-in for the Tencent Soter biometric-key SDK. The host has no TEE, so init answers
 * "not supported" and no key is prepared.
 */
public class SoterWrapperApi {
    public static final int ERR_SOTER_NOT_SUPPORTED = 2;

    public static void init(Context context, SoterProcessCallback<SoterProcessNoExtResult> callback, InitializeParam param) {
        if (callback != null) {
            callback.onResult(new SoterProcessNoExtResult(ERR_SOTER_NOT_SUPPORTED));
        }
    }

    public static void prepareAuthKey(SoterProcessCallback<SoterProcessKeyPreparationResult> callback, boolean isAutoDeleteIfAlreadyExists,
                                      boolean isAutoPrepareAsk, int scene, Object authKeyNetWrapper, Object askNetWrapper) {
        if (callback != null) {
            callback.onResult(new SoterProcessKeyPreparationResult(ERR_SOTER_NOT_SUPPORTED));
        }
    }
}
