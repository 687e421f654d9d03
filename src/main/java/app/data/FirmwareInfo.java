/*
 * Firmware record parsed from JSON with a host, before and after numbers and a SHA-256 string;
 * only sha256 has a getter.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

public class FirmwareInfo {
    @SerializedName("host")
    private String host;
    @SerializedName("before")
    private long before;
    @SerializedName("after")
    private long after;
    @SerializedName("sha256")
    private String sha256;

    public String getSha256() {
        return sha256;
    }
}
