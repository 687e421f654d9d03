/*
 * Rebuilds a CredentialRequest from a parcel, filling one local per tagged field while the
 * position is below end, the value from SafeParcelReader.F. It then calls SafeParcelReader.t with
 * end and passes all nine values to the constructor. Ids 1 to 8 map in order to the locals
 * declared after version, 1000 fills version, and ids with no case go to the default branch.
 */
package app.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CredentialRequestCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.F(parcel);
    int version = 0;
    boolean supportsPasswords = false;
    String[] emailAddressSupported = null;
    CredentialPickerConfig credentialPickerConfig = null;
    CredentialPickerConfig hintPickerConfig = null;
    boolean supportsIdTokens = false;
    String idTokenAudience = null;
    String callingPackage = null;
    boolean requireAccountChooser = false;
    // Booleans not present in the parcel stay false, and strings, arrays and configs stay null.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.y(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          supportsPasswords = SafeParcelReader.v(parcel, header);
          break;
        case 2:
          emailAddressSupported = SafeParcelReader.p(parcel, header);
          break;
        case 3:
          // Ids 3 and 4 use the same CREATOR but land in separate locals, credentialPickerConfig
          // and hintPickerConfig.
          credentialPickerConfig = SafeParcelReader.n(parcel, header, CredentialPickerConfig.CREATOR);
          break;
        case 4:
          hintPickerConfig = SafeParcelReader.n(parcel, header, CredentialPickerConfig.CREATOR);
          break;
        case 5:
          supportsIdTokens = SafeParcelReader.v(parcel, header);
          break;
        case 6:
          idTokenAudience = SafeParcelReader.o(parcel, header);
          break;
        case 7:
          callingPackage = SafeParcelReader.o(parcel, header);
          break;
        case 8:
          requireAccountChooser = SafeParcelReader.v(parcel, header);
          break;
        case 1000:
          version = SafeParcelReader.A(parcel, header);
          break;
        default:
          SafeParcelReader.E(parcel, header);
          break;
      }
    }
    SafeParcelReader.t(parcel, end);
    return new CredentialRequest(version, supportsPasswords, emailAddressSupported, credentialPickerConfig, hintPickerConfig, supportsIdTokens, idTokenAudience, callingPackage, requireAccountChooser);
  }

  @Override
  public final Object[] newArray(int size) {
    return new CredentialRequest[size];
  }
}
