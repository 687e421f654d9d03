/*
 * Rebuilds a SafeParcelResponse from a Parcel. It reads fields tagged with ids until the parcel
 * position reaches the end value from SafeParcelReader.F, then passes them to the constructor.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.SafeParcelResponse;
import com.google.android.gms.common.server.response.zan;

public final class SafeParcelResponseCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.F(parcel);
        zan dictionary = null;
        int i = 0;
        Parcel parcel2 = null;
        // Fields may come in any order. A missing id leaves its default of 0 or null, a repeated
        // id keeps the last value, and any other id is not stored.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.y(parcel);
            switch (SafeParcelReader.u(header)) {
                case 1:
                    i = SafeParcelReader.A(parcel, header);
                    break;
                case 2:
                    parcel2 = SafeParcelReader.l(parcel, header);
                    break;
                case 3:
                    // The third field is read with zan.CREATOR, so its layout in the parcel is
                    // whatever that creator expects.
                    dictionary = SafeParcelReader.n(parcel, header, zan.CREATOR);
                    break;
                default:
                    SafeParcelReader.E(parcel, header);
                    break;
            }
        }
        SafeParcelReader.t(parcel, end);
        return new SafeParcelResponse(i, parcel2, dictionary);
    }

    @Override
    public final Object[] newArray(int i) {
        // The elements of the new array start as null.
        return new SafeParcelResponse[i];
    }
}
