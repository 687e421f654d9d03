package cj.mobile.jt.common.utils;

/** Largest image side (px) the SDK downloads for an ad. */
public final class ImageConstants {
    public static int maxSize = 1080;
}
