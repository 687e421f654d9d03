/*
 * Holds two Android XML resource IDs, 0x7F150012 and 0x7F150014, both with type byte 0x15.
 */
package com.renvovio.resourcelib;

public final class R$xml {
    private R$xml() {
    }

    public static final int regions = 2132082706;
    public static final int timezones = 2132082708;
}
