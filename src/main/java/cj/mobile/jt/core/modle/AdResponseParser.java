package cj.mobile.jt.core.modle;

import java.util.ArrayList;

import cj.mobile.jt.core.JuTuiAdSlot;

/** One ad request of a slot and its outcome: the ads received, or the error. */
public final class AdResponseParser {
    public final JuTuiAdSlot slot;
    public final ArrayList<AdRecord> ads = new ArrayList<>();
    public AdError error;

    public AdResponseParser(JuTuiAdSlot slot) {
        this.slot = slot;
    }

    public void setErrorCode(AdErrorCode code) {
        error = new AdError.Builder().fromAdErrorCode(code).build();
    }
}
