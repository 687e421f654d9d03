// Stand-in for Play services' s CredentialRequest (sign-in service, not served): the values the copied creator reads from a parcel.
package com.google.android.gms.auth.api.credentials;

public class CredentialRequest {
    public final int version;
    public final boolean passwordLoginSupported;
    public final String[] accountTypes;
    public final CredentialPickerConfig credentialPickerConfig;
    public final CredentialPickerConfig credentialHintPickerConfig;
    public final boolean idTokenRequested;
    public final String serverClientId;
    public final String idTokenNonce;
    public final boolean requireUserMediation;

    public CredentialRequest(int version, boolean passwordLoginSupported, String[] accountTypes, CredentialPickerConfig credentialPickerConfig,
                             CredentialPickerConfig credentialHintPickerConfig, boolean idTokenRequested, String serverClientId,
                             String idTokenNonce, boolean requireUserMediation) {
        this.version = version;
        this.passwordLoginSupported = passwordLoginSupported;
        this.accountTypes = accountTypes;
        this.credentialPickerConfig = credentialPickerConfig;
        this.credentialHintPickerConfig = credentialHintPickerConfig;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
        this.idTokenNonce = idTokenNonce;
        this.requireUserMediation = requireUserMediation;
    }
}
