/*
 * Rebuilds an IdToken from a parcel: id 1 fills accountType and id 2 fills idToken while the
 * position is below end from SafeParcelReader.F. Other ids go to the default branch, and either
 * value stays null if it is absent. SafeParcelReader.t gets end after the loop.
 */
package app.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IdTokenCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.F(parcel);
    String accountType = null;
    String idToken = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.y(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          accountType = SafeParcelReader.o(parcel, header);
          break;
        case 2:
          idToken = SafeParcelReader.o(parcel, header);
          break;
        default:
          SafeParcelReader.E(parcel, header);
          break;
      }
    }
    SafeParcelReader.t(parcel, end);
    return new IdToken(accountType, idToken);
  }

  @Override
  public final Object[] newArray(int size) {
    return new IdToken[size];
  }
}
