// Stand-in for Play services' SafeParcelReader (not served as a jar; the copied creators call it by
// shrunk names). Reads the safe-parcel layout: a header int per field (id in the low 16 bits, size
// in the high 16 bits, or 0xFFFF and the size in the next int), inside an object header.
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SafeParcelReader {
    private static final int OBJECT_HEADER = 0x4F45;

    /** Reads a field header. */
    public static int y(Parcel parcel) {
        return parcel.readInt();
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    /** Same as getFieldId. */
    public static int u(int header) {
        return getFieldId(header);
    }

    private static int size(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >>> 16) & 0xFFFF : parcel.readInt();
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int F(Parcel parcel) {
        int header = y(parcel);
        int size = size(parcel, header);
        int start = parcel.dataPosition();
        if (getFieldId(header) != OBJECT_HEADER) {
            throw new IllegalStateException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        if (end < start || end > parcel.dataSize()) {
            throw new IllegalStateException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    /** Throws unless the parcel is at the object's end. */
    public static void t(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalStateException("Overread allowed size end=" + end);
        }
    }

    /** Skips a field this reader does not know. */
    public static void E(Parcel parcel, int header) {
        parcel.setDataPosition(parcel.dataPosition() + size(parcel, header));
    }

    /** Reads an int field. */
    public static int A(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readInt();
    }

    /** Reads a boolean field. */
    public static boolean v(Parcel parcel, int header) {
        size(parcel, header);
        return parcel.readInt() != 0;
    }

    /** Reads a string field. */
    public static String o(Parcel parcel, int header) {
        int size = size(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) return null;
        String s = parcel.readString();
        parcel.setDataPosition(pos + size);
        return s;
    }

    /** Reads a string array field. */
    public static String[] p(Parcel parcel, int header) {
        int size = size(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) return null;
        String[] a = parcel.createStringArray();
        parcel.setDataPosition(pos + size);
        return a;
    }

    /** Reads a parcelable field with its creator. */
    public static <T> T n(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = size(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) return null;
        T t = creator.createFromParcel(parcel);
        parcel.setDataPosition(pos + size);
        return t;
    }

    /** Reads a typed list field with its creator. */
    public static <T> ArrayList<T> s(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int size = size(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) return null;
        ArrayList<T> list = parcel.createTypedArrayList(creator);
        parcel.setDataPosition(pos + size);
        return list;
    }

    /** Reads a nested parcel field. */
    public static Parcel l(Parcel parcel, int header) {
        int size = size(parcel, header);
        int pos = parcel.dataPosition();
        if (size == 0) return null;
        Parcel p = Parcel.obtain();
        p.appendFrom(parcel, pos, size);
        parcel.setDataPosition(pos + size);
        return p;
    }
}
