/*
 * Builder registered for the internal sign-in API in SignIn. Its c reads the options and the
 * client version, then throws NullPointerException.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import common.ClientSettings;
import signinclient.SignInClientImpl;

public final class UnsupportedClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    // Building a client for the internal API always fails.
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 c(Context context, Looper looper, ClientSettings clientSettings, Object o, com.google.android.gms.common.api.d.b_2 connectionCallbacks, com.google.android.gms.common.api.d.c_2 connectionFailedListener) {
        // A non-null argument of any other type throws ClassCastException here, before the throw
        // below is reached.
        NoSignInOptions noSignInOptions = (NoSignInOptions)o;
        int version = SignInClientImpl.VERSION;
        throw null;
    }
}
