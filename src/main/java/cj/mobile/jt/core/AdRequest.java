package cj.mobile.jt.core;

import android.content.Context;

/** A slot to load ads for, with the context it is loaded in. */
public final class AdRequest {
    public final Context context;
    public final JuTuiAdSlot slot;

    public AdRequest(Context context, JuTuiAdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public Context getContext() {
        return context;
    }
}
