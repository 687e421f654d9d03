/*
 * Rebuilds a zal from a Parcel, reading tagged fields until the position reaches the end value
 * from SafeParcelReader.F. Id 1 fills an int, id 2 a String, and id 3 a list built with
 * zam.CREATOR.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zam;

import java.util.ArrayList;

public final class ZalCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.F(parcel);
        int i = 0;
        String str = null;
        ArrayList arrayList = null;
        // Any field order is accepted. Absent ids keep 0 or null, a repeated id overwrites the
        // earlier value, and other ids are not stored.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.y(parcel);
            switch (SafeParcelReader.u(header)) {
                case 1:
                    i = SafeParcelReader.A(parcel, header);
                    break;
                case 2:
                    str = SafeParcelReader.o(parcel, header);
                    break;
                case 3:
                    arrayList = SafeParcelReader.s(parcel, header, zam.CREATOR);
                    break;
                default:
                    SafeParcelReader.E(parcel, header);
                    break;
            }
        }
        SafeParcelReader.t(parcel, end);
        // The constructor takes int, String, list, which puts the last two in the opposite order
        // from ZanCreator.
        return new zal(i, str, arrayList);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zal[i];
    }
}
