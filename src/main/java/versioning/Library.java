package versioning;

/** A library name and version, as reported in the user agent. */
public abstract class Library {
    public abstract String getLibraryName();

    public abstract String getVersion();

    public static Library create(String name, String version) {
        return new LibraryVersion(name, version);
    }
}
