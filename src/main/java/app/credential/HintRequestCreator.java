/*
 * Rebuilds a HintRequest from a parcel, filling one local per tagged field while the position is
 * below end, the value from SafeParcelReader.F. It then calls SafeParcelReader.t with end before
 * construction. Ids 1 to 7 and 1000 are handled, and any other id goes to the default branch.
 */
package app.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class HintRequestCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.F(parcel);
    int version = 0;
    boolean mode = false;
    boolean supportsEmailAddress = false;
    CredentialPickerConfig credentialPickerConfig = null;
    String[] callingPackage = null;
    String idTokenAudience = null;
    String idTokenNonce = null;
    boolean phoneNumberSupported = false;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.y(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          credentialPickerConfig = SafeParcelReader.n(parcel, header, CredentialPickerConfig.CREATOR);
          break;
        case 2:
          mode = SafeParcelReader.v(parcel, header);
          break;
        case 3:
          supportsEmailAddress = SafeParcelReader.v(parcel, header);
          break;
        case 4:
          // Field 4 is read as a string array and kept in callingPackage.
          callingPackage = SafeParcelReader.p(parcel, header);
          break;
        case 5:
          phoneNumberSupported = SafeParcelReader.v(parcel, header);
          break;
        case 6:
          idTokenAudience = SafeParcelReader.o(parcel, header);
          break;
        case 7:
          idTokenNonce = SafeParcelReader.o(parcel, header);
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
    // The constructor takes values in a different order from their ids: version first, then the
    // config from id 1, then mode from id 2. Reordering these arguments would swap fields.
    return new HintRequest(version, credentialPickerConfig, mode, supportsEmailAddress, callingPackage, phoneNumberSupported, idTokenAudience, idTokenNonce);
  }

  @Override
  public final Object[] newArray(int size) {
    return new HintRequest[size];
  }
}
