package cj.mobile.jt.common.cryptor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Hashes for cache keys, and the one-way form in which device ids go into reports. */
public final class CryptoUtils {
    /** Lower-case hex MD5 of the text (cache file names and keys); "" for null. */
    public static String digest(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }

    /** A device id as it may leave the device: hashed, never the raw id; "" for none. */
    public static String encrypt(String id) {
        return id == null || id.isEmpty() ? "" : digest(id);
    }
}
