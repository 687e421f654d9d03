/*
 * Builds a user-agent string from two sources. The Library set injected at construction is
 * formatted once into userAgent. The libraries currently held by the VersionRegistry singleton are
 * formatted again on every getUserAgent call. createComponent registers the provider as the
 * VersionProvider, fed with the set of every Library component.
 */
package versioning;

import components.Component;
import components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class UserAgentProvider implements VersionProvider {
    public final String userAgent;
    public final VersionRegistry versionRegistry;

    public UserAgentProvider(Set<Library> libraries, VersionRegistry versionRegistry) {
        this.userAgent = buildLibrarySuffix(libraries);
        this.versionRegistry = versionRegistry;
    }

    public static Component<VersionProvider> createComponent() {
        // The factory runs when the container creates the provider, so the fixed part reflects the
        // Library set as it stands at that moment.
        return Component.builder(VersionProvider.class).add(Dependency.setOf(Library.class)).factory(container -> new UserAgentProvider(container.setOf(Library.class), VersionRegistry.getInstance())).build();
    }

    // Joins the libraries as "name/version" entries separated by spaces.
    public static String buildLibrarySuffix(Set<Library> libs) {
        // Example: a set holding a/1 and b/2 gives "a/1 b/2". Order follows the set's iterator,
        // and an empty set gives an empty string.
        StringBuilder suffixBuilder = new StringBuilder();
        Iterator<Library> libIter = libs.iterator();

        while (libIter.hasNext()) {
            Library library = libIter.next();
            suffixBuilder.append(library.getLibraryName());
            suffixBuilder.append('/');
            suffixBuilder.append(library.getVersion());
            if (libIter.hasNext()) {
                suffixBuilder.append(' ');
            }
        }

        return suffixBuilder.toString();
    }

    @Override
    public String getUserAgent() {
        Set<Library> libraries = this.versionRegistry.getRegisteredLibraries();
        // When the registry is empty, the cached string is returned unchanged, with no trailing
        // space.
        if (libraries.isEmpty()) {
            return this.userAgent;
        } else {
            return this.userAgent + ' ' + buildLibrarySuffix(this.versionRegistry.getRegisteredLibraries());
        }
    }
}
