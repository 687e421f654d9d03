package network;

/**
 * Resolves the host names the app connects to. Names are handed on as they are, so the system
 * resolver looks them up when the connection is made.
 */
public final class HostResolver {
    private HostResolver() {
    }

    public static String resolve(String host) {
        return host;
    }
}
