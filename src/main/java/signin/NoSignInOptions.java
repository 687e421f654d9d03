/*
 * Options type used by the internal sign-in API. Its equals and hashCode both throw
 * NullPointerException whenever they are called.
 */
package signin;

import androidx.annotation.Nullable;

public final class NoSignInOptions implements com.google.android.gms.common.api.a_2.d.c_2 {
    @Override
    public final boolean equals(@Nullable Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
