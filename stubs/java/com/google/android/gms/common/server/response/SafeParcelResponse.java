// Stand-in for Play services' server-response class SafeParcelResponse (not served): a version, the
// parcel holding the fields, and their field-map dictionary.
package com.google.android.gms.common.server.response;

import android.os.Parcel;

public class SafeParcelResponse {
    public final int version;
    public final Parcel parcel;
    public final zan fieldMappingDictionary;

    public SafeParcelResponse(int version, Parcel parcel, zan fieldMappingDictionary) {
        this.version = version;
        this.parcel = parcel;
        this.fieldMappingDictionary = fieldMappingDictionary;
    }
}
