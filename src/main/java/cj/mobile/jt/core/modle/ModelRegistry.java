/*
 * Holds the shared merger singletons that the fillers read, along with recordList, the ordered
 * list of ModelFiller instances.
 */
package cj.mobile.jt.core.modle;

import java.util.ArrayList;

import cj.mobile.jt.core.modle.merger.AdMerger;
import cj.mobile.jt.core.modle.merger.AttrMerger;
import cj.mobile.jt.core.modle.merger.BidMerger;
import cj.mobile.jt.core.modle.merger.FillMerger;
import cj.mobile.jt.core.modle.merger.MergerRegistry;

public final class ModelRegistry {
    public static final ArrayList recordList = new ArrayList();
    public static final AdMerger adMerger = new AdMerger();
    public static final MergerRegistry settingsMerger = new MergerRegistry();
    public static final FillMerger fillMerger = new FillMerger();
    public static final BidMerger bidMerger = new BidMerger();
    public static final AttrMerger attrMerger = new AttrMerger();

    static {
        recordList.add(new AdFieldFiller());
        recordList.add(new AttrListFiller());
        recordList.add(new ExtraPacketFiller());
        recordList.add(new CallbackFiller());
    }
}
