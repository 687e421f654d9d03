// Stand-in for the HMS FIDO kit's application-context holder (vendor SDK, not served). The kit is
// never initialised here, so it holds no context.
package com.huawei.hms.fido_bioauthn_androidx;

import android.content.Context;

public class AppContextHolder {
    private static Context context;

    public static Context getContext() {
        return context;
    }
}
