/*
 * Static holder wiring the two sign-in APIs. SIGN_IN_API pairs SignInClientBuilder with
 * CLIENT_KEY, and SIGN_IN_INTERNAL_API pairs UnsupportedClientBuilder with INTERNAL_CLIENT_KEY, so
 * each API gets its own key instance. The static block runs after the field initializers above it,
 * so the builders and keys already exist when the APIs are built. PROFILE_SCOPE and EMAIL_SCOPE
 * wrap the "profile" and "email" scope strings.
 */
package signin;

import com.google.android.gms.common.api.Scope;

import signinclient.SignInClientImpl;

public final class SignIn {
    public static final com.google.android.gms.common.api.a_2.g_2<SignInClientImpl> CLIENT_KEY = new com.google.android.gms.common.api.a_2.g_2<>();
    public static final com.google.android.gms.common.api.a_2.g_2<SignInClientImpl> INTERNAL_CLIENT_KEY = new com.google.android.gms.common.api.a_2.g_2<>();
    public static final com.google.android.gms.common.api.a_2.a_3<SignInClientImpl, SignInOptions> CLIENT_BUILDER = new SignInClientBuilder();
    public static final com.google.android.gms.common.api.a_2.a_3<SignInClientImpl, NoSignInOptions> INTERNAL_CLIENT_BUILDER = new UnsupportedClientBuilder();
    public static final Scope PROFILE_SCOPE = new Scope("profile");
    public static final Scope EMAIL_SCOPE = new Scope("email");
    public static final com.google.android.gms.common.api.a_2<SignInOptions> SIGN_IN_API;
    public static final com.google.android.gms.common.api.a_2<NoSignInOptions> SIGN_IN_INTERNAL_API;

    static {
        SIGN_IN_API = new com.google.android.gms.common.api.a_2<>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);
        SIGN_IN_INTERNAL_API = new com.google.android.gms.common.api.a_2<>("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
    }
}
