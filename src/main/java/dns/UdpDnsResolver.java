package dns;

/**
 * Whether name look-ups go over plain UDP DNS (app.tracert.DnsLookup) because the network's own
 * resolver failed while a public DNS server still answered.
 */
public final class UdpDnsResolver {
    public static volatile boolean enabled;

    private UdpDnsResolver() {
    }
}
