// Stand-in for Play services' s IdToken (sign-in service, not served): the values the copied creator reads from a parcel.
package com.google.android.gms.auth.api.credentials;

import android.os.Parcelable;

import app.credential.IdTokenCreator;

public class IdToken {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<IdToken> CREATOR = new IdTokenCreator();
    public final String accountType;
    public final String idToken;

    public IdToken(String accountType, String idToken) {
        this.accountType = accountType;
        this.idToken = idToken;
    }
}
