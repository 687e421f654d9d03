/*
 * Declares three static native string methods of the IVIEWSPSD library, loaded on first class
 * initialization; the temporary-password pair takes identical recovery code and device UID
 * parameters.
 */
package com.renvovio.api;

import androidx.annotation.NonNull;

public class IVIEWSPassword {
    static {
        System.loadLibrary("IVIEWSPSD");
    }



    public static native
    String decode(@NonNull String password, @NonNull String type);


    public static native
    String encodeTemporaryPassword(@NonNull String password, @NonNull String recoveryCode, @NonNull String deviceUid);

    public static native
    String decodeTemporaryPassword(@NonNull String encryptedPassword, @NonNull String recoveryCode, @NonNull String deviceUid);

}
