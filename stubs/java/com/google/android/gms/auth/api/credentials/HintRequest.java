// Stand-in for Play services' s HintRequest (sign-in service, not served): the values the copied creator reads from a parcel.
package com.google.android.gms.auth.api.credentials;

public class HintRequest {
    public final int version;
    public final CredentialPickerConfig hintPickerConfig;
    public final boolean emailAddressIdentifierSupported;
    public final boolean phoneNumberIdentifierSupported;
    public final String[] accountTypes;
    public final boolean idTokenRequested;
    public final String serverClientId;
    public final String idTokenNonce;

    public HintRequest(int version, CredentialPickerConfig hintPickerConfig, boolean emailAddressIdentifierSupported,
                       boolean phoneNumberIdentifierSupported, String[] accountTypes, boolean idTokenRequested,
                       String serverClientId, String idTokenNonce) {
        this.version = version;
        this.hintPickerConfig = hintPickerConfig;
        this.emailAddressIdentifierSupported = emailAddressIdentifierSupported;
        this.phoneNumberIdentifierSupported = phoneNumberIdentifierSupported;
        this.accountTypes = accountTypes;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
        this.idTokenNonce = idTokenNonce;
    }
}
