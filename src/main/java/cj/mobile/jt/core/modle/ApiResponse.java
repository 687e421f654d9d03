/*
 * Parses the outer response envelope (code and message) and delegates the body to
 * AdResponseBody.fromJson.
 */
package cj.mobile.jt.core.modle;

import org.json.JSONObject;

import cj.mobile.jt.common.log.Logger;

public final class ApiResponse {
    public int code;
    public String message;
    public AdResponseBody body;

    public static ApiResponse fromJson(JSONObject jsonObject) {
        ApiResponse response;
        try {
            response = new ApiResponse();
            response.code = jsonObject.optInt("code");
            response.message = jsonObject.optString("message");
            JSONObject bodyJson = jsonObject.optJSONObject("body");
            if (bodyJson == null) {
                // A missing or non-object body returns null even though code and message were
                // already read, so callers never see them in that case.
                return null;
            }
            response.body = AdResponseBody.fromJson(bodyJson);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("fromJsonNew error ");
            response = null;
        }
        return response;
    }
}
