package com.huawei.hms.support.api.fido.bioauthn;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.Handler;

/** Face authentication on a phone maker's face-recognition framework. */
abstract class BioAuthnManager {
    BioAuthnManager(Context context) {
    }

    /** 1 = no face hardware, 2 = 2D, 3 = 3D. */
    public abstract int getFaceModality();

    /** 0 when the user can authenticate, else an error code (1 no hardware, 11 nothing enrolled, 1002 unsupported OS). */
    public abstract int canAuth();

    public abstract boolean hasEnrolledTemplates();

    public abstract boolean isHardwareDetected();

    public abstract void auth(CryptoObject crypto, CancellationSignal cancel, int flags, BioAuthnCallback callback, Handler handler);
}
