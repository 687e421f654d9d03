/*
 * Copies the creative's app properties string and format onto the record's ExtraInfo. When
 * properties is non-empty, it is parsed as JSON, and only format 3 stores a packet string from it.
 */
package cj.mobile.jt.core.modle;

import cj.mobile.jt.common.utils.StringUtils;
import cj.mobile.jt.core.modle.merger.AdMerger;

import org.json.JSONObject;

public final class ExtraPacketFiller implements ModelFiller {

    @Override
    public final void fill(AdRecord adRecord, AdCreative adCreative) {
        AdMerger adMerger = ModelRegistry.adMerger;
        ExtraInfo adInfo = adRecord.getExtraInfo();
        adMerger.getClass();
        if (adInfo != null) {
            AppData appData = adCreative.appData;
            // A creative without an app object leaves ExtraInfo's properties and format as they
            // were.
            if (appData != null) {
                adInfo.properties = appData.properties;
                adInfo.format = appData.format;
                String str = adInfo.properties;
                if (!StringUtils.isEmpty(str)) {
                    try {
                        // Malformed JSON throws and is caught below. In that case packet stays
                        // unset, though properties and format are already copied.
                        JSONObject json = new JSONObject(adInfo.properties);
                        int format = adInfo.format;
                        // Example: format 3 with properties {"packet":"x"} sets packet to "x", and
                        // a missing packet key sets it to an empty string. Other formats read size
                        // keys without storing them.
                        if (format == 3) {
                            adInfo.packet = json.optString("packet");
                        } else if (format == 2) {
                            json.optInt("dur");
                            json.optInt("height");
                            json.optInt("width");
                        } else {
                            json.optInt("height");
                            json.optInt("width");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
