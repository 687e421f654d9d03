/*
 * Extends NetResult with one code string that Gson reads from the JSON field named code.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

public class CodeResponse extends NetResult {

    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
