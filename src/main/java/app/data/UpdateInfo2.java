/*
 * Holds update details, filled by Gson or from an i_2 result: log, version name and code, download
 * path, package size and hash, diff size and a language-match flag.
 */
package app.data;

import com.google.gson.annotations.SerializedName;
import com.xiaomi.market.sdk.i_2;

public class UpdateInfo2 {

    @SerializedName("updateLog")
    public String updateLog;

    @SerializedName("versionName")
    public String versionName;

    @SerializedName("versionCode")
    public int versionCode;

    @SerializedName("path")
    public String path;

    @SerializedName("apkSize")
    public long apkSize;

    @SerializedName("apkHash")
    public String apkHash;

    @SerializedName("diffSize")
    public long diffSize;

    @SerializedName("matchLanguage")
    public boolean matchLanguage;

    public UpdateInfo2() {

    }

    /**
     * Copies i_2's fields a through h, in that order, into the eight fields declared above.
     */
    public UpdateInfo2(i_2 result) {
        updateLog = result.a;
        versionName = result.b;
        versionCode = result.c;
        path = result.d;
        apkSize = result.e;
        apkHash = result.f;
        diffSize = result.g;
        matchLanguage = result.h;
    }
}
