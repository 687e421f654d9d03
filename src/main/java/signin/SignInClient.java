/*
 * Operations a sign-in client offers: sign out, revoke access, initialize with connection info,
 * and handle auth responses.
 */
package signin;

import signinclient.SignInResponse;

public interface SignInClient extends com.google.android.gms.common.api.a_2.f_2 {
    void signOut();

    void revokeAccess();

    void initialize(com.google.android.gms.common.internal.b_2 connectionInfo, boolean flag);

    void onAuthResponse(SignInResponse response);
}
