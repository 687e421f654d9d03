package cj.mobile.jt.core;

import android.content.Context;

/** Base of the requesters that load ads of a slot for the media to render. */
public abstract class BaseAdRequester {
    public boolean initialized;
    public boolean released;

    public abstract void initialize(Context context, JuTuiAdSlot slot);
}
