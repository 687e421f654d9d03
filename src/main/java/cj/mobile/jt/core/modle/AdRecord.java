/*
 * Aggregate for one ad, keyed by an id, holding fresh AdInfo, settings, tracking and extra
 * containers that the ModelFiller implementations write into. Equality, hashing and ordering all
 * use only adInfo.rank. Two records with different ids but the same rank are therefore equal and
 * hash alike, and sorting puts lower ranks first.
 */
package cj.mobile.jt.core.modle;

import java.util.List;

public final class AdRecord implements Comparable {
    public final String adId;
    public AppInformation appInformation;
    public final AdInfo adInfo = new AdInfo();
    public final AdSettings2 adSettings = new AdSettings2();
    public final NativeAdFields trackInfo = new NativeAdFields();
    public final ExtraInfo extraInfo = new ExtraInfo();

    public AdRecord(String adId) {
        this.adId = adId;
        // The current time is read but not stored.
        System.currentTimeMillis();
    }

    public final AppInformation getAppInformation() {
        return this.appInformation;
    }

    public final AdInfo getAdInfo() {
        return this.adInfo;
    }

    public final AdSettings2 getSettings() {
        return this.adSettings;
    }

    /**
     * This getter and the three after it read straight from trackInfo, the NativeAdFields object
     * that CallbackFiller passes to its handlers.
     */
    public final List getScriptList() {
        return this.trackInfo.scriptList;
    }

    public final List getTrackList() {
        return this.trackInfo.trackList;
    }

    public final List getGroupList() {
        return this.trackInfo.groupList;
    }

    public final List getRuleList() {
        return this.trackInfo.ruleList;
    }

    public final ExtraInfo getExtraInfo() {
        return this.extraInfo;
    }

    public final String getAdId() {
        return this.adId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only rank is compared and adId plays no part, so records in a HashSet or HashMap
        // collapse into one when their ranks match.
        if ((obj instanceof AdRecord) && this.adInfo.rank == ((AdRecord) obj).adInfo.rank) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.adInfo.rank;
    }

    @Override
    public final int compareTo(Object obj) {
        // A non-AdRecord argument throws ClassCastException. Example: ranks 2 and 5 give -1, ranks
        // 5 and 2 give 1, and equal ranks give 0.
        AdRecord other = (AdRecord) obj;
        int i = this.adInfo.rank;
        int i2 = other.adInfo.rank;
        if (i < i2) {
            return -1;
        }
        return i > i2 ? 1 : 0;
    }
}
