/*
 * Response with a numeric code, a message and a list of result items; only the first item's
 * content is read.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CodeResult {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("result")
    private List<ResultItem> result;

    /**
     * Returns "" when the list is null or empty, so those cases give callers a non-null string.
     * Otherwise it returns the first item's content, which may itself be null.
     */
    public String getFirstContent() {
        if (result == null || result.size() <= 0) {
            return "";
        }
        return result.get(0).getContent();
    }

    public static class ResultItem {
        @SerializedName("content")
        private String content;

        public String getContent() {
            return content;
        }
    }
}
