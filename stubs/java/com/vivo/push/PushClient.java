// Stand-in for vivo push's PushClient (vendor SDK, not served). No vivo push service exists here:
// the device is reported unsupported, and turning push on or off reports a failed state.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

public class PushClient {
    /** State reported when the push service can't be reached. */
    private static final int STATE_UNSUPPORTED = 101;

    private PushClient() {
    }

    public static PushClient getInstance(Context context) {
        return new PushClient();
    }

    public boolean isSupport() {
        return false;
    }

    public void initialize(PushConfig config) throws VivoPushException {
        throw new VivoPushException("vivo push service not available");
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) listener.onStateChanged(STATE_UNSUPPORTED);
    }

    public void turnOffPush(IPushActionListener listener) {
        if (listener != null) listener.onStateChanged(STATE_UNSUPPORTED);
    }

    public void getRegId(IPushQueryActionListener listener) {
        if (listener != null) listener.onFail(STATE_UNSUPPORTED);
    }
}
