/*
 * Hands each non-null attribute of the creative to the first AdFieldMerger in attrMerger.mergers
 * whose accepts returns true, and that merger writes into the record's AdInfo.
 */
package cj.mobile.jt.core.modle;

import java.util.List;

import cj.mobile.jt.core.modle.merger.AdFieldMerger;
import cj.mobile.jt.core.modle.merger.AttrMerger;

public final class AttrListFiller implements ModelFiller {

    @Override
    public final void fill(AdRecord adRecord, AdCreative ad) {
        List<AdEvent> list = ad.attrs;
        // A null or empty attrs list leaves AdInfo untouched.
        if (list != null && !list.isEmpty()) {
            AttrMerger attrMerger = ModelRegistry.attrMerger;
            AdInfo adInfo = adRecord.getAdInfo();
            // The result is unused; the call only fails early if the shared attrMerger is null.
            attrMerger.getClass();
            if (adInfo != null) {
                for (AdEvent attr : list) {
                    if (attr != null) {
                        for (AdFieldMerger merger : attrMerger.mergers) {
                            if (merger.accepts(attr)) {
                                merger.merge(adInfo, attr);
                                // The break stops at the first match, so the order of mergers
                                // decides which one wins. An attribute that no merger accepts is
                                // dropped.
                                break;
                            }
                        }
                    }
                }
            }
        }
    }
}
