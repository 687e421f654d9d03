package cj.mobile.utils;

import android.content.Context;

public class PhoneUtils {
    /** The OAID comes from the vendor's id service, which is not present: none. */
    public static String getOaid(Context context) {
        return "";
    }
}
