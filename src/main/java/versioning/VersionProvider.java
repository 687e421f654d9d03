package versioning;

/** Gives the user agent built from the registered libraries. */
public interface VersionProvider {
    String getUserAgent();
}
