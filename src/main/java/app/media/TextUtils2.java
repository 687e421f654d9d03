/*
 * String helpers: cut a string to a UTF-8 byte limit, read one typed value from a JSON object with
 * a default, generate random alphanumeric strings, and mask an 11-character phone number. Each
 * method is static and stands alone.
 */
package app.media;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.Random;

public class TextUtils2 {

	/**
	 * Counts the UTF-8 bytes of each char: a surrogate pair counts as 4 bytes on its high half and
	 * 0 on its low half. The loop stops once the count passes maxBytes, and the last appended char
	 * is dropped. For "中文" with maxBytes 4, the count reaches 6 and the result is "中". An empty
	 * string is returned unchanged.
	 */
	public static String truncateUtf8(String str, int maxBytes) {
		StringBuilder sb = new StringBuilder();
		sb.delete(0, sb.length()); // 清空
		char[] origin = str.toCharArray(); // 转成字符数组
		int counter = 0; // 计数器
		for (char c : origin) {
			if( counter > maxBytes){
				break;
			}
			// 循环对每个字符检测编码
			char[] chars = {c};
			int i = sb.length();
			if (Character.isHighSurrogate(c) && i + 1 < origin.length && Character.isLowSurrogate(origin[i + 1])) {
				chars = new char[]{c, origin[i + 1]};
			} else if (Character.isLowSurrogate(c) && i > 0 && Character.isHighSurrogate(origin[i - 1])) {
				chars = new char[0];
			}
			counter += new String(chars).getBytes(StandardCharsets.UTF_8).length; // 增加字节计
			sb.append(c); // 追加当前字符
		}
		if( counter > maxBytes){
			str = str.substring(0, sb.length()-1);
		}
		return str;
	}
	
	/**
	 * The class of defaultValue selects the getter. A parse error, a missing key or a type
	 * mismatch returns defaultValue, as does any other default class, such as Boolean.
	 */
	public static Object jsonValue(String jsonStr, String key, Object defaultValue){
		try{
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(jsonStr).getAsJsonObject();
			if( defaultValue instanceof Integer ){
				return jsonObject.get(key).getAsInt();
			}else if( defaultValue instanceof Float ){
				return jsonObject.get(key).getAsFloat();
			}else if( defaultValue instanceof Long ){
				return jsonObject.get(key).getAsLong();
			}else if( defaultValue instanceof Double ){
				return jsonObject.get(key).getAsDouble();
			}else if( defaultValue instanceof String ){
				return jsonObject.get(key).getAsString();
			}
		}catch(Exception e){
		
		}
		return defaultValue;
	}
	
	/**
	 * Each character is drawn from 62 alphanumerics, and a count of 0 or less returns "".
	 */
	public static String randomString(int count){
		String str="0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"; 
		Random random=new Random();  
		StringBuilder build = new StringBuilder();
        for(int i=0; i<count; i++){  
        	build.append(str.charAt(random.nextInt(str.length())));  
        }  
        return build.toString(); 
	}


	/**
	 * Replaces indexes 3 to 6, so "abcdefghijk" becomes "abc****hijk". Null and other lengths are
	 * returned unchanged.
	 */
	public static String maskPhone(String s) {
		if( s != null && s.length()==11 ){
			StringBuilder builder = new StringBuilder(s);
			for( int i=0; i<4; ++i){
				builder.setCharAt(3+i, '*');
			}
			s = builder.toString();
		}
		return s;
	}
}
