/*
 * Copies the bid-related fields of one parsed creative (price, creative id, format style,
 * deeplink, link, download URL) onto the record's AdInfo. It also turns the creative's extra JSON
 * object into AdInfo.extra through StringUtils.parse.
 */
package cj.mobile.jt.core.modle;

import cj.mobile.jt.common.utils.StringUtils;
import cj.mobile.jt.core.modle.merger.BidMerger;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdFieldFiller implements ModelFiller {

    @Override
    public final void fill(AdRecord adRecord, AdCreative ad) {
        BidMerger bidMerger = ModelRegistry.bidMerger;
        AdInfo adInfo = adRecord.adInfo;
        // The getClass() call's result is unused; it only throws a NullPointerException early if
        // ModelRegistry.bidMerger is null.
        bidMerger.getClass();
        if (adInfo != null) {
            adInfo.price = ad.price;
            adInfo.crid = ad.crid;
            adInfo.formatStyle = ad.formatStyle;
            adInfo.deeplinkUrl = ad.deeplinkUrl;
            adInfo.link = ad.link;
            adInfo.downloadUrl = ad.downloadUrl;
            JSONObject extra = ad.extra;
            if (extra != null) {
                try {
                    // The object goes back through toString so that StringUtils.parse receives
                    // text. On a parse failure the stack trace is printed and extra keeps its
                    // previous value.
                    adInfo.extra = StringUtils.parse(extra.toString(), String.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
