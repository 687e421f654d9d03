/*
 * Builds the ad response body from JSON: the id first, then each object of the groups array as an
 * AdGroup. Each group's ads become AdCreative objects carrying optional app data, an attribute
 * list and a tracking list, and the group gets optional task info. Missing keys fall back to
 * org.json opt defaults (empty string, 0, NaN for doubles, false) unless an explicit fallback is
 * passed. Non-object array elements are skipped rather than failing the parse. An absent array
 * gives a null list, while a present but empty array gives an empty list.
 */
package cj.mobile.jt.core.modle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdResponseBody {
    public String id;
    public List groups;

    /**
     * A null argument ends in a NullPointerException, which ApiResponse.fromJson catches.
     */
    public static AdResponseBody fromJson(JSONObject json) {
        ArrayList groupList;
        AdResponseBody adResponseBody = new AdResponseBody();
        adResponseBody.id = json.optString("id");
        JSONObject ext = json.optJSONObject("ext");
        if (ext != null) {
            // The FillTrack instance and the filltrack string are created and then dropped;
            // nothing from ext reaches the returned object.
            new FillTrack();
            ext.optString("filltrack");
            JSONArray endpointArray = ext.optJSONArray("endpoints");
            if (endpointArray != null) {
                // Endpoint fields are read but not kept
                ArrayList endpointList = new ArrayList();
                for (int i = 0; i < endpointArray.length(); i++) {
                    JSONObject endpointJson = endpointArray.optJSONObject(i);
                    // Stays null when the element is not a JSON object, so such elements never
                    // enter the list.
                    Endpoint endpoint = null;
                    if (endpointJson != null) {
                        endpoint = new Endpoint();
                        endpointJson.optString("appid");
                        endpointJson.optString("clicktrack");
                        endpointJson.optInt("hasad");
                        endpointJson.optString("imptrack");
                        endpointJson.optString("token");
                        endpointJson.optString("filltrack");
                        endpointJson.optInt("istemplaterender");
                        endpointJson.optInt("isvariation");
                        endpointJson.optString("requesttrack");
                        endpointJson.optString("rewardsuccesstrack");
                        endpointJson.optString("slotid");
                        endpointJson.optInt("type");
                    }
                    if (endpoint != null) {
                        endpointList.add(endpoint);
                    }
                }
            }
        }
        // A missing or non-array groups value leaves groups null rather than an empty list.
        JSONArray groupArray = json.optJSONArray("groups");
        if (groupArray == null) {
            groupList = null;
        } else {
            groupList = new ArrayList();
            for (int i2 = 0; i2 < groupArray.length(); i2++) {
                // optJSONObject returns null for entries such as strings or numbers, and the check
                // further down skips them. Example: an array of two objects and one string yields
                // two groups.
                JSONObject groupJson = groupArray.optJSONObject(i2);
                AdGroup adGroup = null;
                if (groupJson != null) {
                    adGroup = new AdGroup();
                    groupJson.optString("impid");
                    groupJson.optInt("layout");
                    // Absent int keys become 0. The impid, layout and orientation values are read
                    // without being stored.
                    adGroup.openWay = groupJson.optInt("openway");
                    groupJson.optInt("orientation");
                    // Uses the same fallback as the AdGroup constructor, so a group without this
                    // key keeps shakeSensitive at Integer.MAX_VALUE.
                    adGroup.shakeSensitive = groupJson.optDouble("shake_sensitive_value", 2.147483647E9d);
                    adGroup.skipNum = groupJson.optInt("skip_num");
                    adGroup.clickScale = groupJson.optInt("click_scale");
                    adGroup.maxTime = groupJson.optInt("maxTime");
                    adGroup.useSkip = groupJson.optBoolean("useSkip");
                    adGroup.closeNum = groupJson.optInt("closeNum");
                    adGroup.width = groupJson.optInt("width");
                    adGroup.height = groupJson.optInt("height");
                    adGroup.templateId = groupJson.optInt("templateId");
                    // The explicit defaults here match the AdGroup constructor: 0 for these three
                    // switches and 1 for eCCB.
                    adGroup.enableShake = groupJson.optInt("enableShake", 0);
                    adGroup.enableSkipPenetrate = groupJson.optInt("enableSkipPenetrate", 0);
                    adGroup.enableClosePenetrate = groupJson.optInt("enableClosePenetrate", 0);
                    // The key is spelled eCCB. org.json keys are case-sensitive, so a payload
                    // sending eccb leaves the value at 1.
                    adGroup.eccb = groupJson.optInt("eCCB", 1);
                    adGroup.fct = groupJson.optInt("fct");
                    // Absent fcx or fcy become NaN, not 0, so every numeric comparison against
                    // them is false.
                    adGroup.fcx = groupJson.optDouble("fcx");
                    adGroup.fcy = groupJson.optDouble("fcy");
                    adGroup.fctY = groupJson.optInt("fcty");
                    // autoPlay and mute default to true, both here and in the constructor.
                    adGroup.autoPlay = groupJson.optBoolean("autoPlay", true);
                    adGroup.mute = groupJson.optBoolean("mute", true);
                    JSONArray adArray = groupJson.optJSONArray("ads");
                    // Stays null when the ads key is missing, which makes the group's ads null.
                    ArrayList adList = null;
                    if (adArray != null) {
                        adList = new ArrayList();
                        for (int i3 = 0; i3 < adArray.length(); i3++) {
                            JSONObject adJson = adArray.optJSONObject(i3);
                            AdCreative adCreative = null;
                            if (adJson != null) {
                                adCreative = new AdCreative();
                                adCreative.appDesc = adJson.optString("appDesc");
                                adCreative.appPackageName = adJson.optString("appPackageName");
                                adCreative.appVersion = adJson.optString("appVersion");
                                // The brandName, deepAppVersion, exp, interactiontype and
                                // linkopentype values are read and discarded.
                                adJson.optString("brandName");
                                adCreative.crid = adJson.optString("crid");
                                adJson.optString("deepAppVersion");
                                adCreative.deeplinkUrl = adJson.optString("deeplinkurl");
                                adJson.optInt("exp");
                                adCreative.formatStyle = adJson.optInt("formatstyle");
                                adJson.optInt("interactiontype");
                                adCreative.link = adJson.optString("link");
                                adCreative.downloadUrl = adJson.optString("downloadurl");
                                adJson.optInt("linkopentype");
                                adCreative.permissionLink = adJson.optString("permissionLink");
                                adCreative.privacyAgreement = adJson.optString("privacyagreement");
                                adCreative.publisher = adJson.optString("publisher");
                                // optInt truncates a fractional value, so 12.9 becomes 12; a
                                // numeric string such as "15" becomes 15.
                                adCreative.price = adJson.optInt("price");
                                // Null when extra is missing or not an object; AdFieldFiller
                                // copies extra only when it is non-null.
                                adCreative.extra = adJson.optJSONObject("extra");
                                // Only format and properties are kept from the app object;
                                // ExtraPacketFiller later parses properties according to format.
                                JSONObject appJson = adJson.optJSONObject("app");
                                AppData appData = null;
                                if (appJson != null) {
                                    appData = new AppData();
                                    appJson.optString("contenttype");
                                    appData.format = appJson.optInt("format");
                                    appJson.optString("hash");
                                    appData.properties = appJson.optString("properties");
                                    appJson.optString("size");
                                    appJson.optString("url");
                                }
                                // Stays null when the creative has no app object, which
                                // ExtraPacketFiller checks before reading it.
                                adCreative.appData = appData;
                                JSONArray attrArray = adJson.optJSONArray("attrs");
                                // Stays null when attrs is absent; AttrListFiller treats null and
                                // empty the same way.
                                ArrayList attrList = null;
                                if (attrArray != null) {
                                    attrList = new ArrayList();
                                    for (int i4 = 0; i4 < attrArray.length(); i4++) {
                                        JSONObject attrJson = attrArray.optJSONObject(i4);
                                        AdEvent attr = null;
                                        if (attrJson != null) {
                                            attr = new AdEvent();
                                            // AttrListFiller hands each attribute to the first
                                            // merger that accepts it; the name value is read but
                                            // not kept.
                                            attr.code = attrJson.optString("code");
                                            attr.dataType = attrJson.optInt("datatype");
                                            attrJson.optString("name");
                                            attr.value = attrJson.optString("value");
                                        }
                                        if (attr != null) {
                                            attrList.add(attr);
                                        }
                                    }
                                }
                                adCreative.attrs = attrList;
                                JSONArray trackingArray = adJson.optJSONArray("trackings");
                                // Stays null when trackings is absent, and CallbackFiller then
                                // does nothing for this creative.
                                ArrayList trackingList = null;
                                if (trackingArray != null) {
                                    trackingList = new ArrayList();
                                    for (int i5 = 0; i5 < trackingArray.length(); i5++) {
                                        JSONObject trackingJson = trackingArray.optJSONObject(i5);
                                        TrackingItem tracking = null;
                                        if (trackingJson != null) {
                                            tracking = new TrackingItem();
                                            // CallbackFiller uses this type string as the lookup
                                            // key in its handler map.
                                            tracking.type = trackingJson.optString("type");
                                            JSONArray urlArray = trackingJson.optJSONArray("url");
                                            if (urlArray != null) {
                                                ArrayList urlList = new ArrayList();
                                                for (int i6 = 0; i6 < urlArray.length(); i6++) {
                                                    // optString(i) returns a string for every position,
                                                    // with numbers turned into their text, so each
                                                    // element of the url array adds one entry.
                                                    String url = urlArray.optString(i6);
                                                    if (url != null) {
                                                        urlList.add(url);
                                                    }
                                                }
                                                // urls stays null when the url key is missing or is
                                                // not an array.
                                                tracking.urls = urlList;
                                            }
                                        }
                                        if (tracking != null) {
                                            trackingList.add(tracking);
                                        }
                                    }
                                }
                                adCreative.trackings = trackingList;
                            }
                            if (adCreative != null) {
                                adList.add(adCreative);
                            }
                        }
                    }
                    adGroup.ads = adList;
                    JSONObject taskJson = groupJson.optJSONObject("taskInfo");
                    TaskInfo taskInfo = null;
                    // A missing taskInfo object leaves the group's taskInfo null.
                    if (taskJson != null) {
                        taskInfo = new TaskInfo();
                        taskInfo.taskType = taskJson.optInt("taskType");
                        // The double is narrowed to float; a missing key gives NaN, which survives
                        // the cast.
                        taskInfo.taskDuration = (float) taskJson.optDouble("taskDuration");
                        taskInfo.taskAppearDelay = (float) taskJson.optDouble("taskAppearDelay");
                    }
                    adGroup.taskInfo = taskInfo;
                }
                if (adGroup != null) {
                    groupList.add(adGroup);
                }
            }
        }
        // Null when the groups array was absent, so callers must null-check before iterating.
        adResponseBody.groups = groupList;
        return adResponseBody;
    }
}
