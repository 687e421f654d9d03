package com.tencent.soter.wrapper.wrap_callback;

/** Stand-in for the Soter SDK's result carrying only an error code (0 = success). */
public class SoterProcessNoExtResult {
    public final int errCode;

    public SoterProcessNoExtResult(int errCode) {
        this.errCode = errCode;
    }
}
