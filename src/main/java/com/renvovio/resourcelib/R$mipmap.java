/*
 * Holds two Android mipmap resource IDs, which share the type byte 0x0F under package 0x7F.
 */
package com.renvovio.resourcelib;

public final class R$mipmap {
    private R$mipmap() {
    }

    public static final int ic_2026 = 2131689492;
    public static final int ic_logo = 2131689769;
}
