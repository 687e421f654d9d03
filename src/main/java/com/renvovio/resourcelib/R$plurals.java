/*
 * Holds one Android plurals resource ID, 0x7F100000: package 0x7F, type 0x10, entry 0.
 */
package com.renvovio.resourcelib;

public final class R$plurals {
    private R$plurals() {
    }

    public static final int mtrl_badge_content_description = 2131755008;
}
