package cj.mobile.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Utils {
    /** Lower-case hex MD5 of the UTF-8 bytes; "" if MD5 is unavailable. */
    public static String getMD5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
