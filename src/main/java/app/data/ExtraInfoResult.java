/*
 * Extra payload that is passed through AppUtils.decode and then parsed as JSON, where key "1"
 * holds a type number and key "2" holds a map of extras.
 */
package app.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import app.media.AppUtils;

public class ExtraInfoResult {
    @SerializedName("1")
    private int type;
    @SerializedName("2")
    private Map<String, Object> extras;

    /**
     * Returns null when the decoded text is empty or Gson throws; the exception is only printed.
     * Otherwise it returns the parsed object, whose fields stay 0 or null for keys that are
     * missing.
     */
    public static ExtraInfoResult parse(String extraInfo) {
        String dd = AppUtils.decode(extraInfo);
        ExtraInfoResult data = null;
        if (!TextUtils.isEmpty(dd)) {
            try {
                Gson gson = new Gson();
                data = gson.fromJson(dd, ExtraInfoResult.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public int getType() {
        return type;
    }
}
