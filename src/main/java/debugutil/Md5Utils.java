/*
 * Static shortcut that builds a new Md5Hasher on each call and returns its hex MD5 digest.
 */
package debugutil;

public class Md5Utils {

    /**
     * 获得字节数组MD5摘要的十六进制字符串
     */
    public static String md5Hex(byte[] data, boolean uppercase) {
        Md5Hasher hasher = new Md5Hasher();
        return hasher.md5Hex(data,uppercase);
    }


}
