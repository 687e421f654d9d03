package cj.mobile.jt.common.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public final class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** A JSON object's members as a map of name to value of the given type (Integer or String). */
    public static <T> HashMap<String, T> parse(String json, Class<T> type) throws JSONException {
        JSONObject obj = new JSONObject(json);
        HashMap<String, T> map = new HashMap<>();
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = type == Integer.class ? (Object) obj.getInt(key) : obj.getString(key);
            map.put(key, type.cast(value));
        }
        return map;
    }
}
