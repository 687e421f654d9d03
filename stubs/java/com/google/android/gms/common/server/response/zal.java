// Stand-in for Play services' per-class field map (shrunk name kept as the copied code uses it; not
// served): a class name and its key/field pairs.
package com.google.android.gms.common.server.response;

import android.os.Parcelable;

import java.util.ArrayList;

import parcel.ZalCreator;

public class zal {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zal> CREATOR = new ZalCreator();
    public final int version;
    public final String className;
    public final ArrayList<zam> fieldMapPairs;

    public zal(int version, String className, ArrayList<zam> fieldMapPairs) {
        this.version = version;
        this.className = className;
        this.fieldMapPairs = fieldMapPairs;
    }
}
