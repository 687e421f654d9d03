/*
 * Rebuilds a Credential from a parcel for the platform's Parcelable machinery. Each pass of the
 * loop handles one tagged field until the parcel position reaches end, the value from
 * SafeParcelReader.F. getFieldId selects the local to fill, and ids with no case go to the default
 * branch. A field missing from the parcel leaves its local null.
 */
package app.credential;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class CredentialCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.F(parcel);
    String id = null;
    String name = null;
    Uri imageUri = null;
    ArrayList idTokens = null;
    String password = null;
    String accountType = null;
    String givenName = null;
    String familyName = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.y(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          id = SafeParcelReader.o(parcel, header);
          break;
        case 2:
          name = SafeParcelReader.o(parcel, header);
          break;
        case 3:
          imageUri = SafeParcelReader.n(parcel, header, Uri.CREATOR);
          break;
        case 4:
          idTokens = SafeParcelReader.s(parcel, header, IdToken.CREATOR);
          break;
        case 5:
          password = SafeParcelReader.o(parcel, header);
          break;
        case 6:
          accountType = SafeParcelReader.o(parcel, header);
          break;
        // Case order does not matter: id 9 fills givenName and id 10 fills familyName, matching
        // their constructor slots.
        case 10:
          familyName = SafeParcelReader.o(parcel, header);
          break;
        case 9:
          givenName = SafeParcelReader.o(parcel, header);
          break;
        default:
          SafeParcelReader.E(parcel, header);
          break;
      }
    }
    // SafeParcelReader.t receives end only after the loop, and the constructor runs last with all
    // eight values.
    SafeParcelReader.t(parcel, end);
    return new Credential(id, name, imageUri, idTokens, password, accountType, givenName, familyName);
  }

  @Override
  public final Object[] newArray(int size) {
    return new Credential[size];
  }
}
