/*
 * Options for the public sign-in API, with every field fixed. The five flags and the client id are
 * set inline to false or null, and the constructor sets the four nullable values to null. As a
 * result, equals and hashCode see identical values on every instance.
 */
package signin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import common.ObjectHelper;

public final class SignInOptions implements com.google.android.gms.common.api.a_2.d.c_2, com.google.android.gms.common.api.a_2.d {
    @NonNull
    public static final SignInOptions DEFAULT_OPTIONS = new SignInOptions(false, false, (String)null, false, (String)null, (String)null, false, (Long)null, (Long)null, (StringUtils)null);
    public final boolean forceCodeExchange = false;
    public final boolean forceRefresh = false;
    @Nullable
    public final String serverClientId = null;
    public final boolean requestEmail = false;
    public final boolean requestProfile = false;
    @Nullable
    public final String accountName;
    @Nullable
    public final String hostedDomain;
    @Nullable
    public final Long expirationTime;
    @Nullable
    public final Long tokenExpiry;

    // The arguments are ignored; every instance carries the default values.
    public SignInOptions(boolean forceCodeExchange, boolean forceRefresh, String serverClientId, boolean requestEmail, String accountName, String hostedDomain, boolean requestProfile, Long expirationTime, Long tokenExpiry, StringUtils marker) {
        this.accountName = null;
        this.hostedDomain = null;
        this.expirationTime = null;
        this.tokenExpiry = null;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof SignInOptions)) {
            return false;
        } else {
            SignInOptions that = (SignInOptions)other;
            // Returns true for the same object and false for anything that is not a SignInOptions.
            // For another instance, the result rests on the two flags, which are false on both
            // sides, and on five ObjectHelper.equal calls that each receive two nulls.
            return this.forceCodeExchange == that.forceCodeExchange && this.forceRefresh == that.forceRefresh && ObjectHelper.equal((Object)null, (Object)null) && ObjectHelper.equal((Object)null, (Object)null) && ObjectHelper.equal((Object)null, (Object)null) && ObjectHelper.equal((Object)null, (Object)null) && ObjectHelper.equal((Object)null, (Object)null);
        }
    }

    @Override
    public final int hashCode() {
        // Nine values in a fixed order, all false or null for every instance, so each instance
        // passes ObjectHelper.hash the same array contents.
        Object[] values = new Object[9];
        values[0] = false;
        values[1] = false;
        values[2] = null;
        values[3] = false;
        values[4] = false;
        values[5] = null;
        values[6] = null;
        values[7] = null;
        values[8] = null;
        return ObjectHelper.hash(values);
    }
}
