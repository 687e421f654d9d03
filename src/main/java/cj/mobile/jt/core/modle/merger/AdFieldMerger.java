package cj.mobile.jt.core.modle.merger;

import cj.mobile.jt.core.modle.AdEvent;
import cj.mobile.jt.core.modle.AdInfo;

/** Puts the value of one attribute code into its AdInfo field. */
public abstract class AdFieldMerger {
    public final String code;

    public AdFieldMerger(String code) {
        this.code = code;
    }

    public boolean accepts(AdEvent attr) {
        return code.equals(attr.code);
    }

    public abstract void merge(AdInfo info, AdEvent attr);
}
