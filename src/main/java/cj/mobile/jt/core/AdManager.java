package cj.mobile.jt.core;

import android.content.Context;

/** Base of the ad-type managers: set up once per slot, then load/show until destroyed. */
public abstract class AdManager {
    public boolean initialized;
    public boolean destroyed;

    public final void initialize(Context context, JuTuiAdSlot slot) {
        onInitialize(context, slot);
    }

    public abstract void onInitialize(Context context, JuTuiAdSlot slot);

    public final boolean isInitialized() {
        return initialized;
    }
}
