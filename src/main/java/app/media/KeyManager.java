/*
 * Keeps a 128-character random hex string in private preferences, stored as Base64 of its UTF-8
 * bytes, and derives a 16-character key from fixed positions in it. A missing or wrong-length
 * stored value is replaced by a new one before the key is derived. A SHA-1 hex digest helper is
 * also provided.
 */
package app.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Random;

public class KeyManager {

    /**
     * 生成长度为 128 的随机 hex 字符串
     */
    public static String generateRandomHex() {
        String hexChars = "0123456789abcdef";
        int length = 128;

        // SecureRandom picks each of the 128 characters uniformly from 16 hex digits, so the
        // string carries 512 random bits.
        Random random = new SecureRandom();
        StringBuilder builder = new StringBuilder(length);

        for (int i = 0; i < length; i++) {
            int index = random.nextInt(hexChars.length());
            builder.append(hexChars.charAt(index));
        }

        return builder.toString();
    }

    /**
     * 获取密钥（仅从 SharedPreferences 中获取；如果不存在则生成新密钥并保存）
     */
    public static String getDerivedKey(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("sp_config", Context.MODE_PRIVATE);
        String base64Saved = prefs.getString("key_hex_data", null);

        String keyHex;

        if (base64Saved != null) {
            // 尝试读取已有密钥
            byte[] decoded = Base64.decode(base64Saved, Base64.NO_WRAP);
            keyHex = new String(decoded, StandardCharsets.UTF_8);

            // 验证长度
            if (keyHex.length() != 128) {
                // 非法密钥，替换为新密钥
                keyHex = generateRandomHex();
                saveKeyHex(context, keyHex);
            }
        } else {
            // 首次运行，生成新密钥并保存
            keyHex = generateRandomHex();
            saveKeyHex(context, keyHex);
        }

        // 按 i * 8 + i % 8 取 16 个字符，拼成长度为 16 的 key
        StringBuilder derivedKey = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            // Takes one character from each 8-character block, offset by its block number: i = 0
            // gives 0, i = 1 gives 9, i = 7 gives 63, i = 8 gives 64, and i = 15 gives 127, the
            // last valid index.
            int index = i * 8 + (i % 8);
            derivedKey.append(keyHex.charAt(index));
        }

        return derivedKey.toString();
    }

    /**
     * 保存密钥（Base64 编码后存入 SharedPreferences）
     */
    public static void saveKeyHex(Context context, String keyHex) {
        String base64 = Base64.encodeToString(keyHex.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        SharedPreferences prefs = context.getSharedPreferences("sp_config", Context.MODE_PRIVATE);
        prefs.edit().putString("key_hex_data", base64).apply();
    }

    /**
     * SHA1加密
     */
    public static String sha1Hex(String data) {
        MessageDigest messageDigest;
        try {
            // The name SHA selects SHA-1, which gives a 20-byte digest. If the algorithm cannot be
            // obtained, the empty string is returned instead.
            messageDigest = MessageDigest.getInstance("SHA");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        byte[] byteArray = messageDigest.digest(data.getBytes(StandardCharsets.UTF_8));
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            // Bytes below 0x10 get a leading zero, so a successful digest yields 40 lowercase hex
            // characters.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            else md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return md5StrBuff.toString();
    }
}
