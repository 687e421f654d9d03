/*
 * Builder for the public sign-in API. Its c creates a SignInClientImpl from the context, looper,
 * settings and callbacks, passing true and a bundle built from the settings by
 * SignInClientImpl.createBundle. The options argument o is not read.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import common.ClientSettings;
import signinclient.SignInClientImpl;

public final class SignInClientBuilder extends com.google.android.gms.common.api.a_2.a_3 {
    @Override
    public final com.google.android.gms.common.api.a_2.f_2 c(Context context, Looper looper, ClientSettings clientSettings, Object o, com.google.android.gms.common.api.d.b_2 connectionCallbacks, com.google.android.gms.common.api.d.c_2 connectionFailedListener) {
        return new SignInClientImpl(context, looper, true, clientSettings, SignInClientImpl.createBundle(clientSettings), connectionCallbacks, connectionFailedListener);
    }
}
