// Stand-in for Play services' field-map dictionary (shrunk name kept as the copied code uses it; not
// served): the per-class field maps and the root class name.
package com.google.android.gms.common.server.response;

import android.os.Parcelable;

import java.util.ArrayList;

import parcel.ZanCreator;

public class zan {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<zan> CREATOR = new ZanCreator();
    public final int version;
    public final ArrayList<zal> entries;
    public final String rootClassName;

    public zan(int version, ArrayList<zal> entries, String rootClassName) {
        this.version = version;
        this.entries = entries;
        this.rootClassName = rootClassName;
    }
}
