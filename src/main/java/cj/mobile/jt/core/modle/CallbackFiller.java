/*
 * Routes each tracking entry of the creative to the CallbackHandler registered under its type in
 * the shared settingsMerger's handlers map. Each handler receives the record's trackInfo and the
 * entry's URLs.
 */
package cj.mobile.jt.core.modle;

import java.util.List;

import cj.mobile.jt.core.modle.merger.CallbackHandler;
import cj.mobile.jt.core.modle.merger.MergerRegistry;

public final class CallbackFiller implements ModelFiller {

    @Override
    public final void fill(AdRecord adRecord, AdCreative ad) {
        MergerRegistry settingsMerger = ModelRegistry.settingsMerger;
        NativeAdFields trackInfo = adRecord.trackInfo;
        settingsMerger.getClass();
        if (trackInfo != null) {
            List<TrackingItem> list = ad.trackings;
            if (list != null) {
                for (TrackingItem adTrack : list) {
                    // A type with no registered handler is skipped. The urls passed on can be null
                    // when the JSON had no url array.
                    CallbackHandler handler = settingsMerger.handlers.get(adTrack.type);
                    if (handler != null) {
                        handler.handle(trackInfo, adTrack.urls);
                    }
                }
            }
        }
    }
}
