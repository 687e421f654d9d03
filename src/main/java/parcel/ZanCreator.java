/*
 * Rebuilds a zan from a Parcel with the same tag loop as the other creators here. Its ids 2 and 3
 * are swapped relative to ZalCreator: id 2 holds a list built with zal.CREATOR and id 3 a String.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.server.response.zal;
import com.google.android.gms.common.server.response.zan;

import java.util.ArrayList;

public final class ZanCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.F(parcel);
        ArrayList arrayList = null;
        String str = null;
        int i = 0;
        // Absent ids leave 0 or null, only ids 1 to 3 are stored, and the last occurrence of an id
        // wins.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.y(parcel);
            switch (SafeParcelReader.u(header)) {
                case 1:
                    i = SafeParcelReader.A(parcel, header);
                    break;
                case 2:
                    arrayList = SafeParcelReader.s(parcel, header, zal.CREATOR);
                    break;
                case 3:
                    str = SafeParcelReader.o(parcel, header);
                    break;
                default:
                    SafeParcelReader.E(parcel, header);
                    break;
            }
        }
        SafeParcelReader.t(parcel, end);
        return new zan(i, arrayList, str);
    }

    @Override
    public final Object[] newArray(int i) {
        // Creates a zan array of the requested length with every element null.
        return new zan[i];
    }
}
