/*
 * Process-wide singleton holding a set of registered libraries. getInstance uses double-checked
 * locking on the volatile instance so that at most one registry is created across threads.
 * getRegisteredLibraries returns a read-only view of the live set, not a copy.
 */
package versioning;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class VersionRegistry {
    public final Set<Library> registeredLibraries = new HashSet<>();
    public static volatile VersionRegistry instance = null;

    public static VersionRegistry getInstance() {
        VersionRegistry result = instance;
        if (result == null) {
            synchronized(VersionRegistry.class) {
                result = instance;
                // The second check inside the lock covers a thread that created the instance while
                // this thread waited.
                if (result == null) {
                    instance = result = new VersionRegistry();
                }
            }
        }

        return result;
    }

    public Set<Library> getRegisteredLibraries() {
        synchronized(this.registeredLibraries) {
            return Collections.unmodifiableSet(this.registeredLibraries);
        }
    }
}
