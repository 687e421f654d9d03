package cj.mobile.jt.core.modle;

import org.json.JSONObject;

import java.util.List;

/** One ad as the response describes it, before it is filled into an AdRecord. */
public final class AdCreative {
    public String appDesc;
    public String appPackageName;
    public String appVersion;
    public String crid;
    public String deeplinkUrl;
    public int formatStyle;
    public String link;
    public String downloadUrl;
    public String permissionLink;
    public String privacyAgreement;
    public String publisher;
    public int price;
    public JSONObject extra;
    public AppData appData;
    public List<AdEvent> attrs;
    public List<TrackingItem> trackings;
}
