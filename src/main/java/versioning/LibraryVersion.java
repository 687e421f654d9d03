/*
 * Value type for one library name and version. Both must be non-null; the name is checked first,
 * and the NullPointerException message names whichever field was null. equals accepts any Library,
 * not only a LibraryVersion, and compares through that object's getters.
 */
package versioning;

import javax.annotation.Nonnull;

public final class LibraryVersion extends Library {
    public LibraryVersion(String libraryName, String version){
        if (libraryName == null) {
            throw new NullPointerException("Null libraryName");
        } else {
            this.libraryName = libraryName;
            if (version == null) {
                throw new NullPointerException("Null version");
            } else {
                this.version = version;
            }
        }
    }

    public final String libraryName;

    @Override
    @Nonnull
    public String getLibraryName() {
        return this.libraryName;
    }

    public final String version;

    @Override
    @Nonnull
    public String getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof Library) {
                Library that = (Library)o;
                if (this.libraryName.equals(that.getLibraryName()) && this.version.equals(that.getVersion())) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // Multiplication binds tighter than XOR, and int overflow wraps. Example: with a name hash
        // of 1 and a version hash of 2, (1 ^ 1000003) is 1000002, times 1000003 wraps to
        // -722379962, and XOR 2 gives -722379964.
        return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
    }

    @Override
    public String toString() {
        String name = this.libraryName;
        String versionString = this.version;
        return "LibraryVersion{libraryName=" + name + ", version=" + versionString + "}";
    }
}
