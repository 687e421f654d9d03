/*
 * Hex-encodes byte arrays and computes MD5 digests; md5Hex feeds a fresh 16-byte digest into
 * toHexString with an empty separator.
 */
package debugutil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Hasher {
    /**
     * 将字节数组专以十六进制表示(字节数组转化字节串)
     */
    public final String toHexString(byte[] bytes, String separator, boolean uppercase) {
        StringBuilder hexString = new StringBuilder();
        try {
            for (byte b : bytes) {
                // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
                // "ffffffff".
                String s = Integer.toHexString(b & 0xFF);
                if (uppercase) {
                    s = s.toUpperCase();
                }
                // Pads single digits, so 0x0A gives "0a" and every byte takes exactly two
                // characters.
                if (s.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(s);
                // The separator is appended after every byte, the last one included.
                hexString.append(separator);
            }
        } catch (Exception e) {
            DebugLog.logError("Security","toHexString is error");
        }
        return hexString.toString();
    }

    /**
     * 获得字节数组MD5摘要的十六进制字符串
     */
    public String md5Hex(byte[] bytes, boolean uppercase) {
        try {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            md5Digest.reset();//初始化摘要对象
            md5Digest.update(bytes);//将数据写入摘要
            // The 16 digest bytes give a 32-character string; a missing MD5 provider is rethrown
            // unchecked.
            return toHexString(md5Digest.digest(), "", uppercase);//获取MD5摘要
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }


}
