package cj.mobile.jt.core.modle.merger;

import java.util.ArrayList;
import java.util.List;

import cj.mobile.jt.core.modle.AdEvent;
import cj.mobile.jt.core.modle.AdInfo;

/** The attribute codes of an ad and the AdInfo field each one fills. */
public final class AttrMerger {
    public final List<AdFieldMerger> mergers = new ArrayList<>();

    public AttrMerger() {
        mergers.add(new AdFieldMerger("title") {
            public void merge(AdInfo i, AdEvent a) { i.title = a.value; }
        });
        mergers.add(new AdFieldMerger("subtitle") {
            public void merge(AdInfo i, AdEvent a) { i.subtitle = a.value; }
        });
        mergers.add(new AdFieldMerger("description") {
            public void merge(AdInfo i, AdEvent a) { i.description = a.value; }
        });
        mergers.add(new AdFieldMerger("brandname") {
            public void merge(AdInfo i, AdEvent a) { i.brandName = a.value; }
        });
        mergers.add(new AdFieldMerger("appname") {
            public void merge(AdInfo i, AdEvent a) { i.appName = a.value; }
        });
        mergers.add(new AdFieldMerger("icon") {
            public void merge(AdInfo i, AdEvent a) { i.iconUrl = a.value; }
        });
        mergers.add(new AdFieldMerger("logo") {
            public void merge(AdInfo i, AdEvent a) { i.logoUrl = a.value; }
        });
        mergers.add(new AdFieldMerger("image") {
            public void merge(AdInfo i, AdEvent a) { i.imageUrl = a.value; i.imgUrl = a.value; }
        });
        mergers.add(new AdFieldMerger("video") {
            public void merge(AdInfo i, AdEvent a) { i.videoUrl = a.value; }
        });
        mergers.add(new AdFieldMerger("cover") {
            public void merge(AdInfo i, AdEvent a) { i.coverUrl = a.value; i.videoCoverUrl = a.value; }
        });
        mergers.add(new AdFieldMerger("source") {
            public void merge(AdInfo i, AdEvent a) { i.source = a.value; }
        });
    }
}
