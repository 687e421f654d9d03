// Stand-in for Play services' key/field pair of a field map (shrunk name kept as the copied code uses it;
// not served). No code reads a pair's contents, so its creator skips the object.
package com.google.android.gms.common.server.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public class zam {
    public static final Parcelable.Creator<zam> CREATOR = new Parcelable.Creator<zam>() {
        @Override
        public zam createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.F(parcel);
            parcel.setDataPosition(end);
            return new zam();
        }

        @Override
        public zam[] newArray(int size) {
            return new zam[size];
        }
    };
}
