package media;

import org.json.JSONObject;

/**
 * Reads one value out of a JSON object text.
 */
public class JsonUtils {
    /** The value under key, or def when the text is not a JSON object or has no such key. */
    public static Object jsonValue(String json, String key, Object def) {
        try {
            JSONObject o = new JSONObject(json);
            return o.has(key) ? o.get(key) : def;
        } catch (Exception e) {
            return def;
        }
    }
}
