// Stand-in for Play services' s CredentialPickerConfig (sign-in service, not served): the values the copied creator reads from a parcel.
package com.google.android.gms.auth.api.credentials;

import android.os.Parcelable;

import app.credential.CredentialPickerConfigCreator;

public class CredentialPickerConfig {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<CredentialPickerConfig> CREATOR = new CredentialPickerConfigCreator();
    public final int version;
    public final boolean showCancelButton;
    public final boolean showAddAccountButton;
    public final boolean forNewAccount;
    public final int prompt;

    public CredentialPickerConfig(int version, boolean showCancelButton, boolean showAddAccountButton, boolean forNewAccount, int prompt) {
        this.version = version;
        this.showCancelButton = showCancelButton;
        this.showAddAccountButton = showAddAccountButton;
        this.forNewAccount = forNewAccount;
        this.prompt = prompt;
    }
}
