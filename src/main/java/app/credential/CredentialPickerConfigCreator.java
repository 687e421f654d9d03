/*
 * Rebuilds a CredentialPickerConfig from a parcel field by field until the position reaches end,
 * the value from SafeParcelReader.F. Ids 1 to 3 fill the three flags, 4 fills prompt and 1000
 * fills version. Absent flags stay false and absent numbers stay 0, and ids with no case go to the
 * default branch.
 */
package app.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CredentialPickerConfigCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.F(parcel);
    int version = 0;
    boolean showCancelButton = false;
    boolean showAddAccounts = false;
    boolean idTokenVerified = false;
    int prompt = 0;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.y(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          showCancelButton = SafeParcelReader.v(parcel, header);
          break;
        case 2:
          showAddAccounts = SafeParcelReader.v(parcel, header);
          break;
        case 3:
          idTokenVerified = SafeParcelReader.v(parcel, header);
          break;
        case 4:
          prompt = SafeParcelReader.A(parcel, header);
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
    return new CredentialPickerConfig(version, showCancelButton, showAddAccounts, idTokenVerified, prompt);
  }

  /**
   * Allocates a typed array of the requested size with every element null.
   */
  @Override
  public final Object[] newArray(int size) {
    return new CredentialPickerConfig[size];
  }
}
