package cj.mobile.ad.codeUtil;

/** Version of the zy network adapter, for the init log. */
public class OctopusCode {
    public String getVersionCode() {
        return "1.0.0";
    }
}
