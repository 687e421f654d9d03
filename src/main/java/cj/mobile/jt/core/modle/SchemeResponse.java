/*
 * Parses a scheme response string into a success flag, a code, a description and an optional
 * InstallConfig. Bad JSON or any other exception gives null instead of throwing.
 */
package cj.mobile.jt.core.modle;

import org.json.JSONArray;
import org.json.JSONObject;

import cj.mobile.jt.common.log.Logger;

public final class SchemeResponse {
    public boolean success;
    public InstallConfig data;
    public String desc;
    public String code;

    public static SchemeResponse fromJsonNew(String str) {
        try {
            JSONObject json = null;
            try {
                // Parse errors are printed and leave json null, which makes the method return null
                // just below.
                json = new JSONObject(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (json == null) {
                return null;
            }
            String[] schemes;
            SchemeResponse response = new SchemeResponse();
            response.code = json.optString("code");
            response.desc = json.optString("desc");
            response.success = json.optBoolean("success");
            JSONObject dataJson = json.optJSONObject("data");
            // A missing data object leaves data null while code, desc and success are still set.
            if (dataJson != null) {
                InstallConfig installConfig = new InstallConfig();
                // Yields 0 when installChkDelay is absent.
                installConfig.installChkDelay = dataJson.optLong("installChkDelay");
                JSONArray schemeArray = dataJson.optJSONArray("schemeList");
                if (schemeArray != null) {
                    // The array takes the JSON array's length, and each slot uses optString, so
                    // ["a", 5] gives {"a", "5"}. An absent array gives an empty array, never null.
                    schemes = new String[schemeArray.length()];
                    for (int i = 0; i < schemeArray.length(); i++) {
                        schemes[i] = schemeArray.optString(i);
                    }
                } else {
                    schemes = new String[0];
                }
                installConfig.schemeList = schemes;
                response.data = installConfig;
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("fromJsonNew error");
            return null;
        }
    }
}
