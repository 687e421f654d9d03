package com.huawei.hms.support.api.fido.bioauthn;

/** The outcome of a face authentication. */
public abstract class BioAuthnCallback {
    public void onAuthError(int errMsgId, CharSequence errString) {
    }

    public void onAuthHelp(int helpMsgId, CharSequence helpString) {
    }

    public void onAuthSucceeded(BioAuthnResult result) {
    }

    public void onAuthFailed() {
    }
}
