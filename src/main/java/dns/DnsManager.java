package dns;

/** The app's DNS state; reset() drops the answers looked up so far, so the next look-ups ask again. */
public final class DnsManager {
    private static final DnsManager INSTANCE = new DnsManager();

    public static DnsManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
        app.tracert.DnsLookup.CACHE.clear();
    }
}
