package app.network;

import com.xiaomi.market.sdk.b_2;

import app.data.UpdateInfo2;

/**
 * Asks the phone's app market whether a newer version of the app is out. The market's update
 * service (Xiaomi's, on Xiaomi phones) is an outside service that can't be reached here: this is
 * a plain stand-in for its agent, and it never finds an update.
 */
public final class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    /** The newer version the market last reported, or null. */
    public UpdateInfo2 available;

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void checkUpdate() {
        if (b_2.u()) {
            available = null;
        }
    }
}
