package com.arialyy.aria.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the one helper of the Aria download library that is called (not served): the MD5
 * of a string as 32 lowercase hex digits.
 */
public class CommonUtil {
    public static String getStrMd5(String str) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
