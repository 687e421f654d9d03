package com.tencent.soter.wrapper.wrap_callback;

/** Stand-in for the Soter SDK's key-preparation result (0 = success). */
public class SoterProcessKeyPreparationResult {
    public final int errCode;

    public SoterProcessKeyPreparationResult(int errCode) {
        this.errCode = errCode;
    }
}
